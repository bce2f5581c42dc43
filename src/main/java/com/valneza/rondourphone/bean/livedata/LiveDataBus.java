package com.valneza.rondourphone.bean.livedata;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Event bus on LiveData: one channel per key (a class name or a LiveDataBusKey). Observers get
 * only the values posted after they subscribe, never the channel's last value.
 */
public class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private final Map<String, BusLiveData<Object>> mBus = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    public static <T> BusLiveData<T> get(Class<T> clazz) {
        return INSTANCE.with(clazz.getName(), clazz);
    }

    public static BusLiveData<Object> get(String key) {
        return INSTANCE.with(key, Object.class);
    }

    /**
     * The channel every BaseLiveDataEvent is posted on.
     */
    public static BusLiveData<BaseLiveDataEvent> messageEvent() {
        return get(BaseLiveDataEvent.class);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> BusLiveData<T> with(String key, Class<T> clazz) {
        BusLiveData<Object> liveData = mBus.get(key);
        if (liveData == null) {
            liveData = new BusLiveData<>();
            mBus.put(key, liveData);
        }
        return (BusLiveData<T>) liveData;
    }

    public static class BusLiveData<T> extends MutableLiveData<T> {
        private final Map<Observer<? super T>, Observer<T>> mWrappers = new HashMap<>();
        private int mVersion = 0;
        private boolean mDispatching;

        /**
         * Delivers on the main thread, each value on its own (postValue would drop all but the
         * last of several quick posts). A post made while observers are being called waits its
         * turn, so none of them misses the value being delivered.
         */
        public void post(T value) {
            if (Looper.myLooper() == Looper.getMainLooper() && !mDispatching) {
                setValue(value);
            } else {
                HANDLER.post(() -> setValue(value));
            }
        }

        public void postDelay(T value, long delay, TimeUnit unit) {
            HANDLER.postDelayed(() -> setValue(value), unit.toMillis(delay));
        }

        @Override
        public void setValue(T value) {
            mVersion++;
            mDispatching = true;
            try {
                super.setValue(value);
            } finally {
                mDispatching = false;
            }
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            super.observe(owner, wrap(observer));
        }

        @Override
        public void observeForever(@NonNull Observer<? super T> observer) {
            super.observeForever(wrap(observer));
        }

        @Override
        public void removeObserver(@NonNull Observer<? super T> observer) {
            // LiveData itself removes by the wrapper when the owner is destroyed.
            Observer<T> wrapper = mWrappers.remove(observer);
            if (wrapper == null) {
                mWrappers.values().remove(observer);
            }
            super.removeObserver(wrapper != null ? wrapper : observer);
        }

        private Observer<T> wrap(Observer<? super T> observer) {
            int startVersion = mVersion;
            Observer<T> wrapper = value -> {
                if (mVersion > startVersion) {
                    observer.onChanged(value);
                }
            };
            mWrappers.put(observer, wrapper);
            return wrapper;
        }
    }
}
