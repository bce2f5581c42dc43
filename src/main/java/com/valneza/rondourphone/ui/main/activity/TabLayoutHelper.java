/*
 * Builds the bottom tabs from the device type that BindFragmentManager reports, and turns tab
 * selection into fragment switches. The helper registers two listeners at construction. A type
 * callback rebuilds the tab set, and a tab listener recolours the icons and forwards the selected
 * position to changeFragment. Every tab inflates the same custom view, so the icon is always found
 * by lav_tab_img. Icons share one orange hue: the selected icon is fully opaque, and the others
 * use alpha 0x55, which is 85 of 255.
 */
package com.valneza.rondourphone.ui.main.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.util.LogUtil;
import com.google.android.material.tabs.TabLayout;

public class TabLayoutHelper implements ITabLayoutHelper {

    private Context context;

    private TabLayout tabLayout;

    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(TabLayoutHelper.class);

    private BindFragmentManager bindFragmentManager;

    /**
     * The context comes from the TabLayout itself. init runs last because its listeners use all
     * three fields. No tabs exist until the fragment manager reports a type.
     */
    public TabLayoutHelper(TabLayout tabLayout, BindFragmentManager bindFragmentManager) {
        this.tabLayout = tabLayout;
        this.context = tabLayout.getContext();
        this.bindFragmentManager = bindFragmentManager;
        init();
    }

    /**
     * 充电仓模式
     */
    private TabLayout.Tab chargingTab(boolean selected) {
        // The selected argument picks the opaque or translucent tint for the icon drawable that
        // setImageResource loaded.
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(R.layout.custom_tab_view);
        ImageView imageView = tab.getCustomView().findViewById(R.id.lav_tab_img);
        imageView.setImageResource(R.mipmap.hczl_icon_main_bottom_cang);
        imageView.getDrawable().setTint(Color.parseColor(selected ? "#FFFF9900" : "#55FF9900"));
        return tab;
    }

    private TabLayout.Tab headSetTab(boolean selected) {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(R.layout.custom_tab_view);
        ImageView imageView = tab.getCustomView().findViewById(R.id.lav_tab_img);
        // Unlike the other tab builders, this one tints the drawable before handing it to the
        // ImageView.
        Drawable drawable = context.getDrawable(R.mipmap.hczl_icon_main_bottom_headset);
        drawable.setTint(Color.parseColor(selected ? "#FFFF9900" : "#55FF9900"));
        imageView.setImageDrawable(drawable);
        return tab;
    }

    private void init() {
        // Selecting a tab brightens its icon and switches the fragment. Unselecting dims the icon.
        // Reselecting only logs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                logger.d("onTabSelected:", tab.getPosition());
                onTabIndexChanged(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                logger.d("onTabUnselected:", tab.getPosition());
                onTabUnSelected(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                logger.d("onTabReselected:", tab.getPosition());
            }
        });


        bindFragmentManager.addCallBack(new IBindFragment.CallBack() {
            @Override
            public void onFragmentChanged(Fragment fragment) {

            }

            @Override
            public void onTypeChanged(IBindFragment.Type type) {
                // Clearing first means each type change replaces the tab set instead of appending
                // to it.
                tabLayout.removeAllTabs();

                switch (type) {
                    case Charging:
                        tabLayout.addTab(chargingTab(true));
                        tabLayout.addTab(settingTab(false));

                        tabLayout.selectTab(tabLayout.getTabAt(0));
                        break;
                    case HeadSet:
                        tabLayout.addTab(headSetTab(true));
                        tabLayout.addTab(settingTab(false));

                        tabLayout.selectTab(tabLayout.getTabAt(0));
                        break;
                    case Charging_HeadSet:
                        // Passing false stops the first-added headset tab from being
                        // auto-selected, so the charging tab at index 1 becomes the initial
                        // selection.
                        tabLayout.addTab(headSetTab(false), false);
                        tabLayout.addTab(chargingTab(true));
                        tabLayout.addTab(settingTab(false));
                        // Selecting index 1 reaches onTabIndexChanged, which calls
                        // changeFragment(1).
                        tabLayout.selectTab(tabLayout.getTabAt(1));
                        break;
                }
            }
        });
    }

    /**
     * The selected argument is ignored, so the setting tab always starts with the dimmed tint.
     */
    private TabLayout.Tab settingTab(boolean selected) {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(R.layout.custom_tab_view);
        ImageView imageView = tab.getCustomView().findViewById(R.id.lav_tab_img);
        imageView.setImageResource(R.mipmap.hczl_icon_main_bottom_setting);
        imageView.getDrawable().setTint(Color.parseColor("#55FF9900"));
        return tab;
    }

    public void addCallBack(IBindFragment.CallBack callBack) {
        bindFragmentManager.addCallBack(callBack);
    }

    @Override
    public void onTabIndexChanged(TabLayout.Tab tab) {
        // The position is passed to the fragment manager unchanged. For example, the setting tab
        // in the Charging layout passes 1, and in the Charging_HeadSet layout it passes 2.
        int position = tab.getPosition();
        ImageView imageView = tab.getCustomView().findViewById(R.id.lav_tab_img);
        imageView.getDrawable().setTint(Color.parseColor("#FFFF9900"));
        bindFragmentManager.changeFragment(position);
    }

    @Override
    public void onTabUnSelected(TabLayout.Tab tab) {
        ImageView imageView = tab.getCustomView().findViewById(R.id.lav_tab_img);
        imageView.getDrawable().setTint(Color.parseColor("#55FF9900"));
    }

    public void onTabSelected(int position) {

    }

}
