package com.raltetor.zuixia.lib.medialib.widget.photoview;

/**
 * Each call carries only a delta, so a caller must sum the calls to get the total drag offset.
 */
public interface OnViewDragListener {

	/**
	 * Callback for when the Drawable is being dragged by a delta of (dx, dy).
	 * 
	 * @param dx
	 *            - change in x position.
	 * @param dy
	 *            - change in y position.
	 */
	void onDrag(float dx, float dy);
	
}
