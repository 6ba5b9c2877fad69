/*
 * Shows a list of icon badges as one row holding a swipeable pager of grid pages, with six icons
 * per page in three columns and a row of dots marking the current page. setData replaces the
 * badges and drops the cached pages. bindViewHolder then splits the badges with partition, builds
 * one page view per group and one dot per page, and caches them. PointPagerAdapter serves the
 * cached views to the pager, and PageChangeListener recolours the dots as the user swipes.
 */
package com.raltetor.zuixia.binder.workbench.dashboard;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.main.DashboardGridAdapter;
import com.raltetor.zuixia.adapter.main.WorkbenchAdapter;
import com.raltetor.zuixia.model.main.IconTextModelV2;
import com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  九宫格
 */
public class StyleBoxBinder extends DataBinder<StyleBoxBinder.ViewHolder> {

    /**
     * Holds one dot per page and is rebuilt together with pages. PageChangeListener indexes it by
     * page position.
     */
    public ImageView[] points;
    /**
     * Holder from the latest newViewHolder call. It is null until then, and in that case setData
     * and flushData skip the pager refresh.
     */
    public ViewHolder holder;
    public WorkbenchAdapter adapter;
    public final List<IconTextModelV2.IconBadge> badges = new ArrayList<>(9 * 3);
    /**
     * Cached page views. An empty list tells bindViewHolder to rebuild the pages and the dots.
     */
    public final List<View> pages = new ArrayList<>();

    public StyleBoxBinder(WorkbenchAdapter dataBindAdapter) {
        super(dataBindAdapter);
        this.adapter = dataBindAdapter;
    }

    /**
     * 把 list 按每份 {groupNum} 个拆分
     */
    public final <T> List<List<T>> partition(List<T> list, int groupNum) {
        // The groups are sublists of the input, not copies. Example: 14 items with groupNum 6 give
        // count 2 and remainder 2, so the groups span indices 0-5, 6-11 and 12-13.
        List<List<T>> result = new ArrayList<>(groupNum);
        if (list == null || groupNum <= 0) {
            return result;
        }
        int size = list.size();
        // A list no longer than one group, including an empty list, comes back as a single group
        // holding the list itself.
        if (size <= groupNum) {
            result.add(list);
            return result;
        }
        int count = size / groupNum;// 能分成的组数
        int remainder = size % groupNum;// 余数
        for (int i = 0; i < count; i++) {// 划分子集合
            result.add(list.subList(i * groupNum, (i + 1) * groupNum));
        }
        if (remainder > 0) {// 有余数时，截取剩余部分
            result.add(list.subList(size - remainder, size));
        }
        return result;
    }

    public void flushData() {
        // Clearing pages makes the next bind rebuild them from the current badges. The notify call
        // lets the pager drop the old page views first.
        pages.clear();
        if (holder != null) {
            holder.mViewPager.getAdapter().notifyDataSetChanged();
        }
    }

    public boolean isEmpty() {
        return badges.size() == 0;
    }

    public void setData(List<IconTextModelV2.IconBadge> data) {
        // Pages are cleared and the pager is notified before the new badges are copied in. The
        // pager therefore sees zero pages until the next bind rebuilds them.
        badges.clear();
        pages.clear();
        if (holder != null) {
            holder.mViewPager.getAdapter().notifyDataSetChanged();
        }
        if (data != null) {
            badges.addAll(data);
        }
    }

    @Override
    public int getItemCount() {
        // The whole pager occupies one adapter row, whatever the number of badges.
        return 1;
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dashboard_style_box, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mViewPager.setAdapter(new PointPagerAdapter());
        viewHolder.mViewPager.addOnPageChangeListener(new PageChangeListener());
        holder = viewHolder;
        return holder;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        // 每页最多展示 6 个
        int fixedCount = 6;
        Context mContext = holder.itemView.getContext();
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        List<List<IconTextModelV2.IconBadge>> partitions = partition(badges, fixedCount);
        // Pages are built once per data set. Later binds only refresh the pager with the cached
        // views.
        if (pages.size() == 0) {
            for (int i = 0; i < partitions.size(); i++) {
                View view = mInflater.inflate(R.layout.view_ninebox, null);
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dashboard_style_box_grid);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setHasFixedSize(true);
                // Each grid adapter is told whether all the badges fit on a single page.
                boolean isSingle = partitions.size() == 1;
                DashboardGridAdapter adapter = new DashboardGridAdapter(this.adapter, isSingle);
                adapter.setData(partitions.get(i));
                recyclerView.setAdapter(adapter);
                pages.add(view);
            }
            points = new ImageView[pages.size()];
            // Old dots are removed so the row holds exactly one dot per current page.
            holder.mPoint.removeAllViews();
            for (int i = 0; i < pages.size(); i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(8, 0, 0, 0);
                ImageView img = new ImageView(mContext);
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(6, 6);
                dotParams.gravity = Gravity.CENTER;
                img.setLayoutParams(dotParams);
                points[i] = img;
                if (i == holder.mViewPager.getCurrentItem()) {
                    points[i].setBackgroundResource(R.drawable.dashboard_point_selected);
                } else {
                    points[i].setBackgroundResource(R.drawable.dashboard_point);
                }
                holder.mPoint.addView(points[i], params);
            }
            // With zero or one page the dot row is hidden. Empty badges still give one empty page,
            // because partition returns one group.
            if (points.length <= 1) {
                holder.mPoint.setVisibility(View.GONE);
            } else {
                holder.mPoint.setVisibility(View.VISIBLE);
            }
        }
        // Runs on every bind so the pager picks up any pages rebuilt above.
        holder.mViewPager.getAdapter().notifyDataSetChanged();
    }

    public class PointPagerAdapter extends PagerAdapter {
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes each notifyDataSetChanged destroy and
            // re-instantiate all pages. This is how a rebuilt pages list replaces the old views.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Nothing is inflated here. The cached view for the position is attached to the
            // container and also serves as the key checked in isViewFromObject.
            View view = pages.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dashboard_style_box_viewpager)
        public ViewPager mViewPager;
        @BindView(R.id.dashboard_style_box_point)
        public LinearLayout mPoint;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Marks the dot at the selected position and resets every other dot to the plain
            // drawable. Null entries are skipped.
            for (int i = 0; i < points.length; i++) {
                if (points[position] != null) {
                    points[position].setBackgroundResource(R.drawable.dashboard_point_selected);
                }
                if (position != i && points[i] != null) {
                    points[i].setBackgroundResource(R.drawable.dashboard_point);
                }
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
