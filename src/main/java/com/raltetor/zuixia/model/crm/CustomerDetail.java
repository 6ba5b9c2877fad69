/*
 * Holds one customer's full record as public fields with getters and setters, and turns those
 * fields into screen text. Most display methods return the field when TextUtils.isEmpty reports it
 * non-empty, meaning not null and longer than zero characters, and otherwise return a fixed
 * placeholder, usually a dash. A few combine or format values: area plus channel, the two day
 * counts, credit limit, term and the yes/no flags. The nested PictureBean list feeds the picture
 * count and first-URL helpers. Nothing is checked or cached when a field is assigned, so each
 * display result reflects the fields as they are at the moment of the call.
 */
package com.raltetor.zuixia.model.crm;

import android.text.TextUtils;

import com.raltetor.zuixia.common.enums.InvoiceTypeEnum;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class CustomerDetail {
  public Integer id;
  public Integer companyId;
  public String userName;
  public String contacts;
  public String tellPhone;
  public String address;
  public Integer customerLevelId;
  public String customerLevelName;
  public Integer areaId;
  public String areaName;
  public Integer channelId;
  public String channelName;
  public Integer fundLevelId;
  public String fundLevelName;
  public String settleMode;
  public String settleModeName;
  /**
   * The term is kept as text and only gets a unit suffix in getTermDisplay. It is never parsed as
   * a number in this class.
   */
  public String term;
  /**
   * Shown through BigDecimal's string form, so the scale the value arrived with is what the user
   * sees.
   */
  public BigDecimal creditLimit;
  public Integer manageAreaId;
  public Integer routeId;
  public String routeName;
  public Integer routePlanned;
  public Integer located;
  /**
   * Coordinates are BigDecimal here but Double in CustomerChoiceBean, so passing them to a query
   * needs doubleValue or a similar conversion.
   */
  public BigDecimal longitude;
  public BigDecimal latitude;
  public String markAddress;
  public String invoiceType;
  public String invoiceTitle;
  public String invoiceAddress;
  public String invoiceBank;
  public String invoiceAccountNumber;
  public String invoicePhone;
  public Integer salerId;
  public String salerName;
  public Integer superId;
  public String superName;
  public Boolean teamwork;
  public String remark;
  public String contractBeginString;
  public String contractEndString;
  public String type;
  /**
   * A null count is shown as the never-ordered text by getNotVisitAndPlaceOrderDay. A zero is
   * shown as a number of days.
   */
  public Integer notPlaceOrderDay;
  public Integer notVisitDay;
  public String consignee;
  public String settleAccountNumber;
  /**
   * Already text when it arrives. getDistanceDisplay shows it unchanged, with no unit or rounding
   * added here.
   */
  public String distance;
  public String lastPlaceOrderTime;
  public String lastVisitTime;
  /**
   * Three states: null shows a dash, and true or false show the two fixed answers in
   * getDirectSalesDisplay.
   */
  public Boolean directSales;
  public String terminalAddress;
  public String taxpayerIdentificationNumber;
  /**
   * May be null. getPictureNum and getFirstPictureUrl each handle the null list themselves.
   */
  public List<PictureBean> pictures;


  /**
   * 获取终端地址名称
   *
   * @return
   */
  public String getTerminalAddressTempNo() {
    // Uses the same emptiness test as getTerminalAddressDisplay but falls back to a worded
    // placeholder instead of a dash. Which one a caller picks decides only what an empty address
    // looks like.
    if (!TextUtils.isEmpty(terminalAddress)) {
      return terminalAddress;
    } else {
      return "暂无地址";
    }
  }

  /**
   * 获取用户名称
   *
   * @return
   */
  public String getUserNameDisplay() {
    // Empty or null names give the worded placeholder rather than a dash, unlike most detail
    // fields below.
    if (!TextUtils.isEmpty(userName)) {
      return userName;
    } else {
      return "暂无名称";
    }
  }

  /**
   * 获取备注
   *
   * @return
   */
  public String getRemarkDisplay() {
    if (!TextUtils.isEmpty(remark)) {
      return remark;
    } else {
      return "暂无备注";
    }
  }

  /**
   * 获取备注图片数量显示
   *
   * @return
   */
  public String getPictureNum() {
    // A null list gives an empty string, but an empty list gives a count of zero. For example, 3
    // pictures give "3张" and 0 pictures give "0张". Locale.CHINA fixes how the digits are
    // formatted.
    if (pictures != null) {
      return String.format(Locale.CHINA, "%d张", pictures.size());
    } else {
      return "";
    }
  }

  /**
   * 获取第一张图片的url
   *
   * @return
   */
  public String getFirstPictureUrl() {
    // The checks short-circuit left to right, so get(0) never runs on a null or empty list, and
    // getImageUrl never runs on a null first element. The URL itself is returned as stored and can
    // still be null.
    if (pictures != null && pictures.size() > 0 && pictures.get(0) != null) {
      return pictures.get(0).getImageUrl();
    }

    return "";
  }

  /**
   * 获取区域|渠道 name的显示
   *
   * @return
   */
  public String getAreaChannelNameDisplay() {
    // Each part is added only when non-empty, and the separator only when both are present. Area
    // "East" with channel "Retail" gives "East  |  Retail". Only a channel gives "Retail". Both
    // empty give "", not a dash.
    StringBuilder areaChannelNameStr = new StringBuilder();
    if (!TextUtils.isEmpty(areaName)) {
      areaChannelNameStr.append(areaName);
    }
    if (!TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(channelName)) {
      areaChannelNameStr.append("  |  ");
    }
    if (!TextUtils.isEmpty(channelName)) {
      areaChannelNameStr.append(channelName);
    }
    return areaChannelNameStr.toString();
  }

  /**
   * An empty or null address shows a dash.
   */
  public String getAddressDisplay() {
    if (!TextUtils.isEmpty(address)) {
      return address;
    } else {
      return "—";
    }
  }

  /**
   * 未拜访天数及未下单天数的显示
   *
   * @return
   */
  public String getNotVisitAndPlaceOrderDay() {
    // Each count is tested for null on its own, giving four cases. With 3 and 5 the result is
    // "3日未拜访 | 5日未下单". A null visit count with 5 replaces the first half with the never-visited
    // text. Both null give the fixed text at the end.
    if (!isEmptyNotVisitDay() && !isEmptyNotPlaceOrderDay()) {
      return String.format(Locale.CHINA, "%d日未拜访 | %d日未下单", notVisitDay, notPlaceOrderDay);
    }
    if (isEmptyNotVisitDay() && !isEmptyNotPlaceOrderDay()) {
      return String.format(Locale.CHINA, "从未拜访 | %d日未下单", notPlaceOrderDay);
    }
    if (!isEmptyNotVisitDay() && isEmptyNotPlaceOrderDay()) {
      return String.format(Locale.CHINA, "%d日未拜访 | 从未下单", notVisitDay);
    }
    return "从未拜访 | 从未下单";
  }

  /**
   * 未拜访天数是否为空
   * @return
   */
  private boolean isEmptyNotVisitDay() {
    // Only null counts as empty, so a zero is still formatted as a day count.
    return notVisitDay == null;
  }

  /**
   * 未下单天数是否为空
   * @return
   */
  private boolean isEmptyNotPlaceOrderDay() {
    return notPlaceOrderDay == null;
  }

  /**
   * 获取区域名称
   *
   * @return
   */
  public String getAreaNameDisplay() {
    if (!TextUtils.isEmpty(areaName)) {
      return areaName;
    } else {
      return "—";
    }
  }

  /**
   * 获取渠道名称
   *
   * @return
   */
  public String getChannelNameDisplay() {
    if (!TextUtils.isEmpty(channelName)) {
      return channelName;
    } else {
      return "—";
    }
  }

  /**
   * 获取资金级别
   *
   * @return
   */
  public String getFundLevelNameDisplay() {
    if (!TextUtils.isEmpty(fundLevelName)) {
      return fundLevelName;
    } else {
      return "—";
    }
  }

  /**
   * 获取客户等级名称
   *
   * @return
   */
  public String getCustomerLevelNameDisplay() {
    if (!TextUtils.isEmpty(customerLevelName)) {
      return customerLevelName;
    } else {
      return "—";
    }
  }

  /**
   * 获取业务员名称
   *
   * @return
   */
  public String getSalerNameDisplay() {
    if (!TextUtils.isEmpty(salerName)) {
      return salerName;
    } else {
      return "—";
    }
  }

  /**
   * 获取联系人名称
   *
   * @return
   */
  public String getContactsDisplay() {
    if (!TextUtils.isEmpty(contacts)) {
      return contacts;
    } else {
      return "—";
    }
  }

  /**
   * 获取联系人电话名称
   *
   * @return
   */
  public String getTellPhoneDisplay() {
    if (!TextUtils.isEmpty(tellPhone)) {
      return tellPhone;
    } else {
      return "—";
    }
  }

  /**
   * 获取信用额度
   *
   * @return
   */
  public String getCreditLimitDisplay() {
    if (creditLimit != null) {
      // String.valueOf uses BigDecimal.toString, which keeps trailing zeros from the scale. A
      // limit of 1000.50 shows as "￥1000.50".
      return String.format("￥%s", String.valueOf(creditLimit));
    } else {
      return "—";
    }
  }

  /**
   * 获取账期天数的显示
   *
   * @return
   */
  public String getTermDisplay() {
    if (!TextUtils.isEmpty(term)) {
      // The term is appended as given: "30" gives "30天". Any non-empty text, numeric or not,
      // passes through.
      return String.format("%s天", term);
    } else {
      return "—";
    }
  }

  /**
   * 获取结算模式的显示
   *
   * @return
   */
  public String getSettleModelNameDisplay() {
    if (!TextUtils.isEmpty(settleModeName)) {
      return settleModeName;
    } else {
      return "—";
    }
  }

  /**
   * 获取发票类型的显示
   *
   * @return
   */
  public String getInvoiceTypDisplay() {
    // There is no emptiness check here. The whole result, including for a null code, comes from
    // the enum lookup.
    return InvoiceTypeEnum.getNameByCode(invoiceType);
  }

  /**
   * 获取距离的显示
   *
   * @return
   */
  public String getDistanceDisplay() {
    if (!TextUtils.isEmpty(distance)) {
      // A bare "%s" format returns the distance text unchanged. Only the empty case differs,
      // showing a dash.
      return String.format("%s", distance);
    } else {
      return "—";
    }
  }

  /**
   * 获取终端地址的显示
   *
   * @return
   */
  public String getTerminalAddressDisplay() {
    if (!TextUtils.isEmpty(terminalAddress)) {
      return terminalAddress;
    } else {
      return "—";
    }
  }

  /**
   * 获取是否直营的显示
   *
   * @return
   */
  public String getDirectSalesDisplay() {
    if (directSales != null) {
      // The null check comes first, so the unboxing in the conditional cannot fail.
      return directSales ? "是" : "否";
    } else {
      return "—";
    }
  }

  /**
   * 获取路线名称
   *
   * @return
   */
  public String getRouteNameDisplay() {
    if (!TextUtils.isEmpty(routeName)) {
      return routeName;
    } else {
      return "—";
    }
  }

  /**
   * 获取标注地址的显示
   *
   * @return
   */
  public String getMarkAddressDisplay() {
    if (!TextUtils.isEmpty(markAddress)) {
      return markAddress;
    } else {
      return "—";
    }
  }

  /**
   * 获取teamwork的显示
   *
   * @return
   */
  public String getTeamwordDisplay() {
    // Follows the same three-state mapping as getDirectSalesDisplay: null gives a dash, and true
    // or false give the two fixed answers.
    if (teamwork != null) {
      return teamwork ? "是" : "否";
    } else {
      return "—";
    }
  }

  /**
   * 获取id
   *
   * @return
   */
  public Integer getId() {
    return id;
  }

  /**
   * 设置id
   *
   * @param id
   */
  public void setId(Integer id) {
    this.id = id;
  }

  /**
   * 获取companyId
   *
   * @return
   */
  public Integer getCompanyId() {
    return companyId;
  }

  /**
   * 设置companyId
   *
   * @param companyId
   */
  public void setCompanyId(Integer companyId) {
    this.companyId = companyId;
  }

  /**
   * 获取userName
   *
   * @return
   */
  public String getUserName() {
    return userName;
  }

  /**
   * 设置userName
   *
   * @param userName
   */
  public void setUserName(String userName) {
    this.userName = userName;
  }

  /**
   * 获取contacts
   *
   * @return
   */
  public String getContacts() {
    return contacts;
  }

  /**
   * 设置contacts
   *
   * @param contacts
   */
  public void setContacts(String contacts) {
    this.contacts = contacts;
  }

  /**
   * 获取tellPhone
   *
   * @return
   */
  public String getTellPhone() {
    return tellPhone;
  }

  /**
   * 设置tellPhone
   *
   * @param tellPhone
   */
  public void setTellPhone(String tellPhone) {
    this.tellPhone = tellPhone;
  }

  /**
   * 获取address
   *
   * @return
   */
  public String getAddress() {
    return address;
  }

  /**
   * 设置address
   *
   * @param address
   */
  public void setAddress(String address) {
    this.address = address;
  }

  /**
   * 获取customerLevelId
   *
   * @return
   */
  public Integer getCustomerLevelId() {
    return customerLevelId;
  }

  /**
   * 设置customerLevelId
   *
   * @param customerLevelId
   */
  public void setCustomerLevelId(Integer customerLevelId) {
    this.customerLevelId = customerLevelId;
  }

  /**
   * 获取customerLevelName
   *
   * @return
   */
  public String getCustomerLevelName() {
    return customerLevelName;
  }

  /**
   * 设置customerLevelName
   *
   * @param customerLevelName
   */
  public void setCustomerLevelName(String customerLevelName) {
    this.customerLevelName = customerLevelName;
  }

  /**
   * 获取areaId
   *
   * @return
   */
  public Integer getAreaId() {
    return areaId;
  }

  /**
   * 设置areaId
   *
   * @param areaId
   */
  public void setAreaId(Integer areaId) {
    this.areaId = areaId;
  }

  /**
   * 获取areaName
   *
   * @return
   */
  public String getAreaName() {
    return areaName;
  }

  /**
   * 设置areaName
   *
   * @param areaName
   */
  public void setAreaName(String areaName) {
    this.areaName = areaName;
  }

  /**
   * 获取channelId
   *
   * @return
   */
  public Integer getChannelId() {
    return channelId;
  }

  /**
   * 设置channelId
   *
   * @param channelId
   */
  public void setChannelId(Integer channelId) {
    this.channelId = channelId;
  }

  /**
   * 获取channelName
   *
   * @return
   */
  public String getChannelName() {
    return channelName;
  }

  /**
   * 设置channelName
   *
   * @param channelName
   */
  public void setChannelName(String channelName) {
    this.channelName = channelName;
  }

  /**
   * 获取fundLevelId
   *
   * @return
   */
  public Integer getFundLevelId() {
    return fundLevelId;
  }

  /**
   * 设置fundLevelId
   *
   * @param fundLevelId
   */
  public void setFundLevelId(Integer fundLevelId) {
    this.fundLevelId = fundLevelId;
  }

  /**
   * 获取fundLevelName
   *
   * @return
   */
  public String getFundLevelName() {
    return fundLevelName;
  }

  /**
   * 设置fundLevelName
   *
   * @param fundLevelName
   */
  public void setFundLevelName(String fundLevelName) {
    this.fundLevelName = fundLevelName;
  }

  /**
   * 获取settleMode
   *
   * @return
   */
  public String getSettleMode() {
    return settleMode;
  }

  /**
   * 设置settleMode
   *
   * @param settleMode
   */
  public void setSettleMode(String settleMode) {
    this.settleMode = settleMode;
  }

  /**
   * 获取settleModeName
   *
   * @return
   */
  public String getSettleModeName() {
    return settleModeName;
  }

  /**
   * 设置settleModeName
   *
   * @param settleModeName
   */
  public void setSettleModeName(String settleModeName) {
    this.settleModeName = settleModeName;
  }

  /**
   * 获取term
   *
   * @return
   */
  public String getTerm() {
    return term;
  }

  /**
   * 设置term
   *
   * @param term
   */
  public void setTerm(String term) {
    this.term = term;
  }

  /**
   * 获取creditLimit
   *
   * @return
   */
  public BigDecimal getCreditLimit() {
    return creditLimit;
  }

  /**
   * 设置creditLimit
   *
   * @param creditLimit
   */
  public void setCreditLimit(BigDecimal creditLimit) {
    this.creditLimit = creditLimit;
  }

  /**
   * 获取manageAreaId
   *
   * @return
   */
  public Integer getManageAreaId() {
    return manageAreaId;
  }

  /**
   * 设置manageAreaId
   *
   * @param manageAreaId
   */
  public void setManageAreaId(Integer manageAreaId) {
    this.manageAreaId = manageAreaId;
  }

  /**
   * 获取routeId
   *
   * @return
   */
  public Integer getRouteId() {
    return routeId;
  }

  /**
   * 设置routeId
   *
   * @param routeId
   */
  public void setRouteId(Integer routeId) {
    this.routeId = routeId;
  }

  /**
   * 获取routeName
   *
   * @return
   */
  public String getRouteName() {
    return routeName;
  }

  /**
   * 设置routeName
   *
   * @param routeName
   */
  public void setRouteName(String routeName) {
    this.routeName = routeName;
  }

  /**
   * 获取routePlanned
   *
   * @return
   */
  public Integer getRoutePlanned() {
    return routePlanned;
  }

  /**
   * 设置routePlanned
   *
   * @param routePlanned
   */
  public void setRoutePlanned(Integer routePlanned) {
    this.routePlanned = routePlanned;
  }

  /**
   * 获取located
   *
   * @return
   */
  public Integer getLocated() {
    return located;
  }

  /**
   * 设置located
   *
   * @param located
   */
  public void setLocated(Integer located) {
    this.located = located;
  }

  /**
   * 获取longitude
   *
   * @return
   */
  public BigDecimal getLongitude() {
    // Returns the BigDecimal as stored. There is no null default, so callers must handle a missing
    // coordinate.
    return longitude;
  }

  /**
   * 设置longitude
   *
   * @param longitude
   */
  public void setLongitude(BigDecimal longitude) {
    this.longitude = longitude;
  }

  /**
   * 获取latitude
   *
   * @return
   */
  public BigDecimal getLatitude() {
    return latitude;
  }

  /**
   * 设置latitude
   *
   * @param latitude
   */
  public void setLatitude(BigDecimal latitude) {
    this.latitude = latitude;
  }

  /**
   * 获取markAddress
   *
   * @return
   */
  public String getMarkAddress() {
    return markAddress;
  }

  /**
   * 设置markAddress
   *
   * @param markAddress
   */
  public void setMarkAddress(String markAddress) {
    this.markAddress = markAddress;
  }

  /**
   * 获取invoiceType
   *
   * @return
   */
  public String getInvoiceType() {
    return invoiceType;
  }

  /**
   * 设置invoiceType
   *
   * @param invoiceType
   */
  public void setInvoiceType(String invoiceType) {
    this.invoiceType = invoiceType;
  }

  /**
   * 获取invoiceTitle
   *
   * @return
   */
  public String getInvoiceTitle() {
    return invoiceTitle;
  }

  /**
   * 设置invoiceTitle
   *
   * @param invoiceTitle
   */
  public void setInvoiceTitle(String invoiceTitle) {
    this.invoiceTitle = invoiceTitle;
  }

  /**
   * 获取invoiceAddress
   *
   * @return
   */
  public String getInvoiceAddress() {
    return invoiceAddress;
  }

  /**
   * 设置invoiceAddress
   *
   * @param invoiceAddress
   */
  public void setInvoiceAddress(String invoiceAddress) {
    this.invoiceAddress = invoiceAddress;
  }

  /**
   * 获取invoiceBank
   *
   * @return
   */
  public String getInvoiceBank() {
    return invoiceBank;
  }

  /**
   * 设置invoiceBank
   *
   * @param invoiceBank
   */
  public void setInvoiceBank(String invoiceBank) {
    this.invoiceBank = invoiceBank;
  }

  /**
   * 获取invoiceAccountNumber
   *
   * @return
   */
  public String getInvoiceAccountNumber() {
    return invoiceAccountNumber;
  }

  /**
   * 设置invoiceAccountNumber
   *
   * @param invoiceAccountNumber
   */
  public void setInvoiceAccountNumber(String invoiceAccountNumber) {
    this.invoiceAccountNumber = invoiceAccountNumber;
  }

  /**
   * 获取invoicePhone
   *
   * @return
   */
  public String getInvoicePhone() {
    return invoicePhone;
  }

  /**
   * 设置invoicePhone
   *
   * @param invoicePhone
   */
  public void setInvoicePhone(String invoicePhone) {
    this.invoicePhone = invoicePhone;
  }

  /**
   * 获取salerId
   *
   * @return
   */
  public Integer getSalerId() {
    return salerId;
  }

  /**
   * 设置salerId
   *
   * @param salerId
   */
  public void setSalerId(Integer salerId) {
    this.salerId = salerId;
  }

  /**
   * 获取salerName
   *
   * @return
   */
  public String getSalerName() {
    return salerName;
  }

  /**
   * 设置salerName
   *
   * @param salerName
   */
  public void setSalerName(String salerName) {
    this.salerName = salerName;
  }

  /**
   * 获取superId
   *
   * @return
   */
  public Integer getSuperId() {
    return superId;
  }

  /**
   * 设置superId
   *
   * @param superId
   */
  public void setSuperId(Integer superId) {
    this.superId = superId;
  }

  /**
   * 获取superName
   *
   * @return
   */
  public String getSuperName() {
    return superName;
  }

  /**
   * 设置superName
   *
   * @param superName
   */
  public void setSuperName(String superName) {
    this.superName = superName;
  }

  /**
   * 获取teamwork
   *
   * @return
   */
  public Boolean getTeamwork() {
    return teamwork;
  }

  /**
   * 设置teamwork
   *
   * @param teamwork
   */
  public void setTeamwork(Boolean teamwork) {
    this.teamwork = teamwork;
  }

  /**
   * 获取remark
   *
   * @return
   */
  public String getRemark() {
    return remark;
  }

  /**
   * 设置remark
   *
   * @param remark
   */
  public void setRemark(String remark) {
    this.remark = remark;
  }

  /**
   * 获取contractBeginString
   *
   * @return
   */
  public String getContractBeginString() {
    return contractBeginString;
  }

  /**
   * 设置合同开始时间
   *
   * @param contractBeginString
   */
  public void setContractBeginString(String contractBeginString) {
    this.contractBeginString = contractBeginString;
  }

  /**
   * 获取合同结束时间
   *
   * @return
   */
  public String getContractEndString() {
    return contractEndString;
  }

  /**
   * 设置合同结束时间
   *
   * @param contractEndString
   */
  public void setContractEndString(String contractEndString) {
    this.contractEndString = contractEndString;
  }

  /**
   * 获取客户类型
   *
   * @return
   */
  public String getType() {
    return type;
  }

  /**
   * 设置客户类型
   *
   * @param type
   */
  public void setType(String type) {
    this.type = type;
  }

  /**
   * 获取未下单天数
   *
   * @return
   */
  public Integer getNotPlaceOrderDay() {
    return notPlaceOrderDay;
  }

  /**
   * 设置未下单天数
   *
   * @param notPlaceOrderDay
   */
  public void setNotPlaceOrderDay(Integer notPlaceOrderDay) {
    this.notPlaceOrderDay = notPlaceOrderDay;
  }

  /**
   * 获取未拜访天数
   *
   * @return
   */
  public Integer getNotVisitDay() {
    return notVisitDay;
  }

  /**
   * 设置未拜访天数
   *
   * @param notVisitDay
   */
  public void setNotVisitDay(Integer notVisitDay) {
    this.notVisitDay = notVisitDay;
  }

  /**
   * 获取备注图片
   *
   * @return
   */
  public List<PictureBean> getPictures() {
    // Returns the stored list itself, so a caller that adds or removes pictures changes what
    // getPictureNum and getFirstPictureUrl report.
    return pictures;
  }

  /**
   * 设置备注图片
   *
   * @param pictures
   */
  public void setPictures(List<PictureBean> pictures) {
    // Stores the given reference as is. A null list is allowed, and the picture helpers treat it
    // as no pictures.
    this.pictures = pictures;
  }

  /**
   * 获取收货人
   *
   * @return
   */
  public String getConsignee() {
    return consignee;
  }

  /**
   * 设置收货人
   *
   * @param consignee
   */
  public void setConsignee(String consignee) {
    this.consignee = consignee;
  }

  /**
   * 获取结算账号
   *
   * @return
   */
  public String getSettleAccountNumber() {
    return settleAccountNumber;
  }

  /**
   * 设置结算账号
   *
   * @param settleAccountNumber
   */
  public void setSettleAccountNumber(String settleAccountNumber) {
    this.settleAccountNumber = settleAccountNumber;
  }

  /**
   * 获取距离
   *
   * @return
   */
  public String getDistance() {
    return distance;
  }

  /**
   * 设置距离
   *
   * @param distance
   */
  public void setDistance(String distance) {
    this.distance = distance;
  }

  /**
   * 获取最后下单时间
   *
   * @return
   */
  public String getLastPlaceOrderTime() {
    return lastPlaceOrderTime;
  }

  /**
   * 设置最后下单时间
   *
   * @param lastPlaceOrderTime
   */
  public void setLastPlaceOrderTime(String lastPlaceOrderTime) {
    this.lastPlaceOrderTime = lastPlaceOrderTime;
  }

  /**
   * 获取最后拜访时间
   *
   * @return
   */
  public String getLastVisitTime() {
    return lastVisitTime;
  }

  /**
   * 设置最后拜访时间
   *
   * @param lastVisitTime
   */
  public void setLastVisitTime(String lastVisitTime) {
    this.lastVisitTime = lastVisitTime;
  }

  /**
   * 获取是否直营
   *
   * @return
   */
  public Boolean getDirectSales() {
    return directSales;
  }

  /**
   * 设置是否直营
   *
   * @param directSales
   */
  public void setDirectSales(Boolean directSales) {
    this.directSales = directSales;
  }

  /**
   * 获取终端地址
   *
   * @return
   */
  public String getTerminalAddress() {
    return terminalAddress;
  }

  /**
   * 设置终端地址
   *
   * @param terminalAddress
   */
  public void setTerminalAddress(String terminalAddress) {
    this.terminalAddress = terminalAddress;
  }

  /**
   * 获取纳税人识别号码
   *
   * @return
   */
  public String getTaxpayerIdentificationNumber() {
    return taxpayerIdentificationNumber;
  }

  /**
   * 设置纳税人识别号码
   *
   * @param taxpayerIdentificationNumber
   */
  public void setTaxpayerIdentificationNumber(String taxpayerIdentificationNumber) {
    this.taxpayerIdentificationNumber = taxpayerIdentificationNumber;
  }

  /**
   * 客户备注图片实体
   */
  public static class PictureBean {
    public String imageName;
    public String imageUrl;

    public String getImageName() {
      return imageName;
    }

    public void setImageName(String imageName) {
      this.imageName = imageName;
    }

    /**
     * Returned as stored. getFirstPictureUrl passes a null value straight through to its caller.
     */
    public String getImageUrl() {
      return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
    }
  }
}
