/*
 * Holds one goods line: a preset name and number, a quantity and a price kept as text.
 */
package com.raltetor.zuixia.model.good;

public class ListOfGoods {
    private String name = "茅台镇酱香型白酒53度纯粮酿造坤沙老酒整箱500ml*6瓶转厂家批发";
    private String number = "zx2019201909";
    private int goodNumber;
    private String orderGoodsPrice;
}
