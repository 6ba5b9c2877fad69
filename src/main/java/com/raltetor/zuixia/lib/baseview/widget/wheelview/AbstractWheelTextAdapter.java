package com.raltetor.zuixia.lib.baseview.widget.wheelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a WheelView whose items are texts. Each item is inflated from itemResource (a plain
 * TextView when 0); its text view is itemTextResource inside it, or the item itself when 0. The
 * item at currentIndex is drawn at maxTextSize, the others at minTextSize (sp).
 */
public abstract class AbstractWheelTextAdapter {
    protected Context context;
    protected int itemResourceId;
    protected int itemTextResourceId;
    protected int currentIndex;
    protected int maxTextSize;
    protected int minTextSize;
    /**
     * The text views of every item made so far, for callers that restyle them.
     */
    private final List<View> textViews = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                       int currentIndex, int maxTextSize, int minTextSize) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    /**
     * Must be set before items are made: textView() looks the id up in every item, including
     * reused ones made with the old id.
     */
    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * Only items bound after this call change size; items already shown keep theirs until they are
     * bound again.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public List<View> getTextViews() {
        return textViews;
    }

    public View getItem(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = newItem(parent);
            // Added only when made, so a reused view is never listed twice. The list only grows,
            // holding every item view made.
            textViews.add(textView(convertView));
        }
        TextView text = textView(convertView);
        text.setText(getItemText(index));
        // The size is set on every bind because a reused view may have held the current item.
        text.setTextSize(index == currentIndex ? maxTextSize : minTextSize);
        return convertView;
    }

    /**
     * A blank item, laid out before the first and after the last item of a wheel that is not
     * cyclic.
     */
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = newItem(parent);
            // Empty items are never added to textViews, so restyling through getTextViews() leaves
            // them alone.
            textView(convertView).setTextSize(minTextSize);
        }
        // Cleared on every bind, since a reused view may still show a text.
        textView(convertView).setText("");
        return convertView;
    }

    private View newItem(ViewGroup parent) {
        if (itemResourceId == 0) {
            return new TextView(context);
        }
        // Not attached: the wheel adds the view itself, and parent only supplies the layout
        // params.
        return LayoutInflater.from(context).inflate(itemResourceId, parent, false);
    }

    private TextView textView(View item) {
        // With id 0 the item must itself be a TextView, or the cast throws ClassCastException. An
        // id that is not in the layout gives null.
        return (TextView) (itemTextResourceId == 0 ? item : item.findViewById(itemTextResourceId));
    }
}
