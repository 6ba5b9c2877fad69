/*
 * Lets the user narrow a list of PROXY-type customers by salesperson, area, route, channel, target
 * level and cooperation status, and returns the choices in a CustomerChoiceBean. The incoming
 * bean, or a fresh one, is the shared state: pickers and child-screen results write into it, and
 * setUpForm copies it into the form. Salesperson, area and route come from other activities
 * started with request codes 3, 1 and 2, and onActivityResult applies their results. Channels and
 * target levels are fetched from the CRM config API on first click, cached, and shown in option
 * pickers that are built once. Confirm returns the bean with RESULT_OK.
 */
package com.raltetor.zuixia.ui.activity.crm.choice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.api.crm.CustomerConfigApi;
import com.raltetor.zuixia.common.enums.CustomerTypeEnum;
import com.raltetor.zuixia.common.enums.RoleTypeEnum;
import com.raltetor.zuixia.common.enums.TogetherStatusEnum;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.widgetlib.loading.ZxLoadingDialog;
import com.raltetor.zuixia.model.common.SalersBean;
import com.raltetor.zuixia.model.crm.CustomerChoiceBean;
import com.raltetor.zuixia.model.crm.config.CustomerChannel;
import com.raltetor.zuixia.model.crm.config.CustomerFund;
import com.raltetor.zuixia.model.login.User;
import com.raltetor.zuixia.model.outworker.ChooseRoute;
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

public class DistributorChoiceActivity extends BaseChoiceActivity {

    /**
     * Holds the current filter values. Reset replaces it with a new bean, and confirm returns it
     * as the result.
     */
    public CustomerChoiceBean choiceBean;
    public CustomerConfigApi configApi;
    public ZxLoadingDialog loadingDialog;

    /**
     * Stays null until the first successful non-empty load; onClick uses the null to decide
     * between fetching the list and just showing the picker.
     */
    public List<CustomerChannel> channels;
    public SCOptionPicker channelPicker;
    /**
     * Tracks the picked channel's code and name so the picker opens on the current selection; an
     * empty code stands for all channels.
     */
    public IPickerModel channelPickerModel = new PickerModel();

    public List<CustomerFund> funds;
    public SCOptionPicker fundPicker;
    public IPickerModel fundPickerModel = new PickerModel();

    /**
     * Passed back to ChooseSalerActivity on the next click so that screen can show the current
     * choice.
     */
    public SalersBean.Saler selectedSaler;

    /**
     * Passed back to the route chooser as the current choice, and set to null when a new area
     * result clears the route.
     */
    public ChooseRoute selectedRoute;

    /**
     * The context must be an Activity because it is cast to start this screen for a result. The
     * caller receives the edited bean under the same choiceBean key.
     */
    public static void start(Context context, int requestCode, CustomerChoiceBean choiceBean) {
        Intent intent = new Intent(context, DistributorChoiceActivity.class);
        intent.putExtra("choiceBean", choiceBean);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData() {
        // Without a bean in the intent, filtering starts from an empty PROXY bean.
        choiceBean = getIntent().getParcelableExtra("choiceBean");
        if (choiceBean == null) {
            choiceBean = new CustomerChoiceBean(CustomerTypeEnum.PROXY.name());
        }
        // Seeding the picker models from the bean makes an earlier channel or level show as
        // selected; for example, channel id 12 becomes the code "12". Without an id the model is
        // left as constructed, and the show methods later fill in the all entry if its code is
        // still null.
        if (choiceBean.getChannelId() != null) {
            channelPickerModel.setCode(String.valueOf(choiceBean.getChannelId()));
            channelPickerModel.setName(choiceBean.getChannelName());
        }
        if (choiceBean.getFundLevelId() != null) {
            fundPickerModel.setCode(String.valueOf(choiceBean.getFundLevelId()));
            fundPickerModel.setName(choiceBean.getFundLevelName());
        }
        configApi = ZxRetrofitFactory.getCrmInstance().create(CustomerConfigApi.class);
        loadingDialog = new ZxLoadingDialog(this);
    }

    @Override
    public void initForm() {
        List<ItemProperty> itemProperties = new ArrayList<>();
        User user = ZuiXiaAppLike.getLoginInfo();
        // The salesperson and area rows are added only for users whose isAdminFoundRoleCode holds;
        // for other users the form starts with the route row.
        if (user.isAdminFoundRoleCode()) {
            ItemProperty belongSalerItem = new ItemProperty.Builder()
                    .setTitle("业务员")
                    .setKey("belongSaler")
                    .setTitleWidth(114)
                    .setPropertyType(ItemProperty.PropertyType.ButtonItem)
                    .build();
            itemProperties.add(belongSalerItem);
            ItemProperty belongAreaItem = new ItemProperty.Builder()
                    .setTitle("所属区域")
                    .setKey("belongArea")
                    .setTitleWidth(114)
                    .setPropertyType(ItemProperty.PropertyType.ButtonItem)
                    .build();
            itemProperties.add(belongAreaItem);

        }
        ItemProperty belongRouteItem = new ItemProperty.Builder()
                .setTitle("所属线路")
                .setKey("belongRoute")
                .setTitleWidth(114)
                .setPropertyType(ItemProperty.PropertyType.ButtonItem)
                .build();
        itemProperties.add(belongRouteItem);
        ItemProperty belongChannelItem = new ItemProperty.Builder()
                .setTitle("所属渠道")
                .setKey("belongChannel")
                .setTitleWidth(114)
                .setPropertyType(ItemProperty.PropertyType.ButtonItem)
                .build();
        itemProperties.add(belongChannelItem);
        ItemProperty targetLevelItem = new ItemProperty.Builder()
                .setTitle("指标级别")
                .setKey("targetLevel")
                .setTitleWidth(114)
                .setPropertyType(ItemProperty.PropertyType.ButtonItem)
                .build();
        itemProperties.add(targetLevelItem);

        // Cooperation status is picked inline from three tags instead of through another screen,
        // and onChange turns the picked code into the bean's teamwork flag.
        ItemProperty togetherStatusItem = new ItemProperty.Builder()
                .setTitle("合作状态")
                .setKey("togetherStatus")
                .setPropertyType(ItemProperty.PropertyType.RadioTagItem)
                .setOptions(new ArrayList<Option>() {{
                    add(new Option(TogetherStatusEnum.All.getName(), TogetherStatusEnum.All.getCode()));
                    add(new Option(TogetherStatusEnum.TOGETHER.getName(), TogetherStatusEnum.TOGETHER.getCode()));
                    add(new Option(TogetherStatusEnum.NOT_TOGETHER.getName(), TogetherStatusEnum.NOT_TOGETHER.getCode()));
                }})
                .setHideSeparator(true)
                .build();
        itemProperties.add(togetherStatusItem);

        mForm.setPropertyList(itemProperties);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves every filter as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1: // 更新区域
                // The default of -1, used when the extra is missing, clears the area. Example:
                // with area 5 set, picking 7 clears the route, picking 5 again keeps it, and -1
                // clears both the area and the route.
                Integer id = data.getIntExtra(BusinessAreaActivity.TREE_NODE_ID, -1);
                String areaNames = data.getStringExtra(BusinessAreaActivity.TREE_NODE_NAMES);
                Integer oldAreaId = choiceBean.getManageAreaId();
                if (id != -1) {
                    choiceBean.setManageAreaId(id);
                } else {
                    choiceBean.setManageAreaId(null);
                }
                choiceBean.setManageAreaName(areaNames);
                mForm.setValue("belongArea", areaNames);
                // Clearing or changing the area also clears the route, because a route can only be
                // picked inside a chosen area.
                if (choiceBean.getManageAreaId() == null || !choiceBean.getManageAreaId().equals(oldAreaId)) {
                    selectedRoute = null;
                    choiceBean.setRouteId(null);
                    choiceBean.setRouteName("");
                    mForm.setValue("belongRoute", choiceBean.getRouteName());
                }
                break;

            case 2:
                selectedRoute = data.getParcelableExtra("selectedRoute");
                // With no route in the result, the bean keeps its current route.
                if (selectedRoute == null) {
                    return;
                }
                choiceBean.setRouteId(selectedRoute.getId());
                choiceBean.setRouteName(selectedRoute.getName());
                mForm.setValue("belongRoute", selectedRoute.getName());
                break;

            case 3:
                selectedSaler = data.getParcelableExtra("salerInfo");
                if (selectedSaler == null)
                    return;
                Integer salerId = selectedSaler.getId();
                // The no-belong value from ChooseSalerActivity is stored as a null sale id, while
                // its nickname is still shown as the chosen name.
                if (salerId != ChooseSalerActivity.SALER_ID_NO_BELONG) {
                    choiceBean.setSaleId(salerId);
                } else {
                    choiceBean.setSaleId(null);
                }
                choiceBean.setSaleName(selectedSaler.getNickName());
                mForm.setValue("belongSaler", choiceBean.getSaleName());
                break;

            default:
                break;
        }
    }

    @Override
    public <T> void onChange(T value, ItemProperty item, IComponent component) {
        // Only the cooperation-status row is handled. Its code sets teamwork to true for TOGETHER,
        // false for NOT_TOGETHER and null for All; any other code leaves the flag unchanged.
        if (TextUtils.equals(item.getKey(), "togetherStatus") && value != null && value instanceof String) {
            String status = (String) value;
            if (TextUtils.equals(status, TogetherStatusEnum.TOGETHER.getCode())) {
                choiceBean.setTeamwork(true);
            } else if (TextUtils.equals(status, TogetherStatusEnum.NOT_TOGETHER.getCode())) {
                choiceBean.setTeamwork(false);
            } else if (TextUtils.equals(status, TogetherStatusEnum.All.getCode())) {
                choiceBean.setTeamwork(null);
            }
        }
    }

    @Override
    public void onClick(ItemProperty item, IComponent component) {
        String tag = item.getKey();
        // A list is fetched only while its cache is null, so after one successful load each later
        // click just reopens the picker.
        if (TextUtils.equals("belongChannel", tag)) {
            if (channels != null) {
                showChannelPicker();
            } else {
                loadChannels();
            }
        } else if (TextUtils.equals("targetLevel", tag)) {
            if (funds != null) {
                showFundPicker();
            } else {
                loadFunds();
            }
        } else if (TextUtils.equals("belongSaler", tag)) {
            ChooseSalerActivity.startForResult(this, 3, selectedSaler);
        } else if (TextUtils.equals("belongArea", tag)) {
            BusinessAreaActivity.startForResult(this, 1, choiceBean.getManageAreaId());
        } else if (TextUtils.equals("belongRoute", tag)) {
            User user = ZuiXiaAppLike.getLoginInfo();
            // Staff users pick a route within their own managed area, taken from the login info.
            // Everyone else must first choose an area on this screen; otherwise a toast asks for
            // one and no route screen opens.
            if (TextUtils.equals(user.getRoleCode(), RoleTypeEnum.STAFF.getCode())) {
                ChooseRouteActivity.startForResult(this, 2, user.getManageAreaId(), user.getManageAreaName(), selectedRoute);
            } else {
                if (choiceBean.getManageAreaId() == null) {
                    ZxGlobalUtils.toast(this, "请先选择所属区域");
                    return;
                }
                ChooseRouteActivity.startForResult(this, 2, choiceBean.getManageAreaId(), choiceBean.getManageAreaName(), selectedRoute);
            }

        }
    }

    @Override
    public void onClickConfirmButton() {
        // The bean goes back under the same choiceBean key that start used.
        Intent intent = new Intent();
        intent.putExtra("choiceBean", choiceBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickResetButton() {
        // Reset rebuilds the bean with the PROXY customer type and only resets the channel model; the
        // fund model and any already-created pickers keep their state.
        choiceBean = new CustomerChoiceBean(CustomerTypeEnum.PROXY.name());
        channelPickerModel.setCode("");
        channelPickerModel.setName("全部");
    }

    /**
     * The loading dialog is dismissed on both success and failure. A null or empty list shows a
     * toast and leaves channels null, so the next click queries the server again.
     */
    public final void loadChannels() {
        loadingDialog.show();
        configApi.loadCustomerChanel().enqueue(new StandCallback<List<CustomerChannel>>() {
            @Override
            public void onSuccess(List<CustomerChannel> datas) {
                loadingDialog.dismiss();
                if (datas == null || datas.isEmpty()) {
                    ZxGlobalUtils.toast(DistributorChoiceActivity.this, "您未创建渠道，请在电脑端创建");
                    return;
                }
                channels = datas;
                showChannelPicker();
            }

            @Override
            public void onFailed(ResponseError error) {
                loadingDialog.dismiss();
                ErrorHandler.commonError(DistributorChoiceActivity.this, error);
            }
        });
    }

    /**
     * The picker is built from channels on the first call only and is reused afterwards with its
     * listener and initial selection.
     */
    public final void showChannelPicker() {
        if (channelPicker == null) {
            List<IPickerModel> models = new ArrayList<>();
            // An all entry with an empty code heads the list. Channels without an id are skipped
            // because the id becomes the picker code.
            IPickerModel modelAll = new PickerModel("", "全部");
            models.add(modelAll);
            for (CustomerChannel channel : channels) {
                if (channel.getId() == null) {
                    continue;
                }
                models.add(new PickerModel(String.valueOf(channel.getId()), channel.getChannelName()));
            }
            channelPicker = new SCOptionPicker(this)
                    .withData(models)
                    .withOptionPickedListener(new SCOptionPicker.OnOptionPickedListener() {
                        @Override
                        public void onOptionPicked(String code, String name) {
                            mForm.setValue("belongChannel", name);
                            // An empty code, from the all entry, clears the channel id; any other
                            // code is parsed back to an integer id, so "12" becomes 12. The picker
                            // model is updated as well, so the pick is remembered.
                            if (!TextUtils.isEmpty(code)) {
                                choiceBean.setChannelId(Integer.valueOf(code));
                            } else {
                                choiceBean.setChannelId(null);
                            }
                            choiceBean.setChannelName(name);
                            channelPickerModel.setCode(code);
                            channelPickerModel.setName(name);
                        }
                    });
            // With no earlier selection, the picker opens on the all entry.
            if (channelPickerModel.getCode() == null) {
                channelPickerModel.setCode(modelAll.getCode());
                channelPickerModel.setName(modelAll.getName());
            }
            channelPicker.withPickedOption(channelPickerModel);
        }
        channelPicker.show();
    }

    /**
     * Works like loadChannels, but for target levels: a null or empty result shows a toast and
     * leaves funds null, so a later click retries.
     */
    public final void loadFunds() {
        loadingDialog.show();
        configApi.loadCustomerFund().enqueue(new StandCallback<List<CustomerFund>>() {
            @Override
            public void onSuccess(List<CustomerFund> datas) {
                loadingDialog.dismiss();
                if (datas == null || datas.isEmpty()) {
                    ZxGlobalUtils.toast(DistributorChoiceActivity.this, "您未创建指标级别，请在电脑端创建");
                    return;
                }
                funds = datas;
                showFundPicker();
            }

            @Override
            public void onFailed(ResponseError error) {
                loadingDialog.dismiss();
                ErrorHandler.commonError(DistributorChoiceActivity.this, error);
            }
        });
    }

    /**
     * Mirrors showChannelPicker for target levels. It is built once from funds, with an empty-code
     * all entry first and levels without an id skipped, and picking the all entry clears the fund
     * level id.
     */
    public final void showFundPicker() {
        if (fundPicker == null) {
            List<IPickerModel> models = new ArrayList<>();
            IPickerModel modelAll = new PickerModel("", "全部");
            models.add(modelAll);
            for (CustomerFund fund : funds) {
                if (fund.getId() == null) {
                    continue;
                }
                models.add(new PickerModel(String.valueOf(fund.getId()), fund.getFundName()));
            }
            fundPicker = new SCOptionPicker(this)
                    .withData(models)
                    .withOptionPickedListener(new SCOptionPicker.OnOptionPickedListener() {
                        @Override
                        public void onOptionPicked(String code, String name) {
                            mForm.setValue("targetLevel", name);
                            if (!TextUtils.isEmpty(code)) {
                                choiceBean.setFundLevelId(Integer.valueOf(code));
                            } else {
                                choiceBean.setFundLevelId(null);
                            }
                            choiceBean.setFundLevelName(name);
                            fundPickerModel.setCode(code);
                            fundPickerModel.setName(name);
                        }
                    });
            if (fundPickerModel.getCode() == null) {
                fundPickerModel.setCode(modelAll.getCode());
                fundPickerModel.setName(modelAll.getName());
            }
            fundPicker.withPickedOption(fundPickerModel);
        }
        fundPicker.show();
    }

    @Override
    public void setUpForm() {
        // Copies the bean's names into the form, turning null or empty names into empty strings.
        HashMap<String, Object> values = new HashMap<>();
        values.put("belongChannel", TextUtils.isEmpty(choiceBean.getChannelName()) ? "" : choiceBean.getChannelName());
        values.put("belongArea", TextUtils.isEmpty(choiceBean.getManageAreaName()) ? "" : choiceBean.getManageAreaName());
        values.put("belongRoute", TextUtils.isEmpty(choiceBean.getRouteName()) ? "" : choiceBean.getRouteName());
        values.put("belongSaler", TextUtils.isEmpty(choiceBean.getSaleName()) ? "" : choiceBean.getSaleName());
        values.put("targetLevel", TextUtils.isEmpty(choiceBean.getFundLevelName()) ? "" : choiceBean.getFundLevelName());
        mForm.setValueMap(values);

        // The status row is looked up by key and cast to RadioTagItem, which requires initForm to
        // have registered togetherStatus as a radio tag row. A null teamwork selects All, true
        // selects TOGETHER and false selects NOT_TOGETHER.
        RadioTagItem tagItem = (RadioTagItem) mForm.getView("togetherStatus");
        if (choiceBean.getTeamwork() == null) {
            tagItem.setValue(TogetherStatusEnum.All.getCode());
        } else {
            tagItem.setValue(choiceBean.getTeamwork() ? TogetherStatusEnum.TOGETHER.getCode() : TogetherStatusEnum.NOT_TOGETHER.getCode());
        }
    }
}
