/*
 * Receives a TabLayout's tab selection and unselection events.
 */
package com.valneza.rondourphone.ui.main.activity;

import com.google.android.material.tabs.TabLayout;

public interface ITabLayoutHelper {

    void onTabIndexChanged(TabLayout.Tab tab);

    void onTabUnSelected(TabLayout.Tab tab);

}
