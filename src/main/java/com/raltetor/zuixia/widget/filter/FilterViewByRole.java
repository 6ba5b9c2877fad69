/*
 * Builds the same filter bar as FilterView. When the logged-in user has the staff role code, it
 * leaves out each entry whose first part equals the FILTER type name. The override is reached from
 * the superclass constructor through readFilterAttributes, before this class's constructors
 * finish. It uses no fields of its own, only the global login state.
 */
package com.raltetor.zuixia.widget.filter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.common.enums.RoleTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class FilterViewByRole extends FilterView {

    public FilterViewByRole(Context context) {
        super(context);
    }

    public FilterViewByRole(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterViewByRole(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Parsing matches the superclass: null or empty entries and entries with three or more parts
     * are skipped. For a staff user, an entry whose title equals FILTER's name is dropped whether
     * or not it has a type part.
     */
    @Override
    public List<ItemSpec> addItemSpec(CharSequence[] strSpecs) {
        List<ItemSpec> itemSpecList = new ArrayList<>();
        for (int i = 0; i < strSpecs.length; i++) {
            if(strSpecs[i] != null
                    && !TextUtils.isEmpty(strSpecs[i].toString())) {
                String[] specArry = strSpecs[i].toString().split("\\|");
                if (specArry.length == 1) {
                    if((isStaffRole() && isFilterType(specArry[0])))
                        continue;
                    else {
                        itemSpecList.add(new ItemSpec(specArry[0], ItemType.NO_ICON.getName()));
                    }
                } else if (specArry.length == 2) {
                    if((isStaffRole() && isFilterType(specArry[0])))
                        continue;
                    itemSpecList.add(new ItemSpec(specArry[0], specArry[1]));
                }
            }
        }
        return itemSpecList;
    }

    /**
     * Compares the given string with FILTER's name; addItemSpec passes the title part.
     */
    public final boolean isFilterType(String type){
        return TextUtils.equals(type, ItemType.FILTER.getName());
    }

    public final boolean isStaffRole(){
        // Reads the global login info each time it is called. During inflation this runs from the
        // superclass constructor, so with no login stored it answers false instead of logging out.
        return ZuiXiaAppLike.isLogin() && TextUtils.equals(ZuiXiaAppLike.getLoginInfo().getRoleCode(), RoleTypeEnum.STAFF.getCode());
    }
}
