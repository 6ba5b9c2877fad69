/*
 * Supplies the load-more footer layout and the ids of its loading and end views to the base
 * load-more view; the load-failure view id is returned as 0, so no view in the layout is named for
 * that state.
 */
package com.raltetor.zuixia.lib.widgetlib.loading;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.raltetor.zuixia.lib.widgetlib.R;

public class LoadingMoreView extends LoadMoreView{

    @Override
    public int getLayoutId() {
        return R.layout.widgetlib_view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.widget_load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return 0;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.widget_load_more_end_view;
    }
}
