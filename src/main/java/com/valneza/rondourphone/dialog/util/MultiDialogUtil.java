/*
 * Shows a reminder dialog with one button per click listener passed in, labelling the buttons in
 * order from a fixed title array. Both methods share the same message and title. The first offers
 * turn-off and unbind; the second offers only turn-off.
 */
package com.valneza.rondourphone.dialog.util;

import android.content.Context;
import android.view.View;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.dialog.MultiDialog;

public class MultiDialogUtil {

    public void showShutDownDialog(Context context, View.OnClickListener... onClickListeners) {
        MultiDialog.Builder builder = new MultiDialog.Builder()
                .message(context.getString(R.string.public_shutdown_headset_desc))
                .title(context.getString(R.string.public_remind_title))
                .context(context);
        String[] titles = {context.getString(R.string.device_turnOff), context.getString(R.string.public_unbind)};
        // Creates one event per listener, and the titles array caps the count: more than two
        // listeners throw ArrayIndexOutOfBoundsException. Example: one listener gives a single
        // turn-off button, and two give turn-off followed by unbind.
        MultiDialog.MultiEvent[] events = new MultiDialog.MultiEvent[onClickListeners.length];
        for (int i = 0; i < onClickListeners.length; i++) {
            MultiDialog.MultiEvent multiEvent = new MultiDialog.MultiEvent();
            events[i] = multiEvent;
            multiEvent.title = titles[i];
            multiEvent.onClickListener = onClickListeners[i];
        }
        builder.events(events)
                .build()
                .show();
    }

    public void showShutDownDialog2(Context context, View.OnClickListener... onClickListeners) {
        MultiDialog.Builder builder = new MultiDialog.Builder()
                .message(context.getString(R.string.public_shutdown_headset_desc))
                .title(context.getString(R.string.public_remind_title))
                .context(context);
        String[] titles = {context.getString(R.string.device_turnOff)};
        MultiDialog.MultiEvent[] events = new MultiDialog.MultiEvent[onClickListeners.length];
        // Only one title exists here, so at most one listener may be passed; passing none gives an
        // empty events array.
        for (int i = 0; i < onClickListeners.length; i++) {
            MultiDialog.MultiEvent multiEvent = new MultiDialog.MultiEvent();
            events[i] = multiEvent;
            multiEvent.title = titles[i];
            multiEvent.onClickListener = onClickListeners[i];
        }
        builder.events(events)
                .build()
                .show();
    }


}
