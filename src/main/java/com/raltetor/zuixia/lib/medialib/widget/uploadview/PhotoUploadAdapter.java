/*
 * Backs the photo grid with a list of MediaEntity rows. In "uploadPlus" mode, while under
 * maxLimit, it adds one trailing add tile. In both upload modes, binding a row drives its upload:
 * a waiting photo is marked uploading and an UploadTask is queued on the shared executor. The task
 * writes state, progress and online path onto the entity from MediaUploader callbacks and posts an
 * UploadEvent; the owning view answers by calling notifyPhotoChanged, which rebinds the row from
 * that entity. Preview mode only shows online images. Tapping a photo opens PhoenixUtil's preview,
 * and in upload modes the preview's result replaces the list.
 */
package com.raltetor.zuixia.lib.medialib.widget.uploadview;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.lib.medialib.PhoenixUtil;
import com.raltetor.zuixia.lib.medialib.R;
import com.raltetor.zuixia.lib.medialib.base.listener.OnPickerListener;
import com.raltetor.zuixia.lib.medialib.base.listener.OnProcessorListener;
import com.raltetor.zuixia.lib.medialib.base.model.MediaEntity;
import com.raltetor.zuixia.lib.medialib.interfaces.ItemTouchHelperAdapter;
import com.raltetor.zuixia.lib.medialib.model.PhotoUploadEntity;
import com.raltetor.zuixia.lib.medialib.model.UploadEvent;
import com.raltetor.zuixia.lib.medialib.upload.internal.MediaUploader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;

public class PhotoUploadAdapter extends RecyclerView.Adapter<PhotoUploadAdapter.PhotoViewHolder> implements ItemTouchHelperAdapter {

    public static final String MODEL_UPLOAD_PLUS = "uploadPlus";
    public static final String MODEL_UPLOAD_NO_PLUS = "uploadNoPlus";
    public static final String MODEL_PREVIEW = "preview";

    /**
     * Caps the list and decides, together with modeType, whether the add tile exists.
     */
    public int maxLimit = 0;
    public List<MediaEntity> data;
    public String modeType;
    public OnClickAddIconListener addIconListener;
    public ExecutorService executor;

    public PhotoUploadAdapter(List<MediaEntity> data, ExecutorService executor, int maxLimit, String modeType) {
        this.data = data;
        this.executor = executor;
        this.maxLimit = maxLimit;
        this.modeType = modeType;
    }

    public void addData(List<MediaEntity> data) {
        addData(data, maxLimit);
    }

    public void setData(List<MediaEntity> data) {
        setData(data, maxLimit);
    }

    /**
     * Null input is ignored. When given the adapter's own list, copying is skipped, because
     * clearing it first would also empty the source. A longer list is cut to its first maxLimit
     * entries, so 5 photos with limit 3 keep the first three.
     */
    public void setData(List<MediaEntity> data, int maxLimit) {
        if (data == null) {
            return;
        }
        if (this.data != data) {
            this.data.clear();
            this.data.addAll(data);
        }
        if (this.data.size() > maxLimit) {
            this.data = this.data.subList(0, maxLimit);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends first and trims after, so extra photos drop from the end. Holding 2 and adding 3
     * with limit 3 keeps the 2 old photos and the first new one.
     */
    public void addData(List<MediaEntity> data, int maxLimit) {
        this.data.addAll(data);
        if (this.data.size() > maxLimit) {
            this.data = this.data.subList(0, maxLimit);
        }
        notifyDataSetChanged();
    }

    /**
     * Redraws the row of a photo whose upload moved on; the task updates the photo itself. A photo
     * of another grid, or one removed meanwhile, is not in this list.
     */
    public void notifyPhotoChanged(MediaEntity entity) {
        // indexOf finds the row by the entity's equals, not by the position stored in the task,
        // which can be stale after removals.
        int position = data.indexOf(entity);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public void setMaxLimit(int maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // With no parent, the item root's layout params from XML are not applied.
        View view = inflater.inflate(R.layout.view_grid_upload_photo_item, null);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PhotoViewHolder holder, int position) {
        // Modes are compared with TextUtils.equals, so a null modeType matches neither branch and
        // the row is left as it was.
        if (TextUtils.equals(modeType,MODEL_PREVIEW)) {
            bindPreviewItem(holder, holder.getAdapterPosition());
        } else if (TextUtils.equals(modeType, MODEL_UPLOAD_NO_PLUS) || TextUtils.equals(modeType, MODEL_UPLOAD_PLUS)) {
            bindUploadItem(holder, holder.getAdapterPosition());
        }
    }

    public final void bindPreviewItem(final PhotoViewHolder holder, int position) {
        MediaEntity entity = data.get(position);
        holder.imageView.setImageURI(entity.getOnlinePath());
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPreview(v.getContext(), holder.getAdapterPosition());
            }
        });
        // Only the first photo shows the badge.
        if (position == 0) {
            holder.badgeView.setVisibility(View.VISIBLE);
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }
    }


    public final void bindUploadItem(final PhotoViewHolder holder, int position) {
        Uri uri;
        // The add tile sits at data.size(), one past the last photo. That position exists only
        // when canAddMore makes getItemCount one larger; with limit 3 and 2 photos, the count is 3
        // and position 2 is the tile.
        if (canAddMore() && position == data.size()) {
            // A res-scheme URI whose path is the drawable id, which SimpleDraweeView loads as a
            // local resource.
            uri = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.phoenix_add_photo_icon))
                    .build();
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispatchAddClick(v.getContext());
                }
            });
            holder.badgeView.setVisibility(View.GONE);
            // A recycled photo's progress or fail mark is not the add tile's.
            holder.progressView.setVisibility(View.GONE);
            holder.failView.setVisibility(View.GONE);
        } else {
            if (position == 0) {
                holder.badgeView.setVisibility(View.VISIBLE);
            } else {
                holder.badgeView.setVisibility(View.GONE);
            }
            final MediaEntity entity = data.get(holder.getAdapterPosition());
            // The placeholder shows until a successful upload sets the online path.
            if (!TextUtils.isEmpty(entity.getOnlinePath())) {
                uri = Uri.parse(entity.getOnlinePath());
            } else {
                uri = new Uri.Builder()
                        .scheme("res")
                        .path(String.valueOf(R.drawable.medialib_ic_placeholder))
                        .build();
            }
            // upload states: 0 waiting, 1 uploading, 2 failed, 3 done
            if (entity.getUploadState() == 0) {
                holder.progressView.setVisibility(View.VISIBLE);
                holder.progressView.setText("0%");
                holder.failView.setVisibility(View.GONE);
                // Marked uploading when queued, so a rebind before the task starts queues no second
                // upload.
                entity.setUploadState(1);
                uploadMedia(entity,holder.getAdapterPosition());
            } else if (entity.getUploadState() == 1) {
                holder.progressView.setVisibility(View.VISIBLE);
                // Locale.CHINA fixes the digit format regardless of device locale.
                holder.progressView.setText(String.format(Locale.CHINA, "%d%%", entity.getProgress()));
                holder.failView.setVisibility(View.GONE);
                // At 100% the percentage hides while the row waits for the success callback to set
                // state 3.
                if (entity.getProgress() == 100) {
                    holder.progressView.setVisibility(View.GONE);
                }
            } else if (entity.getUploadState() == 3) {
                holder.progressView.setVisibility(View.GONE);
                holder.failView.setVisibility(View.GONE);
            } else if (entity.getUploadState() == 2) {
                // Failed: the retry mark requeues the same entity at the row's current position.
                holder.progressView.setVisibility(View.GONE);
                holder.failView.setVisibility(View.VISIBLE);
                holder.failView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set before queueing, as on first bind, so a rebind before the task runs
                        // queues nothing more.
                        entity.setUploadState(1);
                        holder.failView.setVisibility(View.GONE);
                        holder.progressView.setVisibility(View.VISIBLE);
                        uploadMedia(entity, holder.getAdapterPosition());
                    }
                });
            }
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPreview(v.getContext(), holder.getAdapterPosition());
                }
            });
        }
        // Both branches end here with the chosen URI.
        holder.setImageUri(uri);
    }

    public final boolean canAddMore() {
        // Only "uploadPlus" can show the tile; "uploadNoPlus" never does.
        return data.size() < maxLimit && TextUtils.equals(modeType, MODEL_UPLOAD_PLUS);
    }

    /**
     * Does nothing when no listener is set.
     */
    public final void dispatchAddClick(Context context) {
        if (addIconListener != null) {
            addIconListener.onClick();
        }
    }

    @Override
    public int getItemCount() {
        if (canAddMore()) {
            return data.size() + 1;
        }
        return data.size();
    }

    /**
     * An empty list is returned as a new object, so a caller changing it does not touch the
     * adapter; otherwise the live list is returned.
     */
    public List<MediaEntity> getData() {
        if (data.isEmpty()) {
            return new ArrayList<>();
        }
        return data;
    }

    public void setOnPreViewListener(OnPickerListener listener) {

    }

    /**
     * Upload modes pass true and replace the list with the preview's result through setData.
     * Preview mode passes false and ignores both callbacks.
     */
    public final void openPreview(final Context context, int position) {
        if ((TextUtils.equals(modeType, MODEL_UPLOAD_PLUS) || TextUtils.equals(modeType, MODEL_UPLOAD_NO_PLUS))) {

            PhoenixUtil.goPreviewPhoto(context, position, true, data, new OnPickerListener() {
                @Override
                public void onPickSuccess(List<MediaEntity> selectList) {
                    setData(selectList);
                }

                @Override
                public void onPickFailed(String errorPrompt) {
                    Toast.makeText(context, errorPrompt, Toast.LENGTH_SHORT).show();
                }
            });
        } else if (TextUtils.equals(modeType, MODEL_PREVIEW)) {
            PhoenixUtil.goPreviewPhoto(context, position, false, data, new OnPickerListener() {
                @Override
                public void onPickSuccess(List<MediaEntity> selectList) {
                }

                @Override
                public void onPickFailed(String errorPrompt) {
                }
            });
        }

    }

    /**
     * The position travels in the task and its event; rows are looked up again by entity when
     * redrawn.
     */
    public final void uploadMedia(MediaEntity entity,int position) {
        executor.execute(new UploadTask(entity,position));
    }

    @Override
    public void onItemDismiss(int position) {
        // Every row is redrawn: later rows shift, the first carries the badge, and the add tile
        // may come back.
        data.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        if (srcHolder instanceof PhotoViewHolder) {
            ((PhotoViewHolder) srcHolder).badgeView.setVisibility(View.GONE);
        }
        if (targetHolder instanceof PhotoViewHolder) {
            ((PhotoViewHolder) targetHolder).badgeView.setVisibility(View.GONE);
        }
        int fromPosition = srcHolder.getAdapterPosition();
        int toPosition = srcHolder.getAdapterPosition();
        return false;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView imageView;
        public TextView progressView;
        public TextView tagView;
        public ImageView failView;
        public ImageView badgeView;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.photo_manager_viewpager_item_image);
            failView = itemView.findViewById(R.id.photo_manager_viewpager_fail);
            progressView = itemView.findViewById(R.id.photo_manager_progress);
            tagView = itemView.findViewById(R.id.photo_tag_tv);
            badgeView = itemView.findViewById(R.id.photo_manager_viewpager_item_badge);
        }

        public void setImageUri(Uri uri) {
            imageView.setImageURI(uri);
        }
    }

    public interface OnClickAddIconListener {
        void onClick();
    }

    public interface OnItemClickListener {
        void onClick(PhotoUploadEntity entity);
    }

    public void setOnClickAddIconListener(OnClickAddIconListener listener) {
        this.addIconListener = listener;
    }

    /**
     * Runs on a pool thread. Callbacks write onto the entity shared with the adapter's list, then
     * post one event that names that entity, so the main thread redraws the matching row.
     */
    public class UploadTask implements Runnable {
        public MediaEntity entity;
        public int position;

        public UploadTask(MediaEntity entity, int position) {
            this.entity = entity;
            this.position = position;
        }

        @Override
        public void run() {
            // A finished photo is not uploaded again, for example when a task was queued twice
            // before completing.
            if (entity.getUploadState() == 3) {
                return;
            }
            // One event object is reused for every post from this task.
            final UploadEvent event = new UploadEvent();
            event.setMediaEntity(entity);
            event.setPosition(position);
            MediaUploader.asyncUploadMedia(entity, new OnProcessorListener() {
                @Override
                public void onStart(MediaEntity entity) {
                    // The state is already 1 from binding; posting redraws the row with the
                    // percentage visible.
                    UploadTask.this.entity.setUploadState(1);
                    org.greenrobot.eventbus.EventBus.getDefault().post(event);
                }

                @Override
                public void onFailed(String errorPrompt) {
                    UploadTask.this.entity.setUploadState(2);
                    org.greenrobot.eventbus.EventBus.getDefault().post(event);
                }

                @Override
                public void onSuccess(MediaEntity entity) {
                    // A reported success without an online path counts as a failure, so the row
                    // offers a retry.
                    if (TextUtils.isEmpty(entity.getOnlinePath())) {
                        UploadTask.this.entity.setUploadState(2);
                    } else {
                        UploadTask.this.entity.setUploadState(3);
                        UploadTask.this.entity.setOnlinePath(entity.getOnlinePath());
                    }
                    org.greenrobot.eventbus.EventBus.getDefault().post(event);
                }

                @Override
                public void onProgress(int progress) {
                    // Progress only rises: 40 then 30 keeps 40 and posts nothing. A requeued photo
                    // keeps its old progress, so no event is posted until the new upload passes
                    // it.
                    if (UploadTask.this.entity.getProgress() < progress) {
                        UploadTask.this.entity.setProgress(progress);
                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                    }
                }
            });
        }
    }
}
