/*
 * Reads picture files for display. A bounds-only decode gives the stored size, a second decode
 * samples the picture down, and loading by path adds a rotation taken from EXIF. The sampled
 * decode and the EXIF read each open the file separately.
 */
package com.raltetor.zuixia.lib.medialib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.IOException;

public class BitmapUtils {

    public static class Size {
        public int width;
        public int height;
    }

    /** The picture's size as stored in the file, without decoding its pixels. */
    public static Size getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, and decodeFile returns null; outWidth and outHeight are -1 if
        // the file can't be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        Size size = new Size();
        size.width = options.outWidth;
        size.height = options.outHeight;
        return size;
    }

    /** Decodes the file sampled down by a power of two toward width x height. */
    public static Bitmap getSampledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A zero or negative target skips sampling and decodes at full size; the bounds from the
        // first pass feed the sample calculation.
        options.inSampleSize = width > 0 && height > 0 ? ImageUtils.calculateInSampleSize(options, width, height) : 1;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Like getSampledBitmap, turned upright as the camera's EXIF orientation says. */
    public static Bitmap loadImageByPath(String path, int maxWidth, int maxHeight) {
        Bitmap bitmap = getSampledBitmap(path, maxWidth, maxHeight);
        int degree = 0;
        try {
            // An unreadable EXIF block leaves degree at 0; orientations other than the three plain
            // rotations, such as mirrored ones, are not applied.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) degree = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) degree = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) degree = 270;
        } catch (IOException ignored) {
        }
        // A failed decode returns null and is not rotated.
        return degree == 0 || bitmap == null ? bitmap : ImageUtils.roatePicture(degree, bitmap);
    }
}
