/*
 * Drives the option picker and date picker dialogs inside a Robolectric activity by moving their
 * wheels and clicking confirm or cancel, then checks the values their listeners receive. The
 * listeners write the picked and pickedTime fields and the assertions read them, so each check
 * follows a confirm click. The option test reuses one picker across shows to check that it reopens
 * on the last confirmed pick. The date test reuses one picker to check zero padding, holding a day
 * to the month's length and a month to the range, and the failure path for text the pattern cannot
 * read.
 */
package com.lanvitor.android.sdk.widget.dialog.widget.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.lanvitor.android.sdk.widget.R;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.impl.SCWheelPicker;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.model.IPickerModel;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.model.PickerModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * What the option and date pickers report, as the create, filter and order screens use them.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final String[] picked = new String[2];
    private long pickedTime;
    private boolean failed;

    /**
     * Returns the wheel at that index in the dialog's wheel row. Index 0 is the option picker's
     * wheel, and for the date picker 1 and 2 are the month and day wheels, as the expected dates
     * below imply.
     */
    private static SCWheelPicker wheel(Dialog dialog, int index) {
        return (SCWheelPicker) ((ViewGroup) dialog.findViewById(R.id.ll_picker_wheels)).getChildAt(index);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void optionPickerReportsTheOptionUnderTheWheelAndReopensOnThePick() {
        // The first option has a null code, and the listener must receive it as null.
        List<IPickerModel> data = Arrays.<IPickerModel>asList(new PickerModel(null, "不限"),
                new PickerModel("1", "甲"), new PickerModel("2", "乙"));
        final PickerModel model = new PickerModel("2", "乙");
        SCOptionPicker picker = new SCOptionPicker(activity).withData(data).withPickedOption(model)
                .withOptionPickedListener(new SCOptionPicker.OnOptionPickedListener() {
                    @Override
                    public void onOptionPicked(String code, String name) {
                        picked[0] = code;
                        picked[1] = name;
                        // Copying the pick back into model makes the picker reopen on it, because
                        // withPickedOption was given this same object.
                        model.setCode(code);
                        model.setName(name);
                    }
                });
        picker.show();
        // The picker opens on position 2 because the picked model matches the third entry.
        assertEquals(2, wheel(picker, 0).getCurrentItemPosition());
        wheel(picker, 0).setSelectedItemPosition(0);
        click(picker, R.id.tv_picker_confirm);
        // Confirm both closes the dialog and reports the option under the wheel.
        assertFalse(picker.isShowing());
        assertNull(picked[0]);
        assertEquals("不限", picked[1]);

        picker.show();
        wheel(picker, 0).setSelectedItemPosition(1);
        // Cancel drops the move to position 1, so the reopened wheel sits on the last confirmed
        // pick, position 0.
        click(picker, R.id.tv_picker_cancel);
        picker.show();
        assertEquals(0, wheel(picker, 0).getCurrentItemPosition());
    }

    @Test
    public void datePickerReportsTheDayInItsPatternKeptWithinTheRange() {
        // The pattern yyyy/MM/dd sets how the reported date is written, while the picked date
        // itself is given without zero padding.
        SCDatePicker picker = new SCDatePicker(activity).withType("yyyy/MM/dd").withPickedDate("2024/3/5")
                .withPickedRange("2024/1/1", "2024/6/30").withDatePickedListener(new SCDatePicker.OnDatePickedListener() {
                    @Override
                    public void onDatePicked(long timestamp, String date) {
                        pickedTime = timestamp;
                        picked[1] = date;
                    }

                    @Override
                    public void onDatePickFailed() {
                        failed = true;
                    }
                });
        picker.show();
        click(picker, R.id.tv_picker_confirm);
        // The timestamp is local midnight of the picked day, as GregorianCalendar builds it in the
        // default zone.
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 5).getTimeInMillis(), pickedTime);
        // The pattern pads the month and day to two digits.
        assertEquals("2024/03/05", picked[1]);

        picker.show();
        wheel(picker, 1).setSelectedItemPosition(1);
        // Position 30 is day 31. February 2024 has only 29 days, so the picker reports the 29th.
        wheel(picker, 2).setSelectedItemPosition(30);
        click(picker, R.id.tv_picker_confirm);
        assertEquals("2024/02/29", picked[1]);

        picker.show();
        // Position 11 would be December, past the range end, so the pick is held to 30 June.
        wheel(picker, 1).setSelectedItemPosition(11);
        click(picker, R.id.tv_picker_confirm);
        assertEquals("2024/06/30", picked[1]);

        // Text that does not fit the pattern makes show call onDatePickFailed and leaves the
        // dialog closed.
        picker.withPickedDate("5 March").show();
        assertTrue(failed);
        assertFalse(picker.isShowing());
    }
}
