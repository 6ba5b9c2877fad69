/*
 * Builds an invoice-choice form with three radio items (no invoice, common, special) that act as
 * one exclusive group. The form also has input rows whose dependency maps are keyed on those same
 * flags. onCreate binds the views, registers listeners, then creates the items. A click on one
 * radio item selects only that item and sets the form's value map to the three matching flags,
 * with just that key true. The save button only logs the form's current value map.
 */
package com.raltetor.zuixia.ui.activity.invoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.widget.SingleRadioItem;
import com.raltetor.zuixia.widget.form.Form;
import com.raltetor.zuixia.widget.form.interfaces.IComponent;
import com.raltetor.zuixia.widget.form.interfaces.OnFormListener;
import com.raltetor.zuixia.widget.form.model.ItemProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseInvoiceActivity extends ZXBaseActivity {
    @BindView(R.id.form)
    Form mForm;
    @BindView(R.id.tv_save_button)
    TextView mTvSaveButton;
    /**
     * Created in initFormItems; the click handler dereferences all three, so it relies on them
     * existing before any form event arrives.
     */
    private SingleRadioItem noNeedInvoiceItem, commonInvoiceItem, specialInvoiceItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle();
        setContentView(R.layout.activity_choose_invoice);
        ButterKnife.bind(this);
        // Listeners are registered before the items exist, which works because the handlers only
        // touch the item fields when an event fires, after initFormItems has run.
        setupListeners();
        initFormItems();
    }

    private void setupListeners() {
        mTvSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("ChooseInvoiceActivity", "[Order] " + mForm.getValueMap());
            }
        });

        mForm.setOnFormListener(new OnFormListener() {
            @Override
            public <T> void onChange(T valueFromComponent, ItemProperty item, IComponent sender) {
                // toString is called on the component's value directly, so a null value would
                // throw here.
                Log.d("ChooseInvoiceActivity", "[onChange] " + item.getKey() + ": " + valueFromComponent.toString());
            }

            @Override
            public void onClick(ItemProperty item, IComponent sender) {
                Log.d("ChooseInvoiceActivity", "[onClick] " + item.getKey());

                // TextUtils.equals is null-safe; a key matching none of the three radio keys, such
                // as an input row's key, changes nothing.
                if (TextUtils.equals(item.getKey(), "noNeedInvoice")) {
                    noNeedInvoiceItem.setSelected(true);
                    commonInvoiceItem.setSelected(false);
                    specialInvoiceItem.setSelected(false);
                    // Exactly one of the three flags is true, mirroring the selection just set on
                    // the items; 'isDistributor' is not part of this map.
                    mForm.setValueMap(new HashMap<String, Object>() {{
                        put("noNeedInvoice", true);
                        put("commonInvoice", false);
                        put("specialInvoice", false);
                    }});
                } else if (TextUtils.equals(item.getKey(), "commonInvoice")) {
                    noNeedInvoiceItem.setSelected(false);
                    commonInvoiceItem.setSelected(true);
                    specialInvoiceItem.setSelected(false);
                    mForm.setValueMap(new HashMap<String, Object>() {{
                        put("noNeedInvoice", false);
                        put("commonInvoice", true);
                        put("specialInvoice", false);
                    }});
                } else if (TextUtils.equals(item.getKey(), "specialInvoice")) {
                    noNeedInvoiceItem.setSelected(false);
                    commonInvoiceItem.setSelected(false);
                    specialInvoiceItem.setSelected(true);
                    mForm.setValueMap(new HashMap<String, Object>() {{
                        put("noNeedInvoice", false);
                        put("commonInvoice", false);
                        put("specialInvoice", true);
                    }});
                }
            }
        });
    }

    private void initFormItems() {
        // Each radio item gets a fixed title; only the no-invoice item starts selected, matching
        // the starting value map set at the end of this method.
        noNeedInvoiceItem = new SingleRadioItem(this);
        noNeedInvoiceItem.setTitle("无需发票");
        commonInvoiceItem = new SingleRadioItem(this);
        commonInvoiceItem.setTitle("普通发票");
        specialInvoiceItem = new SingleRadioItem(this);
        specialInvoiceItem.setTitle("专用发票");
        noNeedInvoiceItem.setSelected(true);

        // Rows are added in a fixed order: each radio item is followed by the input rows that
        // depend on its key, and the addressee rows come last.
        List<ItemProperty> propertyList = new ArrayList<>();

        propertyList.add(new ItemProperty.Builder()
                .setKey("noNeedInvoice")
                .setDynamicComponent(noNeedInvoiceItem)
                .setPropertyType(ItemProperty.PropertyType.DynamicItem)
                .build());

        propertyList.add(new ItemProperty.Builder()
                .setKey("commonInvoice")
                .setDynamicComponent(commonInvoiceItem)
                .setPropertyType(ItemProperty.PropertyType.DynamicItem)
                .build());

        // Invoice-detail rows share a title width of 128, while the addressee rows below leave it
        // unset.
        propertyList.add(new ItemProperty.Builder()
                .setKey("commonInvoiceHeader")
                .setTitle("发票抬头")
                .setTitleWidth(128)
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setDependencies(new HashMap<String, Object>() {{
                    put("commonInvoice", true);
                }})
                .build());
        propertyList.add(new ItemProperty.Builder()
                .setKey("commonTaxpayerIDNumber")
                .setTitle("纳税人识别号")
                .setTitleWidth(128)
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setDependencies(new HashMap<String, Object>() {{
                    put("commonInvoice", true);
                }})
                .build());

        propertyList.add(new ItemProperty.Builder()
                .setKey("specialInvoice")
                .setDynamicComponent(specialInvoiceItem)
                .setPropertyType(ItemProperty.PropertyType.DynamicItem)
                .build());

        // The special invoice carries six detail rows, each depending on 'specialInvoice' being
        // true.
        propertyList.add(new ItemProperty.Builder()
                .setKey("specialInvoiceHeader")
                .setTitle("发票抬头")
                .setTitleWidth(128)
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setDependencies(new HashMap<String, Object>() {{
                    put("specialInvoice", true);
                }})
                .build());
        propertyList.add(new ItemProperty.Builder()
                .setKey("specialTaxpayerIDNumber")
                .setTitle("纳税人识别号")
                .setTitleWidth(128)
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setDependencies(new HashMap<String, Object>() {{
                    put("specialInvoice", true);
                }})
                .build());
        propertyList.add(new ItemProperty.Builder()
                .setKey("specialInvoiceAddress")
                .setTitle("开票地址")
                .setTitleWidth(128)
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setDependencies(new HashMap<String, Object>() {{
                    put("specialInvoice", true);
                }})
                .build());
        propertyList.add(new ItemProperty.Builder()
                .setKey("specialInvoicePhone")
                .setTitle("开票电话")
                .setTitleWidth(128)
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setDependencies(new HashMap<String, Object>() {{
                    put("specialInvoice", true);
                }})
                .build());
        propertyList.add(new ItemProperty.Builder()
                .setKey("specialOpeningBank")
                .setTitle("开户行")
                .setTitleWidth(128)
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setDependencies(new HashMap<String, Object>() {{
                    put("specialInvoice", true);
                }})
                .build());
        propertyList.add(new ItemProperty.Builder()
                .setKey("specialOpeningAccount")
                .setTitle("开户账号")
                .setTitleWidth(128)
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setDependencies(new HashMap<String, Object>() {{
                    put("specialInvoice", true);
                }})
                .build());

        // Addressee rows need two entries to match: 'isDistributor' true and 'noNeedInvoice'
        // false. With the starting values ('isDistributor' true, 'noNeedInvoice' true), the second
        // entry does not match. After a click on common or special, the handler writes
        // 'noNeedInvoice' false, so that entry matches.
        propertyList.add(new ItemProperty.Builder()
                .setKey("invoiceAddressee")
                .setTitle("发票收件人")
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setMarginTop(16)
                .setDependencies(new HashMap<String, Object>() {{
                    put("isDistributor", true);
                    put("noNeedInvoice", false);
                }})
                .build());
        propertyList.add(new ItemProperty.Builder()
                .setKey("addresseePhone")
                .setTitle("手机号码")
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setDependencies(new HashMap<String, Object>() {{
                    put("isDistributor", true);
                    put("noNeedInvoice", false);
                }})
                .build());
        propertyList.add(new ItemProperty.Builder()
                .setKey("addresseeAddress")
                .setTitle("收件地址")
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setDependencies(new HashMap<String, Object>() {{
                    put("isDistributor", true);
                    put("noNeedInvoice", false);
                }})
                .build());

        // The property list is set first, then the starting value map with one flag per key the
        // rows depend on.
        mForm.setPropertyList(propertyList);
        mForm.setValueMap(new HashMap<String, Object>() {{
            // 'isDistributor' is set only here; no click handler writes it.
            put("isDistributor", true);
            put("noNeedInvoice", true);
            put("commonInvoice", false);
            put("specialInvoice", false);
        }});
    }
}
