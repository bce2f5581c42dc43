/*
 * Robolectric tests of the headset tab's cards with a ZYCX headset stub connected. Each test taps
 * a card's controls and waits until the stub's headsetParams holds the expected one-byte value for
 * that parameter type. Some tests instead edit the stub's state, call refresh, and wait until the
 * card's switch follows. Other tests watch LiveDataBus reports, the phone's media keys and volume
 * through Robolectric's AudioManager shadow, or the stub's control map. assertParam polls and then
 * asserts, and @After closes the app after every test.
 */
package com.valneza.rondourphone.ui.headset.itemview.headset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.bean.livedata.BaseUploadData;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.headset.ZycxHeadSetDataHandler;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.enums.ExaMode;
import com.valneza.rondourphone.sdk.cmd.enums.PanoramicSound;
import com.valneza.rondourphone.sdk.cmd.enums.SignMode;
import com.valneza.rondourphone.sdk.cmd.enums.SpatialSoundMode;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.SignModeParamSet;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.SpatialSoundModeParamSet;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.headset.ZYCXHeadsetCmdWrapper;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.headset.HeadsetApp;
import com.valneza.rondourphone.ui.headset.itemview.headset.action.HsActionListView;
import com.valneza.rondourphone.ui.headset.itemview.headset.eax.HSEaxView;
import com.valneza.rondourphone.ui.headset.itemview.headset.find.HSFindHsView;
import com.valneza.rondourphone.ui.headset.itemview.headset.player.HSPlayerView;
import com.valneza.rondourphone.ui.headset.itemview.headset.sound.HSSoundEffectView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * J42-J44, J46-J48: the headset tab's cards, tapped from the app's start with the headset
 * connected.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadsetCardsTest {

    @After
    public void close() {
        // Runs even when a test throws, so each test starts from HeadsetApp.start with nothing
        // left open.
        HeadsetApp.closeAll();
    }

    /**
     * Waits until the headset holds that value for the parameter (ZYCXHeadsetCmdWrapper.QueryParam
     * position), then checks it.
     */
    private static void assertParam(HeadsetApp app, int type, int value) {
        // The value is narrowed to a single byte, and the whole stored array is compared. A stored
        // array of any other length never matches. A missing entry is null, and Arrays.equals
        // returns false for it, so the wait simply continues.
        byte[] expected = {(byte) value};
        HeadsetApp.await(() -> Arrays.equals(expected, app.device.state().headsetParams.get(type)));
        assertArrayEquals(expected, app.device.state().headsetParams.get(type));
    }

    @Test
    public void ambientCardSetsTheModeAndFollowsTheHeadset() {
        HeadsetApp app = HeadsetApp.start(StubDevice.Kind.ZYCX_HEADSET);
        HSEaxView eax = app.card(HSEaxView.class);
        HeadsetApp.tap(eax.getBinding().swSelector);
        // The first tap on the switch is expected to store the NO_BLOCK mode under parameter type
        // 3. The test converts it with ExaMode.ZycxParser rather than a raw key.
        assertParam(app, 3, ExaMode.ZycxParser.getValueByKey(ExaMode.NO_BLOCK));
        HeadsetApp.tap(eax.getBinding().btnNoiseDown);
        assertParam(app, 3, ExaMode.ZycxParser.getValueByKey(ExaMode.NOISE_DOWN));

        // switched off on the headset itself: the card follows on the next refresh
        app.device.state().headsetParams.put(3, new byte[]{0});
        // Parameter 3 set to {0} in the stub only reaches the card through the query that refresh
        // triggers.
        app.refresh();
        HeadsetApp.await(() -> !eax.getBinding().swSelector.isChecked());
        assertFalse(eax.getBinding().swSelector.isChecked());
    }

    @Test
    public void ambientCardWithOnlyNoiseDownListedTakesItForAnUnlistedMode() {
        HeadsetApp app = HeadsetApp.start(StubDevice.Kind.ZYCX_HEADSET);
        // a headset that lists noise cancelling only and reports its mode as off
        app.device.state().unanswered.add(0x02);
        // retainAll removes every entry except NOISE_DOWN from the list getExaModes returns on the
        // shared handler instance. This leaves the card a single listed mode.
        ZycxHeadSetDataHandler.INSTANCE.functionList.getExaModes().retainAll(Collections.singletonList(DataConvert.ExaMode.NOISE_DOWN));
        app.device.state().headsetParams.put(3, new byte[]{0});
        app.refresh();
        // The stub reports 0, which is not in the narrowed list. The test expects the card to
        // respond by writing NOISE_DOWN to the headset.
        assertParam(app, 3, ExaMode.ZycxParser.getValueByKey(ExaMode.NOISE_DOWN));
    }

    @Test
    public void soundEffectCardSetsTheEffectAndFollowsTheHeadset() {
        HeadsetApp app = HeadsetApp.start(StubDevice.Kind.ZYCX_HEADSET);
        HSSoundEffectView sound = app.card(HSSoundEffectView.class);
        HeadsetApp.tap(sound.getBinding().swSelector);
        // Unlike parameter 3, parameter 4 is compared with the enum's getKey value directly.
        assertParam(app, 4, PanoramicSound.MUSIC.getKey());
        HeadsetApp.tap(sound.getBinding().btnEffectGame);
        assertParam(app, 4, PanoramicSound.GAME.getKey());

        // Storing NORMAL's key is what the test expects to turn the card's switch off after
        // refresh.
        app.device.state().headsetParams.put(4, new byte[]{(byte) PanoramicSound.NORMAL.getKey()});
        app.refresh();
        HeadsetApp.await(() -> !sound.getBinding().swSelector.isChecked());
        assertFalse(sound.getBinding().swSelector.isChecked());
    }

    @Test
    public void spatialSoundAndSignModeAreSetAndReported() {
        HeadsetApp app = HeadsetApp.start(StubDevice.Kind.ZYCX_HEADSET);
        Map<Object, Object> reported = new HashMap<>();
        // Keyed by each event's desc, so the map keeps only the latest value reported for each
        // kind.
        LiveDataBus.messageEvent().observe(app.main, event -> reported.put(event.getDesc(), event.getValue()));
        // A single paramSet command carries both settings.
        BtManager.sendCmd(ZYCXHeadsetCmdWrapper.paramSet(new SpatialSoundModeParamSet(SpatialSoundMode.SPATIAL_BASS),
                new SignModeParamSet(SignMode.THROUGH_WALL_MODE)));
        // Waiting for parameter 16 shows the command was applied before the reports are cleared.
        assertParam(app, 16, SignMode.THROUGH_WALL_MODE.getKey());
        // Cleared so that only reports produced by the following refresh are checked.
        reported.clear();
        app.refresh();

        // Only SIGN_MODE is awaited. The SPATIAL_SOUND_MODE entry is then read from the same map.
        HeadsetApp.await(() -> reported.containsKey(CMD.HeadSet.SIGN_MODE));
        assertEquals(SpatialSoundMode.SPATIAL_BASS, ((BaseUploadData<?>) reported.get(CMD.HeadSet.SPATIAL_SOUND_MODE)).getData());
        assertEquals(SignMode.THROUGH_WALL_MODE, ((BaseUploadData<?>) reported.get(CMD.HeadSet.SIGN_MODE)).getData());
    }

    @Test
    public void findCardRingsEachSideAndStopsOnDisconnect() {
        HeadsetApp app = HeadsetApp.start(StubDevice.Kind.ZYCX_HEADSET);
        HSFindHsView find = app.card(HSFindHsView.class);
        HeadsetApp.tap(find.getBinding().swSelector);
        // The switch opens a dialog, and the finding only starts once its confirm button is
        // tapped.
        HeadsetApp.tapDialog(R.id.tv_confirm);
        HeadsetApp.tap(find.getBinding().imgHeadsetLeft);
        HeadsetApp.tap(find.getBinding().imgHeadsetRight);
        // After both sides are tapped the stub's counter must read 3, and after the left is tapped
        // again it must read 2.
        HeadsetApp.await(() -> app.device.state().findingEarbuds == 3);
        assertEquals(3, app.device.state().findingEarbuds);
        HeadsetApp.tap(find.getBinding().imgHeadsetLeft);
        HeadsetApp.await(() -> app.device.state().findingEarbuds == 2);
        assertEquals(2, app.device.state().findingEarbuds);

        // Dropping the link from the stub side is expected to turn the find switch off without any
        // tap.
        app.device.disconnect();
        HeadsetApp.await(() -> !find.getBinding().swSelector.isChecked());
        assertFalse(find.getBinding().swSelector.isChecked());
    }

    @Test
    public void playerCardControlsThePhonesMedia() {
        HeadsetApp app = HeadsetApp.start(StubDevice.Kind.ZYCX_HEADSET);
        HSPlayerView player = app.card(HSPlayerView.class);
        AudioManager audio = (AudioManager) app.main.getSystemService(Context.AUDIO_SERVICE);
        // Volume is set to 5 first, so one volume-up tap is seen as a single step to 6.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        HeadsetApp.tap(player.getBinding().imgPlayPause);
        HeadsetApp.tap(player.getBinding().imgVolumeUp);

        // Robolectric's AudioManager shadow records dispatched media key events. Index 0 is the
        // event from the play/pause tap.
        KeyEvent key = shadowOf(audio).getDispatchedMediaKeyEvents().get(0);
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY, key.getKeyCode());
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void factoryResetIsSentAfterConfirming() {
        HeadsetApp app = HeadsetApp.start(StubDevice.Kind.ZYCX_HEADSET);
        // A nonzero value is set first, so the reset's return to 0 is observable.
        app.device.state().headsetParams.put(1, new byte[]{5});
        HeadsetApp.tap(app.card(HsActionListView.class).getBinding().msgFactory);
        HeadsetApp.tapDialog(R.id.tv_confirm);
        // SettingDeviceControl FACTORY: the headset is back to its first settings
        assertParam(app, 1, 0);
        // The control key 0xC0 << 8 is 0xC000, and the test expects the single byte 2 stored under
        // it.
        assertArrayEquals(new byte[]{2}, app.device.state().controls.get(0xC0 << 8));
    }
}
