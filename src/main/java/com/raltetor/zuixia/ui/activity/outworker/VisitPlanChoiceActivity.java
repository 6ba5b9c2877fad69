/*
 * Lets the user build a visit-plan filter from salesperson, business area, route, customer
 * channel, customer type and customer level, held in a VisitPlanChoiceBean that arrives and leaves
 * under the intent extra "choiceBean". initData reads or creates the bean, initForm builds the
 * form rows, and setUpForm copies the bean's values into them, so setUpForm needs both of the
 * others to have run first. Clicks either open chooser activities under request codes 1 to 3,
 * whose results come back through onActivityResult, or load channel and level lists from the CRM
 * config API on first use and cache them in fields. onChange keeps the bean in step with the type
 * and level tags, and confirm returns the bean.
 */
package com.raltetor.zuixia.ui.activity.outworker;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.api.crm.CustomerConfigApi;
import com.raltetor.zuixia.common.enums.CustomerTypeEnum;
import com.raltetor.zuixia.common.enums.RoleTypeEnum;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.widgetlib.loading.ZxLoadingDialog;
import com.raltetor.zuixia.model.common.SalersBean;
import com.raltetor.zuixia.model.crm.config.CustomerChannel;
import com.raltetor.zuixia.model.crm.config.CustomerLevel;
import com.raltetor.zuixia.model.login.User;
import com.raltetor.zuixia.model.outworker.ChooseRoute;
import com.raltetor.zuixia.model.outworker.VisitPlanChoiceBean;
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
import com.lanvitor.android.sdk.widget.dialog.widget.picker.SCOptionPicker;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.model.IPickerModel;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.model.PickerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitPlanChoiceActivity extends BaseChoiceActivity {

    /**
     * The filter being edited: every chooser, tag and picker writes into it, and the confirm
     * button returns it.
     */
    private VisitPlanChoiceBean choiceBean;
    /**
     * The last picked saler and route are kept so they can be passed back to their choosers when
     * these are reopened.
     */
    private SalersBean.Saler saler;
    private ChooseRoute route;
    /**
     * Each list stays null until its first non-empty response arrives, then serves as a cache so
     * later choices need no network call.
     */
    private List<CustomerChannel> channels;
    private List<CustomerLevel> terminalLevels;
    private List<CustomerLevel> proxyLevels;

    private ZxLoadingDialog loadingDialog;

    private CustomerConfigApi configApi;
    /**
     * Mirrors the current channel for the picker; its code stays null until a channel is known,
     * and showChannelPicker then defaults it to the "all" entry.
     */
    private PickerModel pickedChannel = new PickerModel();

    private RadioTagItem levelItem;
    private RadioTagItem typeItem;

    /**
     * Built on the first show and reused afterwards, so its options are the channels known at that
     * moment.
     */
    private SCOptionPicker optionPicker;

    @Override
    public void initData() {
        // The extra may be absent; a fresh bean then stands for an empty filter.
        choiceBean = getIntent().getParcelableExtra("choiceBean");
        if (choiceBean == null) {
            choiceBean = new VisitPlanChoiceBean();
        }

        // Only a bean that already carries a channel seeds pickedChannel, so the picker opens on
        // that channel.
        if (!TextUtils.isEmpty(choiceBean.getChannelId())) {
            pickedChannel.setCode(choiceBean.getChannelId());
            pickedChannel.setName(choiceBean.getChannelName());
        }

        configApi = ZxRetrofitFactory.getCrmInstance().create(CustomerConfigApi.class);
        loadingDialog = new ZxLoadingDialog(this);
    }

    @Override
    public void initForm() {
        List<ItemProperty> itemProperties = new ArrayList<>();
        // The saler and area rows exist only when the login info reports the admin role code; for
        // other users these bean fields are never set from this screen.
        if (ZuiXiaAppLike.getLoginInfo().isAdminFoundRoleCode()) {
            itemProperties.add(new ItemProperty.Builder().setTitle("业务员").setKey("saler")
                    .setPropertyType(ItemProperty.PropertyType.ButtonItem).build());
            itemProperties.add(new ItemProperty.Builder().setTitle("业务区域").setKey("businessArea")
                    .setPropertyType(ItemProperty.PropertyType.ButtonItem).build());
        }

        itemProperties.add(new ItemProperty.Builder().setTitle("所属线路").setKey("route")
                .setPropertyType(ItemProperty.PropertyType.ButtonItem).build());


        itemProperties.add(new ItemProperty.Builder().setTitle("客户渠道").setKey("customerChannel")
                .setTitleWidth(114)
                .setPropertyType(ItemProperty.PropertyType.ButtonItem).build());


        // Tag codes come from CustomerTypeEnum, and onChange receives the chosen code as a String.
        itemProperties.add(new ItemProperty.Builder().setTitle("客户类型").setKey("customerType")
                .setPropertyType(ItemProperty.PropertyType.RadioTagItem)
                .setOptions(new ArrayList<Option>() {
                    {
                        add(new Option(CustomerTypeEnum.ALL.getName(), CustomerTypeEnum.ALL.getCode()));
                        add(new Option(CustomerTypeEnum.TERMINAL_SHOP.getName(), CustomerTypeEnum.TERMINAL_SHOP.getCode()));
                        add(new Option(CustomerTypeEnum.PROXY.getName(), CustomerTypeEnum.PROXY.getCode()));
                    }
                }).setHideSeparator(true)
                .build());

        // The level row is built with no options; fillLevelOptions fills it once a type whose
        // levels are known has been chosen.
        itemProperties.add(new ItemProperty.Builder().setTitle("客户等级").setKey("customerLevel")
                .setPropertyType(ItemProperty.PropertyType.RadioTagItem)
                .setHideSeparator(true)
                .build());
        mForm.setPropertyList(itemProperties);
        // Row views can be fetched only after setPropertyList has created them; the level row
        // starts hidden until a type with levels is picked.
        levelItem = (RadioTagItem) mForm.getView("customerLevel");
        levelItem.setVisible(false);
        typeItem = (RadioTagItem) mForm.getView("customerType");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser leaves the bean and the form untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    //选择业务员
                    saler = data.getParcelableExtra("salerInfo");
                    if (saler == null) return;
                    // The chooser can return a "no belong" sentinel id; that clears the visit user
                    // id but still keeps the sentinel's nickname for display.
                    if (saler.getId() != ChooseSalerActivity.SALER_ID_NO_BELONG) {
                        choiceBean.setVisitUserId(saler.getId());
                    } else {
                        choiceBean.setVisitUserId(null);
                    }

                    choiceBean.setVisitUserName(saler.getNickName());

                    mForm.setValue("saler", choiceBean.getVisitUserName());
                    break;
                case 2:
                    //选择业务区域
                    Integer id = data.getIntExtra(BusinessAreaActivity.TREE_NODE_ID, -1);
                    String names = data.getStringExtra(BusinessAreaActivity.TREE_NODE_NAMES);
                    // The old id is captured before it is overwritten so the check below can spot
                    // a change: area 5 then 7 clears the route, 5 then 5 keeps it.
                    Integer oldAreaId = choiceBean.getAreaId();
                    if (id != -1) {
                        choiceBean.setAreaId(id);
                    } else {
                        choiceBean.setAreaId(null);
                    }

                    choiceBean.setAreaName(names);
                    mForm.setValue("businessArea", names);
                    // A route is only chosen within an area, so clearing or changing the area also
                    // clears the route and its displayed value.
                    if (choiceBean.getAreaId() == null || !choiceBean.getAreaId().equals(oldAreaId)) {
                        route = null;
                        choiceBean.setRouteId(null);
                        choiceBean.setRouteName("");
                        mForm.setValue("route", choiceBean.getRouteName());
                    }
                    break;
                case 3:
                    // A null result keeps the previously chosen route.
                    route = data.getParcelableExtra("selectedRoute");
                    if (route == null) return;
                    choiceBean.setRouteId(route.getId());
                    choiceBean.setRouteName(route.getName());
                    mForm.setValue("route", choiceBean.getRouteName());
                    break;
            }
        }
    }

    @Override
    public <T> void onChange(T value, ItemProperty itemProperty, IComponent iComponent) {
        if (TextUtils.equals(itemProperty.getKey(), "customerType")) {
            // The value is the option code from CustomerTypeEnum.
            String type = (String) value;
            choiceBean.setCustomerType(type);
            // 隐藏 客户等级
            if (isAllType(type) || (isTerminalShop(type)
                    ? terminalLevels == null || terminalLevels.isEmpty()
                    : proxyLevels == null || proxyLevels.isEmpty())) {
                // The row is hidden for "all", or when the chosen type has no cached levels;
                // selecting the empty "all" option first keeps the hidden row from holding a level
                // of another type.
                levelItem.performItemClickByValue("");
                levelItem.setVisibility(View.GONE);
            } else {
                levelItem.setVisibility(View.VISIBLE);
            }

            // With a cache, the options are swapped in and reset to "all"; without one, a network
            // load runs and, on success, shows the row that the branch above hid.
            if (isTerminalShop(type)) {
                if (terminalLevels == null || terminalLevels.isEmpty()) {
                    loadLevelsByType(type);
                } else {
                    fillLevelOptions(terminalLevels);
                    levelItem.performItemClickByValue("");
                }
            } else if (isProxy(type)) {
                if (proxyLevels == null || proxyLevels.isEmpty()) {
                    loadLevelsByType(type);
                } else {
                    fillLevelOptions(proxyLevels);
                    levelItem.performItemClickByValue("");
                }
            }
        } else if (TextUtils.equals(itemProperty.getKey(), "customerLevel")) {
            // 全部取值 null
            if (value == null || !(value instanceof String) || value == "") {
                // A null, non-String or empty value is the "all" option and becomes a null level
                // id; any other value is a numeric level id, e.g. "12" gives 12.
                choiceBean.setLevelId(null);
            } else {
                String newId = (String) value;
                choiceBean.setLevelId(Integer.valueOf(newId));
            }
        }
    }

    @Override
    public void onClick(ItemProperty itemProperty, IComponent iComponent) {
        if (TextUtils.equals(itemProperty.getKey(), "saler")) {
            // Request codes 1, 2 and 3 here match the cases in onActivityResult.
            ChooseSalerActivity.startForResult(this, 1, saler);
        } else if (TextUtils.equals(itemProperty.getKey(), "businessArea")) {
            Integer id = choiceBean.getAreaId();
            BusinessAreaActivity.startForResult(this, 2, id);
        } else if (TextUtils.equals(itemProperty.getKey(), "route")) {
            User user = ZuiXiaAppLike.getLoginInfo();
            // Staff users choose routes inside their own managed area from the login info,
            // whatever area is set here; other users must pick an area first.
            if (TextUtils.equals(user.getRoleCode(), RoleTypeEnum.STAFF.getCode())) {
                // 业务员用户到自己管辖区域去取值
                ChooseRouteActivity.startForResult(this, 3,
                        user.getManageAreaId(), user.getManageAreaName(), route);
            } else if (choiceBean.getAreaId() == null) {
                ZxGlobalUtils.toast(this, "请先选择业务区域");
            } else {
                ChooseRouteActivity.startForResult(this, 3,
                        choiceBean.getAreaId(), choiceBean.getAreaName(), route);
            }
        } else if (TextUtils.equals(itemProperty.getKey(), "customerChannel")) {
            // An empty channel response leaves channels null, so the next click queries again
            // instead of opening an empty picker.
            if (channels == null) {
                loadChannels();
            } else {
                showChannelPicker();
            }
        }
    }

    @Override
    public void onClickConfirmButton() {
        Intent intent = new Intent();
        // It uses the same key initData reads, so the caller can reopen this screen with the
        // returned filter.
        intent.putExtra("choiceBean", choiceBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickResetButton() {
        // Only the bean is replaced; a later confirm returns no criteria unless new choices are
        // made.
        this.choiceBean = new VisitPlanChoiceBean();
    }

    private boolean isAllType(String type) {
        // TextUtils.equals accepts null, so a null type matches none of these helpers.
        return TextUtils.equals(type, CustomerTypeEnum.ALL.getCode());
    }

    private boolean isProxy(String type) {
        return TextUtils.equals(type, CustomerTypeEnum.PROXY.getCode());
    }

    private boolean isTerminalShop(String type) {
        return TextUtils.equals(type, CustomerTypeEnum.TERMINAL_SHOP.getCode());
    }

    @Override
    public void setUpForm() {
        // Only non-null bean fields are put, so rows with nothing to show keep their default
        // display.
        Map<String, Object> values = new HashMap<>();

        if (choiceBean.getVisitUserName() != null) {
            values.put("saler", choiceBean.getVisitUserName());
        }
        if (choiceBean.getAreaName() != null) {
            values.put("businessArea", choiceBean.getAreaName());
        }
        // The route name is shown only when a route id exists, so a name without an id stays
        // hidden.
        if (choiceBean.getRouteId() != null) {
            values.put("route", choiceBean.getRouteName());
        }
        if (choiceBean.getChannelName() != null) {
            values.put("customerChannel", choiceBean.getChannelName());
        }
        if (choiceBean.getCustomerType() != null) {
            // The customer type is restored through the tag item rather than the value map; the
            // saved level is restored later, once loadLevelsByType has the options.
            typeItem.performItemClickByValue(choiceBean.getCustomerType());
        }

        mForm.setValueMap(values);
    }

    private void loadChannels() {
        // The dialog is dismissed in both callbacks, so it never stays open after a reply.
        loadingDialog.show();
        configApi.loadCustomerChanel().enqueue(new StandCallback<List<CustomerChannel>>() {
            @Override
            public void onSuccess(List<CustomerChannel> data) {
                loadingDialog.dismiss();

                // An empty list only shows a toast and leaves channels null.
                if (data == null || data.isEmpty()) {
                    ZxGlobalUtils.toast(VisitPlanChoiceActivity.this,
                            "您未创建渠道，请在电脑端创建");
                } else {
                    channels = data;
                    showChannelPicker();

                }
            }

            @Override
            public void onFailed(ResponseError error) {
                loadingDialog.dismiss();
                ErrorHandler.commonError(VisitPlanChoiceActivity.this, error);
            }
        });
    }

    private void loadLevelsByType(String type) {
        loadingDialog.show();
        // The callback reads the captured type to pick which cache receives the data and which
        // toast to show.
        configApi.loadCustomerLevelByType(type).enqueue(new StandCallback<List<CustomerLevel>>() {
            @Override
            public void onSuccess(List<CustomerLevel> data) {
                loadingDialog.dismiss();

                if (data == null || data.isEmpty()) {
                    if (isTerminalShop(type)) {
                        ZxGlobalUtils.toast(VisitPlanChoiceActivity.this,
                                "您未创建终端等级，请在电脑端创建");
                    } else if (isProxy(type)) {
                        ZxGlobalUtils.toast(VisitPlanChoiceActivity.this,
                                "您未创建经销商等级，请在电脑端创建");
                    }
                } else {
                    if (isTerminalShop(type)) {
                        terminalLevels = data;
                    } else if (isProxy(type)) {
                        proxyLevels = data;
                    }

                    levelItem.setVisibility(View.VISIBLE);
                    fillLevelOptions(data);

                    // A saved level id is selected again, e.g. a bean level of 12 selects the
                    // option with code "12"; otherwise the row falls back to "all".
                    if (choiceBean.getLevelId() != null) {
                        levelItem.performItemClickByValue(String.valueOf(choiceBean.getLevelId()));
                    } else {
                        levelItem.performItemClickByValue("");
                    }
                }
            }

            @Override
            public void onFailed(ResponseError error) {
                loadingDialog.dismiss();
                ErrorHandler.commonError(VisitPlanChoiceActivity.this, error);
            }
        });
    }

    private void fillLevelOptions(List<CustomerLevel> levels) {
        // With no levels the existing options are left as they are.
        if (levels == null || levels.isEmpty()) {
            return;
        }
        List<Option> items = new ArrayList<>(levels.size());
        // The leading "全部" option has an empty code, which onChange turns into a null level id;
        // levels without an id are skipped.
        items.add(new Option("全部", ""));
        for (CustomerLevel level : levels) {
            if (level.getId() == null) {
                continue;
            }
            items.add(new Option(level.getCustomerLevelName(), level.getId()));
        }
        levelItem.setData(items);
    }

    private void showChannelPicker() {
        if (optionPicker == null) {
            // The "全部" entry, with an empty code, always comes first, ahead of the channels.
            List<IPickerModel> pickerModels = new ArrayList<>();

            IPickerModel allModel = new PickerModel("", "全部");
            pickerModels.add(allModel);

            // With no channels the method returns before the picker is built, so optionPicker
            // stays null and the next call tries again.
            if (channels == null) {
                return;
            }
            for (CustomerChannel channel : channels) {
                if (channel.getId() == null) {
                    continue;
                }
                // Channel ids become String codes, which is how they are stored in the bean.
                pickerModels.add(new PickerModel(String.valueOf(channel.getId()), channel.getChannelName()));
            }
            optionPicker = new SCOptionPicker(this)
                    .withData(pickerModels)
                    .withOptionPickedListener(new SCOptionPicker.OnOptionPickedListener() {
                        @Override
                        public void onOptionPicked(String code, String name) {
                            // The picked code goes to the bean as a String, "" for "all", and
                            // pickedChannel is updated too.
                            choiceBean.setChannelId(code);
                            choiceBean.setChannelName(name);

                            pickedChannel.setCode(code);
                            pickedChannel.setName(name);

                            mForm.setValue("customerChannel", name);
                        }
                    });
            // With no earlier channel, the picker opens on "all".
            if (pickedChannel.getCode() == null) {
                pickedChannel.setCode(allModel.getCode());
                pickedChannel.setName(allModel.getName());
            }
            optionPicker.withPickedOption(pickedChannel);
        }

        // Later calls skip the build and reuse the same picker and its state.
        optionPicker.show();
    }
}
