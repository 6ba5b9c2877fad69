// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by the registry): only the members this app calls.
package com.chad.library.adapter.base.loadmore;

/**
 * Describes a load-more footer: its layout and the ids of its loading, failure and end views
 * (0 when the layout has no such view). The app's subclass (LoadingMoreView) only overrides these.
 */
public abstract class LoadMoreView {

    public abstract int getLayoutId();

    public abstract int getLoadingViewId();

    public abstract int getLoadFailViewId();

    public abstract int getLoadEndViewId();
}
