/*
 * Opened for a result through start, the screen reads a ReceiveInfo from the extras, or starts
 * from an empty one, and fills three text fields from it. On submit it writes the trimmed field
 * values back into that same object and returns it under the same extra key. The caller reads the
 * edited info with RECEIVE_ADDRESS_INFO in its onActivityResult, matched by the request code it
 * passed to start.
 */
package com.raltetor.zuixia.ui.activity.crm.receivingaddress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.model.order.ReceiveInfo;
import com.raltetor.zuixia.util.ZxGlobalUtils;

/**
 * 修改收货信息：edits the consignee, phone and address of a ReceiveInfo and hands it back under
 * "receiveAddressInfo" once all three are filled in.
 */
public class ModifyReceivingAddressActivity extends ZXBaseActivity {

    /**
     * One key serves both directions: it is the extra that carries the info in and the result
     * extra that carries it back.
     */
    public static final String RECEIVE_ADDRESS_INFO = "receiveAddressInfo";

    public ReceiveInfo receiveInfo;
    public EditText mConsigneeEt;
    public EditText mMobileEt;
    public EditText mAddressEt;

    public static void start(Activity activity, int requestCode, ReceiveInfo info) {
        Intent intent = new Intent(activity, ModifyReceivingAddressActivity.class);
        intent.putExtra(RECEIVE_ADDRESS_INFO, info);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle("保存");
        setContentView(R.layout.activity_modify_receiving_address);
        receiveInfo = getIntent().getParcelableExtra(RECEIVE_ADDRESS_INFO);
        // Without the extra a fresh ReceiveInfo is edited, so submit has an object to write into.
        if (receiveInfo == null) {
            receiveInfo = new ReceiveInfo();
        }
        mConsigneeEt = findViewById(R.id.et_consignee);
        mMobileEt = findViewById(R.id.et_mobile);
        mAddressEt = findViewById(R.id.et_address);
        mConsigneeEt.setText(receiveInfo.getConsignee());
        mMobileEt.setText(receiveInfo.getMobile());
        mAddressEt.setText(receiveInfo.getAddress());
    }

    @Override
    public void submit() {
        String consignee = mConsigneeEt.getText().toString().trim();
        String mobile = mMobileEt.getText().toString().trim();
        String address = mAddressEt.getText().toString().trim();
        // The fields are checked in the order consignee, phone, address, and only the first empty
        // one is toasted. Input of only spaces counts as empty because of the trim.
        if (TextUtils.isEmpty(consignee)) {
            ZxGlobalUtils.toast(this, "请输入收货人");
        } else if (TextUtils.isEmpty(mobile)) {
            ZxGlobalUtils.toast(this, "请输入联系电话");
        } else if (TextUtils.isEmpty(address)) {
            ZxGlobalUtils.toast(this, "请输入收货地址");
        } else {
            receiveInfo.setConsignee(consignee);
            receiveInfo.setMobile(mobile);
            receiveInfo.setAddress(address);
            Intent intent = new Intent();
            intent.putExtra(RECEIVE_ADDRESS_INFO, receiveInfo);
            // RESULT_OK is set only on this branch; a back press leaves the caller with Android's
            // default cancelled result and no extra.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
