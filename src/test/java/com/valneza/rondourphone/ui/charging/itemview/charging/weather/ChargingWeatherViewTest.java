/*
 * Feeds a simulated phone location to the weather card on the main screen and follows the weather
 * from the stub server to the stub case. Location and the chosen provider are switched on in the
 * shadow LocationManager before the app starts. simulateLocation then delivers the place to the
 * app. Parameter 11 arriving at the stub marks the weather push. Later checks cover the unit
 * switch and the disconnected warning.
 */
package com.valneza.rondourphone.ui.charging.itemview.charging.weather;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.server.StubServerRule;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.main.activity.ConnectedApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChargingWeatherViewTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    @Rule
    public final ConnectedApp app = new ConnectedApp();

    /** J20: the phone's place gets the server's weather, shown and pushed to the case; °F goes to the case too; without the case the unit switch warns. */
    @Test
    public void weatherOfThePlaceReachesTheCase() {
        // Location and GPS are switched on before start, so the app can get a place from the GPS
        // provider.
        ShadowLocationManager location = shadowOf((LocationManager) MyApp.getInstance().getSystemService(Context.LOCATION_SERVICE));
        location.setLocationEnabled(true);
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        app.start(StubDevice.Kind.ZYCX_CASE);
        View card = app.main.findViewById(R.id.charge_weather);
        // Paris coordinates; the stub server's weather for them is shown as 18°.
        Location paris = new Location(LocationManager.GPS_PROVIDER);
        paris.setLongitude(2.3522);
        paris.setLatitude(48.8566);

        location.simulateLocation(paris);
        // Allows up to 10 s for the case to receive parameter 11, the weather push.
        assertTrue(ConnectedApp.until(() -> app.device.state().params.containsKey(11), 10000));
        assertTrue(ConnectedApp.texts(card).contains("18°"));

        card.findViewById(R.id.btn_fahrenheit).performClick();
        StubDevice.pump(1000);

        // Fahrenheit stores the byte 1 under parameter 3.
        assertArrayEquals(new byte[]{1}, app.device.state().params.get(3));
        // 18 °C is 18 × 9 / 5 + 32 = 64.4 °F, shown as 64°.
        assertTrue(ConnectedApp.texts(card).contains("64°"));
        // After the link drops, the Celsius tap only shows the warning.
        app.lose();
        card.findViewById(R.id.btn_celsius).performClick();
        assertEquals(app.main.getString(R.string.public_tip_deviceDisconnect), ShadowToast.getTextOfLatestToast());
    }

    /** GPS off but network location on: the place comes from the network and its weather reaches the case. */
    @Test
    public void weatherFromTheNetworkLocationWhenGpsIsOff() {
        ShadowLocationManager location = shadowOf((LocationManager) MyApp.getInstance().getSystemService(Context.LOCATION_SERVICE));
        location.setLocationEnabled(true);
        // GPS off and network on, so the place must come from the network provider.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        app.start(StubDevice.Kind.ZYCX_CASE);
        Location paris = new Location(LocationManager.NETWORK_PROVIDER);
        paris.setLongitude(2.3522);
        paris.setLatitude(48.8566);

        location.simulateLocation(paris);
        assertTrue(ConnectedApp.until(() -> app.device.state().params.containsKey(11), 10000));
    }
}
