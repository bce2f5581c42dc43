/*
 * Singleton built on BaseMultiPackParser that handles finished results in onResult; result type 6
 * is decoded as a function list by FunctionListParser.
 */
package com.tools.parser.protocol.parser.common;

import com.tools.parser.protocol.parser.base.BaseMultiPackParser;
import com.tools.util.LogUtil;

public class MultiPackParseUtil extends BaseMultiPackParser {
    public CallBack callBack;

    private MultiPackParseUtil() {
        super();
    }

    public static MultiPackParseUtil getInstance() {
        return MultiPackParseUtil.SingletonHolder.getInstance();
    }

    @Override
    public void onResult(Result result) {
        LogUtil.debug("BaseMultiPackParser: " + "类型" + command);
        // The optional callback fires before decoding and for every result type.
        if (callBack != null) {
            callBack.onComplete();
        }
        switch (result.getType()) {
            case 6: //功能列表
                new FunctionListParser().parseResult(result);
                LogUtil.debug("BaseMultiPackParser: " + "功能列表解析完成");
        }
        // reset runs for every result type, not only type 6.
        reset();
    }

    public static final class SingletonHolder {
        /**
         * Created when the holder class is first initialized.
         */
        public static final MultiPackParseUtil INSTANCE = new MultiPackParseUtil();

        public static MultiPackParseUtil getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public interface CallBack {
        void onComplete();
    }
}
