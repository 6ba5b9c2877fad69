/*
 * Shows a customer's base details on the store detail screen and answers taps on them. onCreate
 * resets customerDetail to an empty object, and onCreateView binds the views. A host then passes
 * data through setUpView, which fills the text fields and keeps that detail for the click
 * handlers. Taps open a dial dialog, a photo preview, the remark screen or a read-only invoice
 * screen, or they call ZxGlobalUtils.contactService. Each of these is built from the stored
 * customerDetail and activity. onDestroyView releases the bindings and the location helper.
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
import com.raltetor.zuixia.lib.base.util.LocationHelper;
import com.raltetor.zuixia.lib.medialib.base.model.MediaEntity;
import com.raltetor.zuixia.model.crm.CustomerDetail;
import com.raltetor.zuixia.model.order.InvoiceInfo;
import com.raltetor.zuixia.ui.activity.common.LookRemarkActivity;
import com.raltetor.zuixia.ui.activity.common.PhotoManagerActivity;
import com.raltetor.zuixia.ui.activity.crm.StoreDetailActivity;
import com.raltetor.zuixia.ui.activity.invoice.InvoiceActivity;
import com.raltetor.zuixia.util.PhoneNumberUtil;
import com.raltetor.zuixia.util.ZxGlobalUtils;
import com.lanvitor.android.sdk.widget.dialog.listener.OnButtonClickListener;
import com.lanvitor.android.sdk.widget.dialog.widget.SCDialog;

import java.util.ArrayList;

public class StoreDetailBaseInfoFragment extends ZXBaseFragment {
    public Unbinder unbinder;
    @BindView(R.id.customer_saler_tv)
    public TextView mSalerTv;//销售员
    @BindView(R.id.customer_area_tv)
    public TextView mAreaTv;
    @BindView(R.id.customer_route_tv)
    public TextView mRouteTv;
    @BindView(R.id.customer_level_tv)
    public TextView mLevelTv;
    @BindView(R.id.belong_channel_tv)
    public TextView mChannelTv;//所属渠道
    @BindView(R.id.is_directly_tv)
    public TextView mIsDirectlyValueTv;//是直代 还是直营
    @BindView(R.id.together_status_tv)
    public TextView mTogetherStatusTv;//组合状
    @BindView(R.id.phone_number_tv)
    public TextView mPhoneNumberTv;
    @BindView(R.id.phone_iv)
    public ImageView mPhoneIv;
    @BindView(R.id.contact_tv)
    public TextView mContactTv;
    @BindView(R.id.address_tv)
    public TextView mAddressTv;
    @BindView(R.id.location_tv)
    public TextView mLocationTv;
    @BindView(R.id.distance_tv)
    public TextView mDistanceTv;
    @BindView(R.id.debt_tv)
    public TextView mDebtTv;
    @BindView(R.id.book_amount_tv)
    public TextView mBookAmountTv;
    @BindView(R.id.credit_limit_tv)
    public TextView mCreditLimitTv;
    @BindView(R.id.receipt_limit_tv)
    public TextView mReceiptLimitTv;
    @BindView(R.id.pay_way_tv)
    public TextView mPayWayTv;
    @BindView(R.id.invoice_tv)
    public TextView mInvoiceTv;
    @BindView(R.id.remark_tv)
    public TextView mRemarkTv;
    @BindView(R.id.photo_num_tv)
    public TextView mPhotoNumTv;
    @BindView(R.id.photo_info_layout)
    public RelativeLayout mPhotoInfoLayout;
    /**
     * Shared instance, so repeated getInstance calls hand out the same fragment and its last
     * customerDetail while it is not added to a screen.
     */
    public static StoreDetailBaseInfoFragment instance;

    /**
     * Used for toasts, dialogs and starting screens. initData sets it only when the host is a
     * StoreDetailActivity; otherwise it keeps its previous value, which is null on a new fragment.
     */
    public Activity activity;
    /**
     * Non-null after onCreate: initData stores an empty object here, and setUpView replaces it
     * only with a non-null detail, so callPhone and the invoice handler read it without a check.
     */
    public CustomerDetail customerDetail;
    /**
     * Holds the last dial dialog built by callPhone; the dial button's listener reads this field
     * to dismiss it.
     */
    public SCDialog dialog;

    /**
     * Lazily creates the shared instance, and a new one while the last is added to a screen still
     * open.
     */
    public static StoreDetailBaseInfoFragment getInstance() {
        // For example, on the first call instance is null, so one is made. A later call while that
        // one is attached makes and stores a second, and the first is no longer reachable through
        // instance.
        if (instance == null || instance.isAdded()) {
            instance = new StoreDetailBaseInfoFragment();
        }
        return instance;
    }

    /**
     * customerDetail is reset on every call, so any detail set before onCreate is discarded.
     */
    public final void initData() {
        if (getActivity() instanceof StoreDetailActivity) {
            activity = getActivity();
        }
        customerDetail = new CustomerDetail();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so customerDetail exists before any view or click can read it.
        initData();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_store_detail_base_info, container, false);
        // The unbinder is kept for onDestroyView; binding also wires the click handlers below to
        // their views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Any exception from unbind, such as the binding's failure on a second call, is swallowed
        // so the location helper is still destroyed and super still runs.
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
        }
        // Tears down the LocationHelper obtained for activity each time the view is destroyed.
        LocationHelper.getInstance(activity).destroy();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * A null argument returns at once, keeping the old detail and the old texts. The views must be
     * bound, so call this between onCreateView and onDestroyView. The phone icon follows the raw
     * phone number rather than its display text: an empty number hides the icon.
     */
    public void setUpView(CustomerDetail customerDetail) {
        if (customerDetail == null) {
            return;
        }
        this.customerDetail = customerDetail;
        mSalerTv.setText(customerDetail.getSalerNameDisplay());
        mLevelTv.setText(this.customerDetail.getCustomerLevelNameDisplay());
        mAreaTv.setText(this.customerDetail.getAreaNameDisplay());
        mRouteTv.setText(this.customerDetail.getRouteNameDisplay());
        mChannelTv.setText(this.customerDetail.getChannelNameDisplay());
        mTogetherStatusTv.setText(this.customerDetail.getTeamwordDisplay());
        mPhoneNumberTv.setText(this.customerDetail.getTellPhoneDisplay());
        if (!TextUtils.isEmpty(this.customerDetail.getTellPhone())) {
            mPhoneIv.setVisibility(View.VISIBLE);
        } else {
            mPhoneIv.setVisibility(View.GONE);
        }
        mContactTv.setText(this.customerDetail.getContactsDisplay());
        mAddressTv.setText(this.customerDetail.getAddressDisplay());
        mLocationTv.setText(this.customerDetail.getMarkAddressDisplay());
        mDistanceTv.setText(this.customerDetail.getDistanceDisplay());
        mCreditLimitTv.setText(this.customerDetail.getCreditLimitDisplay());
        mReceiptLimitTv.setText(this.customerDetail.getTermDisplay());
        mPayWayTv.setText(this.customerDetail.getSettleModelNameDisplay());
        mInvoiceTv.setText(this.customerDetail.getInvoiceTypDisplay());
        mPhotoNumTv.setText(this.customerDetail.getPictureNum());
        mRemarkTv.setText(this.customerDetail.getRemarkDisplay());
    }

    @OnClick({R.id.phone_number_tv, R.id.phone_iv})
    public void callPhone() {
        // An empty or null phone number only shows a toast, and no dialog is built.
        if (TextUtils.isEmpty(customerDetail.getTellPhone())) {
            ZxGlobalUtils.toast(activity, "电话号码未录入");
            return;
        }
        // The formatted number is both the dialog title and the number that is dialed.
        final String formattedPhone = PhoneNumberUtil.toPhoneStyleNumber(customerDetail.getTellPhone());
        // The dialog is built on each click, so it shows and dials the customer on screen.
            dialog = new SCDialog(activity)
                    .withTitle(formattedPhone)
                    .withLeftButton("取消")
                    .withRightButton("拨打", new OnButtonClickListener() {
                        @Override
                        public void onButtonClick() {
                            PhoneNumberUtil.callPhone(activity, formattedPhone);
                            dialog.dismiss();
                        }
                    });
        dialog.show();
    }

    @OnClick(R.id.photo_info_layout)
    public void goLookPhotos() {
        ArrayList<MediaEntity> mediaList = new ArrayList<>();
        // Each picture becomes a MediaEntity holding only its online path. With no detail or no
        // pictures, the preview opens with an empty list.
        if (customerDetail != null && customerDetail.getPictures() != null) {
            for (CustomerDetail.PictureBean pictureBean : customerDetail.getPictures()) {
                MediaEntity mediaEntity = new MediaEntity();
                mediaEntity.setOnlinePath(pictureBean.getImageUrl());
                mediaList.add(mediaEntity);
            }
        }
        PhotoManagerActivity.start(activity, "preview",
                mediaList);
    }

    @OnClick({R.id.remark_info_layout})
    public void goRemarkActivity() {
        // Passes the raw remark, not the display text shown in mRemarkTv.
        LookRemarkActivity.start(activity, customerDetail.getRemark());
    }

    //查看发货情况
    @OnClick({R.id.distribution_good_info_layout})
    public void lookDistributionGood() {
        // The delivery row opens no screen of its own; it only hands the host activity to the
        // contact-service helper.
        ZxGlobalUtils.contactService(activity);
    }

    @OnClick({R.id.invoice_info_layout})
    public void goInvoiceActivity() {
        // Copies only the fields the invoice type uses. A normal invoice gets title and taxpayer
        // id; a special one also gets bank, account, phone and address. Any other type, including
        // null, carries just the type.
        InvoiceInfo invoiceInfo = new InvoiceInfo();
        invoiceInfo.setInvoiceType(customerDetail.getInvoiceType());
        // The comparison is against the enum constant's name, so the stored type must match it
        // exactly, e.g. NORMAL_INVOICE.
        if (TextUtils.equals(customerDetail.getInvoiceType(), InvoiceTypeEnum.NORMAL_INVOICE.name())) {
            invoiceInfo.setInvoiceTitle(customerDetail.getInvoiceTitle());
            invoiceInfo.setTaxpayerIdentificationNumber(customerDetail.getTaxpayerIdentificationNumber());
        } else if (TextUtils.equals(customerDetail.getInvoiceType(), InvoiceTypeEnum.SPECIAL_INVOICE.name())) {
            invoiceInfo.setInvoiceTitle(customerDetail.getInvoiceTitle());
            invoiceInfo.setTaxpayerIdentificationNumber(customerDetail.getTaxpayerIdentificationNumber());
            invoiceInfo.setInvoiceBank(customerDetail.getInvoiceBank());
            invoiceInfo.setInvoiceAccountNumber(customerDetail.getInvoiceAccountNumber());
            invoiceInfo.setInvoicePhone(customerDetail.getInvoicePhone());
            invoiceInfo.setInvoiceAddress(customerDetail.getInvoiceAddress());
        }
        Intent intent = new Intent(activity, InvoiceActivity.class);
        // InvoiceActivity opens in look mode with the built invoice passed as an extra.
        intent.putExtra("enterType", "enterTypeLook");
        intent.putExtra("invoiceInfo", invoiceInfo);
        startActivity(intent);
    }
}
