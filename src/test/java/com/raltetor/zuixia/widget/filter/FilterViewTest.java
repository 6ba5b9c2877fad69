/*
 * Builds a filter bar from "title|type" specs, refills its item container and taps its items.
 * Drop-down items toggle their selected state, while the other item only reports its tap to the
 * listener. setUnSelectFilterItem clears a selection without changing the item's title.
 */
package com.raltetor.zuixia.widget.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.raltetor.zuixia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The list screens' filter bar: items from "title|type" specs, drop-downs that toggle, and the
 * "筛选" item that only reports its tap.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterViewTest {

    @Test
    public void itemsComeFromTheirSpecsAndOnlyDropDownsToggle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FilterView bar = new FilterView(activity);
        // Four specs give three items, because the empty string is dropped. The bare "全部" with no
        // type part becomes item 2, of type NO_ICON.
        List<FilterView.ItemSpec> specs = bar.addItemSpec(new CharSequence[]{"状态|下拉", "", "筛选|筛选", "全部"});
        assertEquals(3, specs.size());
        assertEquals(FilterView.ItemType.NO_ICON.getName(), specs.get(2).getType());

        // An empty list clears the bar, and items given after it still show.
        bar.addFilterItems(Collections.<FilterView.ItemSpec>emptyList());
        bar.addFilterItems(specs);
        // Three specs give five children, so the container holds views besides the items
        // themselves. It is still attached to the bar after the empty call.
        assertEquals(5, bar.itemContainer.getChildCount());
        assertEquals(bar, bar.itemContainer.getParent());

        final List<Integer> taps = new ArrayList<>();
        bar.setOnItemClickListener(new FilterView.OnItemClickListener() {
            @Override
            public void onClick(FilterView.ItemSpec itemSpec, int pos) {
                taps.add(pos);
            }
        });
        // The drop-down becomes selected when tapped, while the second item stays unselected. Both
        // taps reach the listener, which gives the count of 2 checked below.
        bar.itemViews.get(0).performClick();
        assertTrue(specs.get(0).isSelected());
        bar.itemViews.get(1).performClick();
        assertFalse(specs.get(1).isSelected());
        bar.setUnSelectFilterItem(0);
        assertFalse(specs.get(0).isSelected());
        assertEquals("状态", ((TextView) bar.itemViews.get(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, taps.size());
    }
}
