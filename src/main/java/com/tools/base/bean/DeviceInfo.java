/*
 * Groups the ids of a device and its resources: two numeric ids for product and project, and four
 * string ids for boot, firmware, image and font. It can be built empty and filled by setters, or
 * filled in one go by the six-argument constructor. No field is checked or normalised.
 */
package com.tools.base.bean;

public class DeviceInfo {
    private int productId;
    private int projectId;
    private String bootId, firmwareId, imageId, fontId;

    /**
     * Leaves both ints at zero and the four string ids null.
     */
    public DeviceInfo() {

    }

    /**
     * The four strings come in the order boot, firmware, image, font; they share one type, so the
     * compiler cannot catch a mix-up.
     */
    public DeviceInfo(int productId, int projectId, String bootId, String firmwareId, String imageId, String fontId) {
        this.productId = productId;
        this.projectId = projectId;
        this.bootId = bootId;
        this.firmwareId = firmwareId;
        this.imageId = imageId;
        this.fontId = fontId;
    }

    public String getBootId() {
        return bootId;
    }

    public String getFirmwareId() {
        return firmwareId;
    }

    public String getFontId() {
        return fontId;
    }

    public String getImageId() {
        return imageId;
    }

    public int getProductId() {
        return productId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setBootId(String bootId) {
        this.bootId = bootId;
    }

    public void setFirmwareId(String firmwareId) {
        this.firmwareId = firmwareId;
    }

    public void setFontId(String fontId) {
        this.fontId = fontId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    /**
     * Wraps even the int ids in single quotes, so productId 5 prints as productId='5'.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "productId='" + productId + '\'' +
                ", projectId='" + projectId + '\'' +
                ", bootId='" + bootId + '\'' +
                ", firmwareId='" + firmwareId + '\'' +
                ", imageId='" + imageId + '\'' +
                ", fontId='" + fontId + '\'' +
                '}';
    }
}
