/*
 * Contract for switching main tabs by device type, with callbacks told when the shown fragment or
 * the type changes.
 */
package com.valneza.rondourphone.ui.main.activity;

import androidx.fragment.app.Fragment;

public interface IBindFragment {

    Type getCurrentType();

    boolean isHeadSetConnected();

    void resetType(Type type);

    enum Type {
        HeadSet,
        Charging,
        Charging_HeadSet
    }

    interface CallBack {

        void onFragmentChanged(Fragment fragment);

        void onTypeChanged(Type type);
    }
}
