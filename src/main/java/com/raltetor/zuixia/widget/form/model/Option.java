package com.raltetor.zuixia.widget.form.model;

import android.text.TextUtils;

/**
 * Option with a label and a value
 */
public class Option<T> {

    public String label;
    public T value;

    public Option(String label, T value) {
        this.label = label;
        this.value = value;
    }

    /**
     * The label is left null with this constructor.
     */
    public Option(T value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    /**
     * Only the values are compared, and the labels are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Option)){
            return false;
        }
        Option objOption =
                (Option)obj;
        boolean isEquals;
        // A String value is compared by its content, so another option holding a non-String value
        // makes the cast throw.
        if (this.value instanceof String){
            isEquals = TextUtils.equals((String)this.value,(String)objOption.value);
        }else {
            // Any other value is compared by its equals method, so two boxed Integers of 1000 are
            // equal, just as cached small ones are.
            isEquals = this.value == null ? objOption.value == null : this.value.equals(objOption.value);
        }
        return isEquals;
    }
}
