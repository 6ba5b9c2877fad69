/*
 * Builds a scrollable form from a list of ItemProperty entries, creating one component per entry
 * inside a vertical container and routing its events back through this class. Values live in
 * valueMap, keyed by property key. Each property may carry dependencies, a map from another key to
 * the value that key must hold for the item to be shown. setPropertyList runs first: it records
 * these rules into dependencies (item key to its rule map) and dependents (target key to the items
 * watching it), and stores each item's position in indexMap. Later changes from setValueMap or a
 * component's onChange flow through updateDependents, which shows or hides watching items and
 * refreshes separators.
 */
package com.raltetor.zuixia.widget.form;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.widget.form.interfaces.IComponent;
import com.raltetor.zuixia.widget.form.interfaces.OnFormListener;
import com.raltetor.zuixia.widget.form.interfaces.OnItemListener;
import com.raltetor.zuixia.widget.form.model.IndexProperty;
import com.raltetor.zuixia.widget.form.model.ItemProperty;
import com.raltetor.zuixia.widget.form.model.Option;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class Form extends ScrollView implements OnFormListener {

    /**
     * Vertical container holding every component view. ButterKnife binds it after the container
     * layout is inflated.
     */
    @BindView(R.id.ll_form)
    public LinearLayout mLlForm;

    // properties
    public final List<ItemProperty> items = new ArrayList<>();
    // components
    public final Map<String, IComponent> componentMap = new HashMap<>();
    // values
    public final Map<String, Object> valueMap = new ArrayMap<>();
    // indexs
    public final Map<String, IndexProperty> indexMap = new ArrayMap<>();
    // dependencies
    public final Map<String, Map<String, Object>> dependencies = new ArrayMap<>();
    // dependents
    public final Map<String, Map<String, Object>> dependents = new ArrayMap<>();
    // listeners
    public OnFormListener formListener;

    public Form(Context context) {
        this(context, null);
    }

    public Form(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Form(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }


    /**
     * Inflates the container layout into this scroll view and binds mLlForm.
     * FOCUS_BEFORE_DESCENDANTS on a focusable form lets the form itself take focus before any
     * input field inside it.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_form_container, this);
        ButterKnife.bind(this);
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Decides whether to hide the separator under the item at position. It is hidden when the
     * property asks for it or when the item is last. Otherwise it is hidden when the next item
     * that would be shown is a Header, has a top margin, or does not exist; items whose
     * dependencies fail against valueMap are skipped. Example: with items A, B, C, where B fails
     * its dependency and C is a Header, A's separator is hidden.
     */
    public final boolean shouldHideSeparator(ItemProperty property, int position) {
        if (property.isHideSeparator()) {
            return true;
        }
        if (position == items.size() - 1) {
            return true;
        }
        // Out-of-range positions keep the separator shown.
        if (position < 0 || position >= items.size() - 1) {
            return false;
        }
        int nextIndex = position + 1;
        ItemProperty nextProperty = items.get(nextIndex);
        // Walks forward to the first item whose dependencies currently hold. If the walk passes
        // the last item, nextProperty becomes null.
        while (nextProperty != null) {
            if (checkDependencies(nextProperty.getKey(), nextProperty.getDependencies(), false)) {
                break;
            } else {
                if (nextIndex >= items.size() - 1) {
                    nextProperty = null;
                    break;
                }
                nextIndex++;
                nextProperty = items.get(nextIndex);
            }
        }
        return nextProperty == null || nextProperty.getPropertyType() == ItemProperty.PropertyType.Header || nextProperty.getMarginTop() > 0;
    }

    /**
     * Returns true when every entry in map matches valueMap. Two Strings are compared by content
     * and anything else by ==. With isRecord false it stops at the first mismatch. With isRecord
     * true it checks every entry and also records the rule: dependencies maps key to the whole
     * rule map, and dependents maps each target key to key and its expected value. A null or empty
     * map counts as visible.
     */
    public final boolean checkDependencies(String key, Map<String, Object> map, boolean isRecord) {
        boolean visible = true;
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String targetKey = entry.getKey();
                Object targetValue = entry.getValue();
                Object currentValue = valueMap.get(targetKey);
                if (targetValue instanceof String && currentValue instanceof String) {
                    String current = currentValue.toString();
                    String target = targetValue.toString();
                    if (!TextUtils.equals(current, target)) {
                        if (isRecord) {
                            visible = false;
                        } else {
                            return false;
                        }
                    }
                } else {
                    if (targetValue != currentValue) {
                        if (isRecord) {
                            visible = false;
                        } else {
                            return false;
                        }
                    }
                }
                if (isRecord) {
                    dependencies.put(key, map);
                    // Creates the watcher map for a target on first use. Later items that watch
                    // the same target are added to it.
                    Map<String, Object> dependentMap = dependents.get(targetKey);
                    if (dependentMap == null) {
                        dependentMap = new ArrayMap<>();
                    }
                    dependentMap.put(key, targetValue);
                    dependents.put(targetKey, dependentMap);
                }
            }
        }
        return visible;
    }

    /**
     * Called after key's value changes to value. Each item watching key is hidden when value
     * differs from what it expects. When value matches, the item's full rule set is rechecked
     * against valueMap, because it may also depend on other keys. Visibility is mirrored into
     * indexMap. Separators are refreshed for each newly shown item and for key itself.
     */
    public final void updateDependents(String key, Object value) {
        Map<String, Object> map = dependents.get(key);
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String targetKey = entry.getKey();
                Object targetValue = entry.getValue();
                IComponent component = componentMap.get(targetKey);
                boolean visible;
                if (value instanceof String && targetValue instanceof String) {
                    String current = value.toString();
                    String target = targetValue.toString();
                    visible = TextUtils.equals(current, target);
                } else {
                    visible = value == targetValue;
                }
                if (visible) {
                    boolean flag = true;
                    Map<String, Object> dependencyMap = dependencies.get(targetKey);
                    // Every dependency of the item must hold before it is shown, not only the one
                    // on key.
                    for (Map.Entry<String, Object> dependency : dependencyMap.entrySet()) {
                        String dependencyKey = dependency.getKey();
                        Object dependencyValue = dependency.getValue();
                        Object currentValue = valueMap.get(dependencyKey);
                        if (dependencyValue instanceof String && currentValue instanceof String) {
                            String dv = dependencyValue.toString();
                            String cv = currentValue.toString();
                            if (!TextUtils.equals(dv, cv)) {
                                flag = false;
                                break;
                            }
                        } else {
                            if (dependencyValue != currentValue) {
                                flag = false;
                                break;
                            }
                        }
                    }
                    if (flag) {
                        component.setVisible(true);
                        indexMap.get(targetKey).setVisible(true);
                        updateSeparator(targetKey);
                    } else {
                        component.setVisible(false);
                        indexMap.get(targetKey).setVisible(false);
                    }
                } else {
                    component.setVisible(false);
                    indexMap.get(targetKey).setVisible(false);
                }
            }
            updateSeparator(key);
        }
    }

    /**
     * Recomputes the separator of the item under key from its stored position. Keys missing from
     * indexMap are ignored.
     */
    public final void updateSeparator(String key) {
        IndexProperty index = indexMap.get(key);
        if (index != null) {
            IComponent component = componentMap.get(key);
            component.setSeparatorVisible(!shouldHideSeparator(index.getProperty(), index.getIndex()));
        }
    }

    /**
     * Returns null when nothing is stored under key or the stored value is not a Boolean.
     */
    public Boolean getBooleanValue(String key) {
        Object value = valueMap.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        } else {
            return null;
        }
    }

    /**
     * Accepts a stored Integer or a non-empty String. Integer.valueOf throws NumberFormatException
     * for non-numeric text such as "abc".
     */
    public Integer getIntegerValue(String key) {
        Object value = valueMap.get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        } else if (value instanceof String && !TextUtils.isEmpty((String) value)) {
            return Integer.valueOf((String) value);
        } else {
            return null;
        }
    }

    public String getStrValue(String key) {
        Object value = valueMap.get(key);
        if (value instanceof String) {
            return (String) value;
        } else {
            return null;
        }
    }

    public Object getValue(String key) {
        return valueMap.get(key);
    }

    /**
     * Returns the live map. Changes made through it do not update components or dependents.
     */
    public Map<String, Object> getValueMap() {
        return valueMap;
    }

    public IComponent getView(String key) {
        return componentMap.get(key);
    }

    public Map<String, IComponent> getViewMap() {
        return componentMap;
    }

    /**
     * Given to each component by setPropertyList. It tags every click or change with that
     * component's property and the component itself before passing it to formListener, which is
     * the form.
     */
    public static class FormItemListener implements OnItemListener {

        public OnFormListener formListener;
        public ItemProperty property;
        public IComponent component;

        public FormItemListener(OnFormListener formListener, ItemProperty property, IComponent component) {
            this.formListener = formListener;
            this.property = property;
            this.component = component;
        }

        @Override
        public <T> void onChange(T value) {
            if (formListener != null) {
                formListener.onChange(value, property, component);
            }
        }

        @Override
        public void onClick(View view) {
            if (formListener != null) {
                formListener.onClick(property, component);
            }
        }
    }

    public void setOnFormListener(OnFormListener formListener) {
        this.formListener = formListener;
    }

    /**
     * Rebuilds the form from scratch. All state and views are cleared first, so a null or empty
     * list leaves an empty form. Each entry that passes checkProperty and yields a component is
     * configured, wired to a FormItemListener, given its separator and starting visibility, tagged
     * with its property, and added in list order. Positions in indexMap are indices into the full
     * list, including skipped entries.
     */
    public void setPropertyList(List<ItemProperty> properties) {
        this.items.clear();
        this.componentMap.clear();
        this.valueMap.clear();
        this.indexMap.clear();
        this.dependencies.clear();
        this.dependents.clear();
        this.mLlForm.removeAllViews();
        if (properties == null || properties.isEmpty()) {
            return;
        }
        this.items.addAll(properties);
        for (int i = 0; i < items.size(); i++) {
            ItemProperty property = items.get(i);
            if (!ItemProperty.checkProperty(property)) {
                continue;
            }
            IComponent component = null;
            switch (property.getPropertyType()) {
                case Header:
                    component = new Header(getContext());
                    break;
                case InputItem:
                    component = new InputItem(getContext());
                    break;
                case MultiInputItem:
                    component = new MultiInputItem(getContext());
                    break;
                case ButtonItem:
                    component = new ButtonItem(getContext());
                    break;
                case RadioGroupItem:
                    component = new RadioGroupItem(getContext());
                    break;
                case SwitchItem:
                    component = new SwitcherItem(getContext());
                    break;
                case RadioTagItem:
                    component = new RadioTagItem(getContext());
                    break;
                // A dynamic item supplies its own component. A null component or view skips the
                // entry.
                case DynamicItem:
                    component = property.getDynamicComponent();
                    break;
            }
            if (component == null || component.getView() == null) {
                continue;
            }
            component.setProperty(property);
            component.setOnItemListener(new FormItemListener(Form.this, property, component));
            component.setSeparatorVisible(!shouldHideSeparator(property, i));
            // valueMap was just cleared, so an item with any non-null dependency target starts
            // hidden until values are set.
            boolean visible = checkDependencies(property.getKey(), property.getDependencies(), true);
            component.setVisible(visible);
            component.getView().setTag(property);
            componentMap.put(property.getKey(), component);
            indexMap.put(property.getKey(), new IndexProperty(i, property, visible));
            mLlForm.addView(component.getView());
        }
    }

    /**
     * Ignores an empty key or a null value. Otherwise it is a one-entry setValueMap call.
     */
    public void setValue(final String key, final String value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        setValueMap(new HashMap<String, Object>() {
            {
                put(key, value);
            }
        });
    }

    /**
     * Merges map into valueMap, then pushes every stored entry, not only the new ones, to its
     * component and to updateDependents. Empty keys and null values are skipped. Each component's
     * setValue receives the raw Object, so the stored type must suit that component.
     */
    public void setValueMap(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        valueMap.putAll(map);
        for (Map.Entry<String, Object> entry : valueMap.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (TextUtils.isEmpty(key) || value == null) {
                continue;
            }
            IComponent component = componentMap.get(key);
            if (component != null) {
                component.setValue(value);
            }
            updateDependents(key, value);
        }
    }

    /**
     * Reached through FormItemListener when a component reports a change. The value is stored
     * before updateDependents runs, so rules that recheck valueMap see the new value.
     */
    @Override
    public <T> void onChange(T value, ItemProperty property, IComponent component) {
        // For an Option, only its inner value is stored, and listeners and dependents receive
        // that value too.
        Object stored = value instanceof Option ? ((Option) value).getValue() : value;
        valueMap.put(property.getKey(), stored);
        updateDependents(property.getKey(), stored);
        if (formListener != null) {
            formListener.onChange(stored, property, component);
        }
    }

    @Override
    public void onClick(ItemProperty property, IComponent component) {
        if (formListener != null) {
            formListener.onClick(property, component);
        }
    }
}
