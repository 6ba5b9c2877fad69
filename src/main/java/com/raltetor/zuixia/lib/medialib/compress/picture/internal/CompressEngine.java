/*
 * Decodes the source within 1280 by 1280, and scales it down again if the decoded bitmap is still
 * larger. It then copies the bitmap into a mutable ARGB one, draws the watermarks on it, and
 * writes it to dst as a JPEG at quality 80. A null dst, or a source that does not decode, throws
 * IOException.
 */
package com.raltetor.zuixia.lib.medialib.compress.picture.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.raltetor.zuixia.lib.medialib.util.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses one picture into a JPEG of at most MAX_SIDE pixels a side, upright, with an optional
 * text watermark (lines at the bottom left) and image watermark (bottom right).
 */
public class CompressEngine {
    private static final int MAX_SIDE = 1280;
    private final File src;
    private final File dst;

    public CompressEngine(Context context, File src, File dst) {
        this.src = src;
        this.dst = dst;
    }

    /** textSize in pixels of the compressed picture; 0 takes a 25th of its width. */
    public File compress(String waterMarkText, String waterMarkImage, int textColor, int textSize) throws IOException {
        if (dst == null) {
            throw new IOException("无法创建压缩文件");
        }
        Bitmap decoded = BitmapUtils.loadImageByPath(src.getAbsolutePath(), MAX_SIDE, MAX_SIDE);
        if (decoded == null) {
            throw new IOException("无法读取图片");
        }
        // The scale is never above 1, so small pictures keep their size. For example, a 1600×1200
        // bitmap gives 1280/1600 = 0.8 and becomes 1280×960.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(decoded.getWidth(), decoded.getHeight()));
        Bitmap bitmap = Bitmap.createScaledBitmap(decoded, Math.round(decoded.getWidth() * scale), Math.round(decoded.getHeight() * scale), true)
                .copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        // Both watermarks keep this margin from the edges; at 1280 wide it is 32 pixels.
        int pad = bitmap.getWidth() / 40;
        if (!TextUtils.isEmpty(waterMarkText)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(textColor);
            // With no size given, a 1280-wide picture gets 51.2-pixel text.
            paint.setTextSize(textSize > 0 ? textSize : bitmap.getWidth() / 25f);
            paint.setShadowLayer(2f, 1f, 1f, 0xFF000000);
            String[] lines = waterMarkText.split("\n");
            float lineHeight = paint.getFontSpacing();
            // Starts the first baseline high enough that, after all the line steps, the last
            // line's descent ends just pad above the bottom edge.
            float y = bitmap.getHeight() - pad - lineHeight * (lines.length - 1) - paint.descent();
            for (String line : lines) {
                canvas.drawText(line, pad, y, paint);
                y += lineHeight;
            }
        }
        if (!TextUtils.isEmpty(waterMarkImage)) {
            // The mark is drawn at its own size, not scaled. A path that does not decode adds no
            // mark and raises no error.
            Bitmap mark = BitmapFactory.decodeFile(waterMarkImage);
            if (mark != null) {
                canvas.drawBitmap(mark, bitmap.getWidth() - pad - mark.getWidth(), bitmap.getHeight() - pad - mark.getHeight(), null);
            }
        }
        // try-with-resources closes the stream even when compress or the write fails; an
        // unopenable dst throws IOException.
        try (FileOutputStream out = new FileOutputStream(dst)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return dst;
    }
}
