/*
 * Base presenter that holds its view weakly and, after attachView, observes that view's Lifecycle,
 * forwarding events to onCreated, onResume, onStop and onDestroy hooks. ON_DESTROY removes the
 * observer and clears the view reference. isViewDestroyed combines the last recorded event with
 * whether the view is still reachable and not finishing.
 */
package com.valneza.rondourphone.base.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.valneza.rondourphone.base.view.IBaseView;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.util.BtDeviceUtils;
import com.valneza.rondourphone.util.LogUtil;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {
    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(getClass().getSimpleName());

    /**
     * Null until attachView, so getView, isViewDestroyed and onDetachView throw
     * NullPointerException if called first.
     */
    private WeakReference<V> weakReference;
    /**
     * Last lifecycle event seen; written in onLifeEventChanged under the presenter's lock.
     */
    protected Lifecycle.Event event;
    protected LifecycleOwner lifecycleOwner;

    public BasePresenter() {
    }

    private void bindLifeCycle(Lifecycle lifeCycleEvent) {
        lifeCycleEvent.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                switch (event) {
                    // The observer unregisters itself on ON_DESTROY, then falls into default's
                    // break; the event is still forwarded below.
                    case ON_DESTROY: {
                        lifeCycleEvent.removeObserver(this);
                    }
                    default:
                        break;
                }
                onLifeEventChanged(event);
            }
        });
    }

    @Override
    public void attachView(V v) {
        weakReference = new WeakReference<>(v);
        // The reference is set before observing because addObserver replays missed events at once:
        // attached while the owner is CREATED, ON_CREATE reaches onCreated inside this call.
        bindLifeCycle(v.getLifeCycleEvent());
    }

    public V getView() {
        return weakReference.get();
    }

    public boolean isCompany(BtDeviceUtils.Company company) {
        return BtDeviceUtils.isCompany(company);
    }

    @Override
    public boolean isViewDestroyed() {
        // ON_DESTROY counts as destroyed even while the view object is still reachable.
        if (event == Lifecycle.Event.ON_DESTROY) return true;
        V view = weakReference.get();
        return view == null || view.isFinishing();
    }

    @Override
    public boolean isViewExists() {
        return !isViewDestroyed();
    }

    public boolean isZycx() {
        return BtManager.getInstance().isZycx();
    }

    public boolean isZywl() {
        return BtManager.getInstance().isZywl();
    }

    public void onCreated() {
    }

    public void onDestroy() {
        onDetachView();
    }

    @Override
    public void onDetachView() {
        weakReference.clear();
    }

    @Override
    public void onLifeEventChanged(Lifecycle.Event event) {
        // Holding the lock makes recording the event and running its hook one step for concurrent
        // callers.
        synchronized (this) {
            this.event = event;
            switch (event) {
                case ON_DESTROY:
                    // Through onDestroy and onDetachView, this clears the weak view reference, so
                    // getView returns null afterwards.
                    onDestroy();
                    break;
                case ON_STOP:
                    onStop();
                    break;
                case ON_CREATE:
                    onCreated();
                    break;
                case ON_RESUME:
                    onResume();
                    break;
                // ON_START, ON_PAUSE and ON_ANY are only recorded in event, with no hook called.
                default:
                    break;
            }
        }
    }

    public void onResume() {
    }

    public void onStop() {
    }
}
