/*
 * Holds one map search result: a code, a distance text, a name, an address and a LatLonPoint.
 * Fields are public and also exposed through getters and setters. getInstanceAndAddress builds one
 * display line from distance and address, skipping whichever is null or empty.
 */
package com.raltetor.zuixia.model.common;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;

/**
 * Desc    : 地图搜索的结果
 */
public class MapPositionItem {
    public int code;
    public String distance;//距离
    public String name;//名字
    public String address;//地址
    public LatLonPoint latLonPoint;//经纬度
    public MapPositionItem() {
    }

    public String getAddress() {
        return address;
    }

    public int getCode() {
        return code;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * The three checks exclude each other, so at most one branch appends: "120m" and "X Road" give
     * "120m|X Road", distance alone gives "120m", address alone gives the address, and neither
     * gives "".
     */
    public String getInstanceAndAddress(){
        StringBuilder stringBuilder  = new StringBuilder();
        if (!TextUtils.isEmpty(distance) && !TextUtils.isEmpty(address)) {
            stringBuilder.append(distance);
            stringBuilder.append("|");
            stringBuilder.append(address);
        }
        if (!TextUtils.isEmpty(distance) && TextUtils.isEmpty(address)){
            stringBuilder.append(distance);
        }
        if(TextUtils.isEmpty(distance) && !TextUtils.isEmpty(address)){
            stringBuilder.append(address);
        }
        return stringBuilder.toString();
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public void setName(String name) {
        this.name = name;
    }
}
