/*
 * Contract for loading the dictionary entries of one type and for releasing whatever the loader
 * holds once it is done.
 */
package com.raltetor.zuixia.lib.base.dataaction;

import com.raltetor.zuixia.lib.model.dict.DictModel;
import com.raltetor.zuixia.lib.model.dict.DictType;

import java.util.List;

public interface IFCDataAction {

    List<DictModel> getDictDataByType(DictType type);

    void dataInstanceDestroy();
}
