/*
 * Decodes image bytes or files down to a requested or screen size, rotates bitmaps, draws mark
 * bitmaps onto a photo and writes results as PNG files under DCIM/Camera. Decoding runs
 * computeSampleRatio, then calculateInSampleSize, then a second BitmapFactory pass. saveMark hands
 * its composed bitmap to savePicture, which also records the URI in the shared static field.
 */
package com.raltetor.zuixia.lib.medialib.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.Display;
import android.view.WindowManager;

import com.raltetor.zuixia.lib.medialib.widget.camera.mark.MarkModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

public class ImageUtils {

    /**
     * Set by each savePicture call that gets past writing the file, and never cleared, so it holds
     * the URI of the most recently saved picture for all callers.
     */
    public static Uri savedPictureUri;

    /**
     * 计算采样率
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return int 采样率
     */
    public static int computeSampleRatio(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 如果未设定的值小于0，则设定为1.
        double w = options.outWidth;
        double h = options.outHeight;
        // lowerBound is the smallest ratio keeping the pixel count within reqWidth*reqHeight;
        // upperBound is the largest ratio leaving both sides at least the shorter requested side.
        // For 4000x3000 against 1080x1920, lowerBound = ceil(sqrt(12000000/2073600)) = 3 and
        // upperBound = min(3, 2) = 2.
        long maxNumOfPixels = reqWidth * reqHeight;
        int minSideLength = Math.min(reqHeight, reqWidth);
        int lowerBound = (maxNumOfPixels < 0) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength < 0) ? 128 : (int) Math.min(Math.floor(w / minSideLength),
                Math.floor(h / minSideLength));

        // 返回较大值
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        // 如果lowerBound和upperBound都未设定，则为1.
        if ((maxNumOfPixels < 0) && (minSideLength < 0)) {
            return 1;
        } else if (minSideLength < 0) {
            return lowerBound;
        } else {
            return upperBound;
        }

    }


    /**
     * Ratios up to 8 round up to the next power of two (3 becomes 4); larger ones round up to a
     * multiple of 8 (10 becomes 16).
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int initialSize = computeSampleRatio(options, reqWidth, reqHeight);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    public static Bitmap decodeSampledBitmapFromByte(Context context, byte[] data) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point initScreenSize = new Point();
        display.getSize(initScreenSize);

        int reqWidth = initScreenSize.x;
        int reqHeight = initScreenSize.y;

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inMutable = true;
        options.inBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inScaled = true;
        // Density scaling multiplies by inTargetDensity / inDensity after sampling, targeting the
        // display width: a 4000-wide image on a 1080-wide display samples by 4 to 1000 pixels,
        // then scales by 4320/4000 to 1080.
        options.inDensity = options.outWidth;
        options.inTargetDensity = reqWidth * options.inSampleSize;
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static Uri fromFile(Context context, File file) {
        String authority = context.getPackageName() + ".provider";
        if (Build.VERSION.SDK_INT >= 23) {
            return FileProvider.getUriForFile(context, authority, file);
        } else {
            return Uri.fromFile(file);
        }
    }


    /**
     * An empty string means external storage is not mounted.
     */
    public static String getPath() {
        String sdcardState = Environment.getExternalStorageState();
        String sdcardPathDir = "";

        if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            sdcardPathDir = sdcardDir.toString();
        }

        return sdcardPathDir;
    }

    /**
     * 将路径下的图片解析成Bitmap对象
     *
     * @return Bitmap对象
     */
    public static Bitmap loadBitmap(final String imagePath, Context mContext, int width, int hight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Sample size comes from the image bounds read in a first pass, measured against the
        // requested size.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opts);
        opts.inSampleSize = calculateInSampleSize(opts, width, hight);
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, opts);
    }

    public static Bitmap roatePicture(int roated, Bitmap bitmap) {
        Bitmap finalBitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(roated);
        finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap
                .getHeight(), matrix, false);
        // createBitmap can hand back the source itself, for example at rotation 0, so the source
        // is recycled only when a different bitmap came back.
        if (finalBitmap != bitmap) {
            bitmap.recycle();
        }
        return finalBitmap;
    }

    /**
     * 保存涂鸦
     *
     * @param context    context
     * @param invert     invert   matrix
     * @param markModels marks     标记列表
     * @param bitmap     bitmap
     */
    public static String saveMark(Context context, Matrix invert, LinkedHashMap<Integer, MarkModel> markModels, Bitmap bitmap) {
        // Draws on a mutable RGB_565 copy, leaving the caller's bitmap untouched.
        Bitmap bmp = Bitmap.createBitmap(bitmap).copy(Bitmap.Config.RGB_565, true);

        Canvas canvas = new Canvas(bmp);

        float[] mInvertMatrix = new float[9];
        invert.getValues(mInvertMatrix);

        Matrix3 matrix3 = new Matrix3(mInvertMatrix);

        Matrix inverseMatrix = new Matrix();
        inverseMatrix.setValues(matrix3.inverseMatrix().getValues());

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        Iterator<Integer> iterator = markModels.keySet().iterator();
        while (iterator.hasNext()) {
            Integer key = iterator.next();
            MarkModel markModel = markModels.get(key);
            // Each mark's own matrix is changed in place, so the models keep the combined
            // transform and a second call applies the inverse again.
            markModel.matrix.postConcat(inverseMatrix);
            canvas.drawBitmap(markModel.bitmap, markModel.matrix, paint);
        }

        // Saved without a media scan, so the URI is parsed from the raw path and getPath returns
        // that path; an empty string means saving failed.
        Uri uri = savePicture(context, bmp, false);
        if (uri == null) return "";
        return uri.getPath();
    }

    /**
     * 保存图片
     *
     * @param context context
     * @param bmp     bmp
     */
    public static Uri savePicture(Context context, Bitmap bmp, boolean isNeedThumb) {
        // Null comes back when the folder can't be created or writing throws. The name joins IMG_,
        // the yyyyMMdd_HHmmss time and the current milliseconds.
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File photo = new File(appDir.getAbsolutePath() + "/Camera");
        if (!photo.exists()) {
            if (!photo.mkdirs()) {
                return null;
            }
        }
        String fileName = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        fileName += simpleDateFormat.format(new Date()) + System.currentTimeMillis();
        String pictureName = "IMG_" + fileName + ".png";
        String filePath = photo.getPath() + File.separator + pictureName;
        File file = new File(filePath);
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        Intent intent;
        if (isNeedThumb) {
            intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            savedPictureUri = Uri.fromFile(file);
            intent.setData(savedPictureUri);
            context.sendBroadcast(intent);
        } else {
            savedPictureUri = Uri.parse(filePath);
        }
        return savedPictureUri;
    }

    /**
     * 对生成的bitmap进行旋转
     *
     * @param roated  roated
     * @param data    byte data
     * @param context context
     * @return newbitmap newbitmap
     */
    public static Bitmap roatePicture(int roated, byte[] data, Context context) {
        // Rotation works on the display-sized bitmap, not the full-size data.
        Bitmap bitmap = decodeSampledBitmapFromByte(context, data);
        Bitmap finalBitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(roated);
        finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap
                .getHeight(), matrix, false);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return finalBitmap;
    }
}
