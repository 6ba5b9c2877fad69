/*
 * Frame layout that hosts a three-column RecyclerView grid of photo entries and acts as the
 * adapter's item click listener. onClick sends a click on an existing photo to the listener's
 * preview, and any other item to its add request with a Callback whose result goes to addPhotoUrl.
 * Clicks are ignored until setOnActionListener supplies a listener.
 */
package com.raltetor.zuixia.widget.photoupload;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.medialib.model.PhotoUploadEntity;
import com.raltetor.zuixia.lib.medialib.widget.uploadview.PhotoUploadAdapter;
import com.raltetor.zuixia.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片上传布局
 */
public class GridPhotoView extends FrameLayout implements PhotoUploadAdapter.OnItemClickListener {
    /**
     * Stays null until setOnActionListener is called; onClick checks it before dispatching.
     */
    private OnActionListener actionListener;
    /**
     * Upper photo count, 3 unless changed through setMaxCount.
     */
    private int maxCount = 3;
    private RecyclerView recyclerView;

    public GridPhotoView(@NonNull Context context) {
        this(context, null);
    }

    public GridPhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_grid_photo, this, true);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_photo_list);
        // Span 3 here must match the GridLayoutManager below; with includeEdge false spacing goes
        // only between cells, e.g. with 48px spacing columns 0, 1, 2 get left/right 0/32, 16/16,
        // 32/0, so every gap is 48px and outer edges get none.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(16f), false));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip re-measuring itself for them.
        recyclerView.setHasFixedSize(true);
        init();
    }


    public void setOnActionListener(OnActionListener listener) {
        actionListener = listener;
    }

    private void init() {
    }

    @Override
    public void onClick(PhotoUploadEntity entity) {
        if (actionListener != null) {
            // 类型 0 为已有图片，其余为添加按钮
            if (entity.getItemType() == 0) {
                actionListener.onPreview(entity.getUrl());
            } else {
                // A new Callback per add request forwards the supplied address to addPhotoUrl, so
                // the listener may answer at once or later.
                actionListener.onAddPhoto(new Callback() {
                    @Override
                    public void addPhoto(String url) {
                        addPhotoUrl(url);
                    }
                });
            }
        }
    }


    private void addPhotoUrl(String url) {

    }

    /**
     * 获取已经上传的图片，即后台访问的地址
     *
     * @return 图片地址列表
     */
    public List<String> getUrls() {
        // Builds a fresh list on each call.
        List<String> urls = new ArrayList<>();
        return urls;
    }

    /**
     * 最多上传几张图片
     *
     * @param maxCount 最大上传数量
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }


    /**
     * Handed to onAddPhoto; the host calls addPhoto with the new image's address to report the
     * result.
     */
    public interface Callback {
        /**
         * 添加图片结果
         *
         * @param url 网络地址
         */
        void addPhoto(String url);
    }

    /**
     * Implemented by the host: onPreview for clicks on existing photos, onAddPhoto for the add
     * item.
     */
    public interface OnActionListener {
        /**
         * 预览图片
         *
         * @param url 网络地址
         */
        void onPreview(String url);

        /**
         * 添加图片
         */
        void onAddPhoto(Callback callback);
    }
}
