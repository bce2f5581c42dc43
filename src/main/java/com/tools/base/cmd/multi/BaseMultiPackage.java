/*
 * Base for commands that pack one payload into bytes. getData asks the subclass for a header and a
 * body built from the same payload and returns them joined, header first. Both default builders
 * return empty arrays, so a subclass that overrides neither yields an empty result.
 */
package com.tools.base.cmd.multi;

import com.tools.base.cmd.base.BaseCmd;

/**
 * @Title: BaseMultiPackage
 * @Description:多包指令父类
 */
public class BaseMultiPackage<T> extends BaseCmd {

    public T mPayload;

    public BaseMultiPackage(T t) {
        this.mPayload = t;
    }

    public static byte[] createDataCmd(int size) {
        return new byte[size];
    }

    @Override
    public byte[] getData() {

        byte[] header = buildHeader(mPayload);
        byte[] body = buildBody(mPayload);

        byte[] data = new byte[header.length + body.length];
        System.arraycopy(header, 0, data, 0, header.length);
        System.arraycopy(body, 0, data, header.length, body.length);

        return data;
    }

    public byte[] buildBody(T mPayload) {
        return new byte[0];
    }

    public byte[] buildHeader(T mPayload) {
        return new byte[0];
    }
}
