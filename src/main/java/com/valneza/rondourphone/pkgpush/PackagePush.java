/*
 * Holds the app-notification forwarding setup as two lists of entries. Each Item groups one or
 * more Android package names under one display name, with an enable flag. Both lists start empty
 * rather than null, and callers such as PackagePushManager fill them with defaults.
 */
package com.valneza.rondourphone.pkgpush;

import java.util.ArrayList;
import java.util.List;

public class PackagePush {
    private List<Item> pushItems = new ArrayList<>();
    private List<Item> otherItems = new ArrayList<>();

    public List<Item> getOtherItems() {
        return  otherItems;
    }

    public List<Item> getPushItems() {
        return pushItems;
    }

    public void setOtherItems(List<Item> otherItems) {
        this.otherItems = otherItems;
    }

    public void setPushItems(List<Item> pushItems) {
        this.pushItems = pushItems;
    }

    public static class Item {
        public Item(String[] packageNames, String name) {
            this.packageNames = packageNames;
            this.name = name;
            // Entries built without a flag start enabled.
            this.enable = true;
        }

        public Item(String[] packageNames, String name, boolean enable) {
            this.packageNames = packageNames;
            this.name = name;
            this.enable = enable;
        }

        public boolean enable;
        public String name;
        /**
         * One entry can cover several packages, so notifications from related apps share one
         * switch.
         */
        public String[] packageNames;
    }
}
