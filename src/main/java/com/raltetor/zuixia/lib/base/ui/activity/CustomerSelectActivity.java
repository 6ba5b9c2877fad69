/*
 * Plain AppCompat screen that only inflates the customer selection layout when it is created.
 */
package com.raltetor.zuixia.lib.base.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.raltetor.zuixia.lib.base.R;

/**
 * 顾客选择界面
 */
public class CustomerSelectActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baselib_actiivty_customer_select);
    }
}
