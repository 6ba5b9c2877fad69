/*
 * Builds a receipt registration form from an ordered list of item properties and reacts to its
 * events. onCreate binds the views, attaches the listeners, then hands the property list to the
 * form. When the form reports a click on the collectionDate row, a date picker opens and the
 * chosen text is written back into the form under that same key.
 */
package com.raltetor.zuixia.ui.activity.receipt;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.widget.form.Form;
import com.raltetor.zuixia.widget.form.interfaces.IComponent;
import com.raltetor.zuixia.widget.form.interfaces.OnFormListener;
import com.raltetor.zuixia.widget.form.model.ItemProperty;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.SCDatePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import static com.raltetor.zuixia.widget.form.model.ItemProperty.PropertyType.ButtonItem;
import static com.raltetor.zuixia.widget.form.model.ItemProperty.PropertyType.InputItem;
import static com.raltetor.zuixia.widget.form.model.ItemProperty.PropertyType.MultiInputItem;

/**
 * 回款登记
 */
public class ReceiptRegisterActivity extends ZXBaseActivity {
    @BindView(R.id.form)
    public Form       mForm;
    @BindView(R.id.tv_confirm_button)
    public TextView   mTvConfirmButton;
    /**
     * Highlight color for the receivable amount value, resolved from resources in initData before
     * that row is built.
     */
    public int valueColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle();
        setContentView(R.layout.activity_receipt_register);
        ButterKnife.bind(this);
        // Runs after binding because it dereferences mForm and mTvConfirmButton.
        setUpListeners();
        initData();
    }

    public final void setUpListeners() {
        mTvConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debug text, not written anywhere
                String message = "[Order] " + mForm.getValueMap();
            }
        });
        // Form events arrive here for every row; only the collectionDate key gets special handling
        // on click.
        mForm.setOnFormListener(new OnFormListener() {
            @Override
            public <T> void onChange(T value, ItemProperty property, IComponent component) {
                String message = "[onChange] " + property.getKey() + ": " + value.toString();
            }

            @Override
            public void onClick(ItemProperty property, IComponent component) {
                String message = "[onClick] " + property.getKey();
                // This literal must match the key given to the collectionDate property in
                // initData.
                if (TextUtils.equals(property.getKey(), "collectionDate")) {
                    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based
                    int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
                    int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    // Fields are formatted without zero padding; for example, month index 2
                    // becomes 3 and is written as 3, not 03.
                    String start = String.format("%s/%s/%s", currentYear, month, day);
                    // The range passed to the picker runs from today's year, month and day to the
                    // same month and day twenty years later.
                    String end = String.format("%s/%s/%s", currentYear + 20, month, day);
                    new SCDatePicker(ReceiptRegisterActivity.this)
                            .withType("yyyy/MM/dd")
                            .withPickedDate(start)
                            .withPickedRange(start, end)
                            .withDatePickedListener(new SCDatePicker.OnDatePickedListener() {
                                @Override
                                public void onDatePicked(long timeStamp, String timeStr) {
                                    // Only the collectionDate entry is passed, holding the
                                    // picker's formatted text rather than its timestamp.
                                    mForm.setValueMap(new HashMap<String, Object>() {{
                                        put("collectionDate", timeStr);
                                    }});
                                }

                                @Override
                                public void onDatePickFailed() {

                                }
                            }).show();
                }
            }
        });
    }

    public final void initData() {
        // Resolved before the builders run because the receivableAmount row takes this color.
        valueColor = ContextCompat.getColor(this, R.color.color_ff571a);
        // Rows appear in the order added, and each key is the name under which the form reports
        // that row's value.
        List<ItemProperty> properties = new ArrayList<>();
        properties.add(new ItemProperty.Builder()
                .setKey("customerName")
                .setPropertyType(ButtonItem)
                .setTitle("客户名称")
                .setRequired(true)
                .setHint("无客户名称")
                .setHideRightIcon(true)
                .build());
        properties.add(new ItemProperty.Builder()
                .setKey("debtOrder")
                .setPropertyType(ButtonItem)
                .setTitle("欠款订单")
                .setRequired(true)
                .setHint("请选择欠款订单")
                .build());
        // Shown in the highlight color with no right icon and the hint text given below.
        properties.add(new ItemProperty.Builder()
                .setKey("receivableAmount")
                .setPropertyType(ButtonItem)
                .setTitle("应收金额")
                .setRequired(true)
                .setHideRightIcon(true)
                .setHint("空")
                .setValueColorInt(valueColor)
                .build());
        properties.add(new ItemProperty.Builder()
                .setKey("receivedAmount")
                .setPropertyType(InputItem)
                .setTitle("实收金额")
                .setRequired(true)
                .build());
        properties.add(new ItemProperty.Builder()
                .setKey("discountAmount")
                .setPropertyType(InputItem)
                .setTitle("优惠金额")
                .build());
        // Its key drives the date picker in setUpListeners, and the top margin sets it apart from
        // the amount rows above it.
        properties.add(new ItemProperty.Builder()
                .setKey("collectionDate")
                .setPropertyType(ButtonItem)
                .setTitle("收款日期")
                .setRequired(true)
                .setMarginTop(16)
                .setHint("默认当天日期")
                .build());
        properties.add(new ItemProperty.Builder()
                .setKey("collectionMethod")
                .setPropertyType(ButtonItem)
                .setTitle("收款方式")
                .build());
        properties.add(new ItemProperty.Builder()
                .setKey("operator")
                .setPropertyType(InputItem)
                .setHint("默认当前账号操作者")
                .setTitle("经办人")
                .build());
        // Free-text remark limited to 4 lines and a max length of 50, with the same top margin as
        // collectionDate.
        properties.add(new ItemProperty.Builder()
                .setKey("remark")
                .setPropertyType(MultiInputItem)
                .setHint("请输入收款备注")
                .setLines(4)
                .setMaxLength(50)
                .setMarginTop(16)
                .build());
        // The form receives the complete list in one call after every row is built.
        mForm.setPropertyList(properties);
    }
}
