/*
 * Downloads each entity's image on the RxJava io scheduler, draws it into a taller bitmap with the
 * entity's introduction text rendered in a strip underneath, and hands each finished entity to the
 * callback on the main thread. A single inflated TextView is reused for every entity: its text and
 * layout are reset, and its drawing cache is read and then destroyed for each image in turn.
 * Results arrive one at a time in list order. An entity whose download, decoding or drawing throws
 * produces no callback, so the callback can see fewer entities than were passed in.
 */
package com.raltetor.zuixia.lib.medialib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.raltetor.zuixia.lib.medialib.model.PictureMergeEntity;
import com.raltetor.zuixia.lib.medialib.util.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class PictureProcesser {

    /**
     * Returns at once, and mergeFinished is called later, once for each entity that merged
     * successfully.
     */
    public static void mergePicturewithText(final Context context, final List<PictureMergeEntity> entities , final MergeCallBack callBack){

        Observable.create(new ObservableOnSubscribe<PictureMergeEntity>() {
            @Override
            public void subscribe(ObservableEmitter<PictureMergeEntity> e) throws Exception {
                // The layout is inflated with no parent, so the TextView serves only as an
                // off-screen renderer, and enabling its drawing cache is what lets getDrawingCache
                // return a bitmap of it later.
                View view = View.inflate(context, R.layout.bottom_introduce, null);
                TextView tv_introduce = (TextView) view.findViewById(R.id.tv_introduce);
                tv_introduce.setDrawingCacheEnabled(true);
                for (PictureMergeEntity entity : entities) {
                    try {
                    URL imageUrl = new URL(entity.getImgUrl());
                    URLConnection conn = imageUrl.openConnection();
                    conn.setRequestProperty("Lanvitor-Security-Token", "");
                    InputStream is = conn.getInputStream();
                    // If the stream cannot be decoded this is null, so the getWidth call on the
                    // next line throws and the catch below skips the entity.
                    Bitmap sourceBitmap = BitmapFactory.decodeStream(is);
                    // 在原图下方留出 100dp 绘制介绍文字
                    Bitmap mergedBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight() + ScreenUtils.dp2px(context, 100), sourceBitmap.getConfig());
                    tv_introduce.setText(entity.getIntroduce());
                    // Laying the view out at the image's width and 100dp height makes its cache
                    // fill the added strip exactly; for example, a 1080x720 image where dp2px
                    // gives 300 yields a 1080x1020 result.
                    tv_introduce.layout(0, 0, sourceBitmap.getWidth(), ScreenUtils.dp2px(context, 100));
                    Canvas canvas = new Canvas(mergedBitmap);
                    canvas.drawBitmap(sourceBitmap, 0, 0, null);
                    // The text strip is drawn at y equal to the source height, directly below the
                    // copied original (y = 720 in the example above).
                    canvas.drawBitmap(tv_introduce.getDrawingCache(), 0, sourceBitmap.getHeight(), null);
                    // Destroying the cache makes the next entity's text and size render afresh
                    // instead of reusing this bitmap.
                    tv_introduce.destroyDrawingCache();
                    // The source pixels are already copied into mergedBitmap, so the decoded original is
                    // no longer needed.
                    sourceBitmap.recycle();
                    // The merged bitmap is stored on the entity itself, and that same entity
                    // object is emitted.
                    entity.setBitmap(mergedBitmap);
                    e.onNext(entity);
                    } catch (Exception ex) {
                        // An entity whose image cannot be loaded is skipped so the rest are still merged.
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PictureMergeEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PictureMergeEntity entity) {
                        // observeOn places this call on the main thread, so the callback can
                        // update views directly.
                        callBack.mergeFinished(entity);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Receives one entity per successfully merged image, with the merged bitmap already set on it.
     */
    public interface MergeCallBack{
        void mergeFinished(PictureMergeEntity mergeEntity);
    }
}
