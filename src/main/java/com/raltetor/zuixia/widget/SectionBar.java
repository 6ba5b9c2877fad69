/*
 * Builds a horizontal segmented tab bar inside a FrameLayout. addTabs inflates one TextView per
 * TabSpec into a single LinearLayout, puts a divider view between neighbours, and tags each view
 * with its index. Clicks and setCurrentPosition both go through selectTab. selectTab moves the
 * selected state and the left, middle or right background from the old tab to the new one, calls
 * the OnTabChangeListener, and then records currentPosition. Tabs can also come from XML, where
 * parseAttributes reads titles and a default index during construction.
 */
package com.raltetor.zuixia.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class SectionBar extends FrameLayout implements View.OnClickListener {

    /**
     * Kept in step by addTabs: tabViews.get(i) is the view for tabSpecs.get(i), and both lists
     * have the same size.
     */
    public final List<TextView> tabViews = new ArrayList<>();
    public final List<TabSpec> tabSpecs = new ArrayList<>();
    /**
     * Index of the tab shown as selected, as set by addTabs or selectTab.
     */
    public int currentPosition = 0;
    public OnTabChangeListener mOnTabClickListener;
    public LinearLayout tabContainer;

    public SectionBar(Context context) {
        this(context, null);
    }

    public Context context;

    public SectionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The container must exist before parseAttributes runs, because tabs from XML are added to
        // it through addTabs.
        initContainer();
        parseAttributes(context, attrs, defStyleAttr);
    }

    public final void initContainer() {
        tabContainer = new LinearLayout(context);
        // The height is fixed at 30 dp converted to pixels, and the width follows the tabs.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                SizeUtils.dp2px(30));
        tabContainer.setLayoutParams(layoutParams);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer);
    }

    public void addTabs(List<TabSpec> tabSpecs) {
        addTabs(tabSpecs, 0);
    }

    public final void parseAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        Resources.Theme theme = context.getTheme();
        TypedArray ta = theme.obtainStyledAttributes(
                attrs,
                R.styleable.SectionBar,
                defStyleAttr, 0);
        // index 1: tab titles, index 0: default selected index
        CharSequence[] tabTiltes = ta.getTextArray(1);
        if (tabTiltes != null && tabTiltes.length != 0) {
            // The default index is read only when titles exist, and it falls back to 0.
            int defaultIndex = ta.getInt(0, 0);
            List<TabSpec> tabSpecs = new ArrayList<>();
            for (CharSequence tabTitle : tabTiltes) {
                tabSpecs.add(new TabSpec(tabTitle.toString()));
            }
            addTabs(tabSpecs, defaultIndex);
        }
        ta.recycle();
    }

    /**
     * Replaces every tab: both lists and the container are cleared first, so calling it twice
     * never duplicates tabs. A null or empty list just leaves the bar empty and does not reset
     * currentPosition. No listener is called here.
     */
    public void addTabs(List<TabSpec> tabSpecs, int defaultIndex) {
        if (tabSpecs == null || tabSpecs.isEmpty()) {
            this.tabSpecs.clear();
            this.tabViews.clear();
            tabContainer.removeAllViews();
            return;
        }
        this.tabSpecs.clear();
        this.tabSpecs.addAll(tabSpecs);
        this.tabViews.clear();
        tabContainer.removeAllViews();
        int size = this.tabSpecs.size();
        for (int i = 0; i < size; i++) {
            TabSpec spec = this.tabSpecs.get(i);
            // Inflated against this for its layout params but not attached. The tag i is what
            // onClick uses, because the dividers make the container child index 2*i rather than i.
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.section_bar_item_view, this, false);
            textView.setText(spec.title);
            textView.setTag(i);
            // Edge tabs get their own shapes. With 3 tabs and defaultIndex 1, tab 0 gets the left
            // unselected layer, tab 1 the mid selected shape and tab 2 the right unselected layer.
            // A single tab counts as first, so it takes the left background.
            if (i == defaultIndex) {
                textView.setSelected(true);
                if (i == 0) {
                    textView.setBackgroundResource(R.drawable.shape_section_bar_bg_view_left);
                } else {
                    if (i == size - 1) {
                        textView.setBackgroundResource(R.drawable.shape_section_bar_bg_view_right);
                    } else {
                        textView.setBackgroundResource(R.drawable.shape_section_bar_bg_view_mid);
                    }
                }
            } else {
                textView.setSelected(false);
                if (i == 0) {
                    textView.setBackgroundResource(R.drawable.layer_section_bar_bg_view_left_unselected);
                } else {
                    if (i == size - 1) {
                        textView.setBackgroundResource(R.drawable.layer_section_bar_bg_view_right_unselected);
                    } else {
                        textView.setBackgroundResource(R.drawable.layer_section_bar_bg_view_mid_unselected);
                    }

                }
            }
            textView.setOnClickListener(this);
            this.tabViews.add(textView);
            tabContainer.addView(textView);
            // n tabs get n-1 dividers, placed only between neighbours.
            if (i < size - 1) {
                View divider = LayoutInflater.from(context)
                        .inflate(R.layout.section_bar_item_divider, this, false);
                tabContainer.addView(divider);
            }
        }
        currentPosition = defaultIndex;
    }

    public final void selectTab(TabSpec tabSpec, int position) {
        // Reselecting the current tab does nothing, so the listener fires only on a real change.
        if (position == currentPosition || position < 0 || position >= tabViews.size()) {
            return;
        }
        int size = tabViews.size();
        // An out-of-range currentPosition from addTabs means no tab is shown selected, so there is
        // nothing to deselect.
        if (currentPosition >= 0 && currentPosition < size) {
            TextView currentPositionView = tabViews.get(currentPosition);
            currentPositionView.setSelected(false);
            if (currentPosition == 0) {
                currentPositionView.setBackgroundResource(R.drawable.layer_section_bar_bg_view_left_unselected);
            } else {
                if (currentPosition == size - 1) {
                    currentPositionView.setBackgroundResource(R.drawable.layer_section_bar_bg_view_right_unselected);
                } else {
                    currentPositionView.setBackgroundResource(R.drawable.layer_section_bar_bg_view_mid_unselected);
                }
            }
        }
        TextView positionView = tabViews.get(position);
        positionView.setSelected(true);
        if (position == 0) {
            positionView.setBackgroundResource(R.drawable.shape_section_bar_bg_view_left);
        } else {
            if (position == size - 1) {
                positionView.setBackgroundResource(R.drawable.shape_section_bar_bg_view_right);
            } else {
                positionView.setBackgroundResource(R.drawable.shape_section_bar_bg_view_mid);
            }
        }
        // The listener runs before currentPosition is updated, so getCurrentPosition inside
        // onChange still returns the old index.
        if (mOnTabClickListener != null) {
            mOnTabClickListener.onChange(tabSpec, position);
        }
        currentPosition = position;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int position) {
        // The range is checked against tabSpecs, which addTabs keeps the same size as tabViews.
        if (position < 0 || position >= tabSpecs.size()) {
            return;
        }
        TabSpec tabSpec = tabSpecs.get(position);
        selectTab(tabSpec, position);
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer index set in addTabs.
        int index = (int) v.getTag();
        TabSpec tabSpec = tabSpecs.get(index);
        selectTab(tabSpec, index);
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabClickListener) {
        this.mOnTabClickListener = onTabClickListener;
    }

    public interface OnTabChangeListener {
        void onChange(TabSpec tabSpec, int position);
    }

    /**
     * Holds only the display title of a tab; the listener receives the same instance that was
     * passed to addTabs.
     */
    public static class TabSpec {
        public final String title;

        public TabSpec(String title) {
            this.title = title;
        }
    }
}
