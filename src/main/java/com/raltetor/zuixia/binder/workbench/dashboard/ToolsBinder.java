/*
 * Binds workbench tool entries as grid cells, one per IconBadge in the tools list, reusing the
 * dashboard grid's nine-box view holder. Callers fill the list through getTools and then notify
 * the adapter so the item count is read again.
 */
package com.raltetor.zuixia.binder.workbench.dashboard;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.main.DashboardGridAdapter;
import com.raltetor.zuixia.adapter.main.WorkbenchAdapter;
import com.raltetor.zuixia.model.main.IconTextModelV2;
import com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  实用工具，每项占一格（WorkbenchAdapter.getBodySpan），点击按协议跳转
 */
public class ToolsBinder extends DataBinder<DashboardGridAdapter.ViewHolder> {

    /**
     * Final, so getTools always returns this same list, which callers fill in place.
     */
    public final List<IconTextModelV2.IconBadge> tools = new ArrayList<>();

    public ToolsBinder(WorkbenchAdapter dataBindAdapter) {
        super(dataBindAdapter);
    }

    public List<IconTextModelV2.IconBadge> getTools() {
        return tools;
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    @Override
    public DashboardGridAdapter.ViewHolder newViewHolder(ViewGroup parent) {
        return new DashboardGridAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_ninebox_item, parent, false));
    }

    @Override
    public void bindViewHolder(DashboardGridAdapter.ViewHolder holder, int position) {
        IconTextModelV2.IconBadge tool = tools.get(position);
        // The icon text is parsed as a Uri only when it is non-empty.
        if (!TextUtils.isEmpty(tool.getIcon())) {
            holder.iv.setImageURI(Uri.parse(tool.getIcon()));
        }
        holder.tv.setText(tool.getText());
        // The badge is reset to gone before setIconBadge runs, so each bind starts from no badge.
        holder.badge.setBadgeCount(0, true);
        holder.setIconBadge(tool);
    }
}
