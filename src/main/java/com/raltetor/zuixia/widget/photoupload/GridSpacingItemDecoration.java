package com.raltetor.zuixia.widget.photoupload;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 处理九宫格item间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // During removal animations this can be RecyclerView.NO_POSITION (-1), which makes column
        // negative.
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            // Each cell's left and right offsets add up to spacing*(spanCount+1)/spanCount, so the
            // columns stay the same width. With spanCount 3 and spacing 48: column 0 gets left 48
            // and right 16, column 1 gets 32 and 32.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Without edges, a cell's left plus the next cell's right always make spacing. With
            // spanCount 3 and spacing 48: column 0 gets left 0, right 32; column 1 gets 16, 16;
            // column 2 gets 32, 0.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
            // Only rows after the first get a top gap, so the grid has no top margin.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
