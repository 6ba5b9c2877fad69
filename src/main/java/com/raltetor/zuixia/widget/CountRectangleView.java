/*
 * A quantity stepper that keeps its count between minCount and maxCount. The buttons move the
 * count by one. Typed text is parsed and clamped in afterTextChanged. The listener gets onChange
 * for each accepted count, and a limit callback when a button hits a bound. The text field is
 * always rewritten from the count field through updateCountText.
 */
package com.raltetor.zuixia.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.util.DeviceUtils;

/**
 * 商品数量变更 View
 */
public class CountRectangleView extends LinearLayout {

    @BindView(R.id.iv_decrease_button) public ImageView mIvDecreaseButton;
    @BindView(R.id.et_count) public EditText mEtCount;
    @BindView(R.id.iv_increase_button) public ImageView mIvIncreaseButton;

    public OnCountChangeListener countChangeListener;

    /**
     * All three start at 0, so until setOnCountChangeListener sets bounds, either button reports a
     * limit.
     */
    public int minCount = 0;
    public int maxCount = 0;
    public int count = 0;

    public static final int MIN_COUNT = 0;
    /**
     * The upper bound used by the short setOnCountChangeListener overload.
     */
    public static final int MAX_COUNT = 10000000;

    public CountRectangleView(Context context) {
        this(context, null);
    }

    public CountRectangleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountRectangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_count_rectangle, this, true);
        // Bound here, not in onFinishInflate, so a view made in code is bound too.
        ButterKnife.bind(this);
        // This runs before the TextWatcher is attached, so the first setText notifies no one.
        updateCountText();
        bindListeners();
    }

    public final void bindListeners() {
        mIvDecreaseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftKeyboard(mEtCount);
                // At or below the minimum, the count is set to minCount and achieveLowerLimit is
                // called instead of onChange. For example, with min 1 and count 1, the count stays
                // 1.
                if (count > minCount) {
                    count--;
                    if (countChangeListener != null) {
                        countChangeListener.onChange(count);
                    }
                } else {
                    count = minCount;
                    onInvalidCount();
                    if (countChangeListener != null) {
                        countChangeListener.achieveLowerLimit();
                    }
                }
                // setText here calls afterTextChanged again, so the listener also gets onChange
                // with the current count, even after a limit callback.
                updateCountText();
            }
        });

        mIvIncreaseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftKeyboard(mEtCount);
                // This mirrors the decrease button: at maxCount, achieveUpperLimit is called and
                // the count stays at maxCount.
                if (count < maxCount) {
                    count++;
                    if (countChangeListener != null) {
                        countChangeListener.onChange(count);
                    }
                } else {
                    count = maxCount;
                    onInvalidCount();
                    if (countChangeListener != null) {
                        countChangeListener.achieveUpperLimit();
                    }
                }
                updateCountText();
            }
        });

        mEtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // parseCount may edit s itself. Any edit to s inside afterTextChanged runs this
                // watcher again, one level deeper.
                int count = parseCount(s);
                if (count < minCount) {
                    // Input under the minimum is replaced by it, so the text shows the count kept.
                    s.replace(0, s.length(), String.valueOf(minCount));
                    CountRectangleView.this.count = minCount;
                } else if (count <= maxCount) {
                    CountRectangleView.this.count = count;
                } else {
                    // Input over the maximum loses its last typed character. For example, with max
                    // 100, typing "1000" leaves "100" and count 100.
                    s.delete(s.toString().length() - 1, s.toString().length());
                    CountRectangleView.this.count = parseCount(s);
                    onInvalidCount();
                }

                if (countChangeListener != null) {
                    countChangeListener.onChange(CountRectangleView.this.count);
                }
            }
        });
    }

    public final int parseCount(Editable s) {
        String inputText = s.toString();
        // Empty text gets minCount appended, but inputText still holds "". parseInt then throws,
        // and this call returns 0.
        if (TextUtils.isEmpty(inputText)) {
            onInvalidCount();
            s.append(String.valueOf(minCount));
        } else {
            // A leading zero is cut from the text. inputText is already read, so "05" still parses
            // as 5.
            if (inputText.length() > 1 && inputText.startsWith("0")) {
                s.replace(0, 1, "");
            }
        }
        // Stays 0 when parsing fails: for empty text, non-digits, or text too big for an int, such
        // as "99999999999".
        int count = 0;
        try {
            count = Integer.parseInt(inputText);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return count;
    }

    public final void onInvalidCount() {
    }

    public void setOnCountChangeListener(OnCountChangeListener listener, int count) {
        // Uses the class bounds MIN_COUNT and MAX_COUNT.
        setOnCountChangeListener(listener, MIN_COUNT, MAX_COUNT, count);
    }

    public void setOnCountChangeListener(OnCountChangeListener listener, int minCount, int maxCount,
                                         int count) {
        this.countChangeListener = listener;
        this.minCount = minCount;
        this.maxCount = maxCount;
        // The text is not refreshed here; call setCount or updateCountText to show the new count.
        this.count = count;
    }

    public final void updateCountText() {
        mEtCount.clearFocus();
        String txt = String.valueOf(count);
        mEtCount.setText(txt);
        // Puts the cursor after the last digit.
        mEtCount.setSelection(txt.length());
    }

    /**
     * Not clamped here, but setText goes through the watcher, which clamps and notifies. For
     * example, setCount(-5) with min 0 ends with the text "0", count 0 and onChange(0).
     */
    public void setCount(int count) {
        this.count = count;
        updateCountText();
    }

    /**
     * onChange gets each count accepted from a button or typed text. The two limit methods fire
     * only from the buttons.
     */
    public interface OnCountChangeListener {
        void onChange(int count);

        void achieveLowerLimit();

        void achieveUpperLimit();
    }

}
