/*
 * Fixes the BaseUploadData payload type to SignMode and adds nothing else.
 */
package com.valneza.rondourphone.bean.livedata;

import com.valneza.rondourphone.sdk.cmd.enums.SignMode;

/**
 * @desc SignMode的上传数据对象
 */
public class SignModeUploadData extends BaseUploadData<SignMode> {
    public SignModeUploadData(SignMode data, boolean isUpload) {
        super(data, isUpload);
    }
}
