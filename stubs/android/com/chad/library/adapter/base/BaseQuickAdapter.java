// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by the registry): only the members this app calls.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over one row layout and a list of items: subclasses fill a row in
 * {@link #convert}. The row holder is the subclass's K, built by reflection (with the adapter as
 * outer instance when K is a non-static inner class).
 *
 * <p>Load more: once a listener is set and loading is enabled, binding the last row asks the
 * listener for the next page (posted, so never from inside a layout pass). No further request is
 * made until {@link #loadMoreComplete()}; after {@link #loadMoreEnd(boolean)} none is made until
 * loadMoreComplete again. No footer row is added: the item count is the data size.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_END = 2;

    protected List<T> mData;
    private final int mLayoutResId;
    private Class<?> mHolderClass;

    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnable;
    private int mLoadMoreState = LOAD_IDLE;

    /** The list is used as it is (not copied); null stands for a new empty list. */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** Replaces the items with those of {@code data}; handing in the adapter's own list keeps it. */
    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            List<T> copy = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
            mData.clear();
            mData.addAll(copy);
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    @Override
    public int getItemCount() {
        // Unlike the library's count, no header, footer, empty-view or load-more rows are counted
        // here.
        return mData.size();
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDefViewHolder(parent, viewType);
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        return createHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
        if (position == getItemCount() - 1) {
            requestLoadMoreIfIdle();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mLoadMoreEnable = listener != null;
        mLoadMoreState = LOAD_IDLE;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener);
        if (recyclerView != null) {
            mRecyclerView = recyclerView;
        }
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable && mLoadMoreListener != null;
    }

    /** The requested page has arrived: binding the last row may ask for the next one. */
    public void loadMoreComplete() {
        mLoadMoreState = LOAD_IDLE;
    }

    /** The requested page failed: binding the last row again asks for it again. */
    public void loadMoreFail() {
        // The library instead marks its load-more footer failed and asks again only when that
        // footer is tapped.
        mLoadMoreState = LOAD_IDLE;
    }

    /** There are no more pages. {@code gone} would hide a footer; this adapter shows none. */
    public void loadMoreEnd(boolean gone) {
        mLoadMoreState = LOAD_END;
    }

    private void requestLoadMoreIfIdle() {
        if (!isLoadMoreEnable() || mLoadMoreState != LOAD_IDLE || mRecyclerView == null) {
            return;
        }
        mLoadMoreState = LOAD_LOADING;
        final RequestLoadMoreListener listener = mLoadMoreListener;
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (listener == mLoadMoreListener && mLoadMoreEnable) {
                    listener.onLoadMoreRequested();
                } else {
                    mLoadMoreState = LOAD_IDLE;
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        Class<?> holderClass = holderClass();
        if (holderClass == null || holderClass == BaseViewHolder.class) {
            return (K) new BaseViewHolder(view);
        }
        try {
            Constructor<?> constructor;
            Object holder;
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                constructor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                constructor.setAccessible(true);
                holder = constructor.newInstance(this, view);
            } else {
                constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                holder = constructor.newInstance(view);
            }
            return (K) holder;
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException("cannot create " + holderClass.getName(), e.getCause());
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw new IllegalStateException("cannot create " + holderClass.getName()
                    + ": it needs a (View) constructor, or be an inner class of " + getClass().getName(), e);
        }
    }

    /** The K of the nearest subclass that names it, e.g. OrderListAdapter.ViewHolder. */
    private Class<?> holderClass() {
        if (mHolderClass == null) {
            for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
                Type type = c.getGenericSuperclass();
                if (!(type instanceof ParameterizedType)) {
                    continue;
                }
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    Type raw = argument instanceof ParameterizedType ? ((ParameterizedType) argument).getRawType() : argument;
                    if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                        mHolderClass = (Class<?>) raw;
                        return mHolderClass;
                    }
                }
            }
        }
        return mHolderClass;
    }
}
