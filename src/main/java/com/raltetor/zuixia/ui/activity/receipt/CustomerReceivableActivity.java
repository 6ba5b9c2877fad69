/*
 * Shows the customer receivable layout when created and adds no other behaviour, so the layout
 * resource alone defines what this screen contains.
 */
package com.raltetor.zuixia.ui.activity.receipt;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.raltetor.zuixia.R;

/**
 * 回款 - 客户应收
 */
public class CustomerReceivableActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_receivable);
    }
}
