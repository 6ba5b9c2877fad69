/*
 * Full-screen photo pager fed from the static picker options. onCreate copies the option's media
 * list into photos. The adapter, the "n/total" title and delete all read that one list, so
 * removing an entry changes the page count, the title and what the listener receives together.
 * Each page is a PhotoView that the option's image loader fills. The delete button shows only when
 * the option enables it, and each delete reports the shortened list to the picker listener before
 * the pager refreshes.
 */
package com.raltetor.zuixia.lib.medialib.ui.picker;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetor.zuixia.lib.medialib.R;
import com.raltetor.zuixia.lib.medialib.SCPicker;
import com.raltetor.zuixia.lib.medialib.base.PhoenixOption;
import com.raltetor.zuixia.lib.medialib.base.model.MediaEntity;
import com.raltetor.zuixia.lib.medialib.widget.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the option's photos from its current index. Where the option allows, deletes the
 * shown photo and hands the remaining list to the listener at once; deleting the last one closes.
 */
public class PictureBrowserActivity extends AppCompatActivity {
    private PhoenixOption option;
    private List<MediaEntity> photos;
    private ViewPager pager;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medialib_activity_browser);
        option = SCPicker.options;
        // A copy, so deleting here leaves the option's own list untouched; the listener is handed
        // fresh copies instead.
        photos = new ArrayList<>(option.getMediaList());
        titleView = findViewById(R.id.medialib_browser_title);
        pager = findViewById(R.id.medialib_browser_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PhotoView view = new PhotoView(container.getContext());
                MediaEntity entity = photos.get(position);
                // An online path that is null or empty falls back to the local path.
                String path = TextUtils.isEmpty(entity.getOnlinePath()) ? entity.getLocalPath() : entity.getOnlinePath();
                option.getImageLoader().loadImage(PictureBrowserActivity.this, view, path, R.drawable.medialib_ic_placeholder, null);
                // The page must be added to the container here and returned as its own key,
                // because isViewFromObject matches pages by identity.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Pages are rebuilt after a delete.
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        // The start index is applied without animation; ViewPager clamps an index outside
        // 0..count-1 to that range.
        pager.setCurrentItem(option.getCurrentIndex(), false);
        // Called directly because onPageSelected is not reported when the start index equals the
        // pager's current item, such as 0.
        updateTitle();
        findViewById(R.id.medialib_browser_back).setOnClickListener(v -> finish());
        View deleteView = findViewById(R.id.medialib_browser_delete);
        deleteView.setVisibility(option.isEnableDelete() ? View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(v -> delete());
    }

    private void delete() {
        // Removes the page on screen; the pager then keeps the same index, so the next photo
        // slides in, or the previous one when the last was removed (e.g. deleting index 2 of 3
        // leaves index 1, titled "2/2").
        photos.remove(pager.getCurrentItem());
        // The listener receives a copy of what remains, so later deletes here don't change a list
        // it already holds.
        option.getOnPickerListener().onPickSuccess(new ArrayList<>(photos));
        if (photos.isEmpty()) {
            finish();
            return;
        }
        // Needed because the pager caches pages; with POSITION_NONE every page is dropped and
        // rebuilt, which moves later photos into the deleted slot.
        pager.getAdapter().notifyDataSetChanged();
        updateTitle();
    }

    private void updateTitle() {
        // One-based position over the count, e.g. index 2 of 5 shows "3/5".
        titleView.setText((pager.getCurrentItem() + 1) + "/" + photos.size());
    }
}
