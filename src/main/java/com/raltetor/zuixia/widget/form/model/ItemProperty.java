/*
 * Describes one form item (key, title, type and display options) in public fields. Instances are
 * made either through the long positional constructor or the chained Builder, whose build passes
 * every builder field to that constructor in the same order. Nothing is checked while building;
 * the static checkProperty is the separate test that needs a non-empty key and a property type.
 * Lists, maps and components are held by reference, so the builder, each built object and the
 * caller share them. Fields are public and also have getters and setters, so both routes change
 * the same state.
 */
package com.raltetor.zuixia.widget.form.model;

import android.text.TextUtils;

import com.raltetor.zuixia.widget.form.interfaces.IComponent;

import java.util.List;
import java.util.Map;

/**
 * Item view property model
 */
public class ItemProperty {

    /* Key of this item */
    public String key;
    /* Title of this item */
    public String title;
    /* 标题长度 - title width */
    public int titleWidth;
    /* 是否必填项 - whether the item is required */
    public boolean required;
    /* Hint of this item */
    public String hint;
    /* Input type of this item */
    public InputType inputType;
    /* 多行输入框行数 - number of lines in the multi-line input box */
    public int lines;
    /* Value alignment */
    public int valueGravity;
    /* 右侧值颜色 - value color on the right */
    public int valueColorInt;
    /* 可选值 - selectable options */
    public List<Option> options;
    /* Max input length */
    public int maxLength;
    /* Item type */
    public PropertyType propertyType;
    /** 设置自定义UI - custom UI */
    public IComponent dynamicComponent;
    /**
     * Keeps the map reference it is given, so later changes to the caller's map show through here.
     */
    public Map<String,Object> dependencies;
    /** 设置右侧icon 的 drawable ID - drawable ID of the right icon */
    public int rightResId;
    /** Top margin */
    public int marginTop;
    /** Whether to hide the separator */
    public boolean hideSeparator;
    /** 是否隐藏右侧图标 - whether to hide the right icon */
    public boolean hideRightIcon;
    /** Whether input is frozen */
    public boolean freezeInput;
    /** 隐藏多行输入框计数 - hide the multi-line input box count */
    public boolean hideMultiInputCount;

    /**
     * Arguments are positional and bound only by order; two adjacent ints or booleans swapped at a
     * call site still compile. Each value is assigned as given, so null strings, a null type and 0
     * widths are all accepted.
     */
    public ItemProperty(PropertyType propertyType, String key, String title, int titleWidth, boolean required, String hint, InputType inputType, int lines, int valueGravity, int valueColorInt, List<Option> options, int maxLength, int rightResId, int marginTop, boolean hideSeparator, boolean hideRightIcon,  boolean freezeInput, boolean hideMultiInputCount, IComponent dynamicComponent,Map<String,Object> dependencies) {
        this.propertyType = propertyType;
        this.key = key;
        this.title = title;
        this.titleWidth = titleWidth;
        this.required = required;
        this.hint = hint;
        this.inputType = inputType;
        this.lines = lines;
        this.valueGravity = valueGravity;
        this.valueColorInt = valueColorInt;
        this.options = options;
        this.maxLength = maxLength;
        this.rightResId = rightResId;
        this.marginTop = marginTop;
        this.hideSeparator = hideSeparator;
        this.hideRightIcon = hideRightIcon;
        this.freezeInput = freezeInput;
        this.hideMultiInputCount = hideMultiInputCount;
        this.dynamicComponent = dynamicComponent;
        this.dependencies = dependencies;
    }

    /**
     * Getters return the stored values directly; a returned options list or dependencies map is
     * the same object held here.
     */
    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRequired() {
        return required;
    }

    public String getHint() {
        return hint;
    }

    public InputType getInputType() {
        return inputType;
    }

    public int getLines() {
        return lines;
    }

    public int getValueGravity() {
        return valueGravity;
    }

    public int getValueColorInt() {
        return valueColorInt;
    }

    public List<Option> getOptions() {
        return options;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public PropertyType getPropertyType() {
        return propertyType;
    }

    public int getTitleWidth() {
        return titleWidth;
    }

    public int getRightResId() {
        return rightResId;
    }

    public int getMarginTop() {
        return marginTop;
    }


    public boolean isHideSeparator() {
        return hideSeparator;
    }

    public boolean isHideRightIcon() {
        return hideRightIcon;
    }

    public boolean isFreezeInput() {
        return freezeInput;
    }

    public boolean isHideMultiInputCount() {
        return hideMultiInputCount;
    }

    public IComponent getDynamicComponent() {
        return dynamicComponent;
    }

    public Map<String, Object> getDependencies() {
        return dependencies;
    }

    /**
     * Setters overwrite fields without any check, so setKey("") afterwards makes checkProperty
     * return false for this object.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleWidth(int titleWidth) {
        this.titleWidth = titleWidth;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setInputType(InputType inputType) {
        this.inputType = inputType;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    public void setValueGravity(int valueGravity) {
        this.valueGravity = valueGravity;
    }

    public void setValueColorInt(int valueColorInt) {
        this.valueColorInt = valueColorInt;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setPropertyType(PropertyType propertyType) {
        this.propertyType = propertyType;
    }

    public void setRightResId(int rightResId) {
        this.rightResId = rightResId;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setHideSeparator(boolean hideSeparator) {
        this.hideSeparator = hideSeparator;
    }

    public void setHideRightIcon(boolean hideRightIcon) {
        this.hideRightIcon = hideRightIcon;
    }

    public void setFreezeInput(boolean freezeInput) {
        this.freezeInput = freezeInput;
    }

    public void setHideMultiInputCount(boolean hideMultiInputCount) {
        this.hideMultiInputCount = hideMultiInputCount;
    }

    public void setDynamicComponent(IComponent dynamicComponent) {
        this.dynamicComponent = dynamicComponent;
    }

    public void setDependencies(Map<String, Object> dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Item type
     */
    public enum PropertyType {
        /**
         * Title header
         */
        Header,
        /**
         * Input box
         */
        InputItem,
        /** Multi-line input box */
        MultiInputItem,
        /**
         * Item with a button
         */
        ButtonItem,
        /** Single selection item */
        RadioGroupItem,
        /** Two-state selection */
        SwitchItem,
        /** Tag-style single selection */
        RadioTagItem,
        /** Dynamic item with custom UI */
        DynamicItem
    }

    /**
     * Input type
     */
    public enum InputType {
        /**
         * Only these two input kinds exist; an inputType never set stays null.
         */
        NUMBER, TEXT
    }

    /**
     * Property builder
     */
    public static class Builder {
        /**
         * Unset builder fields keep Java defaults of null, 0 and false. For example, an unset
         * titleWidth reaches the item as 0, which TitleView.setItem treats as keeping the current
         * width.
         */
        public PropertyType propertyType;
        public String key;
        public String title;
        public int titleWidth;
        public boolean required;
        public String hint;
        public InputType inputType;
        public int lines;
        public int valueGravity;
        public int valueColorInt;
        public List<Option> options;
        public int maxLength;
        public int rightResId;
        public int marginTop;
        public boolean hideSeparator;
        public boolean hideRightIcon;
        public boolean freezeInput;
        public boolean hideMultiInputCount;
        public IComponent dynamicComponent;
        public Map<String,Object> dependencies;

        /**
         * Each setter returns this so calls can be chained, and a later call for the same field
         * overwrites the earlier one.
         */
        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleWidth(int titleWidth) {
            this.titleWidth = titleWidth;
            return this;
        }

        public Builder setRequired(boolean required) {
            this.required = required;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setInputType(InputType inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setLines(int lines) {
            this.lines = lines;
            return this;
        }

        public Builder setValueGravity(int valueGravity) {
            this.valueGravity = valueGravity;
            return this;
        }

        public Builder setValueColorInt(int valueColorInt) {
            this.valueColorInt = valueColorInt;
            return this;
        }

        public Builder setOptions(List<Option> options) {
            this.options = options;
            return this;
        }

        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        /**
         * The parameter name differs but the value sets propertyType.
         */
        public Builder setPropertyType(PropertyType itemType) {
            this.propertyType = itemType;
            return this;
        }

        public Builder setRightResId(int rightResId) {
            this.rightResId = rightResId;
            return this;
        }

        public Builder setMarginTop(int marginTop) {
            this.marginTop = marginTop;
            return this;
        }

        public Builder setHideSeparator(boolean hideSeparator) {
            this.hideSeparator = hideSeparator;
            return this;
        }

        public Builder setHideRightIcon(boolean hideRightIcon) {
            this.hideRightIcon = hideRightIcon;
            return this;
        }

        public Builder setFreezeInput(boolean freezeInput) {
            this.freezeInput = freezeInput;
            return this;
        }

        public Builder setHideMultiInputCount(boolean hideMultiInputCount) {
            this.hideMultiInputCount = hideMultiInputCount;
            return this;
        }

        public Builder setDynamicComponent(IComponent dynamicComponent) {
            this.dynamicComponent = dynamicComponent;
            return this;
        }

        public Builder setDependencies(Map<String, Object> dependencies) {
            this.dependencies = dependencies;
            return this;
        }

        /**
         * Each call makes a new ItemProperty, so one builder can produce several items. These
         * items share the same options list, component and dependencies map, because those
         * references are passed on unchanged.
         */
        public ItemProperty build() {
            return new ItemProperty(propertyType, key, title, titleWidth, required, hint, inputType, lines, valueGravity, valueColorInt, options, maxLength, rightResId, marginTop, hideSeparator, hideRightIcon, freezeInput, hideMultiInputCount, dynamicComponent, dependencies);
        }

    }

    /**
     * Checks that key and property type are set
     */
    public static boolean checkProperty(ItemProperty property) {
        // TextUtils.isEmpty is true for both null and "". For example, key "" with type InputItem
        // gives false, and key "name" with a null type also gives false. The property itself must
        // not be null, since getKey is called on it.
        if (TextUtils.isEmpty(property.getKey()) || property.getPropertyType() == null) {
            return false;
        }
        // Only key and type are tested; title, options and the other fields may still be null.
        return true;
    }
}
