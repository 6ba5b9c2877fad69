/*
 * Builds the sale order filter bar from two specs with no login stored, then again after a login
 * whose roleCode is STAFF. It compares how many items each build keeps. With no login, building
 * the bar must not start any activity.
 */
package com.raltetor.zuixia.widget.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.model.login.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sale order list's filter bar drops "筛选" for staff, and building it with no login stored
 * starts no login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterViewByRoleTest {

    @Test
    public void staffLoseTheFilterItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CharSequence[] specs = {"状态|下拉", "筛选|筛选"};
        // With no login, both specs become items, and the application shows no started activity.
        assertEquals(2, new FilterViewByRole(activity).addItemSpec(specs).size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // setLoginInfo changes the app-wide user, so the next bar built for a STAFF role keeps
        // only the first spec.
        User staff = new User();
        staff.roleCode = "STAFF";
        ZuiXiaAppLike.setLoginInfo(staff);
        assertEquals(1, new FilterViewByRole(activity).addItemSpec(specs).size());
    }
}
