/*
 * Computes each grid item's gaps so that every column keeps the same width and the gap between two
 * columns totals spacing. With includeEdge, the outer sides and the first row's top also get
 * spacing. Without it, only rows after the first get a top gap.
 */
package com.raltetor.zuixia.lib.medialib.widget.uploadview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration{

    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    /**
     * 分割线
     * @param spanCount 列数
     * @param spacing 分割线宽度
     * @param includeEdge 是否两边是否有间距
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //获取item的位置
        int position = parent.getChildAdapterPosition(view);
        //通过spanCount取余的值判断是否需要加间隔(position +1 统一首尾的左右间隔要一致)
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Integer division splits each gap. With spanCount 3 and spacing 20, columns get
            // left/right 0/14, 6/7 and 13/0, so each inner gap sums to 20.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
