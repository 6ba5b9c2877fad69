/*
 * Builds the sale-order filter screen: it reads an OrderChoiceBean from the launching intent,
 * shows one form row per filter, updates that bean as the user picks values, and returns it to the
 * caller on confirm. Player and area come back from ChooseSalerActivity and BusinessAreaActivity
 * through onActivityResult. Pay way and channel use pickers that are built once and reused.
 * Customer type and level are radio-tag rows. Channel and customer-level lists are fetched lazily
 * through CustomerConfigApi behind a loading dialog and cached in fields, so later clicks skip the
 * request. initForm must run before setUpForm and onChange, because it assigns the radio-tag views
 * they use.
 */
package com.raltetor.zuixia.ui.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.api.crm.CustomerConfigApi;
import com.raltetor.zuixia.common.enums.CustomerTypeEnum;
import com.raltetor.zuixia.common.enums.SettleModeEnum;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.widgetlib.loading.ZxLoadingDialog;
import com.raltetor.zuixia.model.common.SalersBean;
import com.raltetor.zuixia.model.crm.config.CustomerChannel;
import com.raltetor.zuixia.model.crm.config.CustomerLevel;
import com.raltetor.zuixia.model.order.OrderChoiceBean;
import com.raltetor.zuixia.retrofit.ErrorHandler;
import com.raltetor.zuixia.ui.activity.common.BaseChoiceActivity;
import com.raltetor.zuixia.ui.activity.common.BusinessAreaActivity;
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

/**
 * 销售订单筛选条件选择
 */
public class SaleOrderChoiceActivity extends BaseChoiceActivity {

    /**
     * Form row keys; onClick, onChange, setValue and getView all look rows up by these strings, so
     * each must be unique.
     */
    public static final String OPTION_KEY_CHANNEL = "customerChanel";

    public static final String OPTION_KEY_AREA = "customerArea";

    public static final String OPTION_KEY_CUSTOMER_TYPE = "customerType";

    public static final String OPTION_KEY_CUSTOMER_LEVEL = "customerLevel";

    public static final String OPTION_KEY_PLAYER = "player";

    public static final String OPTION_KEY_PAY_WAY = "payWay";

    /**
     * The filter being edited; every picker and result handler writes into it, and
     * onClickConfirmButton returns it.
     */
    public OrderChoiceBean choiceBean;
    /**
     * Passed back into ChooseSalerActivity so the chooser can start at the current pick.
     */
    public SalersBean.Saler selectedSaler;

    /**
     * Created on first use and kept, so each picker keeps its list and listener for the life of
     * the activity.
     */
    public SCOptionPicker payWayPicker;
    public SCOptionPicker channelPicker;

    /**
     * Tracks the current pick for each picker and is handed to withPickedOption; initData seeds
     * the codes from the incoming bean.
     */
    public IPickerModel payWayModel = new PickerModel();
    public IPickerModel channelModel = new PickerModel();

    /**
     * Stays null until loadChannels gets a non-empty list; onClick uses null to decide whether to
     * fetch.
     */
    public List<CustomerChannel> channels;

    /**
     * Level lists cached per customer type by loadLevelsByType, so switching back to a type reuses
     * its list.
     */
    public List<CustomerLevel> terminalLevels;
    public List<CustomerLevel> proxyLevels;

    public RadioTagItem customerTypeItem;
    public RadioTagItem customerLevelItem;

    public CustomerConfigApi configApi;

    public ZxLoadingDialog loadingDialog;


    @Override
    public void initData() {
        choiceBean = getIntent().getParcelableExtra("choiceBean");
        if (choiceBean == null) {
            choiceBean = new OrderChoiceBean();
        }
        if (choiceBean.getSettleMode() != null) {
            payWayModel.setCode(choiceBean.getSettleMode());
        }
        if (choiceBean.getChannelId() != null) {
            channelModel.setCode(choiceBean.getChannelId());
        }
        configApi = ZxRetrofitFactory.getCrmInstance().create(CustomerConfigApi.class);
        loadingDialog = new ZxLoadingDialog(this);
    }

    @Override
    public void initForm() {

        //选择设置
        List<ItemProperty> itemPropertyList = new ArrayList<>();
        // The player and area rows exist only for this role, so onClick and onActivityResult only
        // see those keys when the rows were added.
        if (ZuiXiaAppLike.getLoginInfo().isAdminFoundRoleCode()) {
            itemPropertyList.add(new ItemProperty.Builder()
                    .setTitle("下单人")
                    .setKey(OPTION_KEY_PLAYER)
                    .setPropertyType(ItemProperty.PropertyType.ButtonItem)
                    .build());
        }
        itemPropertyList.add(new ItemProperty.Builder()
                .setTitle("付款方式")
                .setKey(OPTION_KEY_PAY_WAY)
                .setPropertyType(ItemProperty.PropertyType.ButtonItem)
                .build());

        itemPropertyList.add(new ItemProperty.Builder()
                .setTitle("客户渠道")
                .setKey(OPTION_KEY_CHANNEL)
                .setPropertyType(ItemProperty.PropertyType.ButtonItem)
                .build());
        if (ZuiXiaAppLike.getLoginInfo().isAdminFoundRoleCode()) {
            itemPropertyList.add(new ItemProperty.Builder()
                    .setTitle("客户区域")
                    .setKey(OPTION_KEY_AREA)
                    .setPropertyType(ItemProperty.PropertyType.ButtonItem)
                    .build());
        }
        // ALL is listed first; choosing it hides the level row in onChange.
        itemPropertyList.add(new ItemProperty.Builder()
                .setTitle("客户类型")
                .setKey(OPTION_KEY_CUSTOMER_TYPE)
                .setPropertyType(ItemProperty.PropertyType.RadioTagItem)
                .setOptions(new ArrayList<Option>() {
                    {
                        add(new Option(CustomerTypeEnum.ALL.getName(), CustomerTypeEnum.ALL.getCode()));
                        add(new Option(CustomerTypeEnum.TERMINAL_SHOP.getName(), CustomerTypeEnum.TERMINAL_SHOP.getCode()));
                        add(new Option(CustomerTypeEnum.PROXY.getName(), CustomerTypeEnum.PROXY.getCode()));
                    }
                })
                .setHideSeparator(true)
                .build());

        // Created with no options; populateLevelOptions fills it once a concrete customer type is
        // picked.
        itemPropertyList.add(new ItemProperty.Builder()
                .setTitle("客户等级")
                .setKey(OPTION_KEY_CUSTOMER_LEVEL)
                .setPropertyType(ItemProperty.PropertyType.RadioTagItem)
                .setHideSeparator(true)
                .build());
        mForm.setPropertyList(itemPropertyList);
        // The casts rely on the form creating RadioTagItem views for rows of that property type,
        // after setPropertyList.
        customerTypeItem = (RadioTagItem) mForm.getView(OPTION_KEY_CUSTOMER_TYPE);
        customerLevelItem = (RadioTagItem) mForm.getView(OPTION_KEY_CUSTOMER_LEVEL);
        // Hidden until a terminal or proxy type is chosen.
        customerLevelItem.setVisible(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sub-activity leaves the bean and form unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request code 1 matches the ChooseSalerActivity launch in onClick.
            case 1:
                selectedSaler = data.getParcelableExtra("salerInfo");
                if (selectedSaler == null) {
                    break;
                }
                Integer playerId = selectedSaler.getId();
                // The "no belong" saler clears the id but still stores its nickname, so the row
                // shows the name while no player filter applies.
                if (playerId != ChooseSalerActivity.SALER_ID_NO_BELONG) {
                    choiceBean.setPlayerId(playerId);
                } else {
                    choiceBean.setPlayerId(null);
                }
                choiceBean.setPlayerName(selectedSaler.getNickName());
                mForm.setValue(OPTION_KEY_PLAYER, choiceBean.getPlayerName());
                break;
            case 2:
                // -1 is used when the extra is absent; for example, an id of 7 is stored as 7,
                // while an absent id stores null and the name is still shown.
                Integer areaId = data.getIntExtra(BusinessAreaActivity.TREE_NODE_ID, -1);
                String areaName = data.getStringExtra(BusinessAreaActivity.TREE_NODE_NAMES);
                if (areaId != -1) {
                    choiceBean.setAreaId(areaId);
                } else {
                    choiceBean.setAreaId(null);
                }
                choiceBean.setAreaName(areaName);
                mForm.setValue(OPTION_KEY_AREA, areaName);
                break;
        }
    }

    @Override
    public <T> void onChange(T data, ItemProperty itemProperty, IComponent iComponent) {
        if (TextUtils.equals(itemProperty.getKey(), OPTION_KEY_CUSTOMER_TYPE)) {
            String customerType = (String) data;
            // Level ids come from a per-type list, so switching from terminal to proxy drops the
            // old level id. Reselecting the same type keeps it.
            if (!TextUtils.equals(customerType, choiceBean.getCustomerType())) {
                choiceBean.setCustomerLevelId(null);
            }
            choiceBean.setCustomerType(customerType);
            //set选择的客户等级
            if (isAllType(customerType)) {
                // Selects the empty-value "全部" option before hiding the row.
                customerLevelItem.performItemClickByValue("");
                customerLevelItem.setVisibility(View.GONE);
            } else {
                customerLevelItem.setVisibility(View.VISIBLE);
            }
            // A cached non-empty list is used straight away; otherwise the levels are fetched, and
            // the callback fills the row.
            if (isTerminalType(customerType)) {
                if (terminalLevels != null && !terminalLevels.isEmpty()) {
                    populateLevelOptions(terminalLevels);
                    return;
                }
                loadLevelsByType(customerType);
            } else if (isProxyType(customerType)) {
                if (proxyLevels != null && !proxyLevels.isEmpty()) {
                    populateLevelOptions(proxyLevels);
                    return;
                }
                loadLevelsByType(customerType);
            }
        } else if (TextUtils.equals(itemProperty.getKey(), OPTION_KEY_CUSTOMER_LEVEL)) {
            // A missing or empty value means all levels and maps to null. Otherwise the string is
            // parsed as an Integer, so it must be numeric or Integer.valueOf throws
            // NumberFormatException.
            if (data == null || !(data instanceof String) || data == "") {
                choiceBean.setCustomerLevelId(null);
            } else {
                String levelId = (String) data;
                choiceBean.setCustomerLevelId(Integer.valueOf(levelId));
            }

        }
    }

    @Override
    public void onClick(ItemProperty itemProperty, IComponent iComponent) {
        String key = itemProperty.getKey();
        // Request codes 1 and 2 used here are the ones onActivityResult switches on.
        if (TextUtils.equals(OPTION_KEY_PLAYER, key)) {
            ChooseSalerActivity
                    .startForResult(this, 1, selectedSaler);
        } else if (TextUtils.equals(OPTION_KEY_PAY_WAY, key)) {
            selectPayWay();
        } else if (TextUtils.equals(OPTION_KEY_CHANNEL, key)) {
            // When the list has not been loaded yet, loadChannels opens the picker itself once the
            // data arrives.
            if (channels != null) {
                showChannelPicker();
            } else {
                loadChannels();
            }
        } else if (TextUtils.equals(OPTION_KEY_AREA, key)) {
            BusinessAreaActivity
                    .startForResult(this, 2,
                            choiceBean.getAreaId());
        }

    }

    @Override
    public void setUpForm() {
        // Player and area values are collected into this map and applied in one setValueMap call
        // at the end, while pay way and channel are written directly.
        HashMap<String, Object> valueMap = new HashMap<>();
        //set选择的人
        if (choiceBean.getPlayerId() != null && choiceBean.getPlayerName() != null) {
            valueMap.put(OPTION_KEY_PLAYER, choiceBean.getPlayerName());
        }
        //set付款方式
        if (!TextUtils.isEmpty(choiceBean.getSettleMode()) && choiceBean.getSettleModeName() != null) {
            mForm.setValue(OPTION_KEY_PAY_WAY, choiceBean.getSettleModeName());
        }
        //set选择的渠道
        if (choiceBean.getChannelId() != null && choiceBean.getChannelName() != null) {
            mForm.setValue(OPTION_KEY_CHANNEL, choiceBean.getChannelName());
        }
        //set选择的区域
        if (choiceBean.getAreaId() != null && choiceBean.getAreaName() != null) {
            valueMap.put(OPTION_KEY_AREA, choiceBean.getAreaName());
        }
        //set choose customer type
        if (choiceBean.getCustomerType() != null) {
            // Selects the stored type in the radio row so the type row matches the bean.
            customerTypeItem.performItemClickByValue(choiceBean.getCustomerType());
        }

        mForm.setValueMap(valueMap);
    }


    @Override
    public void onClickConfirmButton() {
        Intent intent = new Intent();
        // Uses the same extra key that initData reads, so the caller can pass the result back in
        // on the next launch.
        intent.putExtra("choiceBean", choiceBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickResetButton() {
        // Only the bean is replaced; the picker models, cached lists and selectedSaler keep their
        // current values.
        choiceBean = new OrderChoiceBean();
    }

    public final void showChannelPicker() {
        // Built only on the first call, from the channels loaded at that moment.
        if (channelPicker == null) {
            List<IPickerModel> channelModels = new ArrayList<>();
            // The empty-code "全部" entry means no channel filter; the listener stores a null
            // channel id for it.
            IPickerModel pickerModel = new PickerModel("", "全部");
            channelModels.add(pickerModel);
            for (CustomerChannel channel : channels) {
                // Channels without an id are left out, since the id becomes the picker code.
                if (channel.getId() == null) {
                    continue;
                }
                channelModels.add(new PickerModel(String.valueOf(channel.getId()), channel.getChannelName()));
            }

            channelPicker = new SCOptionPicker(this)
                    .withData(channelModels)
                    .withOptionPickedListener(new SCOptionPicker.OnOptionPickedListener() {
                        @Override
                        public void onOptionPicked(String selectedCode, String selectedName) {
                            if (!TextUtils.isEmpty(selectedCode)) {
                                choiceBean.setChannelId(selectedCode);
                            } else {
                                choiceBean.setChannelId(null);
                            }
                            choiceBean.setChannelName(selectedName);
                            channelModel.setCode(selectedCode);
                            channelModel.setName(selectedName);
                            mForm.setValue(OPTION_KEY_CHANNEL, selectedName);
                        }
                    });
            // With no prior selection, the picker opens on "全部".
            if (channelModel.getCode() == null) {
                channelModel.setCode(pickerModel.getCode());
                channelModel.setName(pickerModel.getName());
            }
            channelPicker.withPickedOption(channelModel);
        }

        channelPicker.show();
    }

    public final void loadChannels() {
        loadingDialog.show();
        configApi.loadCustomerChanel()
                .enqueue(new StandCallback<List<CustomerChannel>>() {
                    @Override
                    public void onSuccess(List<CustomerChannel> data) {
                        loadingDialog.dismiss();
                        // On a null or empty list, channels stays null, so the next click on the
                        // row fetches again.
                        if (data == null || data.isEmpty()) {
                            ZxGlobalUtils.toast(SaleOrderChoiceActivity.this, "您未创建渠道，请在电脑端创建");
                            return;
                        }
                        // Cached before showChannelPicker, which iterates it to build the picker.
                        channels = data;
                        showChannelPicker();
                    }

                    @Override
                    public void onFailed(ResponseError error) {
                        loadingDialog.dismiss();
                        ErrorHandler.commonError(SaleOrderChoiceActivity.this, error);
                    }
                });
    }

    public final void loadLevelsByType(final String customerType) {
        loadingDialog.show();
        configApi.loadCustomerLevelByType(customerType)
                .enqueue(new StandCallback<List<CustomerLevel>>() {
                    @Override
                    public void onSuccess(List<CustomerLevel> levels) {
                        loadingDialog.dismiss();
                        // An empty result caches nothing, so picking the same type again repeats
                        // the request.
                        if (levels == null || levels.isEmpty()) {
                            if (isTerminalType(customerType)) {
                                ZxGlobalUtils.toast(SaleOrderChoiceActivity.this, "您未创建终端等级，请在电脑端创建");
                            } else if (isProxyType(customerType)) {
                                ZxGlobalUtils.toast(SaleOrderChoiceActivity.this, "您未创建经销商等级，请在电脑端创建");
                            }
                            return;
                        }
                        // Stored under the type that was requested, not whichever type is selected
                        // when the response arrives.
                        if (isTerminalType(customerType)) {
                            terminalLevels = levels;
                        } else if (isProxyType(customerType)) {
                            proxyLevels = levels;
                        }
                        //set选项
                        customerLevelItem.setVisibility(View.VISIBLE);
                        populateLevelOptions(levels);
                        //set默认选项
                        if (choiceBean.getCustomerLevelId() != null) {
                            customerLevelItem
                                    .performItemClickByValue(String.valueOf(choiceBean.getCustomerLevelId()));
                        }
                    }

                    @Override
                    public void onFailed(ResponseError error) {
                        loadingDialog.dismiss();
                        ErrorHandler.commonError(SaleOrderChoiceActivity.this, error);
                    }
                });
    }

    public final void populateLevelOptions(List<CustomerLevel> levels) {
        // A null or empty list leaves the row's current options as they are.
        if (levels == null || levels.isEmpty()) {
            return;
        }
        List<Option> options = new ArrayList<>(levels.size());
        // "全部" carries an empty value, which onChange turns into a null level id.
        options.add(new Option("全部", ""));
        for (CustomerLevel level : levels) {
            // Levels without an id are skipped, since the id becomes the option value.
            if (level.getId() == null) {
                continue;
            }
            options.add(new Option(level.getCustomerLevelName(), level.getId()));
        }
        customerLevelItem.setData(options);
    }

    public final void selectPayWay() {
        // The list is rebuilt on each call but only used when the picker is first created.
        List<IPickerModel> pickerModels = new ArrayList<>();
        IPickerModel pickerModel = new PickerModel("", "全部");
        pickerModels.add(pickerModel);
        pickerModels.add(new PickerModel(SettleModeEnum.PAY_AFTER_GOODS_REACH.getCode(),
                SettleModeEnum.PAY_AFTER_GOODS_REACH.getName()));
        pickerModels.add(new PickerModel(SettleModeEnum.SETTLE_REGULARLY.getCode(),
                SettleModeEnum.SETTLE_REGULARLY.getName()));
        pickerModels.add(new PickerModel(SettleModeEnum.PAY_OFFLINE.getCode(),
                SettleModeEnum.PAY_OFFLINE.getName()));
        if (payWayPicker == null) {
            payWayPicker = new SCOptionPicker(this)
                    .withData(pickerModels)
                    .withOptionPickedListener(new SCOptionPicker.OnOptionPickedListener() {
                        @Override
                        public void onOptionPicked(String selectedCode, String selectedName) {
                            // The "全部" entry stores an empty code as the settle mode, which
                            // setUpForm treats as unset.
                            choiceBean.setSettleMode(selectedCode);
                            choiceBean.setSettleModeName(selectedName);
                            payWayModel.setCode(selectedCode);
                            payWayModel.setName(selectedName);
                            mForm.setValue(OPTION_KEY_PAY_WAY, selectedName);
                        }
                    });
            // With no prior selection, the picker opens on the first entry, "全部".
            if (payWayModel.getCode() == null) {
                payWayModel.setCode(pickerModels.get(0).getCode());
                payWayModel.setName(pickerModels.get(0).getCode());
            }
            payWayPicker.withPickedOption(payWayModel);
        }
        payWayPicker.show();
    }

    /**
     * TextUtils.equals treats null safely, so a null type matches none of these codes unless the
     * code is also null.
     */
    public final boolean isAllType(String type) {
        return TextUtils.equals(type, CustomerTypeEnum.ALL.getCode());
    }


    public final boolean isProxyType(String type) {
        return TextUtils.equals(type, CustomerTypeEnum.PROXY.getCode());
    }


    public final boolean isTerminalType(String type) {
        return TextUtils.equals(type, CustomerTypeEnum.TERMINAL_SHOP.getCode());
    }
}
