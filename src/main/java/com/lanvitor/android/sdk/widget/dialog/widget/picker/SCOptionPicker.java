/*
 * Builds a bottom-sheet single-choice dialog on the shared picker layout, using one full-width
 * SCWheelPicker. The with-methods only store values. show loads the list into the wheel and moves
 * it to the picked option's index. Confirm maps the wheel position back into the same list to
 * report that option's code and name.
 */
package com.lanvitor.android.sdk.widget.dialog.widget.picker;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.lanvitor.android.sdk.widget.R;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.impl.SCWheelPicker;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.model.IPickerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with one wheel over the options; 确定 reports the code and name under the wheel.
 * Each show opens on the option whose code equals the picked option's code at that moment, so a
 * caller that updates its picked model after each pick reopens on the last choice.
 */
public class SCOptionPicker extends Dialog {

    public interface OnOptionPickedListener {
        void onOptionPicked(String code, String name);
    }

    private final SCWheelPicker mWheel;
    /**
     * Never null, because withData swaps null for an empty list. A non-null list is held as given,
     * so changes to it appear on the next show.
     */
    private List<IPickerModel> mData = new ArrayList<>();
    private IPickerModel mPickedOption;
    private OnOptionPickedListener mListener;

    public SCOptionPicker(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_dialog_picker);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWheel = new SCWheelPicker(context, null);
        ((ViewGroup) findViewById(R.id.ll_picker_wheels)).addView(mWheel,
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        findViewById(R.id.tv_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // An empty list still shows one blank row at position 0, so without this check
                // get(0) would index an empty list.
                if (mListener != null && !mData.isEmpty()) {
                    IPickerModel option = mData.get(mWheel.getCurrentItemPosition());
                    mListener.onOptionPicked(option.getCode(), option.getName());
                }
            }
        });
    }

    public SCOptionPicker withData(List<IPickerModel> data) {
        mData = data == null ? new ArrayList<IPickerModel>() : data;
        return this;
    }

    public SCOptionPicker withPickedOption(IPickerModel pickedOption) {
        mPickedOption = pickedOption;
        return this;
    }

    public SCOptionPicker withOptionPickedListener(OnOptionPickedListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void show() {
        mWheel.setData(mData);
        if (mPickedOption != null) {
            // Codes are compared with TextUtils.equals, so a null code matches an option whose
            // code is null, such as a 不限 entry. The first match wins; with no match, the wheel
            // keeps its current position, clamped to the new list.
            for (int i = 0; i < mData.size(); i++) {
                if (TextUtils.equals(mData.get(i).getCode(), mPickedOption.getCode())) {
                    mWheel.setSelectedItemPosition(i);
                    break;
                }
            }
        }
        super.show();
    }
}
