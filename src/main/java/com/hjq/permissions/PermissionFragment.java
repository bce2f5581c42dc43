/*
 * Runs one system permission request inside a fragment with no view and routes the outcome to an
 * interceptor. liil1ll puts the permission list in the fragment's arguments, stores the
 * interceptor and callback in fields, and adds the fragment. onResume then requests once.
 * onRequestPermissionsResult sorts every requested permission into granted or denied, removes the
 * fragment, and calls the interceptor's denied, granted and finish hooks in that order.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限申请 Fragment：添加到 Activity 后在 onResume 中向系统申请一次，结果交给拦截器，然后移除自己
 */
public final class PermissionFragment extends Fragment {

    private static final String REQUEST_PERMISSIONS = "request_permissions";
    private static final int REQUEST_CODE = 1025;

    private IPermissionInterceptor mInterceptor;
    private OnPermissionCallback mCallback;
    /**
     * Set on the first onResume so the request is sent once; onResume runs again when the
     * permission dialog closes.
     */
    private boolean mRequested;

    /**
     * 开启权限申请
     */
    public static void liil1ll(Activity activity, ArrayList<String> permissions,
                               IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(REQUEST_PERMISSIONS, permissions);
        fragment.setArguments(bundle);
        // Kept across a configuration change, so the interceptor and callback are not lost.
        fragment.setRetainInstance(true);
        fragment.mInterceptor = interceptor;
        fragment.mCallback = callback;
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state.
        activity.getFragmentManager().beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRequested) {
            return;
        }
        mRequested = true;
        List<String> permissions = getArguments().getStringArrayList(REQUEST_PERMISSIONS);
        requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * A permission missing from the result (request cancelled) counts as denied. Denials come
     * before the partial grant, and a denial without rationale means "don't ask again".
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Activity activity = getActivity();
        ArrayList<String> allPermissions = getArguments().getStringArrayList(REQUEST_PERMISSIONS);
        List<String> results = Arrays.asList(permissions);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (String permission : allPermissions) {
            // indexOf returns -1 when the system result left this permission out, which sends it
            // to the denied branch.
            int index = results.indexOf(permission);
            if (index >= 0 && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // One denied permission without a rationale is enough to make doNotAskAgain true
                // for the whole denied list.
                doNotAskAgain |= !activity.shouldShowRequestPermissionRationale(permission);
            }
        }
        activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (denied.isEmpty()) {
            mInterceptor.grantedPermissionRequest(activity, allPermissions, granted, true, mCallback);
        } else {
            mInterceptor.deniedPermissionRequest(activity, allPermissions, denied, doNotAskAgain, mCallback);
            // Example: with CAMERA granted and RECORD_AUDIO denied, the denied hook gets
            // [RECORD_AUDIO], then the granted hook gets [CAMERA] with allGranted false, then
            // finish runs.
            if (!granted.isEmpty()) {
                mInterceptor.grantedPermissionRequest(activity, allPermissions, granted, false, mCallback);
            }
        }
        mInterceptor.finishPermissionRequest(activity, allPermissions, false, mCallback);
    }
}
