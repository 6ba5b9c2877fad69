/*
 * Single-method contract that returns the dictionary entries belonging to a given DictType.
 */
package com.raltetor.zuixia.lib.base.dataaction;

import com.raltetor.zuixia.lib.model.dict.DictModel;
import com.raltetor.zuixia.lib.model.dict.DictType;

import java.util.List;

public interface IViewDictAction {
    public List<DictModel> getDict(DictType type);
}
