/*
 * Mutable row for one app in the forwarding list; open holds the user's on/off choice for that
 * app.
 */
package com.valneza.rondourphone.pkgpush;

import android.graphics.drawable.Drawable;

/**
 * An installed app offered for notification forwarding (InstallAppUtil).
 */
public class PackageInfo {
    public String packageName;
    public String appName;
    public Drawable appIcon;
    /**
     * False until setOpen is called.
     */
    private boolean open;

    public String getAppName() {
        return appName;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
