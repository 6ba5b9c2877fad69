/*
 * Registry contract with overloads that add or remove Activity or Fragment lifecycle proxies;
 * registerProxy returns a proxy of the same kind.
 */
package com.raltetor.zuixia.lib.base.lifecycle;

public interface LifeCycleRegisterAction {
    ActivityLifeCycleProxy registerProxy(ActivityLifeCycleProxy proxy);

    void unregisterProxy(ActivityLifeCycleProxy proxy);

    FragmentLifeCycleProxy registerProxy(FragmentLifeCycleProxy proxy);

    void unregisterProxy(FragmentLifeCycleProxy proxy);

}
