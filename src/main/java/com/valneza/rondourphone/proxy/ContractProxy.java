/*
 * Resolves a presenter class from a class's generic superclass and instantiates it through one
 * shared instance. getPresenterClass reads the first type argument and falls back to
 * BasePresenter.class. newPresenter checks a per-class cache, stores the resolved class, calls its
 * no-argument constructor and returns null on reflection errors.
 */
package com.valneza.rondourphone.proxy;

import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.util.LogUtil;
import com.valneza.rondourphone.util.TimeUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description:代理
 */
public class ContractProxy {
    private static final ContractProxy INSTANCE = new ContractProxy();
    private static final LogUtil.Logger logger = new LogUtil.Logger(ContractProxy.class);
    /**
     * Keyed by the class passed to newPresenter; entries are only ever added.
     */
    private Map<Class, Class<? extends BasePresenter>> proxyCacheMap = new HashMap<>();

    public static ContractProxy getInstance() {
        return INSTANCE;
    }

    /**
     * Only the direct superclass is examined: if clazz extends X and X extends a generic base with
     * presenter P, the superclass seen here is the plain X, so BasePresenter.class is returned.
     */
    public Class<? extends BasePresenter> getPresenterClass(Class clazz) {
        Type genericSuperclass = clazz.getGenericSuperclass();
        //判断具体类是否继承了相应的父类
        if (genericSuperclass == null) {
            return BasePresenter.class;
        } else if (!(genericSuperclass instanceof ParameterizedType)) {
            //父类没有泛型参数
            return BasePresenter.class;
        }
        logger.d("开始反射实例对象:", genericSuperclass);
        Type[] params = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
        // The first type argument must be a plain class; a parameterized type or type variable
        // there makes this cast throw ClassCastException.
        Class cls = (Class) params[0];
        return cls;
    }

    public <T extends BasePresenter> T newPresenter(Class clazz) {
        logger.d(clazz.getSimpleName() + " 反射开始", TimeUtil.defaultFormatTime());
        Class<? extends BasePresenter> presenterClass = proxyCacheMap.get(clazz);
        if (presenterClass == null) {
            presenterClass = getPresenterClass(clazz);
        }
        if (presenterClass == null) {
            return null;
        }
        try {
            logger.d(clazz.getSimpleName() + " 反射结束", TimeUtil.defaultFormatTime());
            // The class is cached before it is instantiated, so a class whose construction fails
            // stays cached and later calls skip resolution.
            putCache(clazz, presenterClass);
            T t = (T) presenterClass.newInstance();
            logger.d("创建instance", t);
            return t;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void putCache(Class clazz, Class<? extends BasePresenter> presenterClass) {
        proxyCacheMap.put(clazz, presenterClass);
    }
}
