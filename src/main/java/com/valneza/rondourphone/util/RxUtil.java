package com.valneza.rondourphone.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * rx封装
 */
public class RxUtil {

	private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(RxUtil.class);

	/**
	 * 开始延時：延时后回调result
	 * @param delay
	 * @param result
	 * @param done
	 */
	public static <T> Disposable delayStart(final long delay, Consumer<T> result, final Action done){
		Observable timerObservable;
		// A delay of 0 or below takes the just(1) branch instead of waiting on the delay, so
		// delayStart(0, ...) and delayStart(-5, ...) behave alike.
		if(delay > 0){
			timerObservable = Observable.timer(delay, TimeUnit.MILLISECONDS);
		}else {
			timerObservable = Observable.just(1);
		}

		// 当计时结束
		return timerObservable
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnComplete(done)
				.subscribe(result);
	}


	/**
	 * 指定线程订阅事件源
	 *
	 * @param object         依附的activity/fragment/view
	 * @param observable     自定义消息事件源
	 * @param result         回调结果
	 * @param doOn           触发线程
	 * @param observeOn      订阅线程
	 */
	public static <T> Disposable start(final Lifecycle object,
									   Observable observable,
									   Consumer<T> result,
									   Scheduler doOn, Scheduler observeOn){

		return observable
				//io线程触发数据
				.subscribeOn(doOn)//
				//主线程订阅
				.observeOn(observeOn)//
				.subscribe(result);
	}

	/**
	 * 指定线程开始工作
	 *
	 * @param object         依附的activity/fragment/view
	 * @param observable     自定义消息事件源
	 * @param result         回调结果
	 * @param doOn           触发线程
	 * @param observeOn      订阅线程
	 */
	public static <T> Disposable start(final Lifecycle object,
									   ObservableOnSubscribe<T> observable,
									   Consumer<T> result,
									   Scheduler doOn, Scheduler observeOn){

		// One-slot array so the anonymous observers below can share and overwrite the same
		// Disposable.
		final Disposable[] disposable = {null};

		LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
			@Override
			public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
				// On ON_DESTROY the observer unregisters itself and disposes the subscription, so
				// result is not called after the owner is destroyed.
				if(event == Lifecycle.Event.ON_DESTROY){
					object.removeObserver(this);
					if(disposable[0] != null){
						disposable[0].dispose();
						disposable[0] = null;
					}
				}
			}
		};
		// With a null Lifecycle nothing is bound, and the subscription is not disposed on destroy.
		if(object != null){
			object.addObserver(lifecycleObserver);
		}
		Observable.create(observable)
				//io线程触发数据
				.subscribeOn(doOn)//
				//主线程订阅
				.observeOn(observeOn)//
				.subscribe(new Observer<T>() {
					@Override
					public void onSubscribe(Disposable d) {
						// Stored so the lifecycle observer can dispose it on ON_DESTROY.
						disposable[0] = d;
					}

					@Override
					public void onNext(T value) {
						// The lifecycle observer stays bound until the source terminates, so a destroy
						// event still disposes the subscription.
						try {
							// An exception thrown by result is caught and printed here.
							result.accept(value);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						if(object != null){
							object.removeObserver(lifecycleObserver);
						}
					}

					@Override
					public void onComplete() {
						if(object != null){
							object.removeObserver(lifecycleObserver);
						}
					}
				});

		// Returns whatever onSubscribe has stored by this point.
		return disposable[0];
	}

	/**
	 * io线程开始数据,主线程回调
	 *
	 * @param object         依附的activity/fragment/view
	 * @param observable     自定义消息事件源
	 * @param result         回调结果
	 */
	public static <T> Disposable startByIo(final Lifecycle object, ObservableOnSubscribe<T> observable,
								   Consumer<T> result){

		return start(object, observable, result, Schedulers.io(), AndroidSchedulers.mainThread());
	}

	/**
	 * 新线程开始数据,主线程回调
	 *
	 * @param object         依附的activity/fragment/view
	 * @param observable     自定义消息事件源
	 * @param result         回调结果
	 */
	public static <T> Disposable startByThread(final Lifecycle object, ObservableOnSubscribe<T> observable,
										  Consumer<T> result){
		Scheduler scheduler = Schedulers.newThread();

		return start(object, observable, result, scheduler, AndroidSchedulers.mainThread());
	}


	/**
	 * Runs complete from onComplete; the emitted value is ignored, and an exception from complete
	 * is printed, not rethrown.
	 */
	public static void toMainThread(final Action complete){
		Observable.just(1)
				//io线程触发数据
				.subscribeOn(Schedulers.io())//
				//主线程订阅
				.observeOn(AndroidSchedulers.mainThread())//
				.subscribe(new Observer<Integer>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onNext(Integer value) {

					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onComplete() {
						try {
							complete.run();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}



}
