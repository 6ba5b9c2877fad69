/*
 * Form item that shows a photo grid and a separator line, both inflated from its own layout. The
 * constructor connects the grid's action listener so add-photo requests are answered through the
 * grid's callback. The separator and the whole item can be shown or hidden independently, and
 * image addresses are read back from the grid.
 */
package com.raltetor.zuixia.widget.form;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.widget.form.interfaces.IComponent;
import com.raltetor.zuixia.widget.form.interfaces.OnItemListener;
import com.raltetor.zuixia.widget.form.model.ItemProperty;
import com.raltetor.zuixia.widget.photoupload.GridPhotoView;

import java.util.List;

/**
 * 表单项-图片网格
 */
public class ImageGridItem extends LinearLayout implements IComponent<Void, ImageGridItem> {
    private GridPhotoView photoGridView;
    private View separatorView;

    /**
     * Each shorter constructor chains to the three-argument one, so inflation and listener setup
     * happen once whichever is used.
     */
    public ImageGridItem(Context context) {
        this(context, null);
    }

    public ImageGridItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageGridItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the returned view is this item itself and the lookups below
        // search its inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_form_image_grid_item, this, true);
        // The cast requires the layout's gpv_photo_grid to be a GridPhotoView, or construction
        // fails with ClassCastException.
        photoGridView = (GridPhotoView) view.findViewById(R.id.gpv_photo_grid);
        separatorView = view.findViewById(R.id.view_line);
        photoGridView.setOnActionListener(new GridPhotoView.OnActionListener() {
            @Override
            public void onPreview(String url) {

            }

            // The add request is answered at once through the supplied callback, which
            // GridPhotoView routes to its addPhotoUrl.
            @Override
            public void onAddPhoto(GridPhotoView.Callback callback) {
                // TODO 处理添加图片操作
                callback.addPhoto("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1574611529017&di=acf239609a760f7a87e4874283ec1f35&imgtype=0&src=http%3A%2F%2Fe.hiphotos.baidu.com%2Fimage%2Fpic%2Fitem%2F4610b912c8fcc3cef70d70409845d688d53f20f7.jpg");
            }
        });
    }

    @Override
    public void setProperty(ItemProperty property) {

    }

    @Override
    public void setValue(Void value) {

    }

    @Override
    public void setSeparatorVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden separator takes no space in the layout.
        separatorView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public ImageGridItem getView() {
        // The item is its own view, matching the ImageGridItem type argument of IComponent.
        return this;
    }

    @Override
    public void setOnItemListener(@NonNull OnItemListener listener) {

    }

    @Override
    public boolean isVisible() {
        // This reads this item's own visibility, which setVisible below changes.
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setVisible(boolean visible) {
        // The whole container is toggled, so the grid and separator are hidden with it.
        setVisibility(visible ? VISIBLE : GONE);
    }


    /**
     * 获取表单内容的图片网络地址
     *
     * @return 图片的地址
     */
    public List<String> getUrls() {
        // Delegates to the grid, so the result is whatever list GridPhotoView.getUrls builds.
        return photoGridView.getUrls();
    }
}
