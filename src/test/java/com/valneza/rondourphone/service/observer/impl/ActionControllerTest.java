/*
 * Checks that the receiver MyApp registers also stops ringtone playback on a screen-off broadcast.
 * The test waits for the start-up tasks to set up RingtoneManager, installs a callback that
 * records the finish, starts the ringtone and then sends the broadcast.
 */
package com.valneza.rondourphone.service.observer.impl;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.manager.RingtoneManager;
import com.valneza.rondourphone.manager.connect.Phone;
import com.valneza.rondourphone.task.manager.TaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The receiver MyApp registers takes the screen broadcasts too: screen off stops a ringing phone.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionControllerTest {

    @Test
    public void screenOffBroadcastStopsRinging() throws InterruptedException {
        Phone.ready();
        // the start tasks set RingtoneManager up on their own thread
        for (int i = 0; i < 500 && !TaskManager.getInstance().isEmpty(); i++) {
            // Each round sleeps 10 ms and idles the main looper, up to 500 rounds or about five
            // seconds, so tasks that post back to it can finish.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // A one-element array lets the anonymous callback set the flag from inside.
        boolean[] finished = {false};
        RingtoneManager.getInstance().setCallback(new RingtoneManager.CallBack() {
            @Override
            public void onRingtone() {
            }

            @Override
            public void onRingtoneFinished() {
                finished[0] = true;
            }
        });
        RingtoneManager.getInstance().playRingtone();

        MyApp.getInstance().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts are delivered through the main looper, so idling it runs the receiver before
        // the check.
        ShadowLooper.idleMainLooper();

        assertTrue(finished[0]);
    }
}
