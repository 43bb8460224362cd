/*
 * Decodes a picked picture for the crop page on the calling thread, downsampled so its longer side
 * stays at or under 2048 px, then fits it into the page's picture view and sets the crop mask. The
 * content is read twice, first for its size only and then for the pixels, because a decode uses up
 * its stream. Any decode failure or a null bitmap closes the page instead of showing it.
 */
package common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;

import qrcode.reader.barcode.scanner.module.scan.CropImageActivity;

/**
 * Loads a picture; kind 10: the picture at uri is shown in the crop page, fitted and centred in
 * its view, and the mask is cut out around the scan area.
 */
public final class ImageLoadRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Uri uri;

    public ImageLoadRunnable(int kind, Object target, Uri uri) {
        this.kind = kind;
        this.target = target;
        this.uri = uri;
    }

    @Override
    public final void run() {
        // The caller may run this after the page began closing; a finishing page returns here,
        // before any stream is opened or decoded.
        CropImageActivity activity = (CropImageActivity) this.target;
        if (activity.isFinishing()) {
            return;
        }
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // With inJustDecodeBounds only outWidth and outHeight are filled, so this pass
            // allocates no pixels.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = activity.getContentResolver().openInputStream(this.uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            // pictures larger than 2048 px on a side are read at a power-of-two reduction
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Example: a 5000 x 3000 picture tries 5000/1 and 5000/2 = 2500, both over 2048, then
            // stops at inSampleSize 4 with 1250, so it decodes at 1250 x 750. If the size could
            // not be read, outWidth stays -1 and the factor stays 1.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > 2048) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = activity.getContentResolver().openInputStream(this.uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            // Any failure here, including an unreadable uri, ends in the same path as an
            // undecodable picture: the page closes.
            bitmap = null;
        }
        if (bitmap == null) {
            activity.finish();
            return;
        }
        activity.bitmap = bitmap;
        activity.picView.setScaleType(ImageView.ScaleType.MATRIX);
        activity.picView.setImageBitmap(bitmap);
        int viewWidth = activity.picView.getWidth();
        int viewHeight = activity.picView.getHeight();
        Matrix matrix = new Matrix();
        // Before layout the view can report 0 x 0; then the identity matrix leaves the picture
        // unscaled at the top left.
        if (viewWidth > 0 && viewHeight > 0) {
            // Example: a 1080 x 1920 view and a 1250 x 750 bitmap give min(0.864, 2.56) = 0.864,
            // so the image is 1080 x 648 and is moved down by (1920 - 648) / 2 = 636.
            float scale = Math.min(viewWidth / (float) bitmap.getWidth(), viewHeight / (float) bitmap.getHeight());
            matrix.postScale(scale, scale);
            matrix.postTranslate((viewWidth - bitmap.getWidth() * scale) / 2.0f, (viewHeight - bitmap.getHeight() * scale) / 2.0f);
        }
        activity.picView.setImageMatrix(matrix);
        activity.overlayView.setCropViewRect(activity.getScanAreaRect());
    }
}
