/*
 * Acts as the CommonCallBack that receives events and forwards each one, through post, to every
 * registered CommonCallBack.
 */
package com.tools.base.callback.listener;

import com.tools.base.callback.biz.CommonCallBack;

public class CommonListener extends BaseListener<CommonCallBack> implements CommonCallBack {
    @Override
    public void onCommonEvent(int type, byte result, Object data) {
        logger.debug(" type:", type, " result:", result, " data:", data);
        // An event is dropped if nothing is registered at call time, even when a callback is added
        // before the post would have run.
        if (hasCallBacks()) {
            post(() -> dispatchCommonEvent(type, result, data));
        }
    }

    private void dispatchCommonEvent(int type, byte result, Object data) {
        for (CommonCallBack callBack : getCallBacks()) {
            callBack.onCommonEvent(type, result, data);
        }
    }
}
