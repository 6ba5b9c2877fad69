/*
 * A compound view that inflates a RecyclerView grid, configures it from XML attributes and backs
 * it with PhotoUploadAdapter. Tapping the add tile opens a take-or-pick dialog, and the picked
 * photos are appended to the adapter. Uploads run on a three-thread pool that the view and adapter
 * share. Tasks post UploadEvent on the EventBus, and while attached this view turns each event
 * into a row redraw. Detach stops the pool and unregisters; the next attach builds a new pool and
 * rebinds, so dropped uploads are queued again.
 */
package com.raltetor.zuixia.lib.medialib.widget.uploadview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.raltetor.zuixia.lib.medialib.PhoenixUtil;
import com.raltetor.zuixia.lib.medialib.R;
import com.raltetor.zuixia.lib.medialib.base.listener.OnPickerListener;
import com.raltetor.zuixia.lib.medialib.base.model.MediaEntity;
import com.raltetor.zuixia.lib.medialib.model.UploadEvent;
import com.raltetor.zuixia.lib.medialib.widget.dialog.PickerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoManagerGridView extends LinearLayout {
    public RecyclerView recyclerView;
    public PhotoUploadAdapter adapter;
    /**
     * Shared by every upload task of the adapter; shut down on detach and made anew on the next
     * attach.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(3);
    public Context context;

    public int spanCount;
    public int spacing;
    public int photoLimit;
    public String modeType;


    public PhotoManagerGridView(@NonNull Context context) {
        this(context, null);
    }

    public PhotoManagerGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: setUpView reads spanCount, spacing, photoLimit and modeType from fields,
     * and it needs recyclerView, which is null until initViews inflates the layout.
     */
    public PhotoManagerGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(context, attrs);
        initViews(context);
        setUpView(context);
    }

    /**
     * Defaults are 3 columns, a spacing of 20 and a limit of 3 photos. modeType stays null when
     * the attribute is absent, and then the adapter binds no row content and shows no add tile.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PhotoManagerGridView);
        spanCount = a.getInt(R.styleable.PhotoManagerGridView_photoSpanCount, 3);
        spacing = a.getInt(R.styleable.PhotoManagerGridView_photoSpacing, 20);
        photoLimit = a.getInt(R.styleable.PhotoManagerGridView_photoLimit, 3);
        modeType = a.getString(R.styleable.PhotoManagerGridView_modeType);
        a.recycle();
    }

    public final void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this makes the returned view this layout, so findViewById searches the
        // inflated children.
        View view = inflater.inflate(R.layout.view_photo_upload, this, true);
        recyclerView = view.findViewById(R.id.grid_photo_rv);
    }

    private void setUpView(Context context) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // includeEdge is false, so the grid has no outer margin and the first row no top gap.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, false));
        // The adapter keeps its own reference to the pool; onAttachedToWindow replaces both
        // references together.
        adapter = new PhotoUploadAdapter(new ArrayList<MediaEntity>(), executor,photoLimit, modeType);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickAddIconListener(new PhotoUploadAdapter.OnClickAddIconListener() {

            @Override
            public void onClick() {
                PickerDialog.showTakeOrPickPhotoDialog(context, new PickerDialog.DialogActionListener() {
                    @Override
                    public void onTakePhoto() {

                        // Taken photos are appended through addData, which trims the list back to
                        // maxLimit.
                        PhoenixUtil.goTakePhoto(context, photoLimit, new OnPickerListener() {
                            @Override
                            public void onPickSuccess(List<MediaEntity> selectList) {
                                adapter.addData(selectList);
                            }

                            @Override
                            public void onPickFailed(String errorPrompt) {
                                Toast.makeText(context,errorPrompt,Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onChoosePhoto() {
                        // The picker receives the current list along with the limit; its result is
                        // likewise appended and trimmed.
                        PhoenixUtil.goChoosePhoto(context, photoLimit, adapter.getData(), new OnPickerListener() {
                            @Override
                            public void onPickSuccess(List<MediaEntity> selectList) {
                                adapter.addData(selectList);
                            }

                            @Override
                            public void onPickFailed(String errorPrompt) {
                                Toast.makeText(context,errorPrompt,Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                    @Override
                    public void onCancel() {

                    }

                });
            }
        });

    }

    /**
     * Returns the adapter's live list when it is non-empty, or a fresh empty list otherwise.
     */
    public List<MediaEntity> getData() {
        return adapter.getData();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when an object registers twice, and a view can be attached more than
        // once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only onDetachedFromWindow shuts the pool, so this runs on each reattach after a detach
        // but not on the first attach.
        if (executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(3);
            adapter.executor = executor;
            // Rebinding queues again the uploads that detach dropped, and shows those it stopped.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The cast holds because the adapter submits only UploadTask instances through execute.
        if (executor != null) {
            // shutdownNow interrupts running uploads and drops queued ones, which wait again for
            // the next attach.
            for (Runnable dropped : executor.shutdownNow()) {
                ((PhotoUploadAdapter.UploadTask) dropped).entity.setUploadState(0);
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Tasks post from pool threads; MAIN delivery moves the call to the UI thread, where
     * notifyItemChanged is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadEvent event) {
        adapter.notifyPhotoChanged(event.getMediaEntity());
    }

    public void setData(List<MediaEntity> data){
        adapter.setData(data);
    }

    /**
     * Neither trims the list nor redraws; the new limit applies from the next setData or addData,
     * or from the next layout pass.
     */
    public void setMaxLimit(int maxLimit) {
        this.photoLimit = maxLimit;
        adapter.setMaxLimit(maxLimit);
    }

    /**
     * As with the limit, no rebind happens here, so visible rows keep their old mode until the
     * next notify.
     */
    public void setModeType(String modeType) {
        this.modeType = modeType;
        adapter.setModeType(modeType);
    }
}
