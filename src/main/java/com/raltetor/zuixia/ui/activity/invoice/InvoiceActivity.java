/*
 * Lets the user view or choose an invoice type and its details, and returns the result to the
 * calling screen. onCreate binds views, reads the mode and an InvoiceInfo from the launching
 * Intent, builds a Form of three radio items plus dependent input fields, registers a click
 * listener, then fills the form for the mode. The listener keeps the three radio items, the form's
 * value map and invoiceInfo's type in step. In edit mode, leaving by the save button or by back
 * copies the selected type's inputs into invoiceInfo and returns it with RESULT_OK. In look mode
 * the screen is read-only and finishes without a result.
 */
package com.raltetor.zuixia.ui.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.common.enums.InvoiceTypeEnum;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.model.order.InvoiceInfo;
import com.raltetor.zuixia.widget.SingleRadioItem;
import com.raltetor.zuixia.widget.form.Form;
import com.raltetor.zuixia.widget.form.InputItem;
import com.raltetor.zuixia.widget.form.interfaces.IComponent;
import com.raltetor.zuixia.widget.form.interfaces.OnFormListener;
import com.raltetor.zuixia.widget.form.model.ItemProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvoiceActivity extends ZXBaseActivity {

    /**
     * Mode value for a read-only view, compared in setUpForm with the "enterType" Intent extra.
     */
    public static final String ENTER_TYPE_LOOK = "enterTypeLook";

    /**
     * Mode value for editing; it is the only mode in which saveAndFinish sets a result.
     */
    public static final String ENTER_TYPE_EDIT = "enterTypeEdit";

    /**
     * Extra key used both to read the incoming InvoiceInfo and to return the edited one in the
     * result Intent.
     */
    public static final String INVOICE_INFO = "invoiceInfo";

    // 不需要发票
    public static final String INVOICE_TYPE_NO_NEED = InvoiceTypeEnum.NO_INVOICE.getCode();

    // 普通发票
    public static final String INVOICE_TYPE_COMMON = InvoiceTypeEnum.NORMAL_INVOICE.getCode();

    // 专用发票
    public static final String INVOICE_TYPE_SPECIAL = InvoiceTypeEnum.SPECIAL_INVOICE.getCode();

    /**
     * Filled by ButterKnife.bind in onCreate through the view binding, and set back to null when
     * the binding is unbound.
     */
    @BindView(R.id.form)
    public Form mForm;

    @BindView(R.id.tv_save_button)
    public TextView mTvSaveButton;

    @BindView(R.id.empty_layout)
    public EmptyLayout mEmptyLayout;

    // 由前一类页面传入
    public String enterType;


    // 选框
    public SingleRadioItem noInvoiceItem;

    /**
     * initForm registers this item under the common type code, which is the key that onClick
     * checks to select the common type.
     */
    public SingleRadioItem commonInvoiceItem;

    public SingleRadioItem specialInvoiceItem;


    // 普通输入框
    public InputItem commonHeaderInput;

    /**
     * Each input field is looked up from the form by key in bindFormViews, so it stays null until
     * initForm has run.
     */
    public InputItem commonTaxpayerInput;

    // 专用输入框
    public InputItem specialHeaderInput;

    public InputItem specialTaxpayerInput;

    public InputItem specialAddressInput;

    public InputItem specialPhoneInput;

    public InputItem specialBankInput;

    public InputItem specialAccountInput;


    /**
     * Non-null once getExtraData has run. onClick updates its type, saveAndFinish copies inputs
     * into it, and in edit mode it is sent back as the result.
     */
    public InvoiceInfo invoiceInfo;


    /**
     * These display names are written into invoiceInfo together with the type code when a radio
     * item is clicked.
     */
    public final String noInvoiceName = InvoiceTypeEnum.NO_INVOICE.getName();
    public final String commonInvoiceName = InvoiceTypeEnum.NORMAL_INVOICE.getName();
    public final String specialInvoiceName = InvoiceTypeEnum.SPECIAL_INVOICE.getName();



    /**
     * Back follows the same path as the save button, so in edit mode leaving by back also returns
     * the edited data with RESULT_OK.
     */
    @Override
    public void back() {
        saveAndFinish();
    }

    public final void getExtraData() {
        // The key here is the literal "enterType". A missing extra leaves enterType null, so
        // setUpForm matches neither mode and saveAndFinish sets no result.
        enterType = getIntent().getStringExtra("enterType");

        invoiceInfo = getIntent().getParcelableExtra(INVOICE_INFO);
        // With no incoming InvoiceInfo, this starts from one set to the no-invoice type, so later
        // code can dereference invoiceInfo without null checks.
        if (null == invoiceInfo) {
            invoiceInfo = new InvoiceInfo(INVOICE_TYPE_NO_NEED);
        }
    }

    /**
     * Builds the property list in display order: each type's radio item, followed by that type's
     * input fields. Every input carries a dependency on its own type key being true, the value
     * onClick writes into the value map when that type is chosen.
     */
    public final void initForm() {
        noInvoiceItem = new SingleRadioItem(this);
        noInvoiceItem.setTitle(noInvoiceName);
        commonInvoiceItem = new SingleRadioItem(this);
        commonInvoiceItem.setTitle(commonInvoiceName);
        specialInvoiceItem = new SingleRadioItem(this);
        specialInvoiceItem.setTitle(specialInvoiceName);

        List<ItemProperty> propertyList = new ArrayList<>();
        // 不需要发票
        propertyList.add(new ItemProperty.Builder()
                .setKey(INVOICE_TYPE_NO_NEED)
                .setDynamicComponent(noInvoiceItem)
                .setPropertyType(ItemProperty.PropertyType.DynamicItem)
                .build());

        // 普通发票
        propertyList.add(new ItemProperty.Builder()
                .setKey(INVOICE_TYPE_COMMON)
                .setDynamicComponent(commonInvoiceItem)
                .setPropertyType(ItemProperty.PropertyType.DynamicItem)
                .build());

        // The dependency map ties this field to the common type key holding true in the form's
        // value map.
        propertyList.add(new ItemProperty.Builder()
                .setKey("commonInvoiceHeader")
                .setTitle("发票抬头")
                .setTitleWidth(128)
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setDependencies(new HashMap<String, Object>(){{
                    put(INVOICE_TYPE_COMMON, true);
                }})
                .build());

        propertyList.add(new ItemProperty.Builder()
                .setKey("commonTaxpayerIDNumber")
                .setTitle("纳税人识别号")
                .setTitleWidth(128)
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setDependencies(new HashMap<String, Object>(){{
                    put(INVOICE_TYPE_COMMON, true);
                }})
                .build());

        // 专用发票
        propertyList.add(new ItemProperty.Builder()
                .setKey(INVOICE_TYPE_SPECIAL)
                .setDynamicComponent(specialInvoiceItem)
                .setPropertyType(ItemProperty.PropertyType.DynamicItem)
                .build());

        // The special-invoice fields all depend on the special type key, so the six of them follow
        // that selection together.
        propertyList.add(new ItemProperty.Builder()
                .setKey("specialInvoiceHeader")
                .setTitle("发票抬头")
                .setTitleWidth(128)
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setDependencies(new HashMap<String, Object>(){{
                    put(INVOICE_TYPE_SPECIAL, true);
                }})
                .build());

        propertyList.add(new ItemProperty.Builder()
                .setKey("specialTaxpayerIDNumber")
                .setTitle("纳税人识别号")
                .setTitleWidth(128)
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setDependencies(new HashMap<String, Object>(){{
                    put(INVOICE_TYPE_SPECIAL, true);
                }})
                .build());

        propertyList.add(new ItemProperty.Builder()
                .setKey("specialInvoiceAddress")
                .setTitle("开票地址")
                .setTitleWidth(128)
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setDependencies(new HashMap<String, Object>(){{
                    put(INVOICE_TYPE_SPECIAL, true);
                }})
                .build());

        propertyList.add(new ItemProperty.Builder()
                .setKey("specialInvoicePhone")
                .setTitle("开票电话")
                .setTitleWidth(128)
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setDependencies(new HashMap<String, Object>(){{
                    put(INVOICE_TYPE_SPECIAL, true);
                }})
                .build());

        propertyList.add(new ItemProperty.Builder()
                .setKey("specialOpeningBank")
                .setTitle("开户行")
                .setTitleWidth(128)
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setDependencies(new HashMap<String, Object>(){{
                    put(INVOICE_TYPE_SPECIAL, true);
                }})
                .build());

        propertyList.add(new ItemProperty.Builder()
                .setKey("specialOpeningAccount")
                .setTitle("开户账号")
                .setTitleWidth(128)
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setDependencies(new HashMap<String, Object>(){{
                    put(INVOICE_TYPE_SPECIAL, true);
                }})
                .build());

        // The property list must be set before bindFormViews, which looks up the created views by
        // these same keys.
        mForm.setPropertyList(propertyList);

        // The form starts with only the no-invoice key true, matching invoiceInfo's default type;
        // setUpForm then selects the stored type.
        mForm.setValueMap(new HashMap<String, Object>(){
            {
                put("isDistributor", true);
                put(INVOICE_TYPE_NO_NEED, true);
                put(INVOICE_TYPE_COMMON, false);
                put(INVOICE_TYPE_SPECIAL, false);
            }
        });

        bindFormViews();
    }

    /**
     * Toggles all three radio items and all eight inputs. It needs bindFormViews to have run
     * first, otherwise the input fields are null.
     */
    public final void setInputsEnabled(boolean enabled) {
        commonInvoiceItem.setEnabled(enabled);
        noInvoiceItem.setEnabled(enabled);
        specialInvoiceItem.setEnabled(enabled);

        commonHeaderInput.enableEditText(enabled);
        commonTaxpayerInput.enableEditText(enabled);

        specialHeaderInput.enableEditText(enabled);
        specialTaxpayerInput.enableEditText(enabled);
        specialAddressInput.enableEditText(enabled);
        specialPhoneInput.enableEditText(enabled);
        specialBankInput.enableEditText(enabled);
        specialAccountInput.enableEditText(enabled);
    }

    /**
     * Each lookup casts the view for a key to InputItem, so the keys here must match the InputItem
     * keys used in initForm exactly.
     */
    public final void bindFormViews() {
        commonHeaderInput = (InputItem) mForm.getView("commonInvoiceHeader");
        commonTaxpayerInput = (InputItem) mForm.getView("commonTaxpayerIDNumber");
        specialHeaderInput = (InputItem) mForm.getView("specialInvoiceHeader");
        specialTaxpayerInput = (InputItem) mForm.getView("specialTaxpayerIDNumber");
        specialAddressInput = (InputItem) mForm.getView("specialInvoiceAddress");
        specialPhoneInput = (InputItem) mForm.getView("specialInvoicePhone");
        specialBankInput = (InputItem) mForm.getView("specialOpeningBank");
        specialAccountInput = (InputItem) mForm.getView("specialOpeningAccount");
    }

    public final void setFormListener() {
        mForm.setOnFormListener(new OnFormListener() {
            @Override
            public <T> void onChange(T value, ItemProperty property, IComponent component) {
                String message = "[onChange] " + property.getKey() + ": " + value.toString();
            }

            // Each branch selects exactly one radio item, replaces the value map with that type's
            // key true and the other two false, and records the code and name on invoiceInfo. For
            // example, a click on the special item sets only the special key true, which matches
            // the dependency of the six special fields, and sets invoiceInfo's type to the special
            // code.
            @Override
            public void onClick(ItemProperty property, IComponent component) {
                String message = "[onClick] " + property.getKey();
                // Keys other than the three type codes, such as an input field's key, fall through
                // every branch and change nothing.
                if (TextUtils.equals(property.getKey(), INVOICE_TYPE_NO_NEED)) {
                    noInvoiceItem.setSelected(true);
                    commonInvoiceItem.setSelected(false);
                    specialInvoiceItem.setSelected(false);
                    mForm.setValueMap(new HashMap<String, Object>(){
                        {
                            put(INVOICE_TYPE_NO_NEED, true);
                            put(INVOICE_TYPE_COMMON, false);
                            put(INVOICE_TYPE_SPECIAL, false);
                        }
                    });

                    invoiceInfo.setInvoiceType(INVOICE_TYPE_NO_NEED);
                    invoiceInfo.setInvoiceTypeName(noInvoiceName);
                } else if (TextUtils.equals(property.getKey(), INVOICE_TYPE_COMMON)) {
                    noInvoiceItem.setSelected(false);
                    commonInvoiceItem.setSelected(true);
                    specialInvoiceItem.setSelected(false);
                    mForm.setValueMap(new HashMap<String, Object>(){
                        {
                            put(INVOICE_TYPE_NO_NEED, false);
                            put(INVOICE_TYPE_COMMON, true);
                            put(INVOICE_TYPE_SPECIAL, false);
                        }
                    });

                    invoiceInfo.setInvoiceType(INVOICE_TYPE_COMMON);
                    invoiceInfo.setInvoiceTypeName(commonInvoiceName);
                } else if (TextUtils.equals(property.getKey(), INVOICE_TYPE_SPECIAL)) {
                    noInvoiceItem.setSelected(false);
                    commonInvoiceItem.setSelected(false);
                    specialInvoiceItem.setSelected(true);
                    mForm.setValueMap(new HashMap<String, Object>(){
                        {
                            put(INVOICE_TYPE_NO_NEED, false);
                            put(INVOICE_TYPE_COMMON, false);
                            put(INVOICE_TYPE_SPECIAL, true);
                        }
                    });

                    invoiceInfo.setInvoiceType(INVOICE_TYPE_SPECIAL);
                    invoiceInfo.setInvoiceTypeName(specialInvoiceName);
                }
            }
        });
    }

    /**
     * Edit mode only: copies the inputs of the selected type into invoiceInfo, then returns it in
     * the result Intent with RESULT_OK. With the no-invoice type nothing is copied, and
     * invoiceInfo's other fields keep the values they already had. In any other mode the activity
     * finishes without setting a result.
     */
    public final void saveAndFinish() {
        if (TextUtils.equals(enterType, ENTER_TYPE_EDIT)) {
            if (TextUtils.equals(INVOICE_TYPE_COMMON, invoiceInfo.getInvoiceType())) {
                invoiceInfo.setInvoiceTitle(commonHeaderInput.getValue());
                invoiceInfo.setTaxpayerIdentificationNumber(commonTaxpayerInput.getValue());
            } else if (TextUtils.equals(INVOICE_TYPE_SPECIAL, invoiceInfo.getInvoiceType())) {
                invoiceInfo.setInvoiceTitle(specialHeaderInput.getValue());
                invoiceInfo.setTaxpayerIdentificationNumber(specialTaxpayerInput.getValue());
                invoiceInfo.setInvoiceAddress(specialAddressInput.getValue());
                invoiceInfo.setInvoicePhone(specialPhoneInput.getValue());
                invoiceInfo.setInvoiceBank(specialBankInput.getValue());
                invoiceInfo.setInvoiceAccountNumber(specialAccountInput.getValue());
            }

            Intent intent = new Intent();
            intent.putExtra(INVOICE_INFO, invoiceInfo);
            setResult(RESULT_OK, intent);
        }

        // finish runs in every mode, after the result has been set when there is one.
        finish();
    }

    /**
     * ButterKnife.bind must come before initForm, which uses mForm. getExtraData must come before
     * setUpForm, which branches on enterType and invoiceInfo. setFormListener runs before
     * setUpForm so the listener is in place when setUpForm calls performClick on a radio item.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle();
        setContentView(R.layout.activity_choose_invoice);
        ButterKnife.bind(this);

        getExtraData();

        initForm();
        setFormListener();
        setUpForm();
    }

    /**
     * Look mode shows stored data read-only: a missing type code shows the empty layout, otherwise
     * the save button is hidden, inputs are disabled and empty fields show a dash. Edit mode shows
     * the save button, enables the inputs and fills only the non-empty fields. An enterType
     * matching neither mode leaves the form as initForm built it.
     */
    public final void setUpForm() {
        if (TextUtils.equals(ENTER_TYPE_LOOK, enterType)) {
            // 查看
            if (invoiceInfo == null || TextUtils.isEmpty(invoiceInfo.getInvoiceType())) {
                mEmptyLayout.showEmpty("暂无发票信息");
            } else {
                mTvSaveButton.setVisibility(View.GONE);
                mTitle.setText("发票信息");

                // The radio items and inputs are disabled before the stored values are shown, so
                // the values are for viewing only.
                setInputsEnabled(false);
                // A type code matching none of the three selects no radio item and fills no
                // fields, so the form keeps its initial value map.
                if (TextUtils.equals(invoiceInfo.getInvoiceType(), INVOICE_TYPE_NO_NEED)) {
                    noInvoiceItem.performClick();
                } else if (TextUtils.equals(invoiceInfo.getInvoiceType(), INVOICE_TYPE_COMMON)) {
                    commonInvoiceItem.performClick();


                    if (!TextUtils.isEmpty(invoiceInfo.getInvoiceTitle())) {
                        commonHeaderInput.setValue(invoiceInfo.getInvoiceTitle());
                    } else {
                        // The dash is only a display placeholder; look mode never sets a result,
                        // so it is never copied back into invoiceInfo.
                        commonHeaderInput.setValue("—");
                    }
                    if (!TextUtils.isEmpty(invoiceInfo.getTaxpayerIdentificationNumber())) {
                        commonTaxpayerInput.setValue(invoiceInfo.getTaxpayerIdentificationNumber());
                    } else {
                        commonTaxpayerInput.setValue("—");
                    }
                } else if (TextUtils.equals(invoiceInfo.getInvoiceType(), INVOICE_TYPE_SPECIAL)) {
                    specialInvoiceItem.performClick();
                    if (!TextUtils.isEmpty(invoiceInfo.getInvoiceTitle())) {
                        specialHeaderInput.setValue(invoiceInfo.getInvoiceTitle());
                    } else {
                        specialHeaderInput.setValue("—");
                    }
                    if (!TextUtils.isEmpty(invoiceInfo.getTaxpayerIdentificationNumber())) {
                        specialTaxpayerInput.setValue(invoiceInfo.getTaxpayerIdentificationNumber());
                    } else {
                        specialTaxpayerInput.setValue("—");
                    }
                    if (!TextUtils.isEmpty(invoiceInfo.getInvoiceAddress())) {
                        specialAddressInput.setValue(invoiceInfo.getInvoiceAddress());
                    } else {
                        specialAddressInput.setValue("—");
                    }
                    if (!TextUtils.isEmpty(invoiceInfo.getInvoicePhone())) {
                        specialPhoneInput.setValue(invoiceInfo.getInvoicePhone());
                    } else {
                        specialPhoneInput.setValue("—");
                    }
                    if (!TextUtils.isEmpty(invoiceInfo.getInvoiceBank())) {
                        specialBankInput.setValue(invoiceInfo.getInvoiceBank());
                    } else {
                        specialBankInput.setValue("—");
                    }
                    if (!TextUtils.isEmpty(invoiceInfo.getInvoiceAccountNumber())) {
                        specialAccountInput.setValue(invoiceInfo.getInvoiceAccountNumber());
                    } else {
                        specialAccountInput.setValue("—");
                    }
                }
            }
        } else if (TextUtils.equals(ENTER_TYPE_EDIT, enterType)) {
            // 编辑
            mTvSaveButton.setVisibility(View.VISIBLE);
            mTitle.setText("选择发票");

            setInputsEnabled(true);
            // Empty stored fields leave their inputs blank and ready for typing. With an unknown
            // type code no radio item is clicked, and saveAndFinish later copies nothing,
            // returning invoiceInfo unchanged.
            if (TextUtils.equals(invoiceInfo.getInvoiceType(), INVOICE_TYPE_NO_NEED)) {
                noInvoiceItem.performClick();
            } else if (TextUtils.equals(invoiceInfo.getInvoiceType(), INVOICE_TYPE_COMMON)) {
                commonInvoiceItem.performClick();
                if (!TextUtils.isEmpty(invoiceInfo.getInvoiceTitle())) {
                    commonHeaderInput.setValue(invoiceInfo.getInvoiceTitle());
                }
                if (!TextUtils.isEmpty(invoiceInfo.getTaxpayerIdentificationNumber())) {
                    commonTaxpayerInput.setValue(invoiceInfo.getTaxpayerIdentificationNumber());
                }
            } else if (TextUtils.equals(invoiceInfo.getInvoiceType(), INVOICE_TYPE_SPECIAL)) {
                specialInvoiceItem.performClick();

                if (!TextUtils.isEmpty(invoiceInfo.getInvoiceTitle())) {
                    specialHeaderInput.setValue(invoiceInfo.getInvoiceTitle());
                }
                if (!TextUtils.isEmpty(invoiceInfo.getTaxpayerIdentificationNumber())) {
                    specialTaxpayerInput.setValue(invoiceInfo.getTaxpayerIdentificationNumber());
                }
                if (!TextUtils.isEmpty(invoiceInfo.getInvoiceAddress())) {
                    specialAddressInput.setValue(invoiceInfo.getInvoiceAddress());
                }
                if (!TextUtils.isEmpty(invoiceInfo.getInvoicePhone())) {
                    specialPhoneInput.setValue(invoiceInfo.getInvoicePhone());
                }
                if (!TextUtils.isEmpty(invoiceInfo.getInvoiceBank())) {
                    specialBankInput.setValue(invoiceInfo.getInvoiceBank());
                }
                if (!TextUtils.isEmpty(invoiceInfo.getInvoiceAccountNumber())) {
                    specialAccountInput.setValue(invoiceInfo.getInvoiceAccountNumber());
                }
            }
        }
    }

    /**
     * Reached through the binding's click listener on the save button, and does the same as back.
     */
    @OnClick(R.id.tv_save_button)
    public void save() {
        saveAndFinish();
    }
}
