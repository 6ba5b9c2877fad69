/*
 * Collects store-list filter criteria (salesperson, area, route, channel and cooperation status)
 * into a CustomerChoiceBean and hands the bean back to the calling activity. initData reads or
 * creates the bean, initForm builds the form rows, and setUpForm copies the bean's values into
 * them. Row clicks open picker activities or the channel picker, and onActivityResult and onChange
 * write each choice into both the bean and the form. Confirm returns the bean under the same
 * "choiceBean" key it arrived with, and reset replaces it with a fresh one.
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
import java.util.Map;

public class StoreChoiceActivity extends BaseChoiceActivity {

  /**
   * Single source of truth for the filter; every picker callback writes here and confirm returns
   * it as is.
   */
  public CustomerChoiceBean choiceBean;
  public CustomerConfigApi configApi;
  public ZxLoadingDialog loadingDialog;
  /**
   * Stays null until a non-empty channel list loads, so onClick keeps calling loadChannels until
   * one arrives.
   */
  public List<CustomerChannel> channels;
  /**
   * Built lazily on the first showChannelPicker call and then reused, so later calls only show it
   * again.
   */
  public SCOptionPicker optionPicker;
  /**
   * Mirrors the current channel choice so the picker opens on it; a null code means nothing has
   * been chosen yet.
   */
  public IPickerModel channelPickerModel = new PickerModel();
  /**
   * The last route and salesperson picked are passed back to the picker activities so they can
   * preselect them.
   */
  public ChooseRoute route;
  public SalersBean.Saler saler;

  /**
   * The context must be an Activity, because the cast below throws for any other Context.
   */
  public static void startForResult(Context context, int requestCode,
      CustomerChoiceBean choiceBean) {

    Intent intent = new Intent(context, StoreChoiceActivity.class);
    intent.putExtra("choiceBean", choiceBean);
    ((Activity) context).startActivityForResult(intent, requestCode);
  }


  @Override
  public void initData() {

    // A missing extra falls back to an empty terminal-shop filter, so the rest of the screen can
    // assume a non-null bean.
    choiceBean = getIntent().getParcelableExtra("choiceBean");
    if (choiceBean == null) {
      choiceBean = new CustomerChoiceBean(CustomerTypeEnum.TERMINAL_SHOP.name());
    }

    // Seeds the picker model from the incoming bean so the channel picker opens on the channel
    // that is already selected.
    if (choiceBean.getChannelId() != null) {
      channelPickerModel.setCode(String.valueOf(choiceBean.getChannelId()));
      channelPickerModel.setName(choiceBean.getChannelName());
    }


    configApi = ZxRetrofitFactory.getCrmInstance().create(CustomerConfigApi.class);
    loadingDialog = new ZxLoadingDialog(this);
  }


  @Override
  public void initForm() {

    // Every row is a ButtonItem except the last one, whose clicks go to onClick; the status row
    // reports through onChange.
    List<ItemProperty> properties = new ArrayList<>();

    //判断是否管理员角色, 是否需要设置选择业务员和区域
    if( ZuiXiaAppLike.getLoginInfo().isAdminFoundRoleCode() ){

      // The salesperson and area rows exist only for admin roles, so for other roles the bean's
      // area can come only from the incoming bean.
      properties.add(new ItemProperty.Builder()
          .setTitle("业务员")
          .setKey("belongSaler")
          .setTitleWidth(114)
          .setPropertyType(ItemProperty.PropertyType.ButtonItem)
          .build());

      properties.add(new ItemProperty.Builder()
          .setTitle("所属区域")
          .setKey("belongArea")
          .setTitleWidth(114)
          .setPropertyType(ItemProperty.PropertyType.ButtonItem)
          .build());
    }

    properties.add(new ItemProperty.Builder()
        .setTitle("所属线路")
        .setKey("belongRoute")
        .setTitleWidth(114)
        .setPropertyType(ItemProperty.PropertyType.ButtonItem)
        .build());


    properties.add(new ItemProperty.Builder()
        .setTitle("所属渠道")
        .setKey("belongChannel")
        .setTitleWidth(114)
        .setPropertyType(ItemProperty.PropertyType.ButtonItem)
        .build());

    properties.add(new ItemProperty.Builder().setTitle("合作状态").setKey("togetherStatus")
        .setPropertyType(ItemProperty.PropertyType.RadioTagItem)
        .setOptions(new ArrayList<Option>() {
          {
            add(new Option(TogetherStatusEnum.All.getName(), TogetherStatusEnum.All.getCode()));
            add(new Option(TogetherStatusEnum.TOGETHER.getName(),
                TogetherStatusEnum.TOGETHER.getCode()));
            add(new Option(TogetherStatusEnum.NOT_TOGETHER.getName(),
                TogetherStatusEnum.NOT_TOGETHER.getCode()));
          }
        })
        .setHideSeparator(true)
        .build());

    mForm.setPropertyList(properties);
  }

  public final void loadChannels() {

    // Both callbacks dismiss the dialog, so it is closed on success and on failure alike.
    loadingDialog.show();
    configApi.loadCustomerChanel()
        .enqueue(new StandCallback<List<CustomerChannel>>() {
          @Override
          public void onSuccess(List<CustomerChannel> data) {

            loadingDialog.dismiss();
            // An empty list leaves channels null, so the next click on the channel row tries
            // loading again.
            if (data == null || data.isEmpty()) {
              ZxGlobalUtils.toast(StoreChoiceActivity.this, "您未创建渠道，请在电脑端创建");
            } else {
              channels = data;
              showChannelPicker();
            }
          }

          @Override
          public void onFailed(ResponseError error) {

            loadingDialog.dismiss();
            ErrorHandler.commonError(StoreChoiceActivity.this, error);
          }
        });
  }

  public final void showChannelPicker() {

    // Because the picker is built once, the model preset below only takes effect on the first
    // call.
    if (optionPicker == null) {

      List<IPickerModel> channelPickerModelList = new ArrayList<>();;

      // The "全部" entry has an empty code, which onOptionPicked turns into a null channel id,
      // meaning no channel filter.
      IPickerModel allPickModel = new PickerModel("", "全部");
      channelPickerModelList.add(allPickModel);

      for (CustomerChannel channel : channels) {
        // Channels without an id are skipped because their code could not be parsed back by
        // Integer.valueOf.
        if (channel.getId() == null) {
          continue;
        }
        channelPickerModelList.add(
            new PickerModel(String.valueOf(channel.getId()), channel.getChannelName()));
      }

      optionPicker = new SCOptionPicker(StoreChoiceActivity.this).withData(channelPickerModelList)
          .withOptionPickedListener(new SCOptionPicker.OnOptionPickedListener() {
            @Override
            public void onOptionPicked(String code, String text) {
              mForm.setValue("belongChannel", text);

              // Codes come from String.valueOf(channel.getId()), so Integer.valueOf round-trips
              // them; for example, picking code "12" sets channelId 12.
              if (!TextUtils.isEmpty(code)) {
                choiceBean.setChannelId(Integer.valueOf(code));
              } else {
                choiceBean.setChannelId(null);
              }
              choiceBean.setChannelName(text);
              channelPickerModel.setCode(code);
              channelPickerModel.setName(text);
            }
          });

      // With no prior choice the picker preselects "全部"; after a reset the code is "" rather than
      // null, which is the same entry.
      if (channelPickerModel.getCode() == null) {
        channelPickerModel.setCode(allPickModel.getCode());
        channelPickerModel.setName(allPickModel.getName());
      }
      optionPicker.withPickedOption(channelPickerModel);
    }
    optionPicker.show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);
    // Request codes match onClick: 1 is the area, 2 is the route and 3 is the salesperson;
    // cancelled results change nothing.
    if (resultCode == RESULT_OK) {

      switch (requestCode) {

        case 1:
          // A missing node id defaults to -1, which is stored as a null area id.
          Integer areaId = data.getIntExtra(BusinessAreaActivity.TREE_NODE_ID, -1);
          String areaName = data.getStringExtra(BusinessAreaActivity.TREE_NODE_NAMES);
          // The old id is read before the setter so the check below compares against the earlier
          // choice; for example, old 5 and new 7 clears the route, while old 5 and new 5 keeps it.
          Integer oldAreaId = choiceBean.getManageAreaId();
          if (areaId != -1) {
            choiceBean.setManageAreaId(areaId);
          } else {
            choiceBean.setManageAreaId(null);
          }

          choiceBean.setManageAreaName(areaName);

          mForm.setValue("belongArea", areaName);

          // Routes belong to an area, so clearing or changing the area also drops the route; a
          // route from another area would otherwise stay selected.
          if (choiceBean.getManageAreaId() == null || !areaId.equals(oldAreaId)) {
            route = null;
            choiceBean.setRouteId(null);
            choiceBean.setRouteName("");
            mForm.setValue("belongRoute", choiceBean.getRouteName());
          }
          break;

        case 2:
          route = data.getParcelableExtra("selectedRoute");
          // A null route leaves the bean and the form untouched.
          if(route == null)return;

          choiceBean.setRouteId(route.getId());
          choiceBean.setRouteName(route.getName());
          mForm.setValue("belongRoute",route.getName());
          break;

        case 3:
          saler = data.getParcelableExtra("salerInfo");
          if(saler == null) return;

          Integer id = saler.getId();
          // The "no owner" sentinel id is stored as a null sale id, while its nickname is still
          // shown in the row.
          if (id != ChooseSalerActivity.SALER_ID_NO_BELONG) {
            choiceBean.setSaleId(id);
          } else {
            choiceBean.setSaleId(null);
          }

          choiceBean.setSaleName(saler.getNickName());

          mForm.setValue("belongSaler", choiceBean.getSaleName());
          break;

      }
    }
  }

  @Override
  public <T> void onChange(T value, ItemProperty item, IComponent component) {

    if (TextUtils.equals(item.getKey(), "togetherStatus")) {
      // Only the three status codes are mapped: TOGETHER gives true, NOT_TOGETHER gives false and
      // All gives null; any other value leaves teamwork unchanged.
      if (value != null && value instanceof String) {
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
  }

  @Override
  public void onClick(ItemProperty item, IComponent component) {

    String key = item.getKey();

    if (TextUtils.equals("belongChannel", key)) {
      // After the first successful load the cached list is reused, so the server is asked only
      // once per screen.
      if (channels != null) {
        showChannelPicker();
      } else {
        loadChannels();
      }
    } else if (TextUtils.equals("belongSaler", key)) {
      ChooseSalerActivity.startForResult(this, 3, saler);
    } else if (TextUtils.equals("belongArea", key)) {
      BusinessAreaActivity.startForResult(this, 1,
          choiceBean.getManageAreaId());
    } else if (TextUtils.equals("belongRoute", key)) {

      //所属线路
      User user = ZuiXiaAppLike.getLoginInfo();
      //如果是业务员,只选择自己的
      if( TextUtils.equals( user.getRoleCode() , RoleTypeEnum.STAFF.getCode() ) ){

        ChooseRouteActivity.startForResult(this, 2, user.getManageAreaId(),
            user.getManageAreaName() , route );

      }else{

        // Non-staff roles need an area first because routes are listed per area; without an area
        // row this check passes only when the incoming bean already carries an area id.
        if( choiceBean.getManageAreaId() == null ){
          ZxGlobalUtils.toast(this , "请先选择所属区域");
          return;
        }

        ChooseRouteActivity.startForResult(this, 2,
            choiceBean.getManageAreaId(), choiceBean.getManageAreaName() , route);
      }



    }
  }

  @Override
  public void onClickConfirmButton() {

    Intent intent = new Intent();
    // Uses the same "choiceBean" extra key as startForResult, so callers read the result the way
    // they passed it in.
    intent.putExtra("choiceBean", choiceBean);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void onClickResetButton() {

    // As in initData, the reset bean keeps the TERMINAL_SHOP customer type; the picker model is
    // reset to "全部" so a rebuilt picker would not reselect the old channel.
    choiceBean = new CustomerChoiceBean(CustomerTypeEnum.TERMINAL_SHOP.name());
    // Uses the empty code of the "全部" picker entry, so an existing picker shows "全部" as the
    // selected entry.
    channelPickerModel.setCode("");
    channelPickerModel.setName("全部");
  }

  @Override
  public void setUpForm() {

    // Null or empty names are shown as "" so every button row gets a value from the map.
    Map<String, Object> valueMap = new HashMap<>();
    valueMap.put("belongChannel",
        TextUtils.isEmpty(choiceBean.getChannelName()) ? "" : choiceBean.getChannelName());
    valueMap.put("belongArea",
        TextUtils.isEmpty(choiceBean.getManageAreaName()) ? "" : choiceBean.getManageAreaName());
    valueMap.put("belongRoute",
        TextUtils.isEmpty(choiceBean.getRouteName()) ? "" : choiceBean.getRouteName());
    valueMap.put("belongSaler",
        TextUtils.isEmpty(choiceBean.getSaleName()) ? "" : choiceBean.getSaleName());
    mForm.setValueMap(valueMap);

    // Status is a three-way mapping: a null teamwork selects All, true selects TOGETHER and false
    // selects NOT_TOGETHER, which is the reverse of onChange.
    RadioTagItem togetherStatus = (RadioTagItem) mForm.getView("togetherStatus");
    if (choiceBean.getTeamwork() == null) {
      togetherStatus.setValue(TogetherStatusEnum.All.getCode());
    } else {
      togetherStatus.setValue(choiceBean.getTeamwork() ? TogetherStatusEnum.TOGETHER.getCode() :
          TogetherStatusEnum.NOT_TOGETHER.getCode());
    }
  }
}
