/*
 * Filter bar: a fixed-height horizontal row inside a FrameLayout, holding equally wide item views
 * with dividers between them. Items come from a text-array attribute at construction or from
 * addFilterItems, which replaces every existing item. specs and itemViews stay index-aligned with
 * the tag on each item view, so a click maps back to its spec and position, and setHighlight tints
 * by that same index.
 */
package com.raltetor.zuixia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.util.SizeUtils;
import com.raltetor.zuixia.util.TintUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * description: 筛选栏
 */

public class FilterView extends FrameLayout implements View.OnClickListener {
    /**
     * Owns every item and divider view; its child indices do not match item indices once dividers
     * are present.
     */
    private LinearLayout itemContainer;
    private Context context;
    /**
     * Item views only, without dividers, so index i here is the same item as specs.get(i).
     */
    private final List<View> itemViews = new ArrayList<>();
    private final List<ItemSpec> specs = new ArrayList<>();
    /**
     * Both colors are resolved once in the constructor and reused by setHighlight.
     */
    private int selectedColor;
    private int normalColor;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        selectedColor = ContextCompat.getColor(this.context, R.color.base_fc_c1);
        normalColor = ContextCompat.getColor(this.context, R.color.base_fc_c3);

        // initContainer must run first because readAttributes may call addFilterItems, which
        // writes into itemContainer.
        initContainer();
        readAttributes(context, attrs, defStyleAttr);
    }

    private void initContainer() {
        itemContainer = new LinearLayout(context);
        itemContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(44.0F)));
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        itemContainer.setBackgroundResource(R.drawable.layer_filter_view_bg);
        addView(itemContainer);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.FilterView, defStyleAttr, 0);
        // Items are built from attributes only when this array is present and non-empty.
        CharSequence[] array = a.getTextArray(0);
        if (array == null || array.length == 0) {
            // The TypedArray is recycled on the early return as well as after building items.
            a.recycle();
            return;
        }
        List<ItemSpec> itemSpecs = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            String name = array[i].toString();
            // Only an item whose text is exactly that label gets the choice icon; every other item
            // gets the grey drop-down arrow.
            itemSpecs.add(new ItemSpec(name, TextUtils.equals(name, "筛选") ?
                    R.drawable.mainmodule_ic_choice : R.drawable.mainmodule_ic_drop_down_grey));
        }
        addFilterItems(itemSpecs);
        a.recycle();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Copies the given specs and rebuilds all views from scratch; a null or empty list clears the
     * bar.
     */
    public void addFilterItems(List<ItemSpec> specs) {
        if (specs == null || specs.isEmpty()) {
            this.specs.clear();
            this.itemViews.clear();
            this.itemContainer.removeAllViews();
            return;
        }

        this.specs.clear();
        this.specs.addAll(specs);
        this.itemViews.clear();
        this.itemContainer.removeAllViews();

        for (int i = 0, size = this.specs.size(); i < size; i++) {
            View v = LayoutInflater.from(this.context)
                    .inflate(R.layout.filter_view_item, this, false);
            // Zero width with weight 1 gives each item an equal share, e.g. three items each take
            // a third of the width left after dividers.
            v.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            ItemSpec spec = this.specs.get(i);
            TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(context, spec.iconResId), null);
            tvTitle.setText(spec.content);
            // The tag stores the position in specs, which onClick reads back.
            v.setTag(i);
            v.setOnClickListener(this);
            this.itemViews.add(v);
            this.itemContainer.addView(v);

            // Dividers go only between items, so three items give item, divider, item, divider,
            // item.
            if (i < size - 1) {
                //不是最后一个
                View divider = LayoutInflater.from(this.context)
                        .inflate(R.layout.filter_view_item_divider, this, false);
                this.itemContainer.addView(divider);
            }
        }
    }

    public void setHighlight(int index, boolean isHighlight) {
        // An out-of-range index is ignored, including any index when the bar has no items.
        if (index < 0 || index > this.itemViews.size() - 1) {
            return;
        }

        TintUtil.setViewTint(this.itemViews.get(index), isHighlight ? selectedColor : normalColor);
    }

    /**
     * Public, so it can also be set directly without setOnItemClickListener; clicks are dropped
     * while it is null.
     */
    public OnItemClickListener mListener;

    @Override
    public void onClick(View v) {
        // Only item views carry this listener, and each was given an Integer tag when it was
        // built.
        int index = (int) v.getTag();
        ItemSpec spec = this.specs.get(index);
        if (mListener != null) {
            mListener.onClick(spec, index);
        }
    }

    public interface OnItemClickListener {
        void onClick(ItemSpec spec, int index);
    }

    /**
     * Immutable pairing of an item's label and its icon drawable resource.
     */
    public static class ItemSpec {
        private final String content;
        private final int iconResId;

        public ItemSpec(String content, int iconResId) {
            this.content = content;
            this.iconResId = iconResId;
        }

        public String getContent() {
            return content;
        }

        public int getIconResId() {
            return iconResId;
        }
    }
}
