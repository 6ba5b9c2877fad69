/*
 * Drives a filter screen for visit records: it builds a form of radio-tag rows, picker buttons and
 * a keyword box, fills it from the VisitRecordChoiceBean passed in the intent, and keeps that bean
 * in step with every change. The bean is handed back through setResult on confirm. Customer levels
 * are fetched per customer type from CustomerConfigApi and cached in terminalLevels or
 * proxyLevels. terminalLevelId and proxyLevelId hold the last level picked for each type, so
 * switching type back restores it. Saler, area and route are chosen in other activities opened
 * with request codes 1, 2 and 3, and their results are applied in onActivityResult. setUpForm
 * needs choiceBean from initData and typeItem from initForm, so it must run after both.
 */
package com.raltetor.zuixia.ui.activity.outworker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.api.crm.CustomerConfigApi;
import com.raltetor.zuixia.common.enums.CustomerTypeEnum;
import com.raltetor.zuixia.common.enums.RoleTypeEnum;
import com.raltetor.zuixia.common.enums.VisitRecordStatusEnum;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.widgetlib.loading.ZxLoadingDialog;
import com.raltetor.zuixia.model.common.SalersBean;
import com.raltetor.zuixia.model.crm.config.CustomerLevel;
import com.raltetor.zuixia.model.login.User;
import com.raltetor.zuixia.model.outworker.ChooseRoute;
import com.raltetor.zuixia.model.outworker.VisitRecordChoiceBean;
import com.raltetor.zuixia.retrofit.ErrorHandler;
import com.raltetor.zuixia.ui.activity.common.BaseChoiceActivity;
import com.raltetor.zuixia.ui.activity.common.BusinessAreaActivity;
import com.raltetor.zuixia.ui.activity.common.ChooseRouteActivity;
import com.raltetor.zuixia.ui.activity.common.ChooseSalerActivity;
import com.raltetor.zuixia.util.ZxGlobalUtils;
import com.raltetor.zuixia.widget.form.RadioTagItem;
import com.raltetor.zuixia.widget.form.interfaces.IComponent;
import com.raltetor.zuixia.widget.form.model.ItemProperty;
import com.raltetor.zuixia.widget.form.model.Option;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VisitRecordChoiceActivity extends BaseChoiceActivity {

    /**
     * Filter state that the form edits; the same object is returned to the caller on confirm, and
     * reset replaces it.
     */
    public VisitRecordChoiceBean choiceBean;
    /**
     * Last saler returned by the saler picker, passed back to that picker when it is opened again.
     */
    public SalersBean.Saler selectedSaler;
    public CustomerConfigApi customerConfigApi;
    public ZxLoadingDialog loadingDialog;
    public String customerType;
    /**
     * Level lists cached per customer type after a successful, non-empty load; null or empty means
     * they must still be fetched.
     */
    public List<CustomerLevel> terminalLevels,proxyLevels;
    public RadioTagItem levelItem,typeItem;
    public ChooseRoute selectedRoute;
    /**
     * Last level id picked for each type, kept as the option code string; "" means no level, which
     * is the "全部" option.
     */
    public String terminalLevelId="",proxyLevelId="";

    /**
     * Casts context to Activity, so callers must pass an Activity; the result comes back under the
     * same "choiceBean" extra key.
     */
    public static void startForResult(Context context, int requestCode, VisitRecordChoiceBean bean){
        Intent intent = new Intent(context,VisitRecordChoiceActivity.class);
        intent.putExtra("choiceBean",bean);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }


    @Override
    public void initData() {
        // With no bean in the intent, a fresh bean is used, so every filter starts empty.
        choiceBean = getIntent().getParcelableExtra("choiceBean");
        if (choiceBean==null){
            choiceBean = new VisitRecordChoiceBean();
        }

        customerConfigApi = ZxRetrofitFactory.getCrmInstance().create(CustomerConfigApi.class);

        loadingDialog = new ZxLoadingDialog(this);

    }

    @Override
    public void initForm() {
        List<ItemProperty> itemList = new ArrayList<>();

        itemList.add(
                new ItemProperty.Builder()
                        .setTitle("拜访状态")
                        .setKey("visitStatus")
                        .setPropertyType(ItemProperty.PropertyType.RadioTagItem)
                        .setOptions(new ArrayList<Option>(){{
                            add(new Option(VisitRecordStatusEnum.ALL.getName(),VisitRecordStatusEnum.ALL.getCode()));
                            add(new Option(VisitRecordStatusEnum.VISITING.getName(),VisitRecordStatusEnum.VISITING.getCode()));
                            add(new Option(VisitRecordStatusEnum.LOSE_VISIT.getName(),VisitRecordStatusEnum.LOSE_VISIT.getCode()));
                            add(new Option(VisitRecordStatusEnum.FINISH_VISIT.getName(),VisitRecordStatusEnum.FINISH_VISIT.getCode()));
                        }})
                        .setHideSeparator(true)
                        .build()
        );

        itemList.add(
                new ItemProperty.Builder()
                        .setTitle("客户类型")
                        .setKey("customerType")
                        .setPropertyType(ItemProperty.PropertyType.RadioTagItem)
                        .setOptions(new ArrayList<Option>(){{
                            add(new Option(CustomerTypeEnum.ALL.getName(),CustomerTypeEnum.ALL.getCode()));
                            add(new Option(CustomerTypeEnum.TERMINAL_SHOP.getName(),CustomerTypeEnum.TERMINAL_SHOP.getCode()));
                            add(new Option(CustomerTypeEnum.PROXY.getName(),CustomerTypeEnum.PROXY.getCode()));
                        }})
                        .setHideSeparator(true)
                        .build()
        );

        // Created without options; showCustomerLevels fills them once the levels of the chosen
        // type are known.
        itemList.add(
                new ItemProperty.Builder()
                        .setTitle("客户等级")
                        .setKey("customerLevel")
                        .setPropertyType(ItemProperty.PropertyType.RadioTagItem)
                        .setHideSeparator(true)
                        .build()
        );



        // Saler and area rows are added only for this role; other users get neither row, and their
        // route picker uses their managed area instead.
        if (ZuiXiaAppLike.getLoginInfo().isAdminFoundRoleCode()){
            itemList.add(new ItemProperty.Builder()
                    .setTitle("业务员")
                    .setKey("belongSaler")
                    .setTitleWidth(114)
                    .setPropertyType(ItemProperty.PropertyType.ButtonItem)
                    .build());

            itemList.add(new ItemProperty.Builder()
                    .setTitle("客户区域")
                    .setKey("customerArea")
                    .setTitleWidth(114)
                    .setPropertyType(ItemProperty.PropertyType.ButtonItem)
                    .build());
        }

        itemList.add(new ItemProperty.Builder()
                .setTitle("所属线路")
                .setKey("route")
                .setTitleWidth(114)
                .setPropertyType(ItemProperty.PropertyType.ButtonItem)
                .build());

        itemList.add(
                new ItemProperty.Builder()
                        .setTitle("其他信息")
                        .setKey("keyWord")
                        .setPropertyType(ItemProperty.PropertyType.InputItem)
                        .setHint("请输入客户名称/手机号")
                        .build()
        );


        mForm.setPropertyList(itemList);
        // The level row starts hidden and is shown only after a terminal or proxy type with a
        // non-empty level list is chosen.
        levelItem = (RadioTagItem) mForm.getView("customerLevel");
        levelItem.setVisible(false);
        typeItem = (RadioTagItem) mForm.getView("customerType");

    }

    @Override
    public void setUpForm() {
        HashMap<String, Object> map = new HashMap<>();
        if (choiceBean.getVisitStatus()!=null){
            map.put("visitStatus",choiceBean.getVisitStatus() );
        }

        if (choiceBean.getCustomerType()!=null){
            // Customer type is applied by clicking the matching tag on typeItem, not through the
            // value map that the other rows use.
            typeItem.performItemClickByValue(choiceBean.getCustomerType());
        }

        // A saler needs both an id and a name to be shown, so a "no belong" saler, which is stored
        // with a null id, is not restored here.
        if (choiceBean.getSalerId()!=null&&!TextUtils.isEmpty(choiceBean.getSalerName())){
            map.put("belongSaler",choiceBean.getSalerName());
        }

        if (choiceBean.getAreaId()!=null&&!TextUtils.isEmpty(choiceBean.getAreaName())){
            map.put("customerArea",choiceBean.getAreaName());
        }

        if (choiceBean.getRouteId()!=null&&!TextUtils.isEmpty(choiceBean.getRouteName())){
            map.put("route",choiceBean.getRouteName());
        }

        if (!TextUtils.isEmpty(choiceBean.getQueryKeywords())){
            map.put("keyWord",choiceBean.getQueryKeywords());
        }

        mForm.setValueMap(map);
    }

    public final boolean isAllType(String type){
        return TextUtils.equals(type,CustomerTypeEnum.ALL.getCode());
    }

    public final boolean isTerminalType(String type){
        return TextUtils.equals(type, CustomerTypeEnum.TERMINAL_SHOP.getCode());
    }

    public final boolean isProxyType(String type){
        return TextUtils.equals(type,CustomerTypeEnum.PROXY.getCode());
    }

    @Override
    public <T> void onChange(T t, ItemProperty item, IComponent component) {
        // Each branch is picked by the row key set in initForm, and the value t is cast to String
        // for every key.
        String message =  item.getKey() + " [onChange]: " + t ;

        if (TextUtils.equals(item.getKey(),"visitStatus")){
            choiceBean.setVisitStatus((String)t);
        }else if (TextUtils.equals(item.getKey(),"customerType")){
            customerType = (String) t;
            // On a real type change, the level filter becomes the one remembered for the new type;
            // e.g. terminal level "3" picked, then proxy with proxyLevelId "" gives null, and
            // switching back to terminal gives 3 again.
            if (!TextUtils.equals(choiceBean.getCustomerType(), customerType)){
                String levelId = isTerminalType(customerType) ? terminalLevelId
                        : isProxyType(customerType) ? proxyLevelId : "";
                choiceBean.setCustomerLevelId(TextUtils.isEmpty(levelId) ? null : Integer.valueOf(levelId));
            }
            choiceBean.setCustomerType(customerType);

            // The level row is shown only when the chosen type's level list is cached; otherwise
            // it stays hidden until loadCustomerLevels succeeds and shows it.
            if ((isTerminalType(customerType)&&this.terminalLevels!=null&&!this.terminalLevels.isEmpty())
                    ||(isProxyType(customerType)&&this.proxyLevels!=null&&!this.proxyLevels.isEmpty())){
                levelItem.setVisibility(View.VISIBLE);
            }else {
                levelItem.setVisibility(View.GONE);
            }


            // Use the cached levels of this type, or load them first
            if (isTerminalType(customerType)){
                if (this.terminalLevels==null||this.terminalLevels.isEmpty()){
                    loadCustomerLevels(customerType);
                }else {
                    showCustomerLevels(this.terminalLevels,customerType);
                }
            }else if (isProxyType(customerType)){
                if (this.proxyLevels==null||this.proxyLevels.isEmpty()){
                    loadCustomerLevels(customerType);
                }else {
                    showCustomerLevels(this.proxyLevels,customerType);
                }
            }
        }else if (TextUtils.equals(item.getKey(),"customerLevel")){
            // A null or non-string value clears the level filter in the bean.
            if (t==null||!(t instanceof String)||t==""){
                choiceBean.setCustomerLevelId(null);
            }else {
                String result = (String) t;
                // The code is parsed as an Integer for the bean and also remembered as a string
                // for the current type, so a later type switch can restore it.
                choiceBean.setCustomerLevelId(Integer.valueOf(result));

                if (TextUtils.equals(customerType, CustomerTypeEnum.TERMINAL_SHOP.getCode())){
                    terminalLevelId = result;
                }else if (TextUtils.equals(customerType, CustomerTypeEnum.PROXY.getCode())){
                    proxyLevelId = result;
                }
            }
        }

    }

    @Override
    public void onClick(ItemProperty item, IComponent component) {
        String message = "[onClick]: " + item.getKey() ;

        // The request codes 1, 2 and 3 used here are the ones onActivityResult checks.
        if (TextUtils.equals(item.getKey(),"belongSaler")){
            ChooseSalerActivity.startForResult(VisitRecordChoiceActivity.this, 1, selectedSaler);
        }
        else if (TextUtils.equals(item.getKey(),"customerArea")){
            BusinessAreaActivity.startForResult(
                    VisitRecordChoiceActivity.this,
                    2,
                    choiceBean.getAreaId()
            );
        }else if (TextUtils.equals(item.getKey(),"route")){
            // A route can only be picked inside an area, because ChooseRouteActivity is opened
            // with the area id and name; staff users have no area row and use their own managed area.
            User user = ZuiXiaAppLike.getLoginInfo();
            // Staff users skip the area check and open the route picker with the area they manage.
            if (TextUtils.equals(user.getRoleCode(), RoleTypeEnum.STAFF.getCode())) {
                ChooseRouteActivity.startForResult(this, 3, user.getManageAreaId(), user.getManageAreaName(), selectedRoute);
                return;
            }
            if (choiceBean.getAreaId()==null) {
                ZxGlobalUtils.toast(this,"请先选择业务区域");
                return;
            }

            ChooseRouteActivity.startForResult(
                    VisitRecordChoiceActivity.this,
                    3,
                    choiceBean.getAreaId(),
                    choiceBean.getAreaName(),
                    selectedRoute
            );
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; on RESULT_OK data is read without a null check.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                SalersBean.Saler saler = data.getParcelableExtra("salerInfo");
                selectedSaler = saler;
                // A null saler leaves the bean unchanged, but selectedSaler has already been set
                // to null.
                if (selectedSaler==null){
                    return;
                }

                // The picker's "no belong" id is stored as a null salerId, while its nick name is
                // still kept for display.
                if (saler.getId() != ChooseSalerActivity.SALER_ID_NO_BELONG) {
                    choiceBean.setSalerId(selectedSaler.getId());
                }else {
                    choiceBean.setSalerId(null);
                }

                choiceBean.setSalerName(selectedSaler.getNickName());

                mForm.setValue("belongSaler", choiceBean.getSalerName());
            }else if (requestCode==2){
                // A missing id extra falls back to -1, which is stored as a null area.
                Integer areaId = data.getIntExtra(BusinessAreaActivity.TREE_NODE_ID, -1);
                String areaName = data.getStringExtra(BusinessAreaActivity.TREE_NODE_NAMES);
                Integer oldAreaId = choiceBean.getAreaId();

                if (areaId != -1) {
                    choiceBean.setAreaId(areaId);
                }else {
                    choiceBean.setAreaId(null);
                }

                choiceBean.setAreaName(areaName);

                mForm.setValue("customerArea", areaName);

                // Clearing or changing the area also clears the route, since a route is only valid
                // within a chosen area.
                if (choiceBean.getAreaId()==null||!choiceBean.getAreaId().equals(oldAreaId)){
                    selectedRoute = null;
                    choiceBean.setRouteId(null);
                    // The route name is set to "" rather than null, so the route row shows empty
                    // text.
                    choiceBean.setRouteName("");
                    mForm.setValue("route", choiceBean.getRouteName());
                }

            }else if (requestCode==3){
                ChooseRoute route = data.getParcelableExtra("selectedRoute");
                // selectedRoute is overwritten before the null check, so a null result clears what
                // the picker receives next time while the bean keeps its old route.
                selectedRoute = route;
                if (selectedRoute==null){
                    return;
                }
                choiceBean.setRouteId(selectedRoute.getId());
                choiceBean.setRouteName(selectedRoute.getName());

                mForm.setValue("route", choiceBean.getRouteName());
            }
        }
    }

    @Override
    public void onClickResetButton() {
        // Only the bean is replaced; cached levels, remembered level ids, selectedSaler,
        // selectedRoute and customerType stay as they were.
        choiceBean = new VisitRecordChoiceBean();
    }

    @Override
    public void onClickConfirmButton() {

        // The keyword is read from the form only at confirm time; every other filter was already
        // written into the bean by onChange or onActivityResult.
        String keyword = mForm.getStrValue("keyWord");
        choiceBean.setQueryKeywords(keyword);


        Intent data = new Intent();
        // Returned under the same key that startForResult used to pass it in.
        data.putExtra("choiceBean",choiceBean);
        setResult(RESULT_OK,data);
        finish();
    }


    /**
     * Shows the loading dialog and fetches the levels asynchronously; both callbacks dismiss it,
     * and results are cached by type.
     */
    public final void loadCustomerLevels(String type){
        loadingDialog.show();
        customerConfigApi.loadCustomerLevelByType(type).enqueue(new StandCallback<List<CustomerLevel>>() {
            @Override
            public void onSuccess(List<CustomerLevel> levels) {
                loadingDialog.dismiss();

                // An empty or null list only shows a toast for that type and caches nothing, so
                // the next choice of the same type fetches again.
                if (levels==null||levels.isEmpty()){
                    if (isTerminalType(type)){
                        ZxGlobalUtils.toast(VisitRecordChoiceActivity.this,"您未创建终端等级，请在电脑端创建");

                    }else if (isProxyType(type)){
                        ZxGlobalUtils.toast(VisitRecordChoiceActivity.this,"您未创建经销商等级，请在电脑端创建");
                    }
                    return;
                }

                if (isTerminalType(type)){
                    terminalLevels = levels;
                }else if (isProxyType(type)){
                    proxyLevels = levels;
                }

                // The row was hidden by onChange while the levels were loading, so it is shown
                // here once they arrive.
                levelItem.setVisibility(View.VISIBLE);


                showCustomerLevels(levels,type);

                // Re-selects the bean's current level among the options that were just filled in.
                if (choiceBean.getCustomerLevelId()!=null){
                    levelItem.performItemClickByValue(String.valueOf(choiceBean.getCustomerLevelId()));
                }
            }

            @Override
            public void onFailed(ResponseError error) {
                loadingDialog.dismiss();
                ErrorHandler.commonError(VisitRecordChoiceActivity.this,error);
            }
        });
    }

    /**
     * Builds the options for the level row; it returns at once for a null or empty list, leaving
     * the row's old options in place.
     */
    public final void showCustomerLevels(List<CustomerLevel> levels,String type){
        if (levels==null||levels.isEmpty()){
            return;
        }
        // The first option is "全部" with code "", which means no level filter; levels with a null
        // id are skipped, so the row can hold only "全部".
        List<Option> options = new ArrayList<>(levels.size());

        options.add(new Option("全部",""));

        for (CustomerLevel level:levels){
            if (level.getId()==null){
                continue;
            }

            options.add(new Option(level.getCustomerLevelName(),level.getId()));
        }

        // For the terminal and proxy types the per-type id below overrides this; e.g. bean level 5
        // with terminalLevelId "" leaves "" selected, which is "全部".
        if (choiceBean.getCustomerLevelId()!=null){
            levelItem.setSelectedCode(String.valueOf(choiceBean.getCustomerLevelId()));
        }

        if (TextUtils.equals(type, CustomerTypeEnum.TERMINAL_SHOP.getCode())){
            levelItem.setSelectedCode(terminalLevelId);
        }else if (TextUtils.equals(type, CustomerTypeEnum.PROXY.getCode())){
            levelItem.setSelectedCode(proxyLevelId);
        }

        // The selected code is set before the options, so the new options are given with that
        // selection already applied.
        levelItem.setData(options);
    }

}
