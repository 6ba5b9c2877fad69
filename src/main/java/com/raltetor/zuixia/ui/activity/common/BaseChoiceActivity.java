package com.raltetor.zuixia.ui.activity.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.widget.form.Form;
import com.raltetor.zuixia.widget.form.interfaces.OnFormListener;

/**
 * Base of the filter screens: a form over the reset and confirm buttons. A subclass reads its
 * choice bean in initData, builds the rows in initForm, shows the bean in setUpForm and handles the
 * rows through the form listener.
 */
@SuppressLint("Registered")
public abstract class BaseChoiceActivity extends ZXBaseActivity implements OnFormListener {

    public Form mForm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle();
        setContentView(R.layout.activity_base_choice);
        mForm = (Form) findViewById(R.id.form);
        findViewById(R.id.choice_reset_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subclass resets its bean first, and then the form is rebuilt from it.
                onClickResetButton();
                // The form is built again from the fresh bean, so no earlier pick stays on screen.
                mForm.getValueMap().clear();
                initForm();
                setUpForm();
            }
        });
        findViewById(R.id.choice_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickConfirmButton();
            }
        });
        // initData runs first, so the bean exists when the rows are built and filled. The listener
        // is set before the first fill.
        initData();
        initForm();
        mForm.setOnFormListener(this);
        setUpForm();
    }

    public abstract void initData();

    public abstract void initForm();

    public abstract void setUpForm();

    /**
     * Called for each confirm tap. Whatever it returns or finishes is the subclass's own doing.
     */
    public abstract void onClickConfirmButton();

    public abstract void onClickResetButton();
}
