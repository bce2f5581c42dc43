/*
 * Creates a view binding for an activity by reading the binding class from the activity's generic
 * superclass. It then calls that class's static inflate(LayoutInflater) reflectively and returns
 * null when the method is missing, inaccessible or throws.
 */
package com.valneza.rondourphone.proxy;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.util.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

/**
 * @Description:viewbind代理
 */
public class VBProxy {
    private static final VBProxy INSTANCE = new VBProxy();
    private static final LogUtil.Logger logger = new LogUtil.Logger(VBProxy.class);

    public static VBProxy getInstance() {
        return INSTANCE;
    }



    public <T extends ViewBinding> T newViewBinding(Activity activity) {
        // The direct superclass must be parameterized, otherwise this cast throws
        // ClassCastException.
        ParameterizedType type = (ParameterizedType) activity.getClass().getGenericSuperclass();
        int index = 0;
        // An MvpActivity supplies the binding as its second type argument, any other activity as
        // its first.
        if (activity instanceof MvpActivity) {
            index = 1;
        }
        Class<T> tClass = (Class<T>) type.getActualTypeArguments()[index];
        T t;
        try {
            // getDeclaredMethod finds only an inflate declared on the binding class itself that
            // takes exactly one LayoutInflater.
            Method inflate = tClass.getDeclaredMethod("inflate", LayoutInflater.class);
            // A null receiver works because inflate is static; the activity's own inflater is
            // passed in.
            t = (T) inflate.invoke(null, activity.getLayoutInflater());
            return t;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException illegalAccessException) {
            illegalAccessException.printStackTrace();
            return null;
        } catch (InvocationTargetException invocationTargetException) {
            invocationTargetException.printStackTrace();
            return null;
        }
    }
}
