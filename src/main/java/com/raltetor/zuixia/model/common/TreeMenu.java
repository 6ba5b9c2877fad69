/*
 * One node of a menu tree, where each node holds its own child nodes in childCategoryList, so a
 * whole tree nests from a root node. Besides children it carries id, code, parent code, level,
 * name, type, permission code, a delete flag and an expand flag. All numbers and flags are boxed
 * and may be null. getChildren and setChildren read and write childCategoryList despite the
 * different name.
 */
package com.raltetor.zuixia.model.common;

import java.util.List;

/**
 * Desc    : 树形的目录菜单
 */
public class TreeMenu {
    public Integer id;
    public List<TreeMenu> childCategoryList;
    public String code;
    public Boolean expand;
    public Integer isDelete;
    public Integer level;
    public String name;
    public String parentCode;
    public String permissionsCode;
    public String type;

    /**
     * Returns the stored list itself, which may be null; check hasChildren before walking it.
     */
    public List<TreeMenu> getChildren() {
        return childCategoryList;
    }

    public String getCode() {
        return code;
    }

    public Boolean getExpand() {
        return expand;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public Integer getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getPermissionsCode() {
        return permissionsCode;
    }

    public String getType() {
        return type;
    }

    /**
     * A null list and an empty list both count as no children.
     */
    public boolean hasChildren(){
        return childCategoryList != null && !childCategoryList.isEmpty();
    }

    public void setChildren(List<TreeMenu> childCategoryList) {
        this.childCategoryList = childCategoryList;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExpand(Boolean expand) {
        this.expand = expand;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setPermissionsCode(String permissionsCode) {
        this.permissionsCode = permissionsCode;
    }

    public void setType(String type) {
        this.type = type;
    }
}
