/*
 * Holds one operation log entry as plain strings: action type, its name, time, note and operator.
 * Raw getters may return null, while each Display getter returns a non-null string ready to show,
 * with "" when the value is null or empty. The combined action and note text picks its format by
 * which of the two is present.
 */
package com.raltetor.zuixia.model;

import android.text.TextUtils;

/**
 * Desc    : 操作记录
 */
public class OperateRecord {

    public String actionType;
    public String actionTypeName;
    public String createTime;//更新于
    public String message;//备注
    public String operateUserName;//操作人

    public String getActionType() {
        return actionType;
    }

    /**
     * Joins name and note with one space when both are present, e.g. "Approve" and "ok" give
     * "Approve ok"; with one present it returns that one, with neither it returns "".
     */
    public String getActionTypeMessageDisplay() {
        if (!TextUtils.isEmpty(actionTypeName) && !TextUtils.isEmpty(message)) {
            return String.format("%s %s", actionTypeName, message);
        } else if (!TextUtils.isEmpty(actionTypeName) && TextUtils.isEmpty(message)) {
            return actionTypeName;
        } else if (TextUtils.isEmpty(actionTypeName) && !TextUtils.isEmpty(message)) {
            return message;
        } else {
            return "";
        }
    }

    public String getActionTypeName() {
        return actionTypeName;
    }

    public String getActionTypeNameDisplay() {
        return !TextUtils.isEmpty(actionTypeName) ? actionTypeName : "";
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateTimeDisplay() {
        return TextUtils.isEmpty(createTime) ? "" : createTime;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageDisplay() {
        return TextUtils.isEmpty(message) ? "" : message;
    }

    public String getOperateUserName() {
        return operateUserName;
    }

    public String getOperateUserNameDisplay() {
        // Prefixes the label "操作人：" to the operator; null or empty gives "" with no label.
        return !TextUtils.isEmpty(operateUserName) ? String.format("操作人：%s", operateUserName) : "";
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setActionTypeName(String actionTypeName) {
        this.actionTypeName = actionTypeName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOperateUserName(String operateUserName) {
        this.operateUserName = operateUserName;
    }
}
