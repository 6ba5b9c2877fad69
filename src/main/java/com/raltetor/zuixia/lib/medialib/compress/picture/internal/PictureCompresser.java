/*
 * Compresses one picture file, optionally with a text or image watermark, into a uniquely named
 * JPEG in a cache folder under the save path. A Builder gathers the settings. get() then does the
 * work on the calling thread and returns the file, while launch() does it on a new thread and
 * reports through the listener. That thread posts its results as messages to a Handler on the main
 * looper, so listener calls arrive on the UI thread in the order they were sent.
 */
package com.raltetor.zuixia.lib.medialib.compress.picture.internal;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;

import com.raltetor.zuixia.lib.medialib.compress.picture.listener.OnCompressListener;

import java.io.File;
import java.io.IOException;

public class PictureCompresser implements Handler.Callback {
    private File file;
    private String savePath;
    private OnCompressListener compressListener;
    private Handler handler;
    private String waterMarkText;
    private String waterMarkImage;
    private int waterMarkTextSize;
    private int waterMarkTextColor;

    private PictureCompresser(Builder builder) {
        file=builder.file;
        savePath=builder.savePath;
        waterMarkText=builder.waterMarkText;
        waterMarkImage=builder.waterMarkImage;
        waterMarkTextSize=builder.waterMarkTextSize;
        waterMarkTextColor=builder.waterMarkTextColor;
        compressListener=builder.compressListener;
        // Bound to the main looper, so handleMessage, and with it the listener, runs on the UI
        // thread whichever thread sends the message.
        handler=new Handler(Looper.getMainLooper(),this);
    }

    public static Builder with(Context context) {
        return  new Builder(context);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Without a listener the message is dropped. Codes 0, 1 and 2 map to success, start and
        // error, and obj carries the File or the Throwable.
        if (compressListener == null) {
            return false;
        }
        switch (msg.what){
            case 0:
                compressListener.onSuccess((File) msg.obj);
                break;
            case 1:
                compressListener.onStart();
                break;
            case 2:
                compressListener.onError((Throwable) msg.obj);
                break;
        }
        return false;
    }

    public static class Builder{
        private Context context;
        private File file;
        private String savePath;
        private String waterMarkText;
        private String waterMarkImage;
        private int waterMarkTextSize;
        private int waterMarkTextColor;
        private OnCompressListener compressListener;

        public Builder(Context context) {
            this.context=context;
            // The default save root is the public DCIM directory, and savePath() replaces it.
            savePath= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        }

        public Builder load(File file) {
            this.file=file;

            return this;
        }

        public Builder savePath(String savePath) {
            this.savePath=savePath;

            return this;
        }

        public Builder waterMarkText(String waterMarkLabel) {
            this.waterMarkText=waterMarkLabel;

            return this;
        }

        public Builder waterMarkImage(String waterMarkImage) {
            this.waterMarkImage=waterMarkImage;

            return this;
        }

        public Builder waterMarkTextSize(int waterMarkTextSize) {
            this.waterMarkTextSize=waterMarkTextSize;

            return this;
        }

        public Builder waterMarkTextColor(int waterMarkTextColor) {
            this.waterMarkTextColor=waterMarkTextColor;

            return this;
        }

        public Builder setCompressListener(OnCompressListener compressListener) {
            this.compressListener=compressListener;

            return this;
        }

        private PictureCompresser buildCompresser() {
            return new PictureCompresser(this);
        }

        public void launch() {
            buildCompresser().compressAsync(context);
        }

        /**
         * Runs on the caller's thread with no null-file check and no listener calls, and any
         * IOException propagates to the caller.
         */
        public File get() throws IOException {
            return buildCompresser().compressImage(context);
        }
    }

    @WorkerThread
    private File compressImage(Context context) throws IOException {
        CompressEngine compressor= new CompressEngine(context,file,createOutputFile(context));

        return compressor.compress(waterMarkText,waterMarkImage,waterMarkTextColor,waterMarkTextSize);
    }

    private @Nullable File getCacheDir(Context context) {
        return getSubDirectory(context,"cache");
    }

    private @Nullable File getSubDirectory(Context context,String type) {
        File file=new File(savePath);
        File result=new File(file,type);

        // mkdirs returns false when the folder already exists, so the folder is kept unless it is
        // missing or is not a directory, in which case null is returned.
        return !result.mkdirs() && (!result.exists() || !result.isDirectory()) ? null : result;
    }

    private File createOutputFile(Context context){
        // The left operand is a String, so the time and the random number are joined as text, not
        // added: time 1000 and random 7 give 10007.jpg. This yields null when the cache folder
        // cannot be made.
        return getCacheDir(context)==null?null:new File(getCacheDir(context)+"/"+System.currentTimeMillis()+(int)(Math.random()*1000)+".jpg");
    }

    @UiThread
    private void compressAsync(final Context context) {
        // A missing source is reported synchronously on the caller's thread, before any worker
        // thread starts.
        if (file==null) {
            if (compressListener != null) {
                compressListener.onError(new NullPointerException("image file cannot be null"));
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The start message is queued on the same handler before the result, so
                    // onStart always reaches the listener first.
                    handler.sendMessage(handler.obtainMessage(1));
                    CompressEngine compressor= new CompressEngine(context,file,createOutputFile(context));
                    File result=compressor.compress(waterMarkText,waterMarkImage,waterMarkTextColor,waterMarkTextSize);
                    handler.sendMessage(handler.obtainMessage(0,result));
                }catch (IOException e){
                    handler.sendMessage(handler.obtainMessage(2,e));
                }
            }
        }).start();
    }
}
