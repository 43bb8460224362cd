/*
 * Draws barcode markers over an analyzed image and turns a tap on a marker into opening its scan
 * result. setImageSourceInfo stores the image size under lock and sets needsUpdate. onDraw then,
 * still under lock, lazily recomputes the scale and offset that map image pixels to view pixels
 * and draws every marker with the current progress. Detaching clears the markers and cancels the
 * animator.
 */
package qrcode.reader.barcode.scanner.module.scan;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.zxing.Result;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;

import app.menu.callbacks.ResultDisplay;

import resulthandler.ResultHandlerFactory;

import app.scan.page.BarcodeMarker;
import app.scan.page.ScanFragment;
import app.scan.page.ScanMarker;
import app.scan.page.ScanPageCallbacks;

import viewutil.LayoutChangeListener;

public class GraphicOverlay extends View
{
	/**
	 * Guards the image size, mirror flag and needsUpdate between setImageSourceInfo and onDraw.
	 */
	public final Object lock = new Object();
	public final ArrayList graphics = new ArrayList();
	public int imageWidth;
	public int imageHeight;
	public float scaleFactor = 1.0F;
	// 偏移值
	public float offsetX;
	public float offsetY;
	public boolean isMirrored;
	public ScanMarker clickListener;
	public ValueAnimator animator;
	public float progress;
	/**
	 * Starts true so the first draw computes scale and offset.
	 */
	public boolean needsUpdate = true;

	public GraphicOverlay( Context context, AttributeSet attrs )
	{
		super(context, attrs);
		// 添加绘制范围改变时的监听器
		addOnLayoutChangeListener(new LayoutChangeListener(this, 1));
	}

	/**
	 * 填写分析图片的参数
	 */
	public final void setImageSourceInfo( int imageWidth, int imageHeight, boolean isFlipped )
	{
		// Non-positive sizes throw IllegalStateException before any state changes.
		Preconditions.checkState(imageWidth > 0, "image width must be positive");
		Preconditions.checkState(imageHeight > 0, "image height must be positive");
		synchronized(this.lock)
		{
			this.imageWidth = imageWidth;
			this.imageHeight = imageHeight;
			this.isMirrored = isFlipped;
			// 标记需要重新计算偏移和缩放
			this.needsUpdate = true;
		}
		postInvalidate();
	}

	/**
	 * 根据原图的大小和显示图片框ImageView的大小，计算出来缩放比例和偏移，
	 * graphic要绘制的内容，如果按在原图上面的大小进行设置，经过简单的缩放和偏移就可以
	 */
	public final void calculateScaleAndOffset()
	{
		if(needsUpdate)
		{
			if(this.imageWidth > 0 && this.imageHeight > 0)
			{
				// yRatio is the view's width-to-height ratio. A 1080x1920 view (0.5625) showing a
				// 480x640 image (0.75) takes the else branch: the scale is 1920/640 = 3.0 and
				// offsetX is (1920*0.75 - 1080)/2 = 180. The scaled image is therefore 1440 px
				// wide, and 180 px fall outside each side.
				float yRatio = getWidth() / (float) getHeight();
				float imageRatio = this.imageWidth / (float) this.imageHeight;
				this.offsetX = 0.0F;
				this.offsetY = 0.0F;
				if(yRatio > imageRatio)
				{
					// 上下超出
					this.scaleFactor = getWidth() / (float) this.imageWidth;
					this.offsetY = (getWidth() / imageRatio - getHeight()) / 2.0F;
				}
				else
				{
					// 左右超出
					this.scaleFactor = getHeight() / (float) this.imageHeight;
					this.offsetX = (getHeight() * imageRatio - getWidth()) / 2.0F;
				}
				// Cleared only after a real computation, so a draw that happens before image
				// dimensions arrive retries on the next draw.
				needsUpdate = false;
			}
		}
	}

	@Override
	public final void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		if(!this.graphics.isEmpty())
		{
			this.graphics.clear();
		}

		if(this.animator != null)
		{
			this.animator.cancel();
		}
	}

	@Override
	public final void onDraw( Canvas canvas )
	{
		super.onDraw(canvas);
		synchronized(this.lock)
		{
			calculateScaleAndOffset();
			for(BarcodeMarker graphic : (ArrayList<BarcodeMarker>) this.graphics)
			{
				graphic.draw(canvas, this.progress);
			}
		}
	}

	@Override
	public final boolean onTouchEvent( MotionEvent event )
	{
		if(this.graphics.isEmpty())
		{
			return false;
		}
		// Action 1 is ACTION_UP, so only a single-finger release is checked against marker bounds.
		// The strict comparisons mean a touch exactly on an edge misses.
		if(event.getPointerCount() == 1 && event.getAction() == 1)
		{
			for(int i = 0; i < this.graphics.size(); ++i)
			{
				BarcodeMarker graphic = (BarcodeMarker) this.graphics.get(i);
				if(event.getY() > graphic.bounds.top && event.getY() < graphic.bounds.bottom && event.getX() > graphic.bounds.left && event.getX() < graphic.bounds.right && this.clickListener != null)
				{
					// 展示点击的条码结果
					ScanFragment fragment = ((ScanPageCallbacks) this.clickListener).page;
					// Marker i is matched to the i-th entries of the fragment's historyItems and
					// pendingResults, so all three lists must share order. The listener must also
					// be a ScanPageCallbacks, or the cast fails.
					ResultDisplay display = ResultHandlerFactory.create(fragment.getActivity(), (Result) fragment.historyItems.get(i));
					fragment.openScanResult((Result) fragment.historyItems.get(i), display, (Bitmap) fragment.pendingResults.get(i));
					return true;
				}
			}
		}

		// Any touch is consumed while markers exist, even one that hits none, so views underneath
		// get nothing.
		return true;
	}

	public void setOnClickListener( ScanMarker listener )
	{
		this.clickListener = listener;
	}
}
