/*
 * Shows the basic-info tab of a distributor's details and the actions hanging off it. onCreate
 * runs initData, which keeps the host activity only when it is a DistributorDetailActivity and
 * seeds customerDetail with an empty object. onCreateView binds the views; setUpView later swaps
 * in a real CustomerDetail and writes its display strings into them. The click handlers read the
 * current customerDetail to dial, to open the invoice, photo and remark screens, or to contact
 * service, each launched with the kept activity field.
 */
package com.raltetor.zuixia.ui.fragment.crm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.common.enums.InvoiceTypeEnum;
import com.raltetor.zuixia.lib.base.ZXBaseFragment;
import com.raltetor.zuixia.lib.medialib.base.model.MediaEntity;
import com.raltetor.zuixia.model.crm.CustomerDetail;
import com.raltetor.zuixia.model.order.InvoiceInfo;
import com.raltetor.zuixia.ui.activity.common.LookRemarkActivity;
import com.raltetor.zuixia.ui.activity.common.PhotoManagerActivity;
import com.raltetor.zuixia.ui.activity.crm.DistributorDetailActivity;
import com.raltetor.zuixia.ui.activity.invoice.InvoiceActivity;
import com.raltetor.zuixia.util.PhoneNumberUtil;
import com.raltetor.zuixia.util.ZxGlobalUtils;
import com.lanvitor.android.sdk.widget.dialog.listener.OnButtonClickListener;
import com.lanvitor.android.sdk.widget.dialog.widget.SCDialog;

import java.util.ArrayList;

/**
 * 经销商详情-基本信息
 */

public class DistributorDetailBaseInfoFragment extends ZXBaseFragment {


    public static DistributorDetailBaseInfoFragment instance;
    public Unbinder unbinder;

    /**
     * Starts as an empty CustomerDetail from initData and is replaced by each non-null setUpView
     * call; every click handler reads it.
     */
    public CustomerDetail customerDetail;
    /**
     * Set in initData only when the host is a DistributorDetailActivity; every dialog, toast and
     * screen launch here uses it as the context.
     */
    public Activity activity;
    /**
     * Rebuilt by callPhone on each click; the button listener reads this field to dismiss it.
     */
    public SCDialog dialog; // 呼叫电话窗口

    @BindView(R.id.customer_saler_tv)
    public TextView mSalerTv; // 业务员

    @BindView(R.id.customer_level_tv)
    public TextView mCustomerLevelTv; // 客户等级

    @BindView(R.id.customer_area_tv)
    public TextView mAreaTv; // 大区


    @BindView(R.id.customer_route_tv)
    public TextView mRouteTv; // 线路

    @BindView(R.id.belong_channel_tv)
    public TextView mChannelTv; // 渠道


    @BindView(R.id.target_level_tv)
    public TextView mTargetLevelTv; // 资金等级


    @BindView(R.id.together_status_tv)
    public TextView mTogetherStatusTv; // 在一起情况


    @BindView(R.id.phone_number_tv)
    public TextView mPhoneNumberTv; // 电话号码


    @BindView(R.id.contact_tv)
    public TextView mContactTv; // 联系人


    @BindView(R.id.address_tv)
    public TextView mAddressTv; // 客户地址


    @BindView(R.id.location_tv)
    public TextView mLocationTv; // 标记地址

    @BindView(R.id.distance_tv)
    public TextView mDistanceTv; // 距离


    @BindView(R.id.book_amount_tv)
    public TextView mBookAmountTv; // 进货额度


    @BindView(R.id.credit_limit_tv)
    public TextView mCreditLimitTv; // 授信额度

    @BindView(R.id.debt_tv)
    public TextView mDebtTv; // 欠款总额


    @BindView(R.id.receipt_limit_tv)
    public TextView mReceiptLimitTv; // 回款期限


    @BindView(R.id.pay_way_tv)
    public TextView mPayWayTv; // 进货结算方式


    @BindView(R.id.photo_num_tv)
    public TextView mPhotoNumTv; // 图片数量


    @BindView(R.id.invoice_tv)
    public TextView mInvoiceTv; // 发票信息


    @BindView(R.id.remark_tv)
    public TextView mRemarkTv; // 备注

    @BindView(R.id.phone_iv)
    public ImageView mPhoneIv; // 电话icon
    @BindView(R.id.belong_distributor_tv)
    public TextView mBelongDistributorTv;

    @BindView(R.id.photo_info_layout)
    public RelativeLayout mPhotoInfoLayout;

    /**
     * Returns the shared instance, creating it on first call and while the last is added to a
     * screen still open; no arguments are set.
     */
    public static DistributorDetailBaseInfoFragment getInstance() {
        if (instance == null || instance.isAdded()) {
            instance = new DistributorDetailBaseInfoFragment();
        }
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so customerDetail is non-null by the time the views can be
        // clicked, even if setUpView has not run yet.
        initData();
    }


    public final void initData() {
        // getActivity is already non-null in onCreate; the instanceof test keeps any other host
        // out of activity.
        if (getActivity() instanceof DistributorDetailActivity) {
            activity = getActivity();
        }
        customerDetail = new CustomerDetail();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_distributor_detail_base_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        // Unbinds before super and swallows any exception from unbind so super.onDestroyView still
        // runs; the null check covers a view that was never created.
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {

        }
        super.onDestroyView();
    }


    /**
     * Reached from either the icon or the phone text; both go through the same empty check.
     */
    @OnClick({R.id.phone_iv, R.id.phone_tv})
    public void callPhone() {

        // TextUtils.isEmpty is true for null and for an empty string, so both stop here with a
        // toast and no dialog.
        if (TextUtils.isEmpty(customerDetail.getTellPhone())) {
            ZxGlobalUtils.toast(activity, "电话号码未录入");
            return;
        }

        // Formats the raw number for the dialog title; the same formatted string is what gets
        // dialled.
        final String phoneNumber = PhoneNumberUtil.toPhoneStyleNumber(customerDetail.getTellPhone());
        // The dialog is built on each click, so it shows and dials the customer on screen.
            dialog = new SCDialog(activity)
                    .withTitle(phoneNumber)
                    .withLeftButton("取消")
                    .withRightButton("拨打", new OnButtonClickListener() {
                        @Override
                        public void onButtonClick() {
                            // Dials, then closes the dialog through the field, which by now holds
                            // the dialog being clicked.
                            PhoneNumberUtil.callPhone(activity, phoneNumber);
                            dialog.dismiss();

                        }
                    });

        dialog.show();
    }


    /**
     * 联系客服
     */
    @OnClick(R.id.look_distribution_good_tv)
    public void lookDistributionGood() {
        // Opens customer service with the kept activity; nothing from customerDetail is used.
        ZxGlobalUtils.contactService(activity);
    }

    /**
     * 发票
     */
    @OnClick(R.id.invoice_tv)
    public void goInvoiceActivity() {

        // The type is always copied; which other fields follow depends on matching it against the
        // enum constant names, e.g. SPECIAL_INVOICE copies title, tax id, bank, account, phone and
        // address, NORMAL_INVOICE only title and tax id, and any other value, null included,
        // copies nothing more.
        InvoiceInfo data = new InvoiceInfo();
        data.setInvoiceType(customerDetail.getInvoiceType());

        // 普通发票赋值
        if (TextUtils.equals(customerDetail.getInvoiceType(), InvoiceTypeEnum.NORMAL_INVOICE.name())) {
            data.setInvoiceTitle(customerDetail.getInvoiceTitle());
            data.setTaxpayerIdentificationNumber(customerDetail.getTaxpayerIdentificationNumber());
        }

        // 增值发票
        if (TextUtils.equals(customerDetail.getInvoiceType(), InvoiceTypeEnum.SPECIAL_INVOICE.name())) {
            data.setInvoiceTitle(customerDetail.getInvoiceTitle());
            data.setTaxpayerIdentificationNumber(customerDetail.getTaxpayerIdentificationNumber());
            data.setInvoiceBank(customerDetail.getInvoiceBank());
            data.setInvoiceAccountNumber(customerDetail.getInvoiceAccountNumber());
            data.setInvoicePhone(customerDetail.getInvoicePhone());
            data.setInvoiceAddress(customerDetail.getInvoiceAddress());
        }

        Intent intent = new Intent(activity, InvoiceActivity.class);
        // These extra keys and values must match what InvoiceActivity reads; the enterType value
        // is a fixed string.
        intent.putExtra("enterType", "enterTypeLook");
        intent.putExtra("invoiceInfo", data);
        startActivity(intent);
    }


    /**
     * 查看相册
     */
    @OnClick(R.id.photo_info_layout)
    public void goLookPhotos() {


        ArrayList<MediaEntity> mData = new ArrayList<>();

        // A null record or picture list yields an empty mData, so the preview screen still opens,
        // just with no photos.
        if (customerDetail != null && customerDetail.getPictures() != null) {
            for (CustomerDetail.PictureBean item : customerDetail.getPictures()) {

                MediaEntity mediaEntity = new MediaEntity();
                // Only the online image URL is carried over; each picture becomes one MediaEntity
                // in list order.
                mediaEntity.setOnlinePath(item.getImageUrl());
                mData.add(mediaEntity);
            }
        }


        PhotoManagerActivity.start(activity, "preview", mData);
    }


    /**
     * 备注
     */
    @OnClick(R.id.remark_tv)
    public void goRemarkActivity() {

        // Passes the current remark as it is; before setUpView this is whatever the empty
        // CustomerDetail returns.
        LookRemarkActivity.start(activity, customerDetail.getRemark());
    }


    /**
     * Must run between onCreateView and onDestroyView, since it writes straight into the bound
     * views; a null argument leaves both the views and the stored record unchanged.
     */
    public void setUpView(CustomerDetail customerDetail) {

        if (customerDetail == null) {
            return;
        }
        // Stored first so the click handlers act on the record now on screen.
        this.customerDetail = customerDetail;

        // 业务员
        mSalerTv.setText(customerDetail.getSalerNameDisplay());
        //客户等级
        mCustomerLevelTv.setText(this.customerDetail.getCustomerLevelNameDisplay());
        // 大区
        mAreaTv.setText(this.customerDetail.getAreaNameDisplay());
        //线路
        mRouteTv.setText(this.customerDetail.getRouteNameDisplay());

        // 渠道
        mChannelTv.setText(this.customerDetail.getChannelNameDisplay());
        // 资金等级
        mTargetLevelTv.setText(this.customerDetail.getFundLevelNameDisplay());
        //在一起情况
        mTogetherStatusTv.setText(this.customerDetail.getTeamwordDisplay());
        //电话号码
        mPhoneNumberTv.setText(this.customerDetail.getTellPhoneDisplay());
        //电话icon
        if (!TextUtils.isEmpty(this.customerDetail.getTellPhone())) {
            // The icon shows only when a raw phone number exists, matching callPhone's own empty
            // check, while the number text itself comes from the display getter.
            mPhoneIv.setVisibility(View.VISIBLE);
        } else {
            mPhoneIv.setVisibility(View.GONE);
        }

        //联系人
        mContactTv.setText(this.customerDetail.getContactsDisplay());
        //客户地址
        mAddressTv.setText(this.customerDetail.getAddressDisplay());
        //标记地址
        mLocationTv.setText(this.customerDetail.getMarkAddressDisplay());
        //距离
        mDistanceTv.setText(this.customerDetail.getDistanceDisplay());
        //授信额度
        mCreditLimitTv.setText(this.customerDetail.getCreditLimitDisplay());

        // 回款期限
        mReceiptLimitTv.setText(this.customerDetail.getTermDisplay());

        // 结算方式
        mPayWayTv.setText(this.customerDetail.getSettleModelNameDisplay());
        // 照片数量
        mPhotoNumTv.setText(this.customerDetail.getPictureNum());

        //发票信息
        mInvoiceTv.setText(this.customerDetail.getInvoiceTypDisplay());
        // 备注
        mRemarkTv.setText(this.customerDetail.getRemarkDisplay());

    }
}
