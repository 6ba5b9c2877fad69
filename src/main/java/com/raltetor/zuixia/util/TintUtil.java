/*
 * Applies one color tint to views: setChildrenTint walks every view under a group through
 * ViewIterable and hands each to setViewTint. setViewTint changes only TextViews, by setting the
 * text color and tinting the compound drawables, and ImageViews, by tinting the image drawable.
 * Each drawable is wrapped and mutated before tinting, so the tint goes on this instance and not
 * on the state it shares with other users of the same resource. The constructor throws, so the
 * class is used only through its static methods.
 */
package com.raltetor.zuixia.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Color tint
 */
public class TintUtil {

    /*
     * Do not allow creating instance
     */
    public TintUtil() {
        throw new UnsupportedOperationException();
    }

    public static void setChildrenTint(ViewGroup viewGroup, @ColorInt int tintColor) {
        Iterable<View> childIterable = ViewIterable.create(viewGroup);
        // ViewIterable yields the group itself and then every descendant. Groups match neither
        // branch in setViewTint, so only leaf TextViews and ImageViews change.
        for (View view : childIterable) {
            try {
                setViewTint(view, tintColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setImageWithTint(ImageView imageView, @DrawableRes int drawableId, @ColorInt int tintColor) {
        Drawable drawable = ContextCompat.getDrawable(imageView.getContext(), drawableId);
        // The mutated wrapper is what the ImageView shows, so the later setTint reaches the
        // displayed drawable.
        drawable = DrawableCompat.wrap(drawable).mutate();
        imageView.setImageDrawable(drawable);
        DrawableCompat.setTint(drawable, tintColor);
    }

    public static void setViewTint(View childView, @ColorInt int tintColor) {
        if (childView instanceof TextView) {
            TextView textView = (TextView) childView;
            textView.setTextColor(tintColor);
            // The array holds four slots in the order left, top, right, bottom, and any of them
            // may be null.
            Drawable[] drawables = textView.getCompoundDrawables();
            for (int i = 0; i < drawables.length; i++) {
                if (drawables[i] == null) {
                    continue;
                }
                // Null slots are skipped and stay null, so the call below keeps those sides empty.
                drawables[i] = DrawableCompat.wrap(drawables[i]).mutate();
                DrawableCompat.setTint(drawables[i], tintColor);
            }
            //set tint drawables to compoundDrawables
            textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
        } else if (childView instanceof ImageView) {
            ImageView imageView = (ImageView) childView;
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                // The wrapper replaces the original in the view, because tinting a wrapper the
                // view does not hold would not show.
                drawable = DrawableCompat.wrap(imageView.getDrawable()).mutate();
                imageView.setImageDrawable(drawable);
                DrawableCompat.setTint(drawable, tintColor);
            }
        }
    }
}
