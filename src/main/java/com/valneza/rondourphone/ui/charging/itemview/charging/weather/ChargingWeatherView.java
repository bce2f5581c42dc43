/*
 * Shows a two-day weather forecast on the charging screen and keeps a connected headset's weather
 * data and temperature unit in step with it. Each time the view is set up or the device connection
 * changes, a delayed step checks that location is on and asks the device for its unit. A tap on
 * the refresh icon starts a spin and the same location check. Once permission is granted, one
 * location fix is taken from the best enabled provider and sent to the weather server. A
 * successful reply fills the adapter and is pushed to the device in the format of its company's
 * protocol.
 */
package com.valneza.rondourphone.ui.charging.itemview.charging.weather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.databinding.ViewChargingWeatherBinding;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.manager.handler.ConnectDelegate;
import com.valneza.rondourphone.manager.handler.ZywlDataHandler;
import com.valneza.rondourphone.permission.DefaultPermissionCallBack;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.TempUnitParamSet;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.WeatherParamSet;
import com.valneza.rondourphone.server.bean.Weather;
import com.valneza.rondourphone.server.callback.SingleRespCallBack;
import com.valneza.rondourphone.server.impl.WeatherModel;
import com.valneza.rondourphone.ui.charging.adapter.WeatherAdapter;
import com.valneza.rondourphone.ui.charging.itemview.action.BaseActionView;
import com.valneza.rondourphone.util.BtDeviceUtils;
import com.valneza.rondourphone.util.LogUtil;
import com.valneza.rondourphone.util.RxUtil;
import com.valneza.rondourphone.util.TimeUtil;
import com.valneza.rondourphone.util.permission.AppPermissionsManager;
import com.valneza.rondourphone.util.ui.ToastUtil;
import com.tools.base.bean.constans.WeatherEnum;
import com.tools.base.wrapper.DeviceSetCmdWrapper;
import com.tools.base.wrapper.MultiPackageSetCmdWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChargingWeatherView extends BaseActionView<ViewChargingWeatherBinding> {

    /**
     * Used as the request code when opening the system location settings, and passed to the
     * two-argument isLocServiceEnable, which does not read it.
     */
    private static final int LOCATION_SERVICCE = 1;
    private final int REQUEST_CHECK_SETTINGS = 2;
    /**
     * Obtained lazily in startLocation and shared with the listener and onDetachedFromWindow, so
     * it stays null until a location has been requested.
     */
    private LocationManager locationManager;
    /**
     * Created in initView; build and the unit handlers use it without a null check, so they assume
     * initView has already run.
     */
    WeatherAdapter adapter;

    public ChargingWeatherView(Context context) {
        super(context);
    }

    public ChargingWeatherView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargingWeatherView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Turns one server reply into the two adapter rows (today, tomorrow) and then sends the
     * forecast to the headset. Which command is built depends on the connected company; any other
     * company gets no device command.
     */
    private void build(Weather weatherBean) {

        //天气预览
        List<Weather> weatherList = new ArrayList<>();

        Weather today = new Weather();
        // The id goes through the reply's getWeatherId overload, as tomorrow's code does below, so
        // both rows get their id the same way.
        today.setWeatherId(weatherBean.getWeatherId(weatherBean.getWeatherId()));
        today.setTemp(weatherBean.getTemp());
        // Today's min and max go into the tmr fields, the same fields tomorrow's row fills, so
        // each row carries its range in the same place.
        today.setTmrMinTemp(weatherBean.getMinTemp());
        today.setTmrMaxTemp(weatherBean.getMaxTemp());
        weatherList.add(today);

        Weather tomorrow = new Weather();
        tomorrow.setWeatherId(weatherBean.getWeatherId(weatherBean.getTmrCode()));
        tomorrow.setTmrMinTemp(weatherBean.getTmrMinTemp());
        tomorrow.setTmrMaxTemp(weatherBean.getTmrMaxTemp());
        // Tomorrow has no current temperature, so it shows the midpoint of its range; for example,
        // a max of 30 and a min of 20 give 25.
        tomorrow.setTemp((weatherBean.getTmrMaxTemp() + weatherBean.getTmrMinTemp()) / 2);
        weatherList.add(tomorrow);
        adapter.setNewInstance(weatherList);
        // For ZYWL a device command is only sent once functionList has been filled. Days 0 to 6
        // are built first, so an exception on any day is logged and nothing is sent.
        if (isCompany(BtDeviceUtils.Company.ZYWL)) {
            if (ZywlDataHandler.INSTANCE.functionList != null) {
                List<com.tools.base.bean.Weather> list = new ArrayList<>();
                try {
                    for (int i = 0; i < 7; i++) {
                        list.add(weatherBean.buildSdkWeather(i));
                    }
                    BtManager.sendCmd(MultiPackageSetCmdWrapper.buildWeatherUpdateCmd(list));
                } catch (Exception e) {
                    logger.e("buildWeatherUpdateCmd error:" + e);
                }
            }
        } else if (isCompany(BtDeviceUtils.Company.ZYCX)) {
            // ZYCX takes the whole forecast as a single parameter-set command.
            BtManager.sendCmd(ZycxCmdWrapper.paramSet(new WeatherParamSet(weatherBean.buildZycxWeather())));
        }
    }

    /**
     * 检查定位服务
     */
    private void checkLocationServiceOpen() {

        // Both checks must pass: the secure location mode is not off, and the GPS or network
        // provider is enabled. Otherwise the system location settings screen is opened. Here
        // getContext() must be an Activity, or the cast throws.
        if (isLocServiceEnable(getContext()) && isLocServiceEnable(getContext(), LOCATION_SERVICCE)) {
            initLocation();
        } else {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            Activity context = (Activity) getContext();
            context.startActivityForResult(intent, LOCATION_SERVICCE);
        }

    }

    /**
     * Waits 800 ms before running; the second lambda passed to delayStart does nothing. It runs
     * the location check and then queries the unit. Every device that is not ZYWL is sent the ZYCX
     * query.
     */
    private void requestDeviceInfoChanged() {
        RxUtil.delayStart(800, aLong -> {
            checkLocationServiceOpen();
            if (isZywl()) {
                LogUtil.d("zywl 获取天气单位");
                BtManager.sendCmd(DeviceSetCmdWrapper.readTempUnit());
            } else {
                LogUtil.d("zycx 获取天气单位");
                BtManager.sendCmd(ZycxCmdWrapper.queryParam(ZycxCmdWrapper.QueryParam.TEMP_UNIT));
            }
        }, () -> {
        });
    }

    @Override
    public ViewChargingWeatherBinding getViewBinding(LayoutInflater inflater) {
        // Passing true attaches the inflated layout directly to this view.
        return ViewChargingWeatherBinding.inflate(inflater, this, true);
    }


    @Override
    public void handleLiveDataEvent(BaseLiveDataEvent event) {
        super.handleLiveDataEvent(event);
        logger.d("handleLiveDataEvent", event.getDesc());
        if (event.getDesc() == CMD.Common.CONNECTION_STATE) {
            ConnectDelegate.State connectState = (ConnectDelegate.State) event.getValue();
            // Only a successful connection triggers the refresh; other connection states are
            // ignored.
            if (connectState == ConnectDelegate.State.Success) {
                requestDeviceInfoChanged();
            }
        } else if (event.getDesc() == CMD.Common.DEVICE_CONNECTED_CHANGED) {
            requestDeviceInfoChanged();
        } else if (event.getDesc() == CMD.PROTOCOL_1.GET_TEMP_UNIT || event.getDesc() == CMD.PROTOCOL_2.TEMP_UNIT) {
            // The device's reply selects the matching button. Values other than Celsius or
            // Fahrenheit leave the selection unchanged but are still passed to the adapter.
            WeatherEnum weatherEnum = (WeatherEnum) event.getValue();
            switch (weatherEnum) {
                case CELSIUS:
                    getBinding().mtbGroup.check(R.id.btn_celsius);
                    break;
                case FAHRENHEIT:
                    getBinding().mtbGroup.check(R.id.btn_fahrenheit);
                    break;
                default:
                    break;
            }
            adapter.onChangeTemp(weatherEnum);
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void initEvents() {
        super.initEvents();

        // Showing the help dialog also stops the refresh icon's spin.
        getBinding().tvPlayerControlHint.setOnClickListener(v -> {
            DialogUtil.hint().showWeatherDialog(getContext(), null);
            getBinding().viewGestureEnter.clearAnimation();
        });

        getBinding().viewGestureEnter.setOnClickListener(v -> {

            //若动画未启动，则进行处理
            if (v.getAnimation() == null || !v.getAnimation().hasStarted()) {
                //加载动画
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_refresh);
                //重复执行次数
                animation.setRepeatCount(Animation.INFINITE);
                //动画重复模式
                animation.setRepeatMode(Animation.RESTART);
                v.startAnimation(animation);
                checkLocationServiceOpen();
            }
        });
    }

    /**
     * 初始化定位服务
     */
    public void initLocation() {

        // Asks for the location permissions. On denial the spin stops and a dialog explains why
        // weather needs location; when all are granted, location updates start.
        autoChecker()
                .permission(AppPermissionsManager.getLocationPermissions())
                .request(new DefaultPermissionCallBack() {
                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        getBinding().viewGestureEnter.clearAnimation();
                        DialogUtil.hint().show(getContext(), activity.getString(R.string.public_permission_hint),
                                activity.getString(R.string.public_permission_location_weather));
                    }

                    @Override
                    public void onPermissionAllGranted() {
                        super.onPermissionAllGranted();
                        startLocation();
                    }
                });
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        adapter = new WeatherAdapter();
        getBinding().rcyWeather.setAdapter(adapter);

        getBinding().mtbGroup.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            // When disconnected, only a toast is shown. The unit command is still sent and the
            // adapter still updated.
            if (!BtManager.getInstance().isConnected()) {
                ToastUtil.show(getContext(), R.string.public_tip_deviceDisconnect);
            }
            // isChecked is not read, so any callback for a button id runs that unit's branch.
            switch (checkedId) {
                case R.id.btn_celsius:
                    if(isZywl()) {
                        // ZYWL devices take the unit value through writeTempUnit.
                        BtManager.sendCmd(DeviceSetCmdWrapper.writeTempUnit(WeatherEnum.CELSIUS.getValue()));
                    }else {
                        BtManager.sendCmd(ZycxCmdWrapper.paramSet(new TempUnitParamSet(WeatherEnum.CELSIUS)));
                    }
                    adapter.onChangeTemp(WeatherEnum.CELSIUS);
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.btn_fahrenheit:
                    if(isZywl()){
                        BtManager.sendCmd(DeviceSetCmdWrapper.writeTempUnit(WeatherEnum.FAHRENHEIT.getValue()));
                    }else {
                        BtManager.sendCmd(ZycxCmdWrapper.paramSet(new TempUnitParamSet(WeatherEnum.FAHRENHEIT)));
                    }
                    adapter.onChangeTemp(WeatherEnum.FAHRENHEIT);
                    adapter.notifyDataSetChanged();
                    break;
            }
        });

        // Asks for the unit and location as soon as the view is created, not only after connection
        // events.
        requestDeviceInfoChanged();
    }


    /**
     * 判断定位是否开启
     *
     * @param context
     * @return true 表示开启
     */
    public boolean isLocServiceEnable(Context context) {
        // A missing LOCATION_MODE setting counts as location being off.
        try {
            //获取当前定位模式
            int locationMode = Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Secure.LOCATION_MODE);
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * actResult is not read; the result depends only on whether the GPS or network provider is
     * enabled.
     */
    public boolean isLocServiceEnable(Context context, int actResult) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    public void startLocation() {
        try {
            if (locationManager == null) {
                locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            }

            // The only constraint set is that altitude is not needed, so any enabled provider can
            // be chosen.
            Criteria criteria = new Criteria();
            // 海拔
            criteria.setAltitudeRequired(false);
            // With enabledOnly true only a provider that is enabled at the moment is chosen.
            String gpsName = locationManager.getBestProvider(criteria, true);
            logger.e("最佳的定位方式:" + gpsName);
            // 设置监听器，最小时间间隔与最小位移均为0
            locationManager.requestLocationUpdates(gpsName, 0L, 0.0F, myLocationListener);

        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // Stops location updates and the spin so neither outlives the view. The binding is checked
        // in case it was never created.
        if (locationManager != null) {
            locationManager.removeUpdates(myLocationListener);
        }
        if (getBinding() != null) {
            getBinding().viewGestureEnter.clearAnimation();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 定位监听器
     */
    private LocationListener myLocationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {

        }

        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        //当坐标改变时触发此函数，取消监听并请求天气
        public void onLocationChanged(Location location) {
            // Removing the listener first means only the first fix leads to a weather request.
            locationManager.removeUpdates(myLocationListener);
            requestWeatherInfo(location);
        }
    };

    /**
     * 请求天气信息
     *
     * @param location 地图经纬度
     */
    private void requestWeatherInfo(Location location) {

        // Longitude and latitude are sent as plain decimal strings, with longitude first. Both
        // callbacks return early once the binding is gone, so a late reply does not touch a
        // torn-down view.
        new WeatherModel().requestWeatherInfo(location.getLongitude() + "", location.getLatitude() + "", new SingleRespCallBack<Weather>() {
            @Override
            public void onFail(int code, String message) {
                // On failure the spin stops and the previous forecast and update time stay
                // unchanged.
                if (getBinding() == null) {
                    return;
                }
                getBinding().viewGestureEnter.clearAnimation();
            }

            @Override
            public void onSuccess(Weather response) {
                if (getBinding() == null) {
                    return;
                }
                build(response);
                // The update label is a string resource followed by the current local time in the
                // pattern yyyy-MM-dd HH:mm.
                getBinding().tvWeatherUpdateHint.setText(getContext().getString(R.string.public_last_update_time) + TimeUtil.formatTime(new Date(), "yyyy-MM-dd HH:mm"));
                getBinding().viewGestureEnter.clearAnimation();
            }
        });

    }

}
