package com.raltetor.zuixia.widget.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.widget.SingleRadioItem;
import com.raltetor.zuixia.widget.form.interfaces.IComponent;
import com.raltetor.zuixia.widget.form.interfaces.OnFormListener;
import com.raltetor.zuixia.widget.form.model.ItemProperty;
import com.raltetor.zuixia.widget.form.model.Option;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The form as the create, invoice and filter screens build it: rows from properties, the value
 * map, and rows shown by the values they depend on.
 */
@RunWith(RobolectricTestRunner.class)
public class FormTest {
    private Form form;
    /**
     * Collects every value the form passes to onChange, in order.
     */
    private final List<Object> reported = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        form = new Form(activity);
        // What inflation from a screen's layout does: the committed-form binding fills the rows' container.
        form.onFinishInflate();
        // Setting the form as the content view attaches its rows, so their visibility can be read
        // as it would be on a screen.
        activity.setContentView(form);
        form.setOnFormListener(new OnFormListener() {
            @Override
            public void onClick(ItemProperty property, IComponent itemView) {
            }

            @Override
            public <T> void onChange(T value, ItemProperty property, IComponent itemView) {
                reported.add(value);
            }
        });
    }

    /**
     * Builds a one-entry map. It is used both as a row's dependencies and as the value map pushed
     * into the form.
     */
    private static Map<String, Object> depends(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    @Test
    public void typedTextAndPushedValuesShowOnlyTheRowsWhoseDependenciesMatch() {
        // The dynamic component is created by the test, so its selectIcon can show whether a
        // pushed value reached it.
        SingleRadioItem common = new SingleRadioItem(form.getContext());
        form.setPropertyList(Arrays.asList(
                new ItemProperty.Builder().setKey("header").setTitle("发票").setPropertyType(ItemProperty.PropertyType.Header).build(),
                new ItemProperty.Builder().setKey("commonInvoice").setDynamicComponent(common).setPropertyType(ItemProperty.PropertyType.DynamicItem).build(),
                new ItemProperty.Builder().setKey("commonInvoiceHeader").setTitle("发票抬头").setPropertyType(ItemProperty.PropertyType.InputItem)
                        .setDependencies(depends("commonInvoice", true)).build()));
        // Each of the three properties gives one row, the header included. The input stays hidden
        // because "commonInvoice" has no value yet.
        assertEquals(3, form.mLlForm.getChildCount());
        IComponent input = form.getView("commonInvoiceHeader");
        assertFalse(input.isVisible());

        // Pushing true selects the radio item and reveals the input that depends on it. Pushing
        // false later undoes both.
        form.setValueMap(depends("commonInvoice", true));
        assertTrue(input.isVisible());
        assertTrue(common.selectIcon.isSelected());

        ((InputItem) input).editText.setText("某某公司");
        // Text typed straight into the row's EditText is what getStrValue returns, with no value
        // pushed for it.
        assertEquals("某某公司", form.getStrValue("commonInvoiceHeader"));

        form.setValueMap(depends("commonInvoice", false));
        assertFalse(input.isVisible());
        assertFalse(common.selectIcon.isSelected());
    }

    @Test
    public void aPickedOptionIsStoredAndReportedAsItsValue() {
        form.setPropertyList(Arrays.asList(
                new ItemProperty.Builder().setKey("isDirect").setTitle("是否直营").setPropertyType(ItemProperty.PropertyType.RadioGroupItem)
                        .setOptions(Arrays.<Option>asList(new Option("是", true), new Option("否", false))).build(),
                new ItemProperty.Builder().setKey("directNote").setTitle("直营备注").setPropertyType(ItemProperty.PropertyType.InputItem)
                        .setDependencies(depends("isDirect", true)).build()));
        RadioGroup group = ((RadioGroupItem) form.getView("isDirect")).findViewById(R.id.rg);

        ((RadioButton) group.getChildAt(0)).performClick();
        // Picking the first option stores its value, true, and reports it once through onChange.
        // This also reveals the row that depends on true.
        assertEquals(true, form.getBooleanValue("isDirect"));
        assertEquals(Arrays.<Object>asList(true), reported);
        assertTrue(form.getView("directNote").isVisible());

        ((RadioButton) group.getChildAt(1)).performClick();
        // The second option stores false, which no longer matches the dependency, so the note row
        // is hidden again.
        assertEquals(false, form.getBooleanValue("isDirect"));
        assertFalse(form.getView("directNote").isVisible());
    }
}
