/*
 * Registry holding one listener instance per listener class, all created eagerly in the
 * constructor. Callers fetch a listener by its class, either to register callbacks on it or to
 * feed events into it. releaseAll clears the callbacks of every registered listener.
 */
package com.tools.base.callback;

import com.tools.base.callback.listener.BaseListener;
import com.tools.base.callback.listener.CommonListener;
import com.tools.base.callback.listener.ConnectListener;
import com.tools.base.callback.listener.KeyEventListener;
import com.tools.base.callback.listener.MusicEventListener;
import com.tools.base.callback.listener.OtaStatusListener;

import java.util.ArrayList;
import java.util.HashMap;

public class BleCallBackManager {

    public final HashMap<Class<? extends BaseListener>, BaseListener> listeners = new HashMap<>();

    public BleCallBackManager() {
        listeners.put(ConnectListener.class,new ConnectListener());
        listeners.put(CommonListener.class,new CommonListener());
        listeners.put(KeyEventListener.class,new KeyEventListener());
        listeners.put(MusicEventListener.class,new MusicEventListener());
        listeners.put(OtaStatusListener.class,new OtaStatusListener());
    }
    /**
     * Unchecked cast of the map entry; returns null for any class not put in the constructor, such
     * as FirmwareOtaListener.
     */
    public <T extends BaseListener> T getListener(Class<T> cls) {
        return (T) listeners.get(cls);
    }

    public void releaseAll(){
        for (BaseListener listener : new ArrayList<>(listeners.values())) {
            listener.release();
        }
    }

}
