// Robolectric shadow standing in for the phone's call service behind TelecomManager: Robolectric's
// own shadow ignores acceptRingingCall and endCall; this one answers or ends the ringing call it
// was given (ShadowTelecomManager.addNewIncomingCall) and keeps what was done, for tests to read.
package com.valneza.rondourphone.shadow;

import android.telecom.TelecomManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;

@Implements(TelecomManager.class)
public class ShadowCallTelecom extends ShadowTelecomManager {
    public static int accepted;
    public static int ended;

    @Implementation
    @Override
    protected void acceptRingingCall() {
        accepted++;
        silenceRinger();
    }

    @Implementation
    @Override
    public boolean endCall() {
        ended++;
        silenceRinger();
        return true;
    }
}
