/*
 * Shows the device's image paths in a four-column grid, loaded from the media store once the read
 * permission is held; it asks for the permission first when needed. Tapping a cell toggles its
 * path in the picked list, in pick order. The count is capped at a limit computed once in
 * onCreate, and the done label shows the count over the limit. Done wraps each picked path in a
 * new MediaEntity for the listener. Cancel finishes without calling the listener, and a denied
 * permission reports a failure.
 */
package com.raltetor.zuixia.lib.medialib.ui.picker;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetor.zuixia.lib.medialib.R;
import com.raltetor.zuixia.lib.medialib.SCPicker;
import com.raltetor.zuixia.lib.medialib.base.PhoenixOption;
import com.raltetor.zuixia.lib.medialib.base.model.MediaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's images, newest first, and returns the ones picked. The limit counts the
 * photos the caller already has (the option's mediaList); only the new picks are returned.
 */
public class PickerActivity extends AppCompatActivity {
    private static final int REQUEST_READ_IMAGES = 1;

    private PhoenixOption option;
    private int limit;
    /**
     * Filled once by loadImages, newest first. Adapter positions index into this list.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Matched by path string, so two cells with the same path share one check state.
     */
    private final List<String> selected = new ArrayList<>();
    private TextView doneView;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medialib_activity_picker);
        option = SCPicker.options;
        // For example, a maximum of 9 with 3 existing photos gives 6. The result can be zero or
        // negative, and then every pick is refused.
        limit = option.getMaxPictureNumber() - option.getMediaList().size();
        doneView = findViewById(R.id.medialib_picker_done);
        doneView.setOnClickListener(v -> deliver());
        findViewById(R.id.medialib_picker_cancel).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.medialib_picker_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.medialib_item_picker, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String path = paths.get(position);
                ImageView image = holder.itemView.findViewById(R.id.medialib_picker_item_image);
                // No token is passed for local files. The placeholder is shown when loading fails.
                option.getImageLoader().loadImage(PickerActivity.this, image, path, R.drawable.medialib_ic_placeholder, null);
                holder.itemView.findViewById(R.id.medialib_picker_item_check).setSelected(selected.contains(path));
                // The position is read at click time, not at bind time, so the click follows the
                // cell if the list has shifted since binding.
                holder.itemView.setOnClickListener(v -> toggle(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return paths.size();
            }
        };
        recyclerView.setAdapter(adapter);

        // From API 33, reading images needs READ_MEDIA_IMAGES; older versions need
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_READ_IMAGES);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as when the request is interrupted, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            option.getOnPickerListener().onPickFailed("没有读取相册的权限");
            finish();
        }
    }

    private void loadImages() {
        // The DATA column holds the file path. try-with-resources closes the cursor, and a null
        // cursor leaves the list empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
            }
        }
        // The empty view is shown only when the store returned no images.
        findViewById(R.id.medialib_picker_empty).setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void toggle(int position) {
        String path = paths.get(position);
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= limit) {
            Toast.makeText(this, limit > 0 ? "最多只能选择" + limit + "张照片" : "照片数量已达上限", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        // Rebinding only this cell updates its check mark without reloading the grid.
        adapter.notifyItemChanged(position);
        doneView.setEnabled(!selected.isEmpty());
        // For example, 2 picks with a limit of 6 show the count as 2/6. With no picks the button
        // is disabled and shows the plain label.
        doneView.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + "/" + limit + ")");
    }

    private void deliver() {
        // Only the new picks are returned; the option's existing mediaList is not included or
        // changed.
        List<MediaEntity> result = new ArrayList<>();
        for (String path : selected) {
            MediaEntity entity = new MediaEntity();
            entity.setLocalPath(path);
            result.add(entity);
        }
        option.getOnPickerListener().onPickSuccess(result);
        finish();
    }
}
