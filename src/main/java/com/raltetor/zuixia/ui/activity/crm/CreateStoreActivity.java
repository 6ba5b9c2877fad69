/*
 * Screen for creating a terminal-shop customer. A keyed form collects the input, and each tapped
 * item is routed to a picker, a sub-screen, or a location lookup. Every result is written into one
 * CustomerCreateBean, which save() checks and hands to the presenter. The bean, invoiceInfo, saler
 * and the cached level and channel lists are shared across callbacks. onCreate must build the bean
 * and presenter before the form touches them. Server replies come back through the
 * CreateStoreContract.View methods, and the loading dialog opened by save() is closed by either
 * create callback.
 */
package com.raltetor.zuixia.ui.activity.crm;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.common.enums.CustomerTypeEnum;
import com.raltetor.zuixia.common.enums.RoleTypeEnum;
import com.raltetor.zuixia.common.enums.SettleModeEnum;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.util.LocationHelper;
import com.raltetor.zuixia.lib.widgetlib.loading.ZxLoadingDialog;
import com.raltetor.zuixia.model.common.SalersBean;
import com.raltetor.zuixia.model.crm.CustomerCreateBean;
import com.raltetor.zuixia.model.crm.config.CustomerChannel;
import com.raltetor.zuixia.model.crm.config.CustomerLevel;
import com.raltetor.zuixia.model.order.InvoiceInfo;
import com.raltetor.zuixia.mvp.contract.crm.CreateStoreContract;
import com.raltetor.zuixia.mvp.present.crm.CreateStorePresenter;
import com.raltetor.zuixia.mvp.repo.crm.CreateStoreRepo;
import com.raltetor.zuixia.retrofit.ErrorHandler;
import com.raltetor.zuixia.ui.activity.common.BusinessAreaActivity;
import com.raltetor.zuixia.ui.activity.common.ChooseSalerActivity;
import com.raltetor.zuixia.ui.activity.invoice.InvoiceActivity;
import com.raltetor.zuixia.util.ZxGlobalUtils;
import com.raltetor.zuixia.widget.form.ButtonItem;
import com.raltetor.zuixia.widget.form.Form;
import com.raltetor.zuixia.widget.form.PhotoManagerGridItem;
import com.raltetor.zuixia.widget.form.RadioGroupItem;
import com.raltetor.zuixia.widget.form.interfaces.IComponent;
import com.raltetor.zuixia.widget.form.interfaces.OnFormListener;
import com.raltetor.zuixia.widget.form.model.ItemProperty;
import com.raltetor.zuixia.widget.form.model.Option;
import com.lanvitor.android.sdk.widget.dialog.listener.OnButtonClickListener;
import com.lanvitor.android.sdk.widget.dialog.widget.SCDialog;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.SCOptionPicker;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.model.IPickerModel;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.model.PickerModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view half of CreateStoreContract: the presenter answers loadCustomerLevelByType,
 * loadCustomerChanel and createCustomer by calling the matching success or fail method below on
 * this activity.
 */
public class CreateStoreActivity extends ZXBaseActivity implements CreateStoreContract.View {

    /**
     * Request codes for the three sub-screens; each must differ so onActivityResult can tell which
     * reply it is handling.
     */
    private static final int REQUEST_CODE_BUSINESS_AREA = 1;
    private static final int REQUEST_CODE_INVOICE_INFO = 2;
    private static final int REQUEST_CODE_SALER_INFO = 3;
    /**
     * Used only for the location permission request and checked in onRequestPermissionsResult,
     * separate from the activity request codes.
     */
    private static final int REQUEST_CODE_LOCATION = 100;

    /**
     * Value of the "enterType" extra that makes a successful create report RESULT_OK before
     * finishing; any other or missing value finishes without setting a result.
     */
    public static final String ENTER_TYPE_STORE_LIST = "storeList";

    /**
     * Every getStrValue, getIntegerValue and setValue call in this class addresses items by the
     * string keys declared in initForm, so renaming a key there means renaming it everywhere.
     */
    @BindView(R.id.form)
    Form mForm;

    @BindView(R.id.tv_save_button)
    TextView mTvSaveButton;

    /**
     * Embedded in the form as the dynamic "imageInfo" item; save() reads its photo URLs.
     */
    private PhotoManagerGridItem photoManagerItem;

    private CreateStoreContract.Presenter presenter;

    /**
     * Single request payload filled piecemeal by pickers, activity results, location callbacks and
     * save(); values set earlier stay unless overwritten.
     */
    private CustomerCreateBean customerCreateBean;

    /**
     * Stays null until the server returns a non-empty list, so each tap on the level item asks the
     * presenter again until then; afterwards the cached list is reused.
     */
    private List<CustomerLevel> customerLevels;

    /**
     * Same caching rule as customerLevels, for channels.
     */
    private List<CustomerChannel> customerChannels;

    /**
     * Each model holds the option currently picked in its picker and is passed as the picked
     * option so reopening shows the last choice; the listeners mutate it in place.
     */
    private IPickerModel payWayModel;
    private IPickerModel cooperationStateModel;
    private IPickerModel customerLevelModel;
    private IPickerModel channelModel;

    /**
     * Pickers are built on first use and then reused, so their option lists are fixed from that
     * moment.
     */
    private SCOptionPicker payWayPicker;
    private SCOptionPicker cooperationStatePicker;
    private SCOptionPicker customerLevelPicker;
    private SCOptionPicker channelPicker;

    /**
     * Shared by the save request and location lookup; created in initData.
     */
    private ZxLoadingDialog loadingDialog;
    private SCDialog backConfirmDialog;

    /**
     * Starts as the no-invoice type and is replaced whole by the InvoiceActivity result; save()
     * copies its fields by type.
     */
    private InvoiceInfo invoiceInfo;
    /**
     * Last salesman returned by ChooseSalerActivity, sent back to it when it is opened again.
     */
    private SalersBean.Saler saler;

    /**
     * Read from the launching intent's "enterType" extra; compared with ENTER_TYPE_STORE_LIST on
     * success.
     */
    private String enterType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initData must run before initForm, because initForm may write the salesman id into
        // customerCreateBean, which initData creates.
        super.onCreate(savedInstanceState);
        enableNormalTitle();

        setContentView(R.layout.activity_create_store);
        ButterKnife.bind(this);

        initData();
        initForm();
        initFormListener();
    }

    @Override
    public void onDestroy() {
        // Releases the location helper before detaching the presenter, so late location or server
        // callbacks do not reach a finished screen through these objects.
        LocationHelper.getInstance(this).destroy();
        presenter.detachFromView();
        super.onDestroy();
    }

    /**
     * Checks required fields in a fixed order (name, phone, address, salesman) and stops at the
     * first one missing with a toast; fields already copied into the bean before that point stay
     * there, and the next save rewrites them.
     */
    @OnClick(R.id.tv_save_button)
    public void save() {
        String strValue = mForm.getStrValue("companyName");
        if (TextUtils.isEmpty(strValue)) {
            ZxGlobalUtils.toast(this, "请填写名称");
            return;
        }
        customerCreateBean.setUserName(strValue);

        strValue = mForm.getStrValue("contactPhone");
        if (TextUtils.isEmpty(strValue)) {
            ZxGlobalUtils.toast(this, "请填写手机号");
            return;
        }
        customerCreateBean.setTellPhone(strValue);

        strValue = mForm.getStrValue("contactAddress");
        if (TextUtils.isEmpty(strValue)) {
            ZxGlobalUtils.toast(this, "请填写详细地址");
            return;
        }
        customerCreateBean.setTerminalAddress(strValue);
        // The typed address goes into both address fields, overwriting any terminal address set
        // earlier by setLocationAddress.
        customerCreateBean.setAddress(strValue);

        // Checks the bean rather than the form text, because the "salesman" item can show a name
        // while the id is null after the no-belong choice in onActivityResult.
        if (customerCreateBean.getSalerId() == null) {
            ZxGlobalUtils.toast(this, "请选择业务员");
            return;
        }

        // Optional; the same text, empty or not, is stored as both contact and consignee.
        strValue = mForm.getStrValue("contactPerson");
        customerCreateBean.setContacts(strValue);
        customerCreateBean.setConsignee(strValue);

        customerCreateBean.setPictures(getPictureBeans());

        // Empty text leaves any earlier credit limit in place; text such as "1500" becomes
        // BigDecimal 1500, and text BigDecimal cannot parse throws NumberFormatException.
        strValue = mForm.getStrValue("creditLimit");
        if (!TextUtils.isEmpty(strValue)) {
            customerCreateBean.setCreditLimit(new BigDecimal(strValue));
        }

        // A null value leaves the term unset; for example, 30 entered under collection days
        // becomes term 30.
        Integer integerValue = mForm.getIntegerValue("collectionDays");
        if (integerValue != null) {
            customerCreateBean.setTerm(integerValue);
        }

        strValue = mForm.getStrValue("remark");
        customerCreateBean.setRemark(strValue);

        // A common invoice copies title and taxpayer id, a special invoice copies those plus
        // address, phone, bank and account, and any other type copies nothing; the type itself is
        // always stored.
        if (TextUtils.equals(invoiceInfo.getInvoiceType(), InvoiceActivity.INVOICE_TYPE_COMMON)) {
            customerCreateBean.setInvoiceTitle(invoiceInfo.getInvoiceTitle());
            customerCreateBean.setTaxpayerIdentificationNumber(invoiceInfo.getTaxpayerIdentificationNumber());

        } else if (TextUtils.equals(invoiceInfo.getInvoiceType(), InvoiceActivity.INVOICE_TYPE_SPECIAL)) {
            customerCreateBean.setInvoiceTitle(invoiceInfo.getInvoiceTitle());
            customerCreateBean.setTaxpayerIdentificationNumber(invoiceInfo.getTaxpayerIdentificationNumber());
            customerCreateBean.setInvoiceAddress(invoiceInfo.getInvoiceAddress());
            customerCreateBean.setInvoicePhone(invoiceInfo.getInvoicePhone());
            customerCreateBean.setInvoiceBank(invoiceInfo.getInvoiceBank());
            customerCreateBean.setInvoiceAccountNumber(invoiceInfo.getInvoiceAccountNumber());
        }
        customerCreateBean.setInvoiceType(invoiceInfo.getInvoiceType());

        // Shown before the request; createCustomerSuccess and createCustomerFail both dismiss it.
        loadingDialog.show();
        presenter.createCustomer(customerCreateBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled, so a cancelled sub-screen leaves the bean and form
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_BUSINESS_AREA:
                    // getIntExtra yields -1 when the extra is absent, and -1 is treated as "no
                    // area", keeping the bean's previous area id.
                    Integer areaId = data.getIntExtra(BusinessAreaActivity.TREE_NODE_ID, -1);
                    if (areaId != -1) {
                        customerCreateBean.setAreaId(areaId);
                    }

                    // The form text changes only for a non-empty name, independent of whether the
                    // id was updated.
                    String areaName = data.getStringExtra(BusinessAreaActivity.TREE_NODE_NAMES);
                    if (!TextUtils.isEmpty(areaName)) {
                        mForm.setValue("belongArea", areaName);
                    }
                    break;
                case REQUEST_CODE_INVOICE_INFO:
                    // The returned InvoiceInfo replaces the current one entirely; the form shows
                    // only its type name.
                    invoiceInfo = data.getParcelableExtra("invoiceInfo");
                    mForm.setValue("invoiceInformation", invoiceInfo.getInvoiceTypeName());
                    break;
                case REQUEST_CODE_SALER_INFO:
                    // The field is overwritten even when the reply carries no saler; in that case
                    // the method returns with the bean and form untouched.
                    saler = data.getParcelableExtra("salerInfo");
                    if (saler == null) {
                        return;
                    }
                    Integer id = saler.getId();
                    // The no-belong choice clears the bean's id, so save() will stop at the
                    // salesman check while the form still shows that choice's name.
                    if (id != ChooseSalerActivity.SALER_ID_NO_BELONG) {
                        customerCreateBean.setSalerId(id);
                    } else {
                        customerCreateBean.setSalerId(null);
                    }
                    mForm.setValue("salesman", saler.getNickName());
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code is handled; an empty grantResults array counts as denial and
        // shows the settings toast.
        if (requestCode == REQUEST_CODE_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 允许
                startLocating();
            } else {
                ZxGlobalUtils.toast(this, "未开启定位权限,请到【设置】开启权限");
            }
        }
    }

    @Override
    public void setPresenter(CreateStoreContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadCustomerChanelSuccess(List<CustomerChannel> customerChannelList) {
        // A null or empty list shows a toast and leaves customerChannels null, so the next tap on
        // the channel item asks the server again.
        if (customerChannelList == null || customerChannelList.isEmpty()) {
            ZxGlobalUtils.toast(this, "您未创建渠道，请在电脑端创建");
            return;
        }

        customerChannels = customerChannelList;
        showChannelPicker();
    }

    @Override
    public void loadCustomerChanelFail(ResponseError error) {
        ErrorHandler.commonError(this, error);
    }

    /**
     * Same rule as channels: no picker is shown and nothing is cached for a null or empty list.
     */
    @Override
    public void loadCustomerLevelSuccess(List<CustomerLevel> customerLevels) {
        if (customerLevels == null || customerLevels.isEmpty()) {
            ZxGlobalUtils.toast(this, "您未创建终端等级，请在电脑端创建");
            return;
        }

        this.customerLevels = customerLevels;
        showCustomerLevelPicker();
    }

    @Override
    public void loadCustomerLevelFail(ResponseError error) {
        ErrorHandler.commonError(this, error);
    }

    @Override
    public void createCustomerSuccess(Boolean ignore) {
        loadingDialog.dismiss();
        ZxGlobalUtils.toast(this, "新建成功");
        if (TextUtils.equals(enterType, ENTER_TYPE_STORE_LIST)) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void createCustomerFail(ResponseError error) {
        loadingDialog.dismiss();
        ErrorHandler.commonError(this, error);
    }

    @Override
    public void back() {
        if (backConfirmDialog == null) {
            backConfirmDialog = new SCDialog(this)
                    .withTitle("确定放弃填写？")
                    .withRightButton("确定", new OnButtonClickListener() {
                        @Override
                        public void onButtonClick() {
                            backConfirmDialog.dismiss();
                            finish();
                        }
                    })
                    .withLeftButton("取消");
        }
        backConfirmDialog.show();
    }

    private void initData() {
        // Presenter and repository are created here for the screen's lifetime; onDestroy detaches
        // the presenter.
        presenter = new CreateStorePresenter(this, new CreateStoreRepo());
        // Every customer created from this screen is of the terminal-shop type, fixed at
        // construction.
        customerCreateBean = new CustomerCreateBean(CustomerTypeEnum.TERMINAL_SHOP.name());
        invoiceInfo = new InvoiceInfo(InvoiceActivity.INVOICE_TYPE_NO_NEED);
        loadingDialog = new ZxLoadingDialog(this);
        enterType = getIntent().getStringExtra("enterType");
    }

    /**
     * Declares every form item by key and type; the keys here are the ones save(), the listeners
     * and onActivityResult read and write.
     */
    private void initForm() {
        photoManagerItem = new PhotoManagerGridItem(CreateStoreActivity.this);

        List<ItemProperty> propertyList = new ArrayList<>();
        propertyList.add(new ItemProperty.Builder().setKey("signLocation").setPropertyType(ItemProperty.PropertyType.ButtonItem).
                setTitle("标记位置").setHint("请打点").setRightResId(R.drawable.ic_address_grey).build());
        propertyList.add(new ItemProperty.Builder().setKey("contactHeader").setPropertyType(ItemProperty.PropertyType.Header).
                setTitle("联系信息").build());
        propertyList.add(new ItemProperty.Builder().setKey("companyName").setPropertyType(ItemProperty.PropertyType.InputItem).
                setTitle("名称").setRequired(true).build());
        propertyList.add(new ItemProperty.Builder().setKey("contactPhone").setPropertyType(ItemProperty.PropertyType.InputItem).
                setTitle("手机号").setRequired(true).build());
        propertyList.add(new ItemProperty.Builder().setKey("contactPerson").setPropertyType(ItemProperty.PropertyType.InputItem).
                setTitle("老板").build());
        propertyList.add(new ItemProperty.Builder().setKey("contactAddress").setPropertyType(ItemProperty.PropertyType.InputItem).
                setTitle("详细地址").setLines(3).setRequired(true).build());
        propertyList.add(new ItemProperty.Builder().setKey("imageInfo").setPropertyType(ItemProperty.PropertyType.DynamicItem).
                setDynamicComponent(photoManagerItem).build());
        propertyList.add(new ItemProperty.Builder().setKey("basicHeader").setPropertyType(ItemProperty.PropertyType.Header).
                setTitle("基本信息").build());
        propertyList.add(new ItemProperty.Builder().setKey("salesman").setPropertyType(ItemProperty.PropertyType.ButtonItem).
                setTitle("业务员").setRequired(true).build());
        propertyList.add(new ItemProperty.Builder().setKey("belongArea").setPropertyType(ItemProperty.PropertyType.ButtonItem).
                setTitle("所属区域").build());
        propertyList.add(new ItemProperty.Builder().setKey("customerLevel").setPropertyType(ItemProperty.PropertyType.ButtonItem).
                setTitle("等级").build());
        propertyList.add(new ItemProperty.Builder().setKey("channel").setPropertyType(ItemProperty.PropertyType.ButtonItem).
                setTitle("渠道").build());
        // The options carry Boolean values, which onChange receives and stores as the direct-sales
        // flag.
        propertyList.add(new ItemProperty.Builder().setKey("isDirect").setPropertyType(ItemProperty.PropertyType.RadioGroupItem).
                setTitle("是否直营").setOptions(new ArrayList<Option>() {{
            add(new Option("是", true));
            add(new Option("否", false));
        }}).setMarginTop(16).build());
        propertyList.add(new ItemProperty.Builder().setKey("cooperationState").setPropertyType(ItemProperty.PropertyType.ButtonItem).
                setTitle("合作状态").build());

        propertyList.add(new ItemProperty.Builder().setKey("financeHeader").setPropertyType(ItemProperty.PropertyType.Header).
                setTitle("财务信息").build());
        // Both numeric inputs are parsed only in save(): credit limit as BigDecimal, collection
        // days as Integer.
        propertyList.add(new ItemProperty.Builder().setKey("creditLimit").setPropertyType(ItemProperty.PropertyType.InputItem).
                setInputType(ItemProperty.InputType.NUMBER).setTitle("授信额度").setHint("请输入xx元").build());
        propertyList.add(new ItemProperty.Builder().setKey("collectionDays").setPropertyType(ItemProperty.PropertyType.InputItem).
                setInputType(ItemProperty.InputType.NUMBER).setTitle("回款期限").setHint("请输入xx天").build());
        propertyList.add(new ItemProperty.Builder().setKey("payWay").setPropertyType(ItemProperty.PropertyType.ButtonItem).
                setTitle("结算方式").build());
        propertyList.add(new ItemProperty.Builder().setKey("invoiceInformation").setPropertyType(ItemProperty.PropertyType.ButtonItem).
                setTitle("发票信息").build());
        // Remark text is capped at 50 characters and stored as-is, even when empty.
        propertyList.add(new ItemProperty.Builder().setKey("remark").setPropertyType(ItemProperty.PropertyType.MultiInputItem)
                .setHint("请输入备注").setLines(4).setMaxLength(50).setMarginTop(16).build());
        mForm.setPropertyList(propertyList);

        // For a staff login, the logged-in user is preset as salesman in both the form text and
        // the bean id, so save() passes the salesman check without the chooser.
        if (TextUtils.equals(RoleTypeEnum.STAFF.getCode(), ZuiXiaAppLike.getLoginInfo().getRoleCode())) {
            mForm.setValue("salesman", ZuiXiaAppLike.getLoginInfo().getUserName());
            customerCreateBean.setSalerId(ZuiXiaAppLike.getLoginInfo().getId());
        }
    }

    private void initFormListener() {
        // Routes taps by item key; taps on headers, inputs or keys not listed here do nothing.
        mForm.setOnFormListener(new OnFormListener() {
            @Override
            public void onClick(ItemProperty itemProperty, IComponent component) {
                String s = "[onClick] " + itemProperty.getKey();
                String itemKey = itemProperty.getKey();
                if (TextUtils.equals(itemKey, "signLocation")) {
                    checkAndRequestLocation();
                } else if (TextUtils.equals(itemKey, "imageInfo")) {
                    onPhotoManagerClick();
                } else if (TextUtils.equals(itemKey, "customerLevel")) {
                    loadCustomerLevelsThenShowPicker();
                } else if (TextUtils.equals(itemKey, "belongArea")) {
                    selectBelongArea();
                } else if (TextUtils.equals(itemKey, "salesman")) {
                    chooseSaler();
                } else if (TextUtils.equals(itemKey, "distributor")) {
                    startChooseCustomer();
                } else if (TextUtils.equals(itemKey, "channel")) {
                    loadChannelsThenShowPicker();
                } else if (TextUtils.equals(itemKey, "cooperationState")) {
                    showCooperationStatePicker();
                } else if (TextUtils.equals(itemKey, "distributionProducts")) {
                    contactService();
                } else if (TextUtils.equals(itemKey, "payWay")) {
                    selectPayWay();
                } else if (TextUtils.equals(itemKey, "invoiceInformation")) {
                    selectInvoice();
                }
            }

            @Override
            public <T> void onChange(T value, ItemProperty itemProperty,
                                     IComponent component) {
                // The radio item is updated by hand before the bean. The value is the picked
                // option's own (true for "是"). A null value leaves the bean unchanged.
                if (TextUtils.equals(itemProperty.getKey(), "isDirect")) {
                    ((RadioGroupItem) component).setValue(value);
                    if (value != null) {
                        customerCreateBean.setDirectSales(Boolean.TRUE.equals(value));
                    }
                }
            }
        });
    }

    /**
     * The first option "不限" has a null code; picking it changes the form text and the model but
     * leaves the bean's settle mode at its last non-null value.
     */
    private void selectPayWay() {
        if (payWayPicker == null) {
            List<IPickerModel> payWay = new ArrayList<>();
            IPickerModel allModel = new PickerModel(null, "不限");
            payWay.add(allModel);
            payWay.add(new PickerModel(SettleModeEnum.PAY_AFTER_GOODS_REACH.getCode(), SettleModeEnum.PAY_AFTER_GOODS_REACH.getName()));
            payWay.add(new PickerModel(SettleModeEnum.SETTLE_REGULARLY.getCode(), SettleModeEnum.SETTLE_REGULARLY.getName()));
            payWay.add(new PickerModel(SettleModeEnum.PAY_OFFLINE.getCode(), SettleModeEnum.PAY_OFFLINE.getName()));
            // A separate copy of the first entry, so the listener's setCode and setName do not
            // alter the picker's list data.
            payWayModel = new PickerModel(allModel.getCode(), allModel.getName());
            payWayPicker = new SCOptionPicker(this)
                    .withData(payWay)
                    .withPickedOption(payWayModel)
                    .withOptionPickedListener(new SCOptionPicker.OnOptionPickedListener() {
                        @Override
                        public void onOptionPicked(String code, String name) {
                            mForm.setValue("payWay", name);
                            if (code != null) {
                                customerCreateBean.setSettleMode(code);
                            }
                            payWayModel.setCode(code);
                            payWayModel.setName(name);
                        }
                    });
        }
        payWayPicker.show();
    }

    private void selectInvoice() {
        Intent intent = new Intent(CreateStoreActivity.this, InvoiceActivity.class);
        // Passes the current invoice info and edit mode; the edited copy returns under
        // REQUEST_CODE_INVOICE_INFO.
        intent.putExtra("invoiceInfo", invoiceInfo);
        intent.putExtra("enterType", "enterTypeEdit");
        startActivityForResult(intent, REQUEST_CODE_INVOICE_INFO);
    }

    private void checkAndRequestLocation() {
        // With permission granted, locating starts at once; otherwise the system prompt's answer
        // arrives in onRequestPermissionsResult, which starts locating only on grant.
        int check = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (check != PackageManager.PERMISSION_GRANTED) {
            // 没权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);
        } else {
            startLocating();
        }
    }

    /**
     * The failure and address callbacks each dismiss the dialog; the coordinates callback does
     * not, so the dialog stays up until an address or failure callback arrives.
     */
    private void startLocating() {
        if (loadingDialog == null) {
            loadingDialog = new ZxLoadingDialog(this, "定位中...");
        }
        loadingDialog.show();

        LocationHelper locationHelper = LocationHelper.getInstance(this);
        locationHelper.locationLatLonRegeocodeAddress(new LocationHelper.OnLocationThenRegeocodeAddressListener() {
            @Override
            public void onLocationFailure(int errorCode, String errorInfo) {
                loadingDialog.dismiss();
                ErrorHandler.locationExceptError(CreateStoreActivity.this, errorCode);
            }

            @Override
            public void onRegeocodeAddressSuccess(String address) {
                loadingDialog.dismiss();
                setLocationAddress(address);
            }

            @Override
            public void onRegeocodeAddressFail(int errorCode, String errorInfo) {
                loadingDialog.dismiss();
                ErrorHandler.mapExceptError(CreateStoreActivity.this, errorCode);
            }

            @Override
            public void onLocationAddressSuccess(String address) {
                loadingDialog.dismiss();
                setLocationAddress(address);
            }

            @Override
            public void onLocationLatLonSuccess(Double lat, Double lon) {
                // The "signLocation" item is created as a ButtonItem in initForm, which makes this
                // cast valid; its icon switches to refresh after a fix.
                ButtonItem buttonItem = (ButtonItem) mForm.getViewMap().get("signLocation");
                buttonItem.setRightIcon(R.drawable.ic_refresh);
                // new BigDecimal(double) keeps the double's exact binary value, so 30.1 is stored
                // as a long decimal expansion, not as 30.1.
                customerCreateBean.setLatitude(new BigDecimal(lat));
                customerCreateBean.setLongitude(new BigDecimal(lon));
            }
        });
    }

    /**
     * A non-empty address fills both the location item and the typed address field, replacing what
     * the user entered; an empty one only marks the location as taken. Both bean fields get the
     * address either way, even when it is empty.
     */
    private void setLocationAddress(String address) {
        if (!TextUtils.isEmpty(address)) {
            mForm.setValue("signLocation", address);
            mForm.setValue("contactAddress", address);
        } else {
            mForm.setValue("signLocation", "已打点");
        }
        customerCreateBean.setTerminalAddress(address);
        customerCreateBean.setMarkAddress(address);
    }

    private void onPhotoManagerClick() {

    }

    /**
     * The first tap asks the presenter, and the list is shown through loadCustomerLevelSuccess;
     * later taps show the cached list directly.
     */
    private void loadCustomerLevelsThenShowPicker() {
        if (customerLevels == null) {
            presenter.loadCustomerLevelByType(CustomerTypeEnum.TERMINAL_SHOP.name());
        } else {
            showCustomerLevelPicker();
        }
    }

    private void selectBelongArea() {
        // Passes the bean's current area id to the area chooser; the reply is read under
        // REQUEST_CODE_BUSINESS_AREA.
        BusinessAreaActivity.startForResult(CreateStoreActivity.this, REQUEST_CODE_BUSINESS_AREA, customerCreateBean.getAreaId());
    }

    private void chooseSaler() {
        // Passes the last returned saler to the chooser; the reply is read under
        // REQUEST_CODE_SALER_INFO.
        ChooseSalerActivity.startForResult(CreateStoreActivity.this, REQUEST_CODE_SALER_INFO, saler);
    }

    private void startChooseCustomer() {
        startActivity(new Intent(this, ChooseCustomerActivity.class));
    }

    /**
     * Same load-once-then-cache flow as levels, with the reply arriving in
     * loadCustomerChanelSuccess.
     */
    private void loadChannelsThenShowPicker() {
        if (customerChannels == null) {
            presenter.loadCustomerChanel();
        } else {
            showChannelPicker();
        }
    }

    /**
     * Returns without effect while no levels are loaded. Levels with a null id are skipped, and
     * each id becomes a string code parsed back on pick: level id 7 gives code "7", then
     * setLevelId(7). A null code from "不限" leaves the bean's level unchanged.
     */
    private void showCustomerLevelPicker() {
        if (customerLevels == null) {
            return;
        }

        if (customerLevelPicker == null) {
            List<IPickerModel> levelList = new ArrayList<>();
            levelList.add(new PickerModel(null, "不限"));

            for (CustomerLevel level : customerLevels) {
                if (level.getId() == null) {
                    continue;
                }
                levelList.add(new PickerModel(String.valueOf(level.getId()), level.getCustomerLevelName()));
            }
            customerLevelPicker = new SCOptionPicker(this)
                    .withData(levelList)
                    .withOptionPickedListener(new SCOptionPicker.OnOptionPickedListener() {
                        @Override
                        public void onOptionPicked(String code, String name) {
                            mForm.setValue("customerLevel", name);
                            if (code != null) {
                                customerCreateBean.setLevelId(Integer.valueOf(code));
                            }
                            customerLevelModel.setCode(code);
                            customerLevelModel.setName(name);
                        }
                    });
            // Index 0 always holds the "不限" entry added above, so the picked-option model starts
            // as that entry.
            if (!levelList.isEmpty() && levelList.get(0) != null) {
                customerLevelModel = new PickerModel(levelList.get(0).getCode(), levelList.get(0).getName());
                customerLevelPicker.withPickedOption(customerLevelModel);
            }
        }

        customerLevelPicker.show();
    }

    /**
     * Mirrors showCustomerLevelPicker for channels: null-id channels are skipped, the channel id
     * is round-tripped as a string code, and a null code leaves the bean's channel id unchanged.
     */
    private void showChannelPicker() {
        if (customerChannels == null) {
            return;
        }

        if (channelPicker == null) {
            List<IPickerModel> channelList = new ArrayList<>();
            channelList.add(new PickerModel(null, "不限"));

            for (CustomerChannel channel : customerChannels) {
                if (channel.getId() == null) {
                    continue;
                }
                channelList.add(new PickerModel(String.valueOf(channel.getId()), channel.getChannelName()));
            }
            channelPicker = new SCOptionPicker(this)
                    .withData(channelList)
                    .withOptionPickedListener(new SCOptionPicker.OnOptionPickedListener() {
                        @Override
                        public void onOptionPicked(String code, String name) {
                            mForm.setValue("channel", name);
                            if (code != null) {
                                customerCreateBean.setChannelId(Integer.valueOf(code));
                            }
                            channelModel.setCode(code);
                            channelModel.setName(name);
                        }
                    });
            // The model is seeded from the "不限" entry at index 0 and then updated in place by the
            // listener.
            if (!channelList.isEmpty() && channelList.get(0) != null) {
                channelModel = new PickerModel(channelList.get(0).getCode(), channelList.get(0).getName());
                channelPicker.withPickedOption(channelModel);
            }
        }
        channelPicker.show();
    }

    /**
     * Code "1" stores teamwork true, and "0" stores false through the TextUtils.equals test; "不限"
     * has a null code and leaves the bean unchanged.
     */
    private void showCooperationStatePicker() {
        if (cooperationStatePicker == null) {
            List<IPickerModel> cooList = new ArrayList<>();
            cooList.add(new PickerModel(null, "不限"));
            cooList.add(new PickerModel("0", "未合作"));
            cooList.add(new PickerModel("1", "已合作"));
            cooperationStatePicker = new SCOptionPicker(this)
                    .withData(cooList)
                    .withPickedOption(cooperationStateModel)
                    .withOptionPickedListener(new SCOptionPicker.OnOptionPickedListener() {
                        @Override
                        public void onOptionPicked(String code, String name) {
                            mForm.setValue("cooperationState", name);
                            if (code != null) {
                                customerCreateBean.setTeamwork(TextUtils.equals(code, "1"));
                            }
                            cooperationStateModel.setCode(code);
                            cooperationStateModel.setName(name);
                        }
                    });
            if (!cooList.isEmpty() && cooList.get(0) != null) {
                cooperationStateModel = new PickerModel(cooList.get(0).getCode(), cooList.get(0).getName());
                cooperationStatePicker.withPickedOption(cooperationStateModel);
            }
        }
        cooperationStatePicker.show();
    }

    private void contactService() {
        // Delegates to the shared service-contact helper with this activity as context.
        ZxGlobalUtils.contactService(this);
    }

    /**
     * Returns null when the photo item reports no URL list, or else one PictureBean per URL in the
     * same order; an empty URL list gives an empty list.
     */
    private List<CustomerCreateBean.PictureBean> getPictureBeans() {
        List<String> photoUrls = photoManagerItem.getPhotoUrls();
        if (photoUrls == null) {
            return null;
        } else {
            List<CustomerCreateBean.PictureBean> pictureBeans = new ArrayList<>();
            for (String url : photoUrls) {
                CustomerCreateBean.PictureBean pictureBean = new CustomerCreateBean.PictureBean();
                pictureBean.setImageUrl(url);
                pictureBeans.add(pictureBean);
            }
            return pictureBeans;
        }
    }
}
