/*
 * Builds a form for creating a PROXY-type customer and submits it to the CRM service. onCreate
 * binds the form, and taps on form rows are routed by item key to one of several actions: option
 * pickers, config lists loaded from the server, a location lookup, or child activities whose
 * results return through onActivityResult. Each choice is written straight into the shared
 * customerCreateBean as it is made. save then reads the typed fields, checks the three required
 * ones, copies invoice details according to the invoice type, and posts the bean. Pickers and
 * config lists are built or fetched on first use and then reused for the life of the activity.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.api.crm.CustomerApi;
import com.raltetor.zuixia.api.crm.CustomerConfigApi;
import com.raltetor.zuixia.common.enums.CustomerTypeEnum;
import com.raltetor.zuixia.common.enums.RoleTypeEnum;
import com.raltetor.zuixia.common.enums.SettleModeEnum;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.base.util.LocationHelper;
import com.raltetor.zuixia.lib.widgetlib.loading.ZxLoadingDialog;
import com.raltetor.zuixia.model.common.SalersBean;
import com.raltetor.zuixia.model.crm.CustomerCreateBean;
import com.raltetor.zuixia.model.crm.config.CustomerChannel;
import com.raltetor.zuixia.model.crm.config.CustomerFund;
import com.raltetor.zuixia.model.crm.config.CustomerLevel;
import com.raltetor.zuixia.model.order.InvoiceInfo;
import com.raltetor.zuixia.retrofit.ErrorHandler;
import com.raltetor.zuixia.ui.activity.common.BusinessAreaActivity;
import com.raltetor.zuixia.ui.activity.common.ChooseSalerActivity;
import com.raltetor.zuixia.ui.activity.invoice.InvoiceActivity;
import com.raltetor.zuixia.util.ZxGlobalUtils;
import com.raltetor.zuixia.widget.form.ButtonItem;
import com.raltetor.zuixia.widget.form.Form;
import com.raltetor.zuixia.widget.form.PhotoManagerGridItem;
import com.raltetor.zuixia.widget.form.interfaces.IComponent;
import com.raltetor.zuixia.widget.form.interfaces.OnFormListener;
import com.raltetor.zuixia.widget.form.model.ItemProperty;
import com.lanvitor.android.sdk.widget.dialog.listener.OnButtonClickListener;
import com.lanvitor.android.sdk.widget.dialog.widget.SCDialog;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.SCOptionPicker;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.model.IPickerModel;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.model.PickerModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CreateDistributorActivity extends ZXBaseActivity {

    /**
     * Expected value of the "enterType" extra. When the extra equals this value, a successful save
     * sets RESULT_OK before finishing, so the opening list can react to the result.
     */
    public static final String ENTER_TYPE_DISTRIBUTOR_LIST = "distributorList";
    /**
     * Photo grid embedded in the form as the dynamic "imageInfo" item. Its photo URLs become the
     * picture beans sent by save.
     */
    public PhotoManagerGridItem photoManager;
    public CustomerApi customerApi;
    public CustomerConfigApi customerConfigApi;
    /**
     * Request body that collects every selection as it is made and every typed field at save time.
     * It is created with the PROXY customer type in initData, before initForm writes a salesperson
     * id into it.
     */
    public CustomerCreateBean customerCreateBean;
    public SCOptionPicker cooperationStatePicker;
    public SCOptionPicker customerLevelPicker;
    public SCOptionPicker channelPicker;
    public SCOptionPicker fundLevelPicker;
    /**
     * These three config lists stay null until a fetch returns a non-empty result. After that they
     * are cached, so later taps open the picker without another request.
     */
    public List<CustomerLevel> customerLevels;
    public List<CustomerChannel> channels;
    public List<CustomerFund> funds;
    /**
     * Models for the currently picked option. Each is created from the picker's first entry when
     * that picker is built, and the cooperation-state and pay-way models are then updated in place
     * by their listeners.
     */
    public IPickerModel cooperationStateModel;
    public IPickerModel customerLevelModel;
    public IPickerModel channelModel;
    public IPickerModel fundLevelModel;
    public SCOptionPicker payWayPicker;
    public IPickerModel payWayModel;
    /**
     * Salesperson last returned by ChooseSalerActivity. It is passed back in when the chooser is
     * opened again, and it is null until the first pick.
     */
    public SalersBean.Saler saler;
    public SCDialog discardDialog;
    /**
     * One loading dialog is shared by the location lookup and the create request. Each flow
     * dismisses it in every callback it handles.
     */
    public ZxLoadingDialog loadingDialog;
    /**
     * Starts as the no-invoice type. It is replaced by the result from InvoiceActivity, and save
     * decides which invoice fields to send from its type.
     */
    public InvoiceInfo invoiceInfo;
    /**
     * Read from the launching intent and may be null. A null value never equals
     * ENTER_TYPE_DISTRIBUTOR_LIST, so in that case no result code is set.
     */
    public String enterType;

    @BindView(R.id.form)
    public Form mForm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle();
        setContentView(R.layout.activity_create_distributor);
        // Binding must come before initForm, because initForm calls methods on the bound mForm.
        // initData must run before initForm, because initForm may write the salesperson id into
        // customerCreateBean.
        ButterKnife.bind(this);
        initData();
        initForm();
        bindFormListener();
    }

    /**
     * Creates both Retrofit service interfaces from the CRM factory, the PROXY-typed request bean,
     * the default invoice info and the loading dialog. Nothing here touches the form.
     */
    public final void initData() {
        customerApi = ZxRetrofitFactory.getCrmInstance().create(CustomerApi.class);
        customerConfigApi = ZxRetrofitFactory.getCrmInstance().create(CustomerConfigApi.class);
        customerCreateBean = new CustomerCreateBean(CustomerTypeEnum.PROXY.name());
        invoiceInfo = new InvoiceInfo(InvoiceActivity.INVOICE_TYPE_NO_NEED);
        loadingDialog = new ZxLoadingDialog(this);
        enterType = getIntent().getStringExtra("enterType");
    }

    /**
     * Defines every form row by key. The same key strings are matched in the click listener and in
     * the setValue, getStrValue and getIntegerValue calls, so renaming a key means changing every
     * use.
     */
    public final void initForm() {
        // The photo grid must exist before the "imageInfo" item is built, since that item holds a
        // reference to it.
        photoManager = new PhotoManagerGridItem(this);
        List<ItemProperty> propertyList = new ArrayList<>();
        // Tapping this button row starts the permission check and the location lookup. The lookup
        // later fills in this row's text and swaps its right icon.
        propertyList.add(new ItemProperty.Builder()
                .setKey("signLocation")
                .setPropertyType(ItemProperty.PropertyType.ButtonItem)
                .setTitle("标记位置")
                .setHint("请打点")
                .setRightResId(R.drawable.ic_address_grey)
                .build());
        propertyList.add(new ItemProperty.Builder()
                .setKey("contactHeader")
                .setPropertyType(ItemProperty.PropertyType.Header)
                .setTitle("联系信息")
                .build());
        // save checks the name, phone and address rows for empty text itself, so these three stop
        // a save whatever the form does with the required flag.
        propertyList.add(new ItemProperty.Builder()
                .setKey("companyName")
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setTitle("名称")
                .setRequired(true)
                .build());
        propertyList.add(new ItemProperty.Builder()
                .setKey("contactPhone")
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setTitle("手机号")
                .setRequired(true)
                .build());
        propertyList.add(new ItemProperty.Builder()
                .setKey("contactPerson")
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setTitle("老板")
                .build());
        propertyList.add(new ItemProperty.Builder()
                .setKey("contactAddress")
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setTitle("详细地址")
                .setRequired(true)
                .setLines(3)
                .build());
        // Dynamic row that hosts the photo grid instead of a built-in input.
        propertyList.add(new ItemProperty.Builder()
                .setKey("imageInfo")
                .setPropertyType(ItemProperty.PropertyType.DynamicItem)
                .setDynamicComponent(photoManager).build());
        propertyList.add(new ItemProperty.Builder()
                .setKey("basicHeader")
                .setPropertyType(ItemProperty.PropertyType.Header)
                .setTitle("基本信息")
                .build());
        // Filled either by the staff-role prefill below or by the result of ChooseSalerActivity
        // (request code 3).
        propertyList.add(new ItemProperty.Builder()
                .setKey("salesman")
                .setPropertyType(ItemProperty.PropertyType.ButtonItem)
                .setRequired(true)
                .setTitle("业务员")
                .build());
        propertyList.add(new ItemProperty.Builder()
                .setKey("belongArea")
                .setPropertyType(ItemProperty.PropertyType.ButtonItem)
                .setTitle("所属区域")
                .build());
        propertyList.add(new ItemProperty.Builder()
                .setKey("customerLevel")
                .setPropertyType(ItemProperty.PropertyType.ButtonItem)
                .setTitle("等级")
                .build());
        propertyList.add(new ItemProperty.Builder()
                .setKey("fundLevel")
                .setPropertyType(ItemProperty.PropertyType.ButtonItem)
                .setTitle("指标级别")
                .build());
        propertyList.add(new ItemProperty.Builder()
                .setKey("channel")
                .setPropertyType(ItemProperty.PropertyType.ButtonItem)
                .setTitle("所属渠道")
                .build());
        propertyList.add(new ItemProperty.Builder()
                .setKey("cooperationState")
                .setPropertyType(ItemProperty.PropertyType.ButtonItem)
                .setTitle("合作状态")
                .setMarginTop(16)
                .build());
        propertyList.add(new ItemProperty.Builder()
                .setKey("financeHeader")
                .setPropertyType(ItemProperty.PropertyType.Header)
                .setTitle("财务信息")
                .build());
        // Numeric input that save parses as a BigDecimal. Text that does not parse stops the save
        // with a toast.
        propertyList.add(new ItemProperty.Builder()
                .setKey("creditLimit")
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setTitle("授信额度")
                .setHint("请输入xx元")
                .setInputType(ItemProperty.InputType.NUMBER)
                .build());
        // save reads this row with getIntegerValue and sets the term only when the value is
        // non-null.
        propertyList.add(new ItemProperty.Builder()
                .setKey("collectionDays")
                .setPropertyType(ItemProperty.PropertyType.InputItem)
                .setInputType(ItemProperty.InputType.NUMBER)
                .setTitle("回款期限")
                .setHint("请输入xx天")
                .build());
        propertyList.add(new ItemProperty.Builder()
                .setKey("payWay")
                .setPropertyType(ItemProperty.PropertyType.ButtonItem)
                .setTitle("结算方式")
                .build());
        propertyList.add(new ItemProperty.Builder()
                .setKey("invoiceInformation")
                .setPropertyType(ItemProperty.PropertyType.ButtonItem)
                .setTitle("发票信息")
                .build());
        // Free-text remark, limited to 50 characters over four lines. It is copied to the bean
        // unchanged at save time.
        propertyList.add(new ItemProperty.Builder()
                .setKey("remark")
                .setPropertyType(ItemProperty.PropertyType.MultiInputItem)
                .setHint("请输入备注")
                .setLines(4)
                .setMaxLength(50)
                .setMarginTop(16)
                .build());
        // All rows are handed over in a single call, after the list is complete.
        mForm.setPropertyList(propertyList);

        // For a login whose role code matches STAFF, the salesman row shows the user's own name
        // and the bean gets the user's id. Other roles must choose a salesperson through
        // ChooseSalerActivity.
        if (TextUtils.equals(RoleTypeEnum.STAFF.getCode(), ZuiXiaAppLike.getLoginInfo().getRoleCode())) {
            mForm.setValue("salesman", ZuiXiaAppLike.getLoginInfo().getUserName());
            customerCreateBean.setSalerId(ZuiXiaAppLike.getLoginInfo().getId());
        }
    }

    /**
     * Dispatches row taps by item key. Rows without a matching branch, such as headers and plain
     * inputs, do nothing when tapped.
     */
    public final void bindFormListener() {
        mForm.setOnFormListener(new OnFormListener() {
            @Override
            public <T> void onChange(T value, ItemProperty property, IComponent item) {
            }

            @Override
            public void onClick(ItemProperty property, IComponent item) {
                String key = property.getKey();
                if (TextUtils.equals(key, "signLocation")) {
                    requestLocation();
                }else if (TextUtils.equals(key, "companyName")) {
                    // Copies the current text into the bean on tap. save reads and sets the same
                    // value again, so the later value is the one sent.
                    customerCreateBean.setUserName(mForm.getStrValue("companyName"));
                } else if (TextUtils.equals(key, "contactPhone")) {
                    customerCreateBean.setTellPhone(mForm.getStrValue("contactPhone"));
                } else if (TextUtils.equals(key, "imageInfo")) {
                } else if (TextUtils.equals(key, "customerLevel")) {
                    loadCustomerLevels();
                } else if (TextUtils.equals(key, "fundLevel")) {
                    loadFunds();
                } else if (TextUtils.equals(key, "belongArea")) {
                    showBelongAreaPicker();
                } else if (TextUtils.equals(key, "salesman")) {
                    showSalesmanPicker();
                } else if (TextUtils.equals(key, "distributor")) {
                    openChooseCustomer();
                }else if (TextUtils.equals(key, "channel")) {
                    loadChannels();
                } else if (TextUtils.equals(key, "cooperationState")) {
                    showCooperationStatePicker();
                } else if (TextUtils.equals(key, "distributionProducts")) {
                    openContactService();
                } else if (TextUtils.equals(key, "payWay")) {
                    selectPayWay();
                } else if (TextUtils.equals(key, "invoiceInformation")) {
                    selectInvoice();
                }
            }
        });
    }

    public final void openContactService() {
        ZxGlobalUtils.contactService(this);
    }

    public final void openChooseCustomer(){
        Intent intent = new Intent(this, ChooseCustomerActivity.class);
        startActivity(intent);
    }

    public final void requestLocation() {
        checkLocationPermission();
    }

    /**
     * Opens the invoice editor with the current invoice info in edit mode. Request code 2 is
     * handled in onActivityResult, which replaces invoiceInfo.
     */
    public final void selectInvoice() {
        Intent intent = new Intent(this, InvoiceActivity.class);
        intent.putExtra("invoiceInfo", invoiceInfo);
        intent.putExtra("enterType", "enterTypeEdit");
        startActivityForResult(intent, 2);
    }

    /**
     * Built once, with an entry that has a null code followed by three settlement modes. Picking
     * the null-code entry changes the row text but leaves any settle mode already in the bean. For
     * example, choosing the offline mode and then the null entry still sends the offline code.
     */
    public final void selectPayWay() {
        if (payWayPicker == null) {
            List<IPickerModel> data = new ArrayList<>();
            IPickerModel stateModel = new PickerModel(null, "不限");
            data.add(stateModel);
            data.add(new PickerModel(SettleModeEnum.PAY_AFTER_GOODS_REACH.getCode(), SettleModeEnum.PAY_AFTER_GOODS_REACH.getName()));
            data.add(new PickerModel(SettleModeEnum.SETTLE_REGULARLY.getCode(), SettleModeEnum.SETTLE_REGULARLY.getName()));
            data.add(new PickerModel(SettleModeEnum.PAY_OFFLINE.getCode(), SettleModeEnum.PAY_OFFLINE.getName()));
            // A separate copy of the first entry is used as the picked model. The listener's
            // setCode and setName calls therefore change this copy and not the list entry.
            payWayModel = new PickerModel(stateModel.getCode(), stateModel.getName());
            payWayPicker = new SCOptionPicker(this).withData(data).withPickedOption(payWayModel).withOptionPickedListener(new SCOptionPicker.OnOptionPickedListener() {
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

    /**
     * Request code 1. The current area id is passed in, and it is null until an area has been
     * picked.
     */
    public final void showBelongAreaPicker() {
        BusinessAreaActivity.startForResult(this, 1, customerCreateBean.getAreaId());
    }

    /**
     * Request code 3. The previously chosen salesperson is passed in, or null on the first open.
     */
    public final void showSalesmanPicker() {
        ChooseSalerActivity.startForResult(this, 3, saler);
    }

    /**
     * A non-empty address fills both the location row and the contact address row, replacing any
     * text already typed there. An empty address only marks the location row. The bean's terminal
     * and mark addresses are set to the address in both cases, even when it is null or empty.
     */
    public final void applyLocationAddress(String address) {
        if (!TextUtils.isEmpty(address)) {
            mForm.setValue("signLocation", address);
            mForm.setValue("contactAddress", address);
        } else {
            mForm.setValue("signLocation", "已打点");
        }
        customerCreateBean.setTerminalAddress(address);//详细地址
        customerCreateBean.setMarkAddress(address);  //标记地址
    }

    /**
     * 查询渠道列表list
     */
    public final void loadChannels() {
        // A null or empty response shows a toast and leaves channels null, so the next tap fetches
        // again. A failed request goes to the common error handler.
        if (channels == null) {
            customerConfigApi.loadCustomerChanel().enqueue(new StandCallback<List<CustomerChannel>>() {
                @Override
                public void onSuccess(List<CustomerChannel> result) {
                    if (result == null || result.isEmpty()) {
                        ZxGlobalUtils.toast(CreateDistributorActivity.this, "您未创建渠道，请在电脑端创建");
                    } else {
                        channels = result;
                        showChannelPicker();
                    }
                }

                @Override
                public void onFailed(ResponseError error) {
                    ErrorHandler.commonError(CreateDistributorActivity.this, error);
                }
            });
        } else {
            showChannelPicker();
        }
    }

    public final void showChannelPicker() {
        // Guards against being called before a fetch has filled the list.
        if (channels == null) {
            return;
        }
        if (channelPicker == null) {
            List<IPickerModel> data = new ArrayList<>();
            PickerModel stateModel = new PickerModel(null, "不限");
            data.add(stateModel);
            // Channels with a null id are skipped. Ids become string codes here and are converted
            // back in the listener; for example, id 7 becomes "7" and then setChannelId(7).
            for (CustomerChannel item : channels) {
                if (item.getId() == null) {
                    continue;
                }
                data.add(new PickerModel(String.valueOf(item.getId()), item.getChannelName()));
            }
            channelPicker = new SCOptionPicker(this).withData(data).withOptionPickedListener(new SCOptionPicker.OnOptionPickedListener() {
                @Override
                public void onOptionPicked(String code, String name) {
                    mForm.setValue("channel", name);
                    if (code != null) {
                        customerCreateBean.setChannelId(Integer.valueOf(code));
                    }
                }
            });
            // data always holds at least the null-code entry added above, so the null-code entry
            // is the initial pick.
            if (!data.isEmpty() && data.get(0) != null) {
                channelModel = new PickerModel(data.get(0).getCode(), data.get(0).getName());
                channelPicker.withPickedOption(channelModel);
            }
        }
        channelPicker.show();
    }

    /**
     * Fixed options with codes "0" and "1". Code "1" sets teamwork to true and "0" sets it to
     * false, while the null-code entry leaves the bean unchanged.
     */
    public final void showCooperationStatePicker() {
        if (cooperationStatePicker == null) {
            List<IPickerModel> data = new ArrayList<>();
            IPickerModel stateModel = new PickerModel(null, "不限");
            data.add(stateModel);
            data.add(new PickerModel("0", "未合作"));
            data.add(new PickerModel("1", "已合作"));
            // cooperationStateModel is still null when this call runs the first time. The model is
            // assigned just below.
            cooperationStatePicker = new SCOptionPicker(this).withData(data).withPickedOption(cooperationStateModel).withOptionPickedListener(new SCOptionPicker.OnOptionPickedListener() {
                @Override
                public void onOptionPicked(String code, String name) {
                    mForm.setValue("cooperationState", name);
                    if (code != null) {
                        customerCreateBean.setTeamwork(TextUtils.equals(code, "1") ? true : false);
                    }
                    cooperationStateModel.setCode(code);
                    cooperationStateModel.setName(name);
                }
            });
            // Runs before the first show, so the listener above always has a non-null model to
            // update when an option is picked.
            if (!data.isEmpty() && data.get(0) != null) {
                cooperationStateModel = new PickerModel(data.get(0).getCode(), data.get(0).getName());
                cooperationStatePicker.withPickedOption(cooperationStateModel);
            }
        }
        cooperationStatePicker.show();
    }

    /**
     * Levels are requested for the PROXY customer type only. Empty results are handled like
     * channels: a toast is shown and the next tap tries again.
     */
    public final void loadCustomerLevels() {
        if (customerLevels == null) {
            customerConfigApi.loadCustomerLevelByType(CustomerTypeEnum.PROXY.name()).enqueue(new StandCallback<List<CustomerLevel>>() {
                @Override
                public void onSuccess(List<CustomerLevel> result) {
                    if (result == null || result.isEmpty()) {
                        ZxGlobalUtils.toast(CreateDistributorActivity.this, "您未创建经销商等级，请在电脑端创建");
                    } else {
                        customerLevels = result;
                        showCustomerLevelPicker();
                    }
                }

                @Override
                public void onFailed(ResponseError error) {
                    ErrorHandler.commonError(CreateDistributorActivity.this, error);
                }
            });
        } else {
            showCustomerLevelPicker();
        }
    }

    public final void showCustomerLevelPicker() {
        if (customerLevels == null) {
            return;
        }
        if (customerLevelPicker == null) {
            List<IPickerModel> data = new ArrayList<>();
            PickerModel stateModel = new PickerModel(null, "不限");
            data.add(stateModel);
            // Entries with a null id are skipped. Each id's string form is parsed back with
            // Integer.valueOf when picked, to become the bean's level id.
            for (CustomerLevel item : customerLevels) {
                if (item.getId() == null) {
                    continue;
                }
                data.add(new PickerModel(String.valueOf(item.getId()), item.getCustomerLevelName()));
            }
            customerLevelPicker = new SCOptionPicker(this).withData(data).withOptionPickedListener(new SCOptionPicker.OnOptionPickedListener() {
                @Override
                public void onOptionPicked(String code, String name) {
                    mForm.setValue("customerLevel", name);
                    if (code != null) {
                        customerCreateBean.setLevelId(Integer.valueOf(code));
                    }
                }
            });
            if (!data.isEmpty() && data.get(0) != null) {
                customerLevelModel = new PickerModel(data.get(0).getCode(), data.get(0).getName());
                customerLevelPicker.withPickedOption(customerLevelModel);
            }
        }
        customerLevelPicker.show();
    }

    /**
     * Same cache-or-fetch pattern as channels and levels. Only a non-empty result is cached and
     * then shown.
     */
    public final void loadFunds() {
        if (funds == null) {
            customerConfigApi.loadCustomerFund().enqueue(new StandCallback<List<CustomerFund>>() {
                @Override
                public void onSuccess(List<CustomerFund> result) {
                    if (result == null || result.isEmpty()) {
                        ZxGlobalUtils.toast(CreateDistributorActivity.this, "您未创建指标级别，请在电脑端创建");
                    } else {
                        funds = result;
                        showFundLevelPicker();
                    }
                }

                @Override
                public void onFailed(ResponseError error) {
                    ErrorHandler.commonError(CreateDistributorActivity.this, error);
                }
            });
        } else {
            showFundLevelPicker();
        }
    }

    public final void showFundLevelPicker() {
        if (funds == null) {
            return;
        }
        if (fundLevelPicker == null) {
            List<IPickerModel> data = new ArrayList<>();
            PickerModel stateModel = new PickerModel(null, "不限");
            data.add(stateModel);
            // Fund entries with a null id are left out. Picking the null-code entry keeps any fund
            // level id already set.
            for (CustomerFund item : funds) {
                if (item.getId() == null) {
                    continue;
                }
                data.add(new PickerModel(String.valueOf(item.getId()), item.getFundName()));
            }
            fundLevelPicker = new SCOptionPicker(this).withData(data).withOptionPickedListener(new SCOptionPicker.OnOptionPickedListener() {
                @Override
                public void onOptionPicked(String code, String name) {
                    mForm.setValue("fundLevel", name);
                    if (code != null) {
                        customerCreateBean.setFundLevelId(Integer.valueOf(code));
                    }
                }
            });
            if (!data.isEmpty() && data.get(0) != null) {
                fundLevelModel = new PickerModel(data.get(0).getCode(), data.get(0).getName());
                fundLevelPicker.withPickedOption(fundLevelModel);
            }
        }
        fundLevelPicker.show();
    }

    /**
     * Request code for the location permission prompt. It is matched in onRequestPermissionsResult
     * so that results from other requests are ignored.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 100;

    /**
     * If fine location is already granted, locating starts at once. Otherwise the system prompt is
     * shown and the flow continues in onRequestPermissionsResult.
     */
    public final void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        } else {
            startLocating();
        }
    }

    /**
     * Shows the loading dialog, then asks LocationHelper for coordinates followed by a
     * reverse-geocoded address. Each callback that dismisses the dialog ends the flow.
     */
    public final void startLocating() {
        if (loadingDialog == null) {
            loadingDialog = new ZxLoadingDialog(this, "定位中...");
        }
        loadingDialog.show();
        // The coordinate callback does not dismiss the dialog, because an address or failure
        // callback is still expected. Both failure callbacks dismiss the dialog and pass their
        // error code to the matching ErrorHandler method.
        LocationHelper.getInstance(this).locationLatLonRegeocodeAddress(new LocationHelper.OnLocationThenRegeocodeAddressListener() {
            @Override
            public void onLocationFailure(int errorCode, String errInfo) {
                loadingDialog.dismiss();
                ErrorHandler.locationExceptError(CreateDistributorActivity.this, errorCode);
            }

            @Override
            public void onLocationLatLonSuccess(Double latitude, Double longitude) {
                ((ButtonItem) mForm.getView("signLocation")).setRightIcon(R.drawable.ic_refresh);
                // Latitude and longitude are stored as soon as they arrive. A later address
                // failure leaves them in the bean.
                customerCreateBean.setLatitude(new BigDecimal(latitude));
                customerCreateBean.setLongitude(new BigDecimal(longitude));
            }

            @Override
            public void onRegeocodeAddressFail(int mapErrorCode, String errInfo) {
                loadingDialog.dismiss();
                ErrorHandler.mapExceptError(CreateDistributorActivity.this, mapErrorCode);
            }

            @Override
            public void onRegeocodeAddressSuccess(String address) {
                loadingDialog.dismiss();
                // Both address callbacks share applyLocationAddress, so the form and bean are
                // updated the same way whichever one fires.
                applyLocationAddress(address);
            }

            @Override
            public void onLocationAddressSuccess(String address) {
                loadingDialog.dismiss();
                applyLocationAddress(address);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The helper is released before the superclass teardown.
        LocationHelper.getInstance(this).destroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // An empty grantResults array, for example when the prompt is cancelled, is handled
            // like a denial and shows the settings toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocating();
            } else {
                ZxGlobalUtils.toast(this, "未开启定位权限,请到【设置】开启权限");
            }
        }
    }

    /**
     * Returns null when the grid reports no URL list, and an empty list when it reports an empty
     * one. Otherwise it creates one picture bean per URL, in the grid's order.
     */
    public final List<CustomerCreateBean.PictureBean> buildPictureBeans() {
        List<String> urls = photoManager.getPhotoUrls();
        if (urls == null) {
            return null;
        }
        List<CustomerCreateBean.PictureBean> beans = new ArrayList<>();
        for (String url : urls) {
            CustomerCreateBean.PictureBean bean = new CustomerCreateBean.PictureBean();
            bean.setImageUrl(url);
            beans.add(bean);
        }
        return beans;
    }

    @OnClick(R.id.tv_save)
    public void save() {
        // Checks run in order: name, then phone, then address. The first empty field shows its
        // toast and returns, but fields already copied into the bean stay there.
        String name = mForm.getStrValue("companyName");
        if (TextUtils.isEmpty(name)) {
            ZxGlobalUtils.toast(this, "请填写名称");
            return;
        }
        customerCreateBean.setUserName(name);
        String phone = mForm.getStrValue("contactPhone");
        if (TextUtils.isEmpty(phone)) {
            ZxGlobalUtils.toast(this, "请填写手机号");
            return;
        }
        customerCreateBean.setTellPhone(phone);
        String address = mForm.getStrValue("contactAddress");
        if (TextUtils.isEmpty(address)) {
            ZxGlobalUtils.toast(this, "请填写详细地址");
            return;
        }
        // Overwrites any terminal address set by the location lookup with the text currently in
        // the address row.
        customerCreateBean.setTerminalAddress(address);
        customerCreateBean.setAddress(address);
        // The same contact text, possibly empty, is used as both the contact and the consignee.
        String contact = mForm.getStrValue("contactPerson");
        customerCreateBean.setContacts(contact);
        customerCreateBean.setConsignee(contact);

        // A null list from buildPictureBeans is passed through as it is.
        customerCreateBean.setPictures(buildPictureBeans());

        String creditAmount = mForm.getStrValue("creditLimit");
        // An empty limit leaves the bean's limit unset. Otherwise the text must parse as a
        // decimal, for example "2000.50". A non-numeric string stops the save with a toast.
        if (!TextUtils.isEmpty(creditAmount)) {
            try {
                customerCreateBean.setCreditLimit(new BigDecimal(creditAmount));
            } catch (NumberFormatException e) {
                ZxGlobalUtils.toast(this, "请填写正确的授信额度");
                return;
            }
        }

        // A null value leaves the bean's term as it was.
        Integer term = mForm.getIntegerValue("collectionDays");
        if (term != null) {
            customerCreateBean.setTerm(term);
        }

        customerCreateBean.setRemark(mForm.getStrValue("remark"));

        // set invoiceInfo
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
        // The invoice type is always sent. For a type other than common or special, such as the
        // initial no-invoice type, only the type is sent.
        customerCreateBean.setInvoiceType(invoiceInfo.getInvoiceType());

        // The dialog stays up while the request runs and is dismissed in both the success and the
        // failure callback.
        loadingDialog.show();
        customerApi.createCustomer(customerCreateBean).enqueue(new StandCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                loadingDialog.dismiss();
                // A result is set only when the activity was opened from the distributor list. The
                // activity finishes after any successful create.
                if (TextUtils.equals(enterType, ENTER_TYPE_DISTRIBUTOR_LIST)) {
                    setResult(RESULT_OK);
                }
                ZxGlobalUtils.toast(CreateDistributorActivity.this, "新建成功");
                finish();
            }

            @Override
            public void onFailed(ResponseError error) {
                loadingDialog.dismiss();
                ErrorHandler.commonError(CreateDistributorActivity.this, error);
            }
        });
    }

    @Override
    public void back() {
        // The discard dialog is built once. Confirming finishes the activity without saving, and
        // the left button only closes the dialog.
        if (discardDialog == null) {
            discardDialog = new SCDialog(this).withTitle("确定放弃填写？").withRightButton("确定", new OnButtonClickListener() {
                @Override
                public void onButtonClick() {
                    discardDialog.dismiss();
                    CreateDistributorActivity.this.finish();
                }
            }).withLeftButton("取消");
        }
        discardDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child activity leaves all form and bean state unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            // -1 is the default when the id extra is missing. In that case the previous area id is
            // kept, but a non-empty name still updates the row.
            Integer areaId = data.getIntExtra(BusinessAreaActivity.TREE_NODE_ID, -1);
            if (areaId != -1) {
                customerCreateBean.setAreaId(areaId);
            }
            String areaName = data.getStringExtra(BusinessAreaActivity.TREE_NODE_NAMES);
            if (!TextUtils.isEmpty(areaName)) {
                mForm.setValue("belongArea", areaName);
            }
        } else if (requestCode == 2) {
            // Replaces the whole invoice info. The row then shows the type name of the new info.
            invoiceInfo = data.getParcelableExtra("invoiceInfo");
            mForm.setValue("invoiceInformation", invoiceInfo.getInvoiceTypeName());
        } else if (requestCode == 3) {
            saler = data.getParcelableExtra("salerInfo");
            if (saler == null) {
                return;
            }
            Integer salerId = saler.getId();
            // The "no belong" id clears the bean's salesperson to null, and any other id is
            // stored. The row shows the chosen salesperson's nickname either way.
            if (salerId != ChooseSalerActivity.SALER_ID_NO_BELONG) {
                customerCreateBean.setSalerId(salerId);
            } else {
                customerCreateBean.setSalerId(null);
            }
            mForm.setValue("salesman", saler.getNickName());
        }
    }
}
