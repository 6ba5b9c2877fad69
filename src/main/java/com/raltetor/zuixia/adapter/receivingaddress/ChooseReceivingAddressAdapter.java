/*
 * Fills a list of receiving addresses: convert hands each address to the holder, which writes a
 * header line, the full address and the default flag into one row.
 */
package com.raltetor.zuixia.adapter.receivingaddress;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.model.order.ReceivingAddress;

import java.util.List;

public class ChooseReceivingAddressAdapter extends BaseQuickAdapter<ReceivingAddress, ChooseReceivingAddressAdapter.ParentViewHolder> {

    public ChooseReceivingAddressAdapter(@Nullable List<ReceivingAddress> data) {
        super(R.layout.view_receiving_address_list_item, data);
    }

    @Override
    public void convert(ParentViewHolder helper, ReceivingAddress item) {
        helper.bindData(item);
    }

    public class ParentViewHolder extends BaseViewHolder {

        public ParentViewHolder(View view) {
            super(view);
        }

        /**
         * The header puts consignee and mobile six spaces apart, and area name and address are
         * joined with no separator, e.g. area X and address Y show as XY; the radio is set checked
         * or unchecked on every bind, so a recycled row never keeps a stale default mark.
         */
        public void bindData(ReceivingAddress receivingAddress) {
            ((TextView) getView(R.id.tv_header_line)).setText(String.format("%s      %s", receivingAddress.getConsignee(), receivingAddress.getMobile()));
            ((TextView) getView(R.id.tv_address)).setText(String.format("%s%s", receivingAddress.getAreaName(), receivingAddress.getAddress()));
            ((RadioButton) getView(R.id.rb_set_default_button)).setChecked(receivingAddress.isDefaultAddress());
        }
    }

}
