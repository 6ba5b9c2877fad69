/*
 * A row for one step in a flow, showing a required mark, a title, a finished mark and a divider.
 * EmbedButtonItemModel holds the three values for the row. setData copies them into the views, and
 * setDivieLineVisibity toggles the divider. The constructors inflate view_embed_button_item and
 * look up the child views, so they are ready before any setter runs. generalViewLine inflates a
 * separate line view and returns it unattached.
 */
package com.raltetor.zuixia.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.zuixia.R;

public class FlowLineItemView extends LinearLayout {

    public static class EmbedButtonItemModel {
        public boolean required; //是否必选
        public boolean finished; //是否完成
        public String title; //标题

        public EmbedButtonItemModel(String title) {
            // A model made from a title alone is neither required nor finished.
            this(false, title, false);
        }

        public EmbedButtonItemModel(boolean required, String title, boolean finished) {
            this.required = required;
            this.title = title;
            this.finished = finished;
        }

        public String getTitle() {
            return title;
        }

        public boolean isFinished() {
            return finished;
        }

        public boolean isRequired() {
            return required;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }

        public void setRequired(boolean required) {
            this.required = required;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Kept for generalViewLine, which inflates from it after construction.
     */
    public Context context;
    public TextView requiredView;
    public TextView titleView;
    public TextView finishedView;
    public View horizonLineView;

    public FlowLineItemView(Context context) {
        this(context, null, 0);
        // The three-argument constructor has already stored the same context.
        this.context = context;
    }

    public FlowLineItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLineItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_embed_button_item, this, true);
        requiredView = (TextView) findViewById(R.id.tv_required);
        titleView = (TextView) findViewById(R.id.tv_title);
        finishedView = (TextView) findViewById(R.id.tv_finished);
        horizonLineView = findViewById(R.id.view_horizon_line);
    }

    public View generalViewLine() {
        // With a null root, the view is not attached, and the root's layout_ attributes in
        // view_line are not applied. The caller adds the view and gives it layout params.
        View lineView = LayoutInflater.from(context).inflate(R.layout.view_line, null);
        return lineView;
    }

    public void setData(EmbedButtonItemModel model) {
        // GONE frees the space as well as hiding the mark, so the title moves into it.
        requiredView.setVisibility(model.isRequired() ? View.VISIBLE : View.GONE);
        titleView.setText(model.getTitle());
        finishedView.setVisibility(model.isFinished() ? View.VISIBLE : View.GONE);
    }

    /**
     * 分割线是否可见
     * @param visibility true 可见 false不可见
     */
    public void setDivieLineVisibity(boolean visibility) {
        // true maps to VISIBLE and false to GONE, so a hidden divider takes no height.
        if (visibility) {
            horizonLineView.setVisibility(View.VISIBLE);
        } else {
            horizonLineView.setVisibility(View.GONE);
        }
    }
}
