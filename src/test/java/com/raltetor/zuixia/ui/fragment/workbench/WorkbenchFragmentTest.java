/*
 * Starts the main screen for a logged-in account and checks that its first fragment is the
 * workbench. It then finds a grid cell and a to-do row by their visible text, taps the nearest
 * clickable view and reads which activity was started. find and open are pure view-tree helpers,
 * so every label is matched exactly, whitespace included.
 */
package com.raltetor.zuixia.ui.fragment.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetor.zuixia.AppTestBase;
import com.raltetor.zuixia.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J4: the workbench is the main screen's first tab; its grid cells and to-do rows open their screens. */
public class WorkbenchFragmentTest extends AppTestBase {

    /**
     * Searches depth-first and returns the first TextView whose whole text equals the label, or
     * null if none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String open(MainActivity main, String text) {
        View view = find(main.getWindow().getDecorView(), text);
        // A label is often not clickable itself, so the walk climbs parents until it reaches the
        // clickable cell or row that holds it.
        assertTrue("no " + text, view != null);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void cellsAndToDoRowsOpenTheirScreens() throws Exception {
        login(PHONE);
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The long idle lets the workbench load its cells and to-do rows before they are searched.
        idle(1000);
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof WorkbenchFragment);

        assertEquals("com.raltetor.zuixia.ui.activity.order.SaleOrderListActivity", open(main, "销售订单"));
        assertEquals("com.raltetor.zuixia.ui.activity.receipt.ReceiptListActivity", open(main, "待我收款"));
    }
}
