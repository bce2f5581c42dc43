/*
 * Passes data between two activities through a subclass's Intent extras. The opener calls
 * launcher, which fills an Intent via input and starts clazz. An instance built with isPusher
 * false also observes InputData on LiveDataBus, tied to the activity's lifecycle. The other screen
 * calls setResult, which fills a fresh Intent via input and posts it tagged with the simple class
 * name. The observer accepts only events whose tag equals its TAG, parses them through
 * parseIntent, and then notifies the callback.
 */
package com.valneza.rondourphone.databind.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.valneza.rondourphone.bean.livedata.LiveDataBus;

/**
 * <p>数据传递参数</p>
 */
@SuppressWarnings("rawtypes")
public class DataResult implements DataInput, DataOutPut {

    protected final String TAG = getClass().getSimpleName();

    protected Context activity;

    protected Class<? extends Activity> clazz;

    protected Callback callback;

    protected boolean isPusher = false;//是否当数据提供方

    public DataResult(AppCompatActivity activity, Class<? extends Activity> clazz) {
        this(activity, clazz, false);
    }

    /**
     * Field initializers run before this body, so TAG and inputDataObserver are already set when
     * the observer is registered. Pushers skip registration because they only post.
     */
    public DataResult(AppCompatActivity activity, Class<? extends Activity> clazz, boolean isPusher) {
        this.activity = activity;
        this.clazz = clazz;
        this.isPusher = isPusher;
        if (!isPusher){
            LiveDataBus.get(InputData.class).observe(activity, inputDataObserver);
        }
    }

    public void setClazz(Class<? extends Activity> clazz) {
        this.clazz = clazz;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    @Override
    public void input(Intent intent) {

    }

    @Override
    public void parseIntent(Intent intent) {//子类根据自己的数据类型解析
    }

    @Override
    public void handleEventData(InputData event) {
        if (event != null) {
            if (event.result != null) {
                parseIntent(event.result);
            }
        }
    }

    public void launcher() {
        Intent intent = new Intent(activity, clazz);
        input(intent);
        activity.startActivity(intent);
    }

    /**
     * Call this before the owner is discarded, to stop handling events and drop the callback
     * reference.
     */
    public void release() {
        LiveDataBus.get(InputData.class).removeObserver(inputDataObserver);
        callback = null;
    }

    @Override
    public void setResult() {
        Intent intent = new Intent();
        input(intent);
        InputData inputEvent = new InputData();
        // Observers match on getClass().getSimpleName(), so the pusher and the observer must be
        // the same concrete class. For example, an EqTypeDataResult post is tagged
        // EqTypeDataResult and reaches only EqTypeDataResult observers.
        inputEvent.className = getClass().getSimpleName();
        inputEvent.result = intent;
        LiveDataBus.get(InputData.class).post(inputEvent);

    }

    final Observer<InputData> inputDataObserver = new Observer<InputData>() {
        @Override
        public void onChanged(InputData event) {
            if (!TAG.equals(event.className)) {
                return;
            }
            handleEventData(event);
            if (callback != null) {
                callback.onDataChanged();
            }

        }
    };

    public interface Callback {
        void onDataChanged();
    }

    public static class InputData {
        public String className = "";
        public Intent result = new Intent();
    }

}
