/*
 * Fills a receipt list: BaseQuickAdapter inflates one item layout per row and calls convert, which
 * passes the receipt to the holder's bindData to set six text views.
 */
package com.raltetor.zuixia.adapter.receipt;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.model.order.Receipt;

import java.util.List;

public class ReceiptListAdapter extends BaseQuickAdapter<Receipt, ReceiptListAdapter.ViewHolder> {

    public ReceiptListAdapter(@Nullable List<Receipt> data) {
        super(R.layout.fragment_view_receipt_list_item, data);
    }

    @Override
    public void convert(ReceiptListAdapter.ViewHolder helper, Receipt item) {
        helper.bindData(item);
    }

    public class ViewHolder extends BaseViewHolder {

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Each bind sets all six views, so a reused row keeps no text from its previous receipt;
         * the last line joins the sales value, creation time and order count in that order,
         * separated by vertical bars and followed by a count suffix.
         */
        public void bindData(Receipt receipt) {
             ((TextView) getView(R.id.tv_receipt_company_name)).setText(receipt.getCompanyName());
             ((TextView) getView(R.id.tv_receipt_audit_status)).setText(receipt.getAuditStatus());
             ((TextView) getView(R.id.tv_receipt_payment_channel)).setText(receipt.getPaymentChannel());
             ((TextView) getView(R.id.tv_receipt_code)).setText(String.format("收款单号: %s", receipt.getCode()));
             ((TextView) getView(R.id.tv_receipt_received_amount)).setText(String.format("实收金额: ￥%s", receipt.getReceivedAmount()));
             ((TextView) getView(R.id.tv_receipt_bottom_line)).setText(String.format("经办人：%s  |  日期：%s  |  订单数：%s个", receipt.getBelongSales(), receipt.getCreateTime(), receipt.getOrderCount()));
        }
    }
}
