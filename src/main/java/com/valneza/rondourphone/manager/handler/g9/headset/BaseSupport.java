/*
 * Keeps an ordered list of QuickBind2 items with no duplicates. It answers whether an integer key
 * is among them by matching each item's getKey.
 */
package com.valneza.rondourphone.manager.handler.g9.headset;

import com.valneza.rondourphone.sdk.cmd.headset.QuickBind2;

import java.util.ArrayList;
import java.util.List;

public class BaseSupport<T extends QuickBind2> {

    /** 数据列表 */
    private List<T> supportData = new ArrayList<>();

    /**
     * 添加支持数据 仅允许添加未存在的
     *
     * @return 是否添加成功
     */
    public boolean add(T data) {
        // Null and items already present by equals are rejected, so false means nothing was added.
        if (data == null)
            return false;
        if (!supportData.contains(data)) {
            return supportData.add(data);
        } else {
            return false;
        }
    }

    /**
     * Returns the live list, so additions made through it skip the duplicate check in add.
     */
    public List<T> getSupportData() {
        return supportData;
    }

    public boolean isDataExists(T data) {
        return supportData.contains(data);
    }

    /**
     * Linear scan that returns true at the first item whose key equals the argument. An empty list
     * gives false.
     */
    public boolean isSupport(int key) {
        for (T data : supportData) {
            if (key == data.getKey()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (T data : supportData) {
            builder.append(data.getRemark()).append(",");
        }
        return "BaseSupport{" + "supportData=" + builder.toString() + '}';
    }

}
