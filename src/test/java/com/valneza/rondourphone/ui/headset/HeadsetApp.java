package com.valneza.rondourphone.ui.headset;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.Device;
import com.valneza.rondourphone.manager.connect.Phone;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.activity.SplashActivity;
import com.valneza.rondourphone.ui.headset.fragment.HeadSetFragment;
import com.valneza.rondourphone.ui.main.activity.ConnectedApp;
import com.valneza.rondourphone.ui.main.activity.MainActivity;
import com.valneza.rondourphone.util.SyncUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The app's start with a headset (or a case holding one) paired on an earlier run: the splash
 * opens the device list, which connects the saved device and opens MainActivity, where the
 * headset tab is tapped.
 */
public final class HeadsetApp {
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();
    public final StubDevice device;
    public final MainActivity main;

    private HeadsetApp(StubDevice device, MainActivity main) {
        this.device = device;
        this.main = main;
    }

    /**
     * The device in range, saved by an earlier pairing, and the app started.
     */
    public static HeadsetApp start(StubDevice.Kind kind) {
        // what an earlier test in this JVM left (Phone.ready), the refresh gate and EQ presets
        Phone.ready();
        SyncUtil.reset();
        SpManager.setEqCustomInfo(new ArrayList<>());
        SpManager.setFirstRun(false);
        StubDevice device = pair(kind);
        return launch(device);
    }

    /**
     * The device in range and in the app's device list, as the scan screen saved it: protocol 1
     * in the advert gives ZYCX, a case is type 1.
     */
    public static StubDevice pair(StubDevice.Kind kind) {
        StubDevice device = StubDevice.install(MyApp.getInstance(), kind);
        Device saved = new Device();
        saved.setDeviceName(kind.deviceName);
        saved.setAddress(device.address);
        saved.setConnectionType(1);
        saved.setDeviceType(kind == StubDevice.Kind.ZYCX_CASE ? 1 : 0);
        saved.setCompany("ZYCX");
        SpManager.addConnectDevice(saved);
        return device;
    }

    /**
     * The launcher icon tapped: the splash, the device list (which connects the saved device,
     * unless it still is) and MainActivity, where the headset tab is tapped once it is there.
     */
    public static HeadsetApp launch(StubDevice device) {
        Activity splash = open(SplashActivity.class, null);
        StubDevice.pump(1000);
        MainActivity main = (MainActivity) next(next(splash));
        HeadsetApp started = new HeadsetApp(device, main);
        int asked = started.received(0x04);
        // a case gets a third tab, a headset its own fragment
        ConnectedApp.until(() -> main.getBinding().mainBottom.tabHomeBottom.getTabCount() == 3
                || main.getSupportFragmentManager().findFragmentByTag(HeadSetFragment.class.getSimpleName()) != null, 20000);
        tap(main.getBinding().mainBottom.tabHomeBottom.getTabAt(0).view);
        // the info card asks the headset
        ConnectedApp.until(() -> started.received(0x04) > asked, 20000);
        StubDevice.pump(1000);
        return started;
    }

    /**
     * Creates the activity the given one started last, with its intent copied through a parcel as
     * the platform hands it over.
     */
    public static Activity next(Activity from) {
        Parcel parcel = Parcel.obtain();
        shadowOf(from).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        try {
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Creates and shows the activity; closeAll ends it.
     */
    public static <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /**
     * Destroys the screens the test opened, as the system does when the app goes, so that none
     * of them still listens when the next test runs in this JVM.
     */
    public static void closeAll() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            OPEN.get(i).pause().stop().destroy();
        }
        OPEN.clear();
    }

    /**
     * The headset tab's card of that type.
     */
    public <T extends View> T card(Class<T> type) {
        ViewGroup cards = main.findViewById(R.id.hs_view_parent);
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (type.isInstance(cards.getChildAt(i))) {
                return type.cast(cards.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * How many headset frames with that request code the device got.
     */
    public int received(int code) {
        int count = 0;
        for (byte[] frame : device.received()) {
            count += (frame[0] & 0xFF) == 0xC0 && frame[1] == code ? 1 : 0;
        }
        return count;
    }

    /**
     * Runs the app until the condition holds or ten seconds of its clock went by.
     */
    public static void await(BooleanSupplier condition) {
        ConnectedApp.until(condition, 10000);
    }

    /**
     * A finger on the view (ConnectedApp.touch), then the app runs on for a second.
     */
    public static void tap(View view) {
        ConnectedApp.touch(view);
        StubDevice.pump(1000);
    }

    /**
     * Taps a button of the dialog showing last.
     */
    public static void tapDialog(int id) {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /**
     * Taps the title's refresh icon, which has every card ask the device again.
     */
    public void refresh() {
        tap(((ViewGroup) main.findViewById(R.id.lin_title_right)).getChildAt(0));
    }
}
