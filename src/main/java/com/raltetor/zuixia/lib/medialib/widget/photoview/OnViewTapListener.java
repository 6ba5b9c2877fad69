package com.raltetor.zuixia.lib.medialib.widget.photoview;

import android.view.View;

/**
 * Gives the tap position on the view itself, not relative to the drawable as OnPhotoTapListener
 * does.
 */
public interface OnViewTapListener {

	/**
	 * A callback to receive where the user taps on the photo view.
	 *
	 * @param view - View the user tapped.
	 * @param x - x position of the tap.
	 * @param y - y position of the tap.
	 */
	void onViewTap(View view, float x, float y);
}
