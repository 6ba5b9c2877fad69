/*
 * Builds the workbench list from binders in a fixed order: style box grid, to-do header and list,
 * tools header and list, then footer. The data setters pass each section's list to its binder, and
 * setTools also adds or removes the tools header so it shows only when there are tools.
 * badgesBeanMap holds badge info by item id; putBadge fills it and the grid cells read it while
 * binding.
 */
package com.raltetor.zuixia.adapter.main;

import com.raltetor.zuixia.binder.workbench.dashboard.FooterBinder;
import com.raltetor.zuixia.binder.workbench.dashboard.HeaderBinder;
import com.raltetor.zuixia.binder.workbench.dashboard.StyleBoxBinder;
import com.raltetor.zuixia.binder.workbench.dashboard.ToDoBinder;
import com.raltetor.zuixia.binder.workbench.dashboard.ToolsBinder;
import com.raltetor.zuixia.model.main.IconTextBadgeModel;
import com.raltetor.zuixia.model.main.IconTextModelV2;
import com.yqritc.recyclerviewmultipleviewtypesadapter.ListBindAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkbenchAdapter extends ListBindAdapter {

    public final Map<String, IconTextBadgeModel.BadgesBean> badgesBeanMap = new HashMap<>(20);
    

    public final StyleBoxBinder styleBoxBinder;
    public final ToDoBinder toDoBinder;

    public final HeaderBinder toolsHeaderBinder;
    public final ToolsBinder toolsBinder;

    public WorkbenchAdapter() {
        styleBoxBinder = new StyleBoxBinder(this);
        HeaderBinder toDoHeaderBinder = new HeaderBinder(this, "待处理任务");
        toDoBinder = new ToDoBinder(this);
        this.toolsHeaderBinder = new HeaderBinder(this, "实用工具");
        toolsBinder = new ToolsBinder(this);
        // This order fixes the binder indexes; showToolsHeader relies on the tools header sitting
        // at index 3.
        addAllBinder(
                styleBoxBinder,
                toDoHeaderBinder, toDoBinder,
                toolsHeaderBinder, toolsBinder,
                new FooterBinder(this)
                );

    }

    public final void showToolsHeader() {
        if (!getBinderList().contains(toolsHeaderBinder)) {
            // Index 3 puts the header back after the to-do binder and before the tools binder, as
            // long as the first three binders stay in place.
            getBinderList().add(3, toolsHeaderBinder);
        }
    }

    public final void hideToolsHeader() {
        if (getBinderList().contains(toolsHeaderBinder)) {
            getBinderList().remove(toolsHeaderBinder);
        }
    }
    
    public void clearBadge(){
        badgesBeanMap.clear();
    }

    public void flushData() {
        styleBoxBinder.flushData();
    }

    public Map<String, IconTextBadgeModel.BadgesBean> getBadgesBeanMap() {
        return badgesBeanMap;
    }

    /**
     * Tool cells span 1 column and everything else spans 3. Example: with 12 items and 4 tools, to
     * is 11, so positions 7–10 span 1, while position 11 and all earlier positions span 3.
     */
    public int getBodySpan(int position) {
        int to = getItemCount() - 1;
        if(to - toolsBinder.getItemCount() <= position && position < to) {
            return 1;
        } else {
            return 3;
        }
    }


    public boolean isDashBoardEmpty() {
        return styleBoxBinder.isEmpty();
    }

    public void putBadge(String key,IconTextBadgeModel.BadgesBean badge) {
        badgesBeanMap.put(key,badge);
    }

    public void setDashboards(List<IconTextModelV2.IconBadge> boxes) {
        styleBoxBinder.setData(boxes);
    }

    public void setData(IconTextModelV2 model) {
        setDashboards(model.getWorkbench());
        setToDos(model.getDoing());
        setTools(model.getTool());
    }

    public void setToDos(List<IconTextModelV2.IconBadge> toDos) {
        toDoBinder.setData(toDos);
    }

    public void setTools(List<IconTextModelV2.IconBadge> tools) {
        // Clearing first makes repeated calls replace the tools rather than append to them; null
        // or empty input hides the header instead.
        toolsBinder.getTools().clear();
        if(tools == null || tools.isEmpty()) {
            hideToolsHeader();
        } else {
            showToolsHeader();
            toolsBinder.getTools().addAll(tools);
        }
    }


}
