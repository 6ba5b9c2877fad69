// Stand-in for the AMap search SDK (its jar needs the map maker's servers, absent here): only the members this app calls.
package com.amap.api.services.geocoder;

import android.location.Address;
import android.text.TextUtils;

/** The address Android's geocoder found for a position. */
public class RegeocodeAddress {

    private final String formatAddress;
    private final String province;
    private final String city;
    private final String district;

    RegeocodeAddress(Address address) {
        province = address.getAdminArea();
        city = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
        district = address.getSubLocality();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (!TextUtils.isEmpty(address.getAddressLine(i))) {
                text.append(text.length() == 0 ? "" : " ").append(address.getAddressLine(i));
            }
        }
        if (text.length() == 0) {
            for (String part : new String[]{province, city, district, address.getThoroughfare(),
                    address.getSubThoroughfare(), address.getFeatureName()}) {
                if (!TextUtils.isEmpty(part) && text.indexOf(part) < 0) {
                    text.append(part);
                }
            }
        }
        formatAddress = text.toString();
    }

    /** The whole address in one line. */
    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
