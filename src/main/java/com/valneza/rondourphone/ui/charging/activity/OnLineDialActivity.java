/*
 * Hosts two dial pages, OnLineDailFragment and CustomDailFragment, in one container switched by a
 * bottom TabLayout. initData builds the fragments list, reusing instances the FragmentManager
 * already holds under their class-name tags, and shows the first page. Selecting a tab calls
 * changeFragment, which hides the current page and adds or shows the chosen one. setUpdating,
 * called from outside, blocks back navigation and disables the tabs while an update runs.
 * onActivityResult forwards results to the custom page at index 1.
 */
package com.valneza.rondourphone.ui.charging.activity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.databinding.ActivityOnlineDialBinding;
import com.valneza.rondourphone.ui.charging.fragment.CustomDailFragment;
import com.valneza.rondourphone.ui.charging.fragment.OnLineDailFragment;
import com.valneza.rondourphone.util.ui.ToastUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OnLineDialActivity extends MvpActivity<BasePresenter, ActivityOnlineDialBinding> {

    /**
     * Set through setUpdating. While it is true, onBackPressed shows a toast and the activity
     * stays open.
     */
    private boolean isUpdating = false;

    /**
     * Index order matches tab position: 0 is the online page and 1 the custom page, which
     * onActivityResult casts to CustomDailFragment.
     */
    private List<Fragment> fragments;

    /**
     * Starts as a bare Fragment that is not in the list, so the first changeFragment call never
     * returns early.
     */
    private Fragment currentFragment = new Fragment();


    /**
     * Hides the previous page rather than removing it, so its state is kept. Each fragment is
     * added once, tagged with its simple class name, which is how initData finds it again after
     * recreation. Choosing the page already shown returns without a transaction.
     */
    private void changeFragment(int position) {
        Fragment fragment = fragments.get(position);
        if (currentFragment == fragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) {     // 先判断是否被add过
            transaction.add(R.id.view_content, fragment, fragment.getClass().getSimpleName()).commit(); // add下一个到Activity中
        } else {
            transaction.show(fragment).commit(); // 显示下一个
        }
        currentFragment = fragment;
    }

    @NonNull
    @Override
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        builder.attachTitleLayout(true).parentId(R.id.parent);
        return builder.build();
    }

    @Override
    public ActivityOnlineDialBinding getViewBinding() {
        return ActivityOnlineDialBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        super.initData();
        fragments = new ArrayList<>();
        // This lookup uses the same tag as the add in changeFragment; reusing a found fragment
        // avoids adding a duplicate after the activity is recreated.
        Fragment propertyFragment = getSupportFragmentManager().findFragmentByTag(OnLineDailFragment.class.getSimpleName());
        if (propertyFragment == null) {
            fragments.add(new OnLineDailFragment());
        } else {
            fragments.add(propertyFragment);
        }
        Fragment customFragment = getSupportFragmentManager().findFragmentByTag(CustomDailFragment.class.getSimpleName());
        if (customFragment == null) {
            fragments.add(new CustomDailFragment());
        } else {
            fragments.add(customFragment);
        }
        // Shows the online page first, matching tab 0.
        changeFragment(0);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        getBinding().tabHomeBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleLayout.tvTitle.setText(R.string.public_dial_exchange);
        mTitleLayout.enableSave(false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.d("onActivityResult ", resultCode," resultCode", resultCode);
        // fragments is null until initData runs. The result goes to the fragment at index 1
        // whichever tab is visible.
        if (fragments != null) {
            ((CustomDailFragment) fragments.get(1)).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (isUpdating) {
            ToastUtil.show(this, R.string.device_dial_tip_notExit);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Disables the TabLayout and both tab views so the page cannot change during an update.
     * getTabAt(0) and getTabAt(1) require both tabs to exist in the layout.
     */
    public void setUpdating(boolean updating) {
        isUpdating = updating;
        getBinding().tabHomeBottom.setEnabled(!isUpdating);
        getBinding().tabHomeBottom.getTabAt(0).view.setEnabled(!isUpdating);
        getBinding().tabHomeBottom.getTabAt(1).view.setEnabled(!isUpdating);
    }
}
