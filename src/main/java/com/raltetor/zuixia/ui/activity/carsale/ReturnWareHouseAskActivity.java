package com.raltetor.zuixia.ui.activity.carsale;

/**
 * 车销下货申请：the warehouse the van returns its goods to, picked as for loading. No request can be
 * sent: the app has no endpoint for it.
 */
public class ReturnWareHouseAskActivity extends LoadGoodsAskActivity {
}
