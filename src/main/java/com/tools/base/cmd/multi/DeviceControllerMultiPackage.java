/*
 * Encodes a device control command as a two-byte little-endian length followed by the controller
 * id byte and one byte per parameter. Header and body each read the parameter array on their own,
 * and both treat null as no parameters. The protected constructor leaves the payload null, so it
 * must be assigned before getData runs, or the builders throw NullPointerException.
 */
package com.tools.base.cmd.multi;

import com.tools.base.bean.MultiDeviceController;
import com.tools.util.ByteDataConvertUtil;

/**
 * 设备控制指令
 */
public class DeviceControllerMultiPackage extends BaseMultiPackage<MultiDeviceController> {

    /**
     * The two-byte little-endian length counts the id byte plus one byte per parameter, so it is 1
     * when parameters are null, e.g. null gives 01 00.
     */
    @Override
    public byte[] buildHeader(MultiDeviceController deviceController) {
        byte[] header = new byte[2];

        int dataLength = 0;

        int[] param = deviceController.getControllerParam();
        int paramLength = param == null ? 0 : param.length;
        dataLength = dataLength + 1 + paramLength;
        byte[] dataLengthBytes = ByteDataConvertUtil.intToBytesLittleEndian(dataLength, 2);
        System.arraycopy(dataLengthBytes, 0, header, 0, 2);

        return header;
    }

    @Override
    public byte[] buildBody(MultiDeviceController deviceController) {

        int[] param = deviceController.getControllerParam();
        int paramLength = param == null ? 0 : param.length;
        // The body always has the id byte, so it is at least one byte long and agrees with the
        // length written by buildHeader.
        int dataLength = 1 + paramLength;

        byte[] body = BaseMultiPackage.createDataCmd(dataLength);
        body[0] = (byte) deviceController.getControllerId().getValue();

        // With no parameters the body is just the id, and this return also keeps a null array out
        // of the loop below.
        if (dataLength == 1) return body;

        int[] data = deviceController.getControllerParam();
        int index = 1;
        // Each parameter keeps only its low eight bits, so parameters {3, 300} give the body [id,
        // 0x03, 0x2C].
        for (int i = 0; i < data.length; i++) {
            body[index] = (byte) data[i];
            index++;
        }

        return body;
    }

    protected DeviceControllerMultiPackage() {
        super(null);
    }
}
