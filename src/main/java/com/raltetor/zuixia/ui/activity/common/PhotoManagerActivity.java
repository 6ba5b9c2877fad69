/*
 * Shows a grid of photos handed over in the intent, in a mode chosen by the caller. onCreate must
 * look up the views and read the extras before setUpView runs. setUpView passes the limit, the
 * mode and the list to the grid, or shows an empty message when there are no photos.
 */
package com.raltetor.zuixia.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.medialib.base.model.MediaEntity;
import com.raltetor.zuixia.lib.medialib.widget.uploadview.PhotoManagerGridView;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class PhotoManagerActivity extends ZXBaseActivity {

    /**
     * Intent keys; the value under MODE_TYPE is one of the three MODEL_ strings below.
     */
    public static final String EXTRA_PHOTO_LIST = "photoList";
    public static final String MODE_TYPE = "modeType";

    public static final String MODEL_PREVIEW = "preview";

    public static final String MODEL_UPLOAD_PLUS = "uploadPlus";

    public static final String MODEL_UPLOAD_NO_PLUS = "uploadNoPlus";


    private PhotoManagerGridView gridView;
    private EmptyLayout emptyLayout;

    private String modeType; // 模式
    private List<MediaEntity> photoList;


    /**
     * photoList may be null, in which case the activity shows its empty state.
     */
    public static void start(Context context, String modeType, ArrayList<MediaEntity> photoList) {
        Intent starter = new Intent(context, PhotoManagerActivity.class);
        starter.putExtra(MODE_TYPE, modeType);
        starter.putParcelableArrayListExtra(EXTRA_PHOTO_LIST, photoList);
        context.startActivity(starter);
    }

    private void findGridViews() {
        gridView = (PhotoManagerGridView) findViewById(R.id.photo_manger_grid_view);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
    }

    /**
     * Falls back to preview mode when the mode is missing or empty, and to an empty list when no
     * photos are given, so setUpView never sees null.
     */
    private void getExtraData() {
        modeType = getIntent().getStringExtra(MODE_TYPE);
        if (TextUtils.isEmpty(modeType)) {
            modeType = MODEL_PREVIEW;
        }
        photoList = getIntent().getParcelableArrayListExtra(EXTRA_PHOTO_LIST);
        if (photoList == null) {
            photoList = new ArrayList<>();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableNormalTitle();
        setContentView(R.layout.activity_photo_manager);
        findGridViews();
        getExtraData();
        setUpView();
    }

    private void setUpView() {
        // With no photos the empty message is shown and the empty layout is disabled. The grid is
        // still set up below, with a limit of 3.
        if (photoList.isEmpty()) {
            emptyLayout.showEmpty("暂无照片");
            emptyLayout.setEnabled(false);
        }

        // The grid takes 3 photos, and shows every photo passed in when there are more.
        gridView.setMaxLimit(Math.max(3, photoList.size()));
        gridView.setModeType(modeType);
        gridView.setData(photoList);
    }
}
