/*
 * Shows one sales order. The order id arrives as an Intent extra, and a presenter built over a
 * repository fetches the detail. The success callback fills every section of the screen from the
 * returned OrderDetail, while an EmptyLayout covers the loading, empty and error states. The
 * bottom action button offers one operation chosen by order status, and its click is dispatched by
 * comparing the button's current text, so the text set in showOrderDetail also selects the action.
 * After a cancel or confirm-receipt succeeds, the activity records RESULT_OK, sets needScroll and
 * reloads, so the refreshed detail appears scrolled to the top.
 */
package com.raltetor.zuixia.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.common.enums.InvoiceTypeEnum;
import com.raltetor.zuixia.common.enums.OrderOperateEnum;
import com.raltetor.zuixia.common.enums.OrderStatusEnum;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.model.OperateRecord;
import com.raltetor.zuixia.model.order.InvoiceInfo;
import com.raltetor.zuixia.model.order.OrderDetail;
import com.raltetor.zuixia.mvp.contract.order.SaleOrderDetailContract;
import com.raltetor.zuixia.mvp.present.order.SaleOrderDetailPresenter;
import com.raltetor.zuixia.mvp.repo.order.SaleOrderDetailRepo;
import com.raltetor.zuixia.retrofit.ErrorHandler;
import com.raltetor.zuixia.ui.activity.common.LookRemarkActivity;
import com.raltetor.zuixia.ui.activity.common.OperateRecordActivity;
import com.raltetor.zuixia.ui.activity.good.ListOfGoodActivity;
import com.raltetor.zuixia.ui.activity.invoice.InvoiceActivity;
import com.raltetor.zuixia.ui.activity.receipt.ReceiptRegisterActivity;

/**
 * @description: 销售订单详情
 */
public class SaleOrderDetailActivity extends ZXBaseActivity implements SaleOrderDetailContract.View {

    @BindView(R.id.sale_order_sv)
    public ScrollView mRootSv;
    @BindView(R.id.sale_order_status_tv)
    public TextView mStatusTv;
    @BindView(R.id.have_receipt_tv)
    public TextView mReceiptStatusTv;
    @BindView(R.id.customer_img_sdv)
    public SimpleDraweeView mCustomerImgSdv;
    @BindView(R.id.customer_level_tv)
    public TextView mCustomerLevelTv;
    @BindView(R.id.customer_name_tv)
    public TextView mCustomerNameTv;
    @BindView(R.id.customer_area_and_chanel_tv)
    public TextView mAreaAndChanelTv;
    @BindView(R.id.customer_address_tv)
    public TextView mCustomerAddressTv;
    @BindView(R.id.order_no_value_tv)
    public TextView mOrderNoTv;
    @BindView(R.id.player_name_tv)
    public TextView mPlayerNameTv;
    @BindView(R.id.pay_way_tv)
    public TextView mPayWayTv;
    @BindView(R.id.place_order_time_tv)
    public TextView mPlaceOrderTimeTv;
    @BindView(R.id.good_amount_value_tv)
    public TextView mGoodAmountTv;
    @BindView(R.id.promote_amount_value_tv)
    public TextView mPromoteAmountTv;
    @BindView(R.id.receivable_amount_value_tv)
    public TextView mReceivableAmountTv;
    @BindView(R.id.good_list_num_tv)
    public TextView mGoodListNumTv;
    @BindView(R.id.receiver_value_tv)
    public TextView mReceiverTv;
    @BindView(R.id.tell_phone_value_tv)
    public TextView mTellPhoneTv;
    @BindView(R.id.receive_address_value_tv)
    public TextView mReceiveAddressTv;
    @BindView(R.id.delivery_order_date_value_tv)
    public TextView mDeliveryOrderDateTv;
    @BindView(R.id.invoice_info_type_tv)
    public TextView mInvoiceTypeTv;
    @BindView(R.id.remark_tv)
    public TextView mRemarkTv;
    @BindView(R.id.operate_type_and_msg_tv)
    public TextView mOperateTypeMsgTv;
    @BindView(R.id.operate_time_tv)
    public TextView mOperateTimeTv;
    @BindView(R.id.operator_tv)
    public TextView mOperatorTv;
    @BindView(R.id.operate_layout)
    public LinearLayout mOperateLayout;
    @BindView(R.id.operate_tv)
    public TextView mOperateTv;
    @BindView(R.id.empty_layout)
    public EmptyLayout mEmptyLayout;

    /**
     * Created in initData against this view; setPresenter can replace it, and onDestroy detaches
     * whichever instance is held.
     */
    public SaleOrderDetailContract.Presenter presenter;
    //订单id
    public int orderId;
    //订单详情对象
    public OrderDetail orderDetail;

    //页面中ScrollView的滚动开关
    public boolean needScroll;

    /**
     * 启动销售订单详情页面
     *
     * @param context
     * @param orderId
     */
    public static void start(Context context, int orderId) {
        // The extra key "orderId" must match the key read in getExtraData, or the screen loads
        // with the default id.
        Intent intent = new Intent(context, SaleOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind so the bound fields can be found in
        // it.
        setContentView(R.layout.activity_sale_order_detail);
        enableNormalTitle();
        ButterKnife.bind(this);

        // Order matters: the id must be read before loading, and initData must create the
        // presenter and use the bound EmptyLayout before loadOrderDetail calls the presenter.
        getExtraData();
        initData();
        loadOrderDetail();
    }

    public final void getExtraData() {
        // A missing extra yields -1, which is passed to the presenter unchanged.
        orderId = getIntent().getIntExtra("orderId", -1);
    }

    public final void initData() {
        // Starts as an empty OrderDetail, so click handlers that read orderDetail before the first
        // response get a non-null object rather than a null reference.
        orderDetail = new OrderDetail();
        presenter = new SaleOrderDetailPresenter(new SaleOrderDetailRepo(), this);
        mEmptyLayout.showLoading();
    }

    public final void loadOrderDetail() {
        presenter.loadOrderDetail(orderId);
    }

    @Override
    public void onLoadOrderSuccess(OrderDetail orderDetail) {
        // A null result switches to the empty state; the fields keep whatever was last shown
        // behind it.
        if (orderDetail != null) {
            mEmptyLayout.hide();
            this.orderDetail = orderDetail;
            showOrderDetail(this.orderDetail);
        } else {
            //数据为空
            mEmptyLayout.showEmpty();
        }

        // needScroll is false on the first load and becomes true only after a successful cancel or
        // confirm, so only reloads after an operation jump back to the top.
        if (needScroll) {
            mRootSv.fullScroll(ScrollView.FOCUS_UP);
        }
    }

    @Override
    public void onLoadOrderFail(ResponseError requestError) {
        // The error is reported first, then the error state replaces the content; the last loaded
        // orderDetail is kept.
        ErrorHandler.commonError(this, requestError);
        mEmptyLayout.showError();
    }

    @Override
    public void onCancelOrderSuccess(Boolean success) {
        // needScroll must be set before the reload so its success callback scrolls to the top;
        // RESULT_OK is returned to the launching screen when this one finishes.
        needScroll = true;
        setResult(RESULT_OK);
        //作废订单信息成功，重新请求订单详情
        loadOrderDetail();
    }

    @Override
    public void onCancelOrderFail(ResponseError requestError) {
        ErrorHandler.commonError(this, requestError);
    }

    @Override
    public void confirmReceivedSuccess(Boolean success) {
        // Same sequence as after cancelling: flag the scroll, record RESULT_OK, then fetch the
        // updated order.
        needScroll = true;
        setResult(RESULT_OK);
        //确认收货成功，重新请求订单详情
        loadOrderDetail();
    }

    @Override
    public void confirmReceivedFail(ResponseError requestError) {
        ErrorHandler.commonError(this, requestError);
    }

    /**
     * 展示订单数据
     *
     * @param orderDetail
     */
    public final void showOrderDetail(OrderDetail orderDetail) {
        //订单状态
        mStatusTv.setText(orderDetail.getOrderStatusName());
        // The image is set only when a picture object exists and its URL is non-empty; otherwise
        // the view keeps its current image.
        if (orderDetail.getCustomerPicture() != null && !TextUtils.isEmpty(orderDetail.getCustomerPicture().getImageUrl())) {
            //图片
            mCustomerImgSdv.setImageURI(orderDetail.getCustomerPicture().getImageUrl());
        }
        //客户等级；有，显示，没有则不显示
        if (!TextUtils.isEmpty(orderDetail.getCustomerLevelName())) {
            // The visibility is set in both branches because a reload can turn a shown level into
            // an absent one, or the reverse.
            mCustomerLevelTv.setVisibility(View.VISIBLE);
            mCustomerLevelTv.setText(orderDetail.getCustomerLevelName());
        } else {
            mCustomerLevelTv.setVisibility(View.GONE);
        }
        //客户名称
        mCustomerNameTv.setText(orderDetail.getCustomerNameDisplay());
        //客户区域与渠道；有，显示，没有不显示
        if (!TextUtils.isEmpty(orderDetail.getAreaAndChanelDisPlay())) {
            // As with the level, the visibility is reset on every load so a reload never leaves a
            // stale row showing.
            mAreaAndChanelTv.setVisibility(View.VISIBLE);
            mAreaAndChanelTv.setText(orderDetail.getAreaAndChanelDisPlay());
        } else {
            mAreaAndChanelTv.setVisibility(View.GONE);
        }
        //客户地址
        if (!TextUtils.isEmpty(orderDetail.getAddress())) {
            // The raw address decides whether to update, but the display form is what is shown; an
            // empty address leaves the previous text in place.
            mCustomerAddressTv.setText(orderDetail.getAddressDisplay());
        }
        /**=============================订单信息=============================*/
        //订单编号
        mOrderNoTv.setText(orderDetail.getOrderSnDisplay());
        //代下单人姓名
        mPlayerNameTv.setText(orderDetail.getPlayerNameDisplay());
        //付款方式
        mPayWayTv.setText(orderDetail.getSettleModeNameDisplay());
        //下单时间
        mPlaceOrderTimeTv.setText(orderDetail.getCreateTimeDisplay());
        // The goods total and the receivable amount both use the theme colour.
        mGoodAmountTv.setTextColor(ContextCompat.getColor(this,R.color.color_theme));
        //商品合计金额
        mGoodAmountTv.setText(orderDetail.getTotalPriceDisplay());
        //优惠金额
        mPromoteAmountTv.setText("—");
        //应收金额
        mReceivableAmountTv.setTextColor(ContextCompat.getColor(this,R.color.color_theme));
        // The receivable amount reuses the goods total, consistent with the promotion amount being
        // shown as a dash rather than deducted.
        mReceivableAmountTv.setText(orderDetail.getTotalPriceDisplay());
        //商品清单
        //数量
        mGoodListNumTv.setText(orderDetail.getTotalCountDisplay());
        /**=============================配送信息=============================*/
        //收货人
        mReceiverTv.setText(orderDetail.getConsigneeDisplay());
        //手机号码
        mTellPhoneTv.setText(orderDetail.getMobileDisplay());
        //收货地址
        mReceiveAddressTv.setText(orderDetail.getAddressDisplay());
        //配送时间
        mDeliveryOrderDateTv.setText(orderDetail.getDistributionTimeDisplay());
        //发票信息
        mInvoiceTypeTv.setText(orderDetail.getInvoiceTypeNameDisplay());
        /**=============================备注信息=============================*/
        //备注
        mRemarkTv.setText(orderDetail.getMessageDisplay());
        //操作记录
        //默认显示第一条操作记录
        if (orderDetail.getFirstOperateLog() != null) {
            // Only the first log entry is shown here; when it is null, the three operation fields
            // keep their earlier text.
            OperateRecord operateRecord = orderDetail.getFirstOperateLog();
            //操作类型及操作信息描述
            mOperateTypeMsgTv.setText(operateRecord.getActionTypeMessageDisplay());
            //操作时间
            mOperateTimeTv.setText(operateRecord.getCreateTimeDisplay());
            //操作人
            mOperatorTv.setText(operateRecord.getOperateUserNameDisplay());
        }
        /**=============================================================================*/

        //底部操作布局
        //待审核
        if (TextUtils.equals(OrderStatusEnum.WAITING_AUDIT.name(), orderDetail.getOrderStatus())) {
            // The status string is compared against the enum constant's name. For example, a
            // status of "WAITING_AUDIT" shows the cancel action, and "WAITING_RECEIVE_GOODS" shows
            // confirm receipt.
            mOperateLayout.setVisibility(View.VISIBLE);
            mOperateTv.setText(OrderOperateEnum.CANCEL_ORDER.getName());
        }
        //待收货
        else if (TextUtils.equals(OrderStatusEnum.WAITING_RECEIVE_GOODS.name(), orderDetail.getOrderStatus())) {
            mOperateLayout.setVisibility(View.VISIBLE);
            mOperateTv.setText(OrderOperateEnum.CONFIRM_RECEIVE.getName());
        }
        //其他不显示操作布局
        else {
            // For every other status, the whole action bar is hidden, so operate cannot be
            // clicked.
            mOperateLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 进入回单登记
     */
    @OnClick(R.id.have_receipt_tv)
    public void goReceipt() {
        // Opens receipt registration without passing any order data.
        Intent intent = new Intent(this, ReceiptRegisterActivity.class);
        startActivity(intent);
    }

    /**
     * 查看发票信息
     */
    @OnClick(R.id.invoice_info_layout)
    public void goInvoice() {
        // The invoice type is always copied. A normal invoice adds title and taxpayer number, a
        // special invoice adds bank, account, phone and address as well, and any other type
        // carries only the type.
        InvoiceInfo invoiceInfo = new InvoiceInfo();
        invoiceInfo.setInvoiceType(orderDetail.getInvoiceType());
        if (TextUtils.equals(orderDetail.getInvoiceType(), InvoiceTypeEnum.NORMAL_INVOICE.name())) {
            invoiceInfo.setInvoiceTitle(orderDetail.getInvoiceTitle());
            invoiceInfo.setTaxpayerIdentificationNumber(orderDetail.getTaxpayerIdentificationNumber());
        } else if (TextUtils.equals(orderDetail.getInvoiceType(), InvoiceTypeEnum.SPECIAL_INVOICE.name())) {
            invoiceInfo.setInvoiceTitle(orderDetail.getInvoiceTitle());
            invoiceInfo.setTaxpayerIdentificationNumber(orderDetail.getTaxpayerIdentificationNumber());
            invoiceInfo.setInvoiceBank(orderDetail.getInvoiceBank());
            invoiceInfo.setInvoiceAccountNumber(orderDetail.getInvoiceAccountNumber());
            invoiceInfo.setInvoicePhone(orderDetail.getInvoicePhone());
            invoiceInfo.setInvoiceAddress(orderDetail.getInvoiceAddress());
        }
        Intent intent = new Intent(this, InvoiceActivity.class);
        // "enterTypeLook" opens the invoice screen for viewing the InvoiceInfo passed under
        // "invoiceInfo".
        intent.putExtra("enterType", "enterTypeLook");
        intent.putExtra("invoiceInfo", invoiceInfo);
        startActivity(intent);
    }

    /**
     * 查看备注
     */
    @OnClick(R.id.remark_info_layout)
    public void goRemark() {
        // Passes the display form of the message, the same text shown in the remark row.
        LookRemarkActivity.start(this, orderDetail.getMessageDisplay());
    }

    /**
     * 查看商品清单
     */
    @OnClick(R.id.good_list_info_layout)
    public void goGoodList() {
        Intent intent = new Intent(this, ListOfGoodActivity.class);
        // The goods list is requested by this activity's orderId with the "lookServerData" mode.
        intent.putExtra("enterType", "lookServerData");
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    /**
     * 查看操作历史
     */
    @OnClick(R.id.operate_history_content_layout)
    public void goOperateHistory() {
        // Uses the id inside the loaded orderDetail rather than the orderId field, so it reflects
        // the last successful load.
        OperateRecordActivity.start(this, orderDetail.getId());
    }

    /**
     * 订单操作按钮
     * <p>
     * 1.作废订单；订单状态：待审核
     * 2.确认收货；订单状态：待收货
     */
    @OnClick(R.id.operate_tv)
    public void operate() {
        // The action is chosen by matching the button's text against the enum names set in
        // showOrderDetail; text that matches neither does nothing.
        String operateName = mOperateTv.getText().toString();
        // Cancelling passes an empty string as the presenter's second argument; the result arrives
        // in onCancelOrderSuccess or onCancelOrderFail.
        if (TextUtils.equals(operateName, OrderOperateEnum.CANCEL_ORDER.getName())) {
            //作废订单
            presenter.cancelOrder(orderId, "");
        } else if (TextUtils.equals(operateName, OrderOperateEnum.CONFIRM_RECEIVE.getName())) {
            //确认收货
            presenter.confirmReceived(orderId);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the base class tears down the activity.
        presenter.detachFromView();
        super.onDestroy();
    }

    @Override
    public void setPresenter(SaleOrderDetailContract.Presenter presenter) {
        // Replaces the presenter created in initData; later loads and operations go through the
        // new instance.
        this.presenter = presenter;
    }
}
