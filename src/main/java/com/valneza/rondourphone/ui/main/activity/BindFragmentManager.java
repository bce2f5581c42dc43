/*
 * Owns the main screen's three tab fragments (HeadSet, Charging, Setting) and a bindFragment array
 * that maps tab positions to the subset shown for the current device type. Fragments the
 * FragmentManager already holds under their simple class name are reused. The same name is used as
 * the tag when a fragment is first added, so a recreated activity does not get duplicates.
 * resetType swaps the array and tells callbacks; changeFragment then indexes into that array,
 * hides the current fragment and shows or adds the target. Callers must pass indices valid for the
 * array set by the latest type.
 */
package com.valneza.rondourphone.ui.main.activity;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.fragment.TabFragment;
import com.valneza.rondourphone.manager.handler.g9.cang.ZycxDelegate;
import com.valneza.rondourphone.ui.charging.fragment.ChargingFragment;
import com.valneza.rondourphone.ui.headset.fragment.HeadSetFragment;
import com.valneza.rondourphone.ui.setting.fragment.SettingFragment;
import com.valneza.rondourphone.util.BtDeviceUtils;
import com.valneza.rondourphone.util.LogUtil;
import com.valneza.rondourphone.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BindFragmentManager implements IBindFragment {

    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(TabLayoutHelper.class);
    /**
     * All three fragments in HeadSet, Charging, Setting order; bindFragment only ever holds
     * entries looked up from this list.
     */
    private List<TabFragment> tabFragments;

    private List<CallBack> callBackList;

    private FragmentManager fragmentManager;
    /**
     * Last fragment shown by changeFragment; null before the first switch.
     */
    private TabFragment currentFragment;

    /**
     * After construction only slots 0 and 1 exist and are filled, until a reset method
     * replaces the array.
     */
    private TabFragment[] bindFragment = new TabFragment[2];

    /**
     * Null until resetType is first called; isHeadSetConnected treats null like any type other
     * than Charging_HeadSet.
     */
    private Type type = null;

    public BindFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        tabFragments = new ArrayList<>();
        callBackList = new ArrayList<>();
        initFragments();
    }

    private void initFragments() {
        //初始化fragment
        Fragment fragment = this.fragmentManager.findFragmentByTag(HeadSetFragment.class.getSimpleName());
        if (fragment == null) {
            tabFragments.add(new HeadSetFragment());
        } else {
            tabFragments.add((TabFragment) fragment);
        }
        fragment = this.fragmentManager.findFragmentByTag(ChargingFragment.class.getSimpleName());
        if (fragment == null) {
            tabFragments.add(new ChargingFragment());
        } else {
            tabFragments.add((TabFragment) fragment);
        }
        fragment = this.fragmentManager.findFragmentByTag(SettingFragment.class.getSimpleName());
        if (fragment == null) {
            tabFragments.add(new SettingFragment());
        } else {
            tabFragments.add((TabFragment) fragment);
        }

        // Before any type is set, the first tab depends on whether the device is a headphone.
        if (BtDeviceUtils.isHeadPhone()) {
            bindFragment[0] = findTabFragment(TabFragment.TabType.HeadSet);
        } else {
            bindFragment[0] = findTabFragment(TabFragment.TabType.Charging);
        }

        bindFragment[1] = findTabFragment(TabFragment.TabType.Setting);

    }

    public void addCallBack(CallBack callBack) {
        if (!callBackList.contains(callBack)) {
            callBackList.add(callBack);
        }
    }

    @SuppressLint("MissingPermission")
    public void changeFragment(int index) {
        // index must be below bindFragment.length: 0 or 1 for a two-tab type, up to 2 for
        // Charging_HeadSet. A larger value throws ArrayIndexOutOfBoundsException.
        TabFragment target = bindFragment[index];
        logger.d("changeFragment:", index, " bindFragment:", bindFragment.length, " targetFragment",
                target);
        // In the combined type, a disconnected headset only shows a toast; the switch still goes
        // ahead.
        if (target.getTabType() == TabFragment.TabType.HeadSet && type == Type.Charging_HeadSet) {
            if (!isHeadSetConnected()) {
                ToastUtil.show(MyApp.getInstance(), R.string.public_tip_deviceDisconnect);
            }
        }
        // Selecting the tab already shown does nothing further, so callbacks are not notified.
        if (currentFragment == target) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        (target.isAdded() ? transaction.show(target) :
                transaction.add(R.id.view_content, target, target.getClass().getSimpleName())).commit();
        // Set right after commit, which runs asynchronously, so callbacks may run before the
        // fragment is on screen.
        currentFragment = target;
        // Iterates a copy, so a callback may add or remove callbacks while it is being notified.
        for (CallBack callBack : new ArrayList<>(callBackList)) {
            if (callBack != null) {
                callBack.onFragmentChanged(currentFragment);
            }
        }
    }

    /**
     * Searches only the bound tabs, so it returns null for a tab the current type leaves out, for
     * example HeadSet under Charging.
     */
    public TabFragment findBindFragment(TabFragment.TabType tabType) {
        List<TabFragment> list = Arrays.asList(bindFragment);
        for (TabFragment tabFragment : list) {
            if (tabFragment.getTabType() == tabType) {
                return tabFragment;
            }
        }
        return null;
    }

    /**
     * Searches all three fragments whatever the type; it returns null only if no fragment has that
     * tab type.
     */
    public TabFragment findTabFragment(TabFragment.TabType tabType) {
        List<TabFragment> tabFragmentList = new ArrayList<>(tabFragments);
        for (TabFragment fragment : tabFragmentList) {
            if (fragment.getTabType() == tabType) {
                return fragment;
            }
        }
        return null;
    }

    public int getBindFragmentSize() {
        return bindFragment.length;
    }

    @Override
    public Type getCurrentType() {
        return type;
    }

    @Override
    public boolean isHeadSetConnected() {
        // Outside Charging_HeadSet the headset is reported as connected; in that type the answer
        // is ZycxDelegate's flag.
        if (this.type != Type.Charging_HeadSet) return true;
        return ZycxDelegate.INSTANCE.isHeadDeviceConnected;
    }

    public boolean isHeadSetFragment() {
        return currentFragment instanceof HeadSetFragment;
    }

    public void removeCallBack(CallBack callBack) {
        callBackList.remove(callBack);
    }

    /**
     * Each reset replaces the whole array but leaves currentFragment as is. The fragment on screen
     * may therefore no longer be bound until changeFragment is called.
     */
    public void resetBindFragmentCharging() {
        bindFragment = new TabFragment[]{
                findTabFragment(TabFragment.TabType.Charging),
                findTabFragment(TabFragment.TabType.Setting)
        };
    }

    public void resetBindFragmentChargingAndHs() {
        bindFragment = new TabFragment[]{
                findTabFragment(TabFragment.TabType.HeadSet),
                findTabFragment(TabFragment.TabType.Charging),
                findTabFragment(TabFragment.TabType.Setting)
        };
    }

    public void resetBindFragmentHeadset() {
        bindFragment = new TabFragment[]{
                findTabFragment(TabFragment.TabType.HeadSet),
                findTabFragment(TabFragment.TabType.Setting)
        };
    }

    @Override
    public void resetType(Type type) {
        // Repeating the current type returns early: the array is not rebuilt and no callback
        // fires.
        if (this.type == type) return;
        this.type = type;
        // Each type gets its own tabs: Charging then Setting, HeadSet then Setting, or all three.
        // Callbacks see the replaced array.
        if (type == Type.HeadSet) {
            resetBindFragmentHeadset();
        } else if (type == Type.Charging_HeadSet) {
            resetBindFragmentChargingAndHs();
        } else {
            resetBindFragmentCharging();
        }

        logger.d("resetType:", type, " bindFragment:", bindFragment.length);

        for (CallBack callBack : new ArrayList<>(callBackList)) {
            if (callBack != null) {
                callBack.onTypeChanged(type);
            }
        }
    }
}
