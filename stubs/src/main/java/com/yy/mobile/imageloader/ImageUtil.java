// Stand-in for the host's ImageUtil: decodes drawable resources of the app (BasicConfig's
// context) at a given size, sampling down while decoding; and the sample size for a decode.
package com.yy.mobile.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.util.log.MLog;

public final class ImageUtil {
    private ImageUtil() {
    }

    /** The resource as a width x height bitmap (its own size when either is 0); null if it cannot be decoded. */
    public static BitmapDrawable getBitmapDrawableFromResource(int width, int height, int resId) {
        Context context = BasicConfig.getInstance().getAppContext();
        if (context == null || resId == 0) {
            return null;
        }
        Resources res = context.getResources();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, resId, options);
            options.inSampleSize = width > 0 && height > 0 ? calculateInSampleSize(options, width, height) : 1;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
            if (bitmap == null) {
                return null;
            }
            if (width > 0 && height > 0 && (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            return new BitmapDrawable(res, bitmap);
        } catch (RuntimeException | OutOfMemoryError e) {
            MLog.error("ImageUtil", "cannot decode resource " + resId, e);
            return null;
        }
    }

    public static BitmapDrawable getBitmapDrawableFromResource(int resId, ImageConfig config) {
        return config == null ? getBitmapDrawableFromResource(0, 0, resId)
                : getBitmapDrawableFromResource(config.getWidth(), config.getHeight(), resId);
    }

    /**
     * The largest power of two that, dividing both sides of the image in options (as read with
     * inJustDecodeBounds), keeps them at least reqWidth x reqHeight; 1 when nothing is to spare.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }
}
