/*
 * Fixes the BaseUploadData payload type to SpatialSoundMode, pairing a mode with its upload flag.
 */
package com.valneza.rondourphone.bean.livedata;

import com.valneza.rondourphone.sdk.cmd.enums.SpatialSoundMode;

/**
 * @desc 空间音效模式的上传数据对象
 */
public class SpatialSoundModeUploadData extends BaseUploadData<SpatialSoundMode> {
    public SpatialSoundModeUploadData(SpatialSoundMode data, boolean isUpload) {
        super(data, isUpload);
    }
}
