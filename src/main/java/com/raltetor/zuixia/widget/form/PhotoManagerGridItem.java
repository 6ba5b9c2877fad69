/*
 * A form row that wraps a PhotoManagerGridView. setProperty passes the grid an upload limit, and
 * getPhotoUrls reads back the online paths of the grid's media. The value type is Void, and
 * setValue and setOnItemListener both do nothing. The row is therefore read only through
 * getPhotoUrls and never reports changes.
 */
package com.raltetor.zuixia.widget.form;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.medialib.base.model.MediaEntity;
import com.raltetor.zuixia.lib.medialib.widget.uploadview.PhotoManagerGridView;
import com.raltetor.zuixia.widget.form.interfaces.IComponent;
import com.raltetor.zuixia.widget.form.interfaces.OnItemListener;
import com.raltetor.zuixia.widget.form.model.ItemProperty;

import java.util.ArrayList;
import java.util.List;

public class PhotoManagerGridItem extends LinearLayout implements IComponent<Void, PhotoManagerGridItem> {
    private PhotoManagerGridView gridView;
    private View separatorView;
    /**
     * Limit last passed to the grid; set only by setProperty.
     */
    private int maxLimit;

    public PhotoManagerGridItem(Context context) {
        this(context, null);
    }

    public PhotoManagerGridItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoManagerGridItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true the inflated children go straight into this LinearLayout and the
        // returned view is this row, so the lookups search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_form_photo_grid_item, this, true);
        gridView = view.findViewById(R.id.photo_manger_grid_view);
        separatorView = view.findViewById(R.id.view_horizon_line);
    }

    @Override
    public PhotoManagerGridItem getView() {
        return this;
    }

    /**
     * Has no effect; the grid's photos are not set from this row.
     */
    @Override
    public void setValue(Void aVoid) {

    }

    /**
     * Has no effect, so this row never calls an OnItemListener.
     */
    @Override
    public void setOnItemListener(@NonNull OnItemListener listener) {

    }

    @Override
    public void setProperty(ItemProperty property) {
        // A max length of 0 counts as unset and gives a limit of 2; any other value, negative
        // included, is passed through unchanged.
        maxLimit = property.getMaxLength() == 0 ? 2 : property.getMaxLength();
        gridView.setMaxLimit(maxLimit);
    }

    @Override
    public void setSeparatorVisible(boolean visible) {
        separatorView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Hides or shows this whole row, which is what isVisible checks.
     */
    @Override
    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Returns null when the grid has no data, but an empty list when items exist and none has an
     * online path yet, so callers must handle both.
     */
    public List<String> getPhotoUrls() {
        List<MediaEntity> entities = gridView.getData();
        if (entities == null || entities.isEmpty()) {
            return null;
        }
        List<String> list = new ArrayList<>(entities.size());
        for (MediaEntity entity : entities) {
            // One entry per uploaded grid item in grid order; photos still uploading or failed
            // have no online path and are left out.
            if (!TextUtils.isEmpty(entity.getOnlinePath())) {
                list.add(entity.getOnlinePath());
            }
        }
        return list;
    }
}
