/*
 * Shows the confirm-order screen for a shopping cart passed in by intent. It loads the cart
 * customer's details to fill the receiver and customer views, and lets the user pick a settle
 * mode, a delivery date, an invoice and a receiving address before submitting. The picker
 * callbacks write the settle mode and delivery time straight into the shared orderRequest, while
 * submitOrder copies the receiver text, remark, invoice fields and goods into it only at submit
 * time. Address and invoice edits come back through onActivityResult under request codes 1 and 2.
 */
package com.raltetor.zuixia.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.api.crm.CustomerApi;
import com.raltetor.zuixia.api.order.OrderOperateApi;
import com.raltetor.zuixia.common.enums.CustomerTypeEnum;
import com.raltetor.zuixia.common.enums.SettleModeEnum;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.base.util.DateUtils;
import com.raltetor.zuixia.lib.widgetlib.loading.ZxLoadingDialog;
import com.raltetor.zuixia.model.crm.CustomerDetail;
import com.raltetor.zuixia.model.crm.CustomerDetailRequest;
import com.raltetor.zuixia.model.good.Goods;
import com.raltetor.zuixia.model.good.ShopCartGoods;
import com.raltetor.zuixia.model.good.ShopCartInfo;
import com.raltetor.zuixia.model.order.InvoiceInfo;
import com.raltetor.zuixia.model.order.ReceiveInfo;
import com.raltetor.zuixia.model.order.SubmitOrder;
import com.raltetor.zuixia.retrofit.ErrorHandler;
import com.raltetor.zuixia.ui.activity.crm.DistributorDetailActivity;
import com.raltetor.zuixia.ui.activity.crm.StoreDetailActivity;
import com.raltetor.zuixia.ui.activity.crm.receivingaddress.ModifyReceivingAddressActivity;
import com.raltetor.zuixia.ui.activity.invoice.InvoiceActivity;
import com.raltetor.zuixia.util.ZxGlobalUtils;
import com.raltetor.zuixia.widget.RemarkEditText;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.SCDatePicker;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.SCOptionPicker;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.model.IPickerModel;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.model.PickerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends ZXBaseActivity {

    /**
     * Receiver views are filled from the customer detail or from an address edit result, and their
     * current text is what modifyAddress and submitOrder read back.
     */
    @BindView(R.id.receiver_name_tv)
    TextView mReceiverNameTv;
    @BindView(R.id.receive_phone_tv)
    TextView mReceiverPhoneTv;
    @BindView(R.id.receive_address_tv)
    TextView mReceiverAddressTv;
    @BindView(R.id.customer_name_tv)
    TextView mCustomerNameTv;
    @BindView(R.id.customer_level_tv)
    TextView mCustomerLevelTv;
    @BindView(R.id.customer_area_tv)
    TextView mCustomerAreaTv;
    @BindView(R.id.trust_money_tv)
    TextView mTrustMoneyTv;

    @BindView(R.id.good_list_num_tv)
    TextView mGoodListNumTv;

    @BindView(R.id.pay_way_tv)
    TextView mPayWayTv;
    @BindView(R.id.distribution_date_tv)
    TextView mDistributionDateTv;
    @BindView(R.id.order_remark_et)
    RemarkEditText mRemarkEt;
    @BindView(R.id.invoice_tv)
    TextView mInvoiceTv;

    @BindView(R.id.good_amount_tv)
    TextView mGoodAmountTv;
    @BindView(R.id.receivable_tv)
    TextView mReceivableValueTv;

    private OrderOperateApi orderOperateApi;
    private CustomerApi customerApi;
    private ZxLoadingDialog loadingDialog;

    /**
     * One request object lives for the whole screen; the pickers set the settle mode and
     * distribution time on it as soon as a choice is made, and submitOrder fills in the rest.
     */
    private SubmitOrder orderRequest;

    private ShopCartInfo shopCartInfo;
    /**
     * Replaced by the loaded detail on success; until then it is the instance made here, which
     * lookCustomerInfo checks for an id.
     */
    private CustomerDetail customerDetail = new CustomerDetail();
    /**
     * Overwritten in initData with a no-invoice default and later by the InvoiceActivity result;
     * its type decides which invoice fields are submitted.
     */
    private InvoiceInfo invoiceInfo = new InvoiceInfo();


    /**
     * 日期选择器
     */
    private SCDatePicker datePicker;
    /**
     * 选项选择器
     */
    private SCOptionPicker optionPicker;
    /**
     * 结算方式的Model
     */
    private PickerModel payWayModel;


    /**
     * Order matters here: views are bound before any setText, and initData creates the APIs and
     * loading dialog that fetchCustomerDetail uses. getExtraData runs before setUpView and the
     * fetch, because both read shopCartInfo.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        enableNormalTitle();
        getExtraData();
        initData();
        setUpView();
        fetchCustomerDetail();
    }

    private void getExtraData() {
        // A missing extra falls back to an empty cart, so later reads of shopCartInfo never meet a
        // null cart object.
        shopCartInfo = getIntent().getParcelableExtra("param_shop_cart_info");
        if (shopCartInfo == null) {
            shopCartInfo = new ShopCartInfo();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        orderOperateApi = ZxRetrofitFactory.getOrderInstance().create(OrderOperateApi.class);
        customerApi = ZxRetrofitFactory.getCrmInstance().create(CustomerApi.class);

        orderRequest = new SubmitOrder();
        invoiceInfo = new InvoiceInfo(InvoiceActivity.INVOICE_TYPE_NO_NEED);
        loadingDialog = new ZxLoadingDialog(this);
    }

    /**
     * 获取客户详情
     */
    private void fetchCustomerDetail() {
        // A customer id of -1 or none at all means no customer; no request is sent and the
        // receiver and customer views keep their layout text.
        if (shopCartInfo.getCustomerId() == null || shopCartInfo.getCustomerId() == -1) {
            ZxGlobalUtils.toast(this, "客户id不存在");
            return;
        }

        // Shown before the request and dismissed in both the success and the failure callback.
        loadingDialog.show();
        CustomerDetailRequest request = new CustomerDetailRequest(shopCartInfo.getCustomerId());
        customerApi.loadCustomerDetail(request).enqueue(new StandCallback<CustomerDetail>() {
            @Override
            public void onSuccess(CustomerDetail response) {
                loadingDialog.dismiss();
                // A null success body leaves both the views and customerDetail as they were.
                if (response != null) {
                    customerDetail = response;
                    fillCustomerViews(customerDetail);
                }
            }

            @Override
            public void onFailed(ResponseError e) {
                loadingDialog.dismiss();
                ErrorHandler.commonError(ConfirmOrderActivity.this, e);
            }
        });
    }

    /**
     * A missing consignee or address gets a placeholder text; modifyAddress and submitOrder
     * compare against these exact strings to avoid sending them, so changing either text here
     * means changing it there too.
     */
    private void fillCustomerViews(CustomerDetail response) {
        if (TextUtils.isEmpty(response.getConsignee())) {
            mReceiverNameTv.setText("暂无收货人");
        } else {
            mReceiverNameTv.setText(response.getConsignee());
        }
        if (TextUtils.isEmpty(response.getAddress())) {
            mReceiverAddressTv.setText("暂无收货地址");
        } else {
            mReceiverAddressTv.setText(response.getAddress());
        }
        // An empty phone empties the view, so no placeholder is sent as the mobile number.
        mReceiverPhoneTv.setText(response.getTellPhone());
        mCustomerNameTv.setText(response.getUserNameDisplay());
        mCustomerLevelTv.setText(response.getCustomerLevelNameDisplay());
        mCustomerAreaTv.setText(response.getAreaNameDisplay());
        mTrustMoneyTv.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        mTrustMoneyTv.setText(response.getCreditLimitDisplay());

    }

    @OnClick(R.id.more_customer_info_layout)
    void lookCustomerInfo() {
        if (customerDetail == null || customerDetail.getId() == null) {
            ZxGlobalUtils.toast(this, "客户id为空");
            return;
        }
        // Routes by the customer type string: proxies open the distributor detail and terminal
        // shops open the store detail, while any other type does nothing.
        if (TextUtils.equals(CustomerTypeEnum.PROXY.name(), customerDetail.getType())) {
            DistributorDetailActivity.start(this, customerDetail.getId());
        } else if (TextUtils.equals(CustomerTypeEnum.TERMINAL_SHOP.name(), customerDetail.getType())) {
            StoreDetailActivity.start(this, customerDetail.getId());
        }
    }

    @OnClick(R.id.good_list_layout)
    void lookGoodList() {

    }

    @OnClick(R.id.pay_way_layout)
    void selectPayWay() {
        // Options are the unrestricted entry followed by three settle modes, each carrying its
        // enum code and name.
        List<IPickerModel> data = new ArrayList<>();
        // The first entry has an empty code: picking it shows its name and clears the settle mode
        // in the request.
        data.add(new PickerModel("", "不限"));

        IPickerModel payAfterModel = new PickerModel();
        payAfterModel.setCode(SettleModeEnum.PAY_AFTER_GOODS_REACH.getCode());
        payAfterModel.setName(SettleModeEnum.PAY_AFTER_GOODS_REACH.getName());
        data.add(payAfterModel);

        IPickerModel settleRegularlyModel = new PickerModel();
        settleRegularlyModel.setCode(SettleModeEnum.SETTLE_REGULARLY.getCode());
        settleRegularlyModel.setName(SettleModeEnum.SETTLE_REGULARLY.getName());
        data.add(settleRegularlyModel);

        IPickerModel payOfflineModel = new PickerModel();
        payOfflineModel.setCode(SettleModeEnum.PAY_OFFLINE.getCode());
        payOfflineModel.setName(SettleModeEnum.PAY_OFFLINE.getName());
        data.add(payOfflineModel);

        payWayModel = new PickerModel(data.get(0).getCode(), data.get(0).getName());

        // The picker is created on the first click and reused on later ones.
        if (optionPicker == null) {
            optionPicker = new SCOptionPicker(this).withData(data).withPickedOption(payWayModel)
                    .withOptionPickedListener(new SCOptionPicker.OnOptionPickedListener() {
                        @Override
                        public void onOptionPicked(String code, String name) {
                            mPayWayTv.setText(name);
                            // An empty code clears the settle mode, so picking the
                            // unrestricted entry after a real mode submits no mode.
                            orderRequest.setSettleModel(TextUtils.isEmpty(code) ? null : code);
                            payWayModel.setCode(code);
                            payWayModel.setName(name);
                        }
                    });
        }
        optionPicker.show();

    }


    @OnClick(R.id.distribution_date_layout)
    void selectDate() {
        // Created on first use and reused, so a later click reopens the same picker.
        if (datePicker == null) {
            datePicker = new SCDatePicker(this).withType("yyyy/MM/dd").withPickedRange("1996/01/01", "2029/01/01")
                    .withDatePickedListener(new SCDatePicker.OnDatePickedListener() {
                        @Override
                        public void onDatePicked(long ts, String date) {
                            // The view shows the picker's formatted date, while the request gets
                            // the picked timestamp converted by DateUtils.
                            mDistributionDateTv.setText(date);
                            orderRequest.setDistributionTime(DateUtils.parseStampTimeToDateYmdHms(ts));
                        }

                        @Override
                        public void onDatePickFailed() {
                        }
                    });
        }
        datePicker.show();
    }

    @OnClick(R.id.invoice_info_layout)
    void selectInvoice() {
        // Passes the current invoice so the editor starts from it; request code 2 routes the
        // result back to onActivityResult.
        Intent intent = new Intent(this, InvoiceActivity.class);
        intent.putExtra("enterType", "enterTypeEdit");
        intent.putExtra("invoiceInfo", invoiceInfo);
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.confirm_order_address_layout)
    void modifyAddress() {
        // Builds the address to edit from what the views currently show and leaves the address or
        // consignee unset when its view holds the placeholder. The customer id becomes the info
        // id, and request code 1 routes the edited address back.
        ReceiveInfo info = new ReceiveInfo();
        String address = mReceiverAddressTv.getText().toString();
        String defaultValue = "暂无收货地址";
        if (!TextUtils.equals(address, defaultValue)) {
            info.setAddress(address);
        }
        String consignee = mReceiverNameTv.getText().toString();

        if (!TextUtils.equals(consignee, "暂无收货人")) {
            info.setConsignee(consignee);
        }
        info.setMobile(mReceiverPhoneTv.getText().toString());
        info.setId(shopCartInfo.getCustomerId());
        ModifyReceivingAddressActivity.start(this, 1, info);
    }

    @OnClick(R.id.submit_layout)
    void submitOrder() {
        // The same guard as in fetchCustomerDetail; it runs before the loading dialog is shown, so
        // no dialog is left open.
        if (shopCartInfo.getCustomerId() == null || shopCartInfo.getCustomerId() == -1) {
            ZxGlobalUtils.toast(this, "客户id不存在");
            return;
        }

        loadingDialog.show();

        orderRequest.setCustomerId(shopCartInfo.getCustomerId());

        // Receiver fields come from the view text, so an address edited through
        // ModifyReceivingAddressActivity is submitted instead of the loaded one; placeholder texts
        // are not sent.
        String addressValue = mReceiverAddressTv.getText().toString();
        String defaultValue = "暂无收货地址";
        if (!TextUtils.equals(addressValue, defaultValue)) {
            orderRequest.setAddress(addressValue);
        }

        String consigneeValue = mReceiverNameTv.getText().toString();
        String defaultValue1 = "暂无收货人";
        if (!TextUtils.equals(consigneeValue, defaultValue1)) {
            orderRequest.setConsignee(consigneeValue);
        }

        orderRequest.setMobile(mReceiverPhoneTv.getText().toString());

        orderRequest.setMessage(mRemarkEt.getText());

        // A common invoice sends the title and taxpayer number, and a special invoice adds the
        // address, phone, bank and account number. Any other type sends no invoice details, but
        // the type itself is still set below.
        if (TextUtils.equals(invoiceInfo.getInvoiceType(), InvoiceActivity.INVOICE_TYPE_COMMON)) {
            orderRequest.setInvoiceTitle(invoiceInfo.getInvoiceTitle());
            orderRequest.setTaxpayerIdentificationNumber(invoiceInfo.getTaxpayerIdentificationNumber());
        } else if (TextUtils.equals(invoiceInfo.getInvoiceType(), InvoiceActivity.INVOICE_TYPE_SPECIAL)) {
            orderRequest.setInvoiceTitle(invoiceInfo.getInvoiceTitle());
            orderRequest.setTaxpayerIdentificationNumber(invoiceInfo.getTaxpayerIdentificationNumber());
            orderRequest.setInvoiceAddress(invoiceInfo.getInvoiceAddress());
            orderRequest.setInvoicePhone(invoiceInfo.getInvoicePhone());
            orderRequest.setInvoiceBank(invoiceInfo.getInvoiceBank());
            orderRequest.setInvoiceAccountNumber(invoiceInfo.getInvoiceAccountNumber());
        }

        orderRequest.setInvoiceType(invoiceInfo.getInvoiceType());

        // Flattens the cart's grouped goods into one list of id and count pairs. For example, two
        // groups holding goods with ids "5" and "8" yield two entries with goodsId 5 and 8.
        List<SubmitOrder.GoodsListSBean> tempGoodList = new ArrayList<>();
        List<Goods> goodsList;
        for (ShopCartGoods shopCartGoods : shopCartInfo.getShopCartGoodsList()) {
            goodsList = shopCartGoods.getGoodsList();
            for (Goods goods : goodsList) {
                SubmitOrder.GoodsListSBean good = new SubmitOrder.GoodsListSBean();
                // Goods with an empty id are skipped; a non-numeric id makes Integer.valueOf throw
                // NumberFormatException.
                if (TextUtils.isEmpty(goods.getId())) {
                    continue;
                }
                good.setGoodsId(Integer.valueOf(goods.getId()));
                good.setGoodsNumber(goods.getBuyCount());
                tempGoodList.add(good);
            }

        }
        orderRequest.setGoodsList(tempGoodList);

        orderOperateApi.submitOrder(orderRequest).enqueue(new StandCallback<Integer>() {

            @Override
            public void onSuccess(Integer response) {
                loadingDialog.dismiss();
                setResult(Activity.RESULT_OK);
                ConfirmOrderActivity.this.finish();
                SaleOrderDetailActivity.start(ConfirmOrderActivity.this, response);
            }

            @Override
            public void onFailed(ResponseError e) {
                loadingDialog.dismiss();
                ErrorHandler.commonError(ConfirmOrderActivity.this, e);
            }
        });

    }

    /**
     * Shows the cart total with a yuan sign in both the goods amount and the receivable view. For
     * example, a total whose string form is 128.5 shows as ￥128.5, and with no total both views
     * keep their layout text.
     */
    private void setUpView() {
        if (shopCartInfo.getTotalPrice() == null) {
            return;
        }
        String totalPrice = String.format("￥%s", String.valueOf(shopCartInfo.getTotalPrice()));
        mGoodAmountTv.setText(totalPrice);
        mReceivableValueTv.setText(totalPrice);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are applied. Request code 1 puts the edited consignee, mobile and
        // address straight into the views, and request code 2 replaces the invoice used at submit
        // and shows its type name.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    ReceiveInfo mReceiveInfo = data.getParcelableExtra("receiveAddressInfo");
                    mReceiverNameTv.setText(mReceiveInfo.getConsignee());
                    mReceiverPhoneTv.setText(mReceiveInfo.getMobile());
                    mReceiverAddressTv.setText(mReceiveInfo.getAddress());
                    break;
                case 2:
                    invoiceInfo = data.getParcelableExtra("invoiceInfo");
                    mInvoiceTv.setText(invoiceInfo.getInvoiceTypeName());
                    break;
            }

        }
    }
}
