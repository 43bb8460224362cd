/*
 * Lets the user pick or receive an image and frame the area to scan. onCreate wires the scan,
 * cancel and rotate buttons and a touch listener on the picture, then either opens the system
 * content picker or loads the intent's URI. The picker launcher is registered in a field
 * initializer, because result launchers must be registered before the activity is started.
 * getScanAreaRect gives the scan frame's position, and spacing gives the distance between two
 * fingers.
 */
package qrcode.reader.barcode.scanner.module.scan;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.activity.result.contract.ActivityResultContracts;

import app.di.MultiHandler;

import common.ImageLoadRunnable;

import androidx.activity.result.ActivityResultLauncher;

import observer.AppsObserver;

import qrcode.reader.barcode.scanner.R;

import app.scan.page.BarcodeAnalyzer;
import app.scan.page.CropClickListener;
import app.scan.page.CropTouchListener;

import statusbar.StatusBarHelper;

public class CropImageActivity extends AppCompatActivity {
    public static int REQUEST_CODE;
    public final CropTouchListener touchListener = new CropTouchListener(this);
    // 旋转的角度
    public int rotationDegrees = 0;
    // 相册选择器
    public final ActivityResultLauncher pickImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new AppsObserver(this, 24));
    // 要识别的图片
    public Bitmap bitmap;

    public AppCompatImageView picView;
    public AppCompatImageView scanAreaView;
    public OverlayView overlayView;

    // 点击扫描之后
    public final androidx.appcompat.widget.zxa03 scanClickListener = new androidx.appcompat.widget.zxa03(this, 12);
    public final CropClickListener cancelClickListener = new CropClickListener(this, 0);
    // 缩小和放大的比例监听器
    public final BarcodeAnalyzer scaleDetector = new BarcodeAnalyzer(new MultiHandler(this, 26), null);

    /**
     * Distance in pixels between the first two pointers, so the event must have at least two. For
     * example, pointers at (100, 100) and (400, 500) give dx 300, dy 400 and a spacing of 500.
     */
    public static float spacing(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 获得扫描区域对应的RectF
     */
    public final RectF getScanAreaRect() {
        Rect ssc = new Rect();
        // getDrawingRect gives the frame in its own coordinates. Offsetting it into the parent
        // moves it to the parent's coordinates, so a frame placed 400 px below the parent's top
        // gets top 400.
        scanAreaView.getDrawingRect(ssc);
        ((ViewGroup) scanAreaView.getParent()).offsetDescendantRectToMyCoords(scanAreaView, ssc);

        final int resId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int status_bar_height = getResources().getDimensionPixelSize(resId);
        // Top and bottom move up by the system status bar height, so top 400 with a 63 px bar
        // becomes 337; left and right are unchanged.
        return new RectF(ssc.left, ssc.top - status_bar_height, ssc.right, ssc.bottom
                - status_bar_height);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.decoder_image);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.scan_mask_color));
        // 绑定扫描的方法
        findViewById(R.id.tvScan).setOnClickListener(scanClickListener);
        findViewById(R.id.ibCancel).setOnClickListener(cancelClickListener);
        scanAreaView = findViewById(R.id.ivScanArea);
        overlayView = findViewById(R.id.overlayView);
        picView = findViewById(R.id.pic);
        // 触摸监听
        picView.setOnTouchListener(touchListener);

        // 加载图片
        Uri photoUri = getIntent().getData();
        // A null data URI opens the picker for any image type. Otherwise the image loads on the
        // main thread 100 ms later, after onCreate has returned.
        if (photoUri == null) {
            // 展示相册
            pickImageLauncher.launch("image/*");
        } else {
            // 加载图片
            new Handler(Looper.getMainLooper()).postDelayed(new ImageLoadRunnable(10, this, photoUri), 100);
        }

        // 图片旋转
        findViewById(R.id.ibRotate).setOnClickListener(new CropClickListener(this, 1));
    }
}
