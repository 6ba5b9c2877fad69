/*
 * Shows a 44 dp horizontal bar of equally wide filter items separated by dividers, built either
 * from a text-array attribute read in the constructor or from addFilterItems. Each entry of the
 * form title or title|type becomes an ItemSpec whose type picks its icon. itemSpecs and itemViews
 * are parallel lists indexed by the position stored in each view's tag. A click flips a non-FILTER
 * item between selected and unselected styling, swapping its icon and text color, then passes the
 * spec and position to the listener. setHighlight and setUnSelectFilterItem let callers restyle an
 * item by position.
 */
package com.raltetor.zuixia.widget.filter;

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

public class FilterView extends FrameLayout implements View.OnClickListener {
    /**
     * Same order and size as itemViews; index i of both is the item whose view carries tag i.
     */
    public final List<ItemSpec> itemSpecs = new ArrayList<>();
    /**
     * Holds item views only. Dividers live in itemContainer but not here, so container child
     * indices differ from these positions.
     */
    public final List<View> itemViews = new ArrayList<>();

    public Context context;
    public LinearLayout itemContainer;

    /**
     * Used only by setHighlight, which tints a whole item view; selection styling picks its colors
     * separately.
     */
    public int normalColor;
    public int highlightColor;

    public OnItemClickListener mListener;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        highlightColor = ContextCompat.getColor(context, R.color.base_fc_c1);

        normalColor = ContextCompat.getColor(this.context, R.color.base_fc_c3);

        // The container must exist before the attributes are read, because reading them may
        // already build items. A subclass override of addItemSpec is called from here, before the
        // subclass constructor body runs.
        initContainer();
        readFilterAttributes(context, attrs, defStyleAttr);
    }

    public final void initContainer() {
        itemContainer = new LinearLayout(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(44));
        itemContainer.setLayoutParams(params);
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        itemContainer.setBackgroundResource(R.drawable.layer_filter_view_bg);
        addView(itemContainer);
    }


    /**
     * Replaces every item rather than appending: specs, views and container children are all
     * cleared first.
     */
    public void addFilterItems(List<ItemSpec> items) {
        if (items == null || items.isEmpty()) {
            itemSpecs.clear();
            itemViews.clear();
            // Empty input empties the item container, which stays attached for later items.
            itemContainer.removeAllViews();
            return;
        }
        itemSpecs.clear();
        itemSpecs.addAll(items);
        itemViews.clear();
        itemContainer.removeAllViews();
        int count = itemSpecs.size();

        for (int i = 0; i < count; i++) {
            ItemSpec itemSpec = itemSpecs.get(i);
            // Inflated against this view only to get layout params of the right kind, without
            // attaching. Those params are then replaced by zero width with weight 1, so every item
            // gets an equal share of the width.
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.filter_view_item, this, false);
            view.setLayoutParams(
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            TextView tv = view.findViewById(R.id.tv_title);

            updateItemIcon(tv, itemSpec);

            tv.setText(itemSpec.getTitle());
            // The tag is the position onClick uses to find the spec and the view.
            view.setTag(i);
            view.setOnClickListener(this);
            itemViews.add(view);
            itemContainer.addView(view);
            // Dividers go only between items: three items give item, divider, item, divider, item.
            if (i < count - 1) {
                View divider = LayoutInflater.from(context)
                        .inflate(R.layout.filter_view_item_divider, this, false);
                itemContainer.addView(divider);
            }
        }
    }
    /**
     * Null or empty entries are skipped, and each remaining entry is split on a literal bar. "A"
     * gives title A with type NO_ICON, and "A|B" gives title A with type B. "A|" also yields a
     * single part, because split drops trailing empty strings, so it too becomes NO_ICON. Entries
     * with three or more parts are dropped.
     */
    public List<ItemSpec> addItemSpec(CharSequence[] strSpecs) {
        List<ItemSpec> itemSpecList = new ArrayList<>();
        for (int i = 0; i < strSpecs.length; i++) {
            if(strSpecs[i] != null
                    && !TextUtils.isEmpty(strSpecs[i].toString())) {
                String[] specArry = strSpecs[i].toString().split("\\|");
                if (specArry.length == 1) {
                    itemSpecList.add(new ItemSpec(specArry[0], ItemType.NO_ICON.getName()));
                } else if (specArry.length == 2) {
                    itemSpecList.add(new ItemSpec(specArry[0], specArry[1]));
                }
            }
        }
        return itemSpecList;
    }
    public final void readFilterAttributes(Context context, AttributeSet attrs, int style) {
        final TypedArray ta = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.FilterView, style, 0);
        // Index 0 is the first attribute in the FilterView styleable; both return paths recycle
        // the TypedArray.
        CharSequence[] strSpecs = ta.getTextArray(0);

        if (strSpecs == null || strSpecs.length == 0) {
            ta.recycle();
            return;
        }
        List<ItemSpec> itemSpecList = addItemSpec(strSpecs);
        addFilterItems(itemSpecList);
        ta.recycle();
    }

    /**
     * Any type other than NO_ICON loads its drawable from the spec's current iconResId and places
     * it to the right of the text; NO_ICON clears all four compound drawables.
     */
    public final void updateItemIcon(TextView tv, ItemSpec spec) {
        if (!TextUtils.equals(spec.getType(), ItemType.NO_ICON.getName())) {
            tv.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(context, spec.getIconResId()), null);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag was stored as an Integer position in addFilterItems, so it unboxes to an index
        // into both lists.
        int pos = (int) v.getTag();
        ItemSpec itemSpec = itemSpecs.get(pos);

        View child = itemViews.get(pos);
        TextView titleTv = child.findViewById(R.id.tv_title);

        // For FILTER items both helpers return early without touching selected, so every click on
        // one only reaches the listener.
        if (!itemSpec.isSelected()) {
            setSelectFilterItem(titleTv, itemSpec);
        } else {
            setUnSelectFilterItem(titleTv, itemSpec);
        }
        if(mListener != null) {
            mListener.onClick(itemSpec, pos);
        }
    }

    public void setHighlight(int pos, boolean h) {
        // Out-of-range positions are ignored, including every position when the bar is empty.
        if(pos < 0 || pos > itemViews.size() - 1) {
            return;
        }
        View child = itemViews.get(pos);
        TintUtil.setViewTint(child, h ? highlightColor : normalColor);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    public static interface OnItemClickListener {
        public void onClick(ItemSpec itemSpec, int pos);
    }


    /**
     * Mutable state for one item: selected and iconResId change as clicks restyle it.
     */
    public static class ItemSpec {
        public String title;
        public String type;
        public int iconResId;
        public boolean selected;

        public ItemSpec(String title, String type) {
            this.title = title;
            this.type = type;
            // The type string is matched against the ItemType names; NO_ICON and any unmatched
            // type both store -1.
            if (TextUtils.equals(type, ItemType.DROP_DOWN.getName())) {
                this.iconResId = R.drawable.ic_drop_down_grey;
            } else if (TextUtils.equals(type, ItemType.FILTER.getName())) {
                this.iconResId = R.drawable.ic_choice;
            } else if (TextUtils.equals(type, ItemType.NO_ICON.getName())) {
                this.iconResId = -1;
            } else {
                this.iconResId = -1;
            }
        }

        public int getIconResId() {
            return iconResId;
        }

        public String getTitle() {
            return title;
        }


        public String getType() {
            return type;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setIconResId(int iconResId) {
            this.iconResId = iconResId;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Stores the new iconResId before updateItemIcon reads it, then marks the spec selected.
     */
    public void setSelectFilterItem(TextView titleTv, ItemSpec itemSpec) {
        if (TextUtils.equals(itemSpec.getType(), ItemType.FILTER.getName())) {
            return;
        }
        titleTv.setTextColor(ContextCompat.getColor(context, R.color.color_theme));
        itemSpec.setIconResId(R.drawable.ic_drop_up_red);
        updateItemIcon(titleTv, itemSpec);
        itemSpec.setSelected(true);
    }

    public void setUnSelectFilterItem(TextView titleTv, ItemSpec itemSpec) {
        if (TextUtils.equals(itemSpec.getType(), ItemType.FILTER.getName())) {
            return;
        }
        titleTv.setTextColor(ContextCompat.getColor(context, R.color.base_fc_c3));
        itemSpec.setIconResId(R.drawable.ic_drop_down_grey);
        updateItemIcon(titleTv, itemSpec);
        itemSpec.setSelected(false);
    }
    /**
     * position must lie within 0..size-1, since List.get throws otherwise; the listener is not
     * called.
     */
    public void setUnSelectFilterItem(int position) {
        View child = itemViews.get(position);
        TextView titleTv = child.findViewById(R.id.tv_title);
        ItemSpec itemSpec = itemSpecs.get(position);
        setUnSelectFilterItem(titleTv, itemSpec);
    }

    /**
     * Each name is the type text matched against the second part of an attribute entry, so
     * renaming one changes which entries get which icon.
     */
    public enum ItemType {
        DROP_DOWN("下拉"), FILTER("筛选"), NO_ICON("无图标");
        public String name;

        ItemType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

}
