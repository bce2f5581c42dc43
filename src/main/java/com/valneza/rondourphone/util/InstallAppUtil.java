/*
 * Reads the launcher apps from the PackageManager into PackageInfo entries, and checks a package
 * name against the package lists of PackagePush items.
 */
package com.valneza.rondourphone.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.valneza.rondourphone.pkgpush.PackageInfo;
import com.valneza.rondourphone.pkgpush.PackagePush;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InstallAppUtil {

    /**
     * The installed apps that have a launcher entry, except selfPackageName; each starts closed.
     */
    public static List<PackageInfo> getAppList(PackageManager pm, String selfPackageName) {
        // Matching MAIN plus LAUNCHER is what limits the result to apps shown in the launcher.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<PackageInfo> list = new ArrayList<>();
        Set<String> added = new HashSet<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            String packageName = info.activityInfo.packageName;
            // An app with several launcher activities resolves once per activity; add returns
            // false on its second hit, so each package appears once, in the order
            // queryIntentActivities gives.
            if (packageName.equals(selfPackageName) || !added.add(packageName)) {
                continue;
            }
            PackageInfo app = new PackageInfo();
            app.packageName = packageName;
            app.appName = info.activityInfo.applicationInfo.loadLabel(pm).toString();
            app.appIcon = info.activityInfo.applicationInfo.loadIcon(pm);
            list.add(app);
        }
        return list;
    }

    /**
     * Whether one of the items lists the package.
     */
    public static boolean isAppMainExists(String packageName, List<PackagePush.Item> items) {
        for (PackagePush.Item item : items) {
            // packageNames is an array, and asList wraps it for contains, which compares with
            // equals, so the match is exact and case-sensitive.
            if (Arrays.asList(item.packageNames).contains(packageName)) {
                return true;
            }
        }
        return false;
    }
}
