/*
 * Checks the order and content of the callbacks LocationHelper fires when a location with reverse
 * geocoding and a province-and-city lookup are both requested before the main looper runs.
 * Location permission is granted and the shadow geocoder is primed with one address before any
 * request is made. Three rounds follow: no last known fix, a GPS fix with a working geocoder, and
 * the same fix with the geocoder set to fail. In each round the area callback carries the same
 * result code as the step before it.
 */
package com.raltetor.zuixia.lib.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.services.geocoder.GeocodeSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowGeocoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The helper's callbacks in order; an address and the province asked together share one fix. */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Both requests are made before the looper runs, so nothing is called back at once. Idling the
     * main looper then delivers every callback into calls in order.
     */
    private List<String> locate() {
        final List<String> calls = new ArrayList<>();
        LocationHelper helper = LocationHelper.getInstance(app);
        helper.locationLatLonRegeocodeAddress(new LocationHelper.OnLocationThenRegeocodeAddressListener() {
            public void onLocationLatLonSuccess(Double latitude, Double longitude) { calls.add("at " + latitude + "," + longitude); }
            public void onLocationAddressSuccess(String address) { calls.add("address " + address); }
            // Records no address text, so a successful regeocode would show up only as the word
            // regeocoded.
            public void onRegeocodeAddressSuccess(String address) { calls.add("regeocoded"); }
            public void onRegeocodeAddressFail(int code, String info) { calls.add("regeocode " + code); }
            public void onLocationFailure(int code, String info) { calls.add("failed " + code); }
        });
        // Logs the area callback's code, province and city, and a null province or city shows as
        // the text null.
        helper.getProvinceAndCityInfo((code, room, province, city) -> calls.add("area " + code + " " + province + " " + city));
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return calls;
    }

    @Test
    public void noFixThenAFixThenAFailingGeocoder() {
        // Clearing the singleton makes getInstance build a fresh helper.
        LocationHelper.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("广东省");
        address.setLocality("深圳市");
        address.setAddressLine(0, "深圳市南山区科技园");
        // Configures the geocoder that GeocodeSearch.getGeocoder returns for this application,
        // which is the one the helper's results reflect.
        ShadowGeocoder geocoder = shadowOf(GeocodeSearch.getGeocoder(app));
        geocoder.setFromLocation(Collections.singletonList(address));

        // With no last known location, the location fails with code 13, and the area lookup
        // reports the same code with no province or city.
        assertEquals(Arrays.asList("failed 13", "area 13 null null"), locate());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(113.95);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // With a fix, the geocoder's address line comes back as the location address, and its
        // admin area and locality fill the area callback with code 0.
        assertEquals(Arrays.asList("at 22.54,113.95", "address 深圳市南山区科技园", "area 0 广东省 深圳市"), locate());

        geocoder.setErrorMessage("离线");
        // A geocoder error keeps the fix but turns the address step into regeocode failure 1802,
        // and the area lookup repeats that code.
        assertEquals(Arrays.asList("at 22.54,113.95", "regeocode 1802", "area 1802 null null"), locate());
    }
}
