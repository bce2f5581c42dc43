package app.headset.bind;

import com.valneza.rondourphone.sdk.cmd.headset.QuickBind2;

public final class BindDefaults {

    /**
     * 耳机绑定状态的默认值。
     *
     * @param headset 耳机实例（未使用）。
     * @return 固定返回 -1。
     */
    public static int getBindStatus(QuickBind2 headset) {
        // The argument is never read, so null is accepted.
        return -1;
    }

    /**
     * 耳机绑定名称的默认值。
     *
     * @param headset 耳机实例（未使用）。
     * @return 固定返回空字符串。
     */
    public static String getBindName(QuickBind2 headset) {
        // Never null, whatever headset is passed.
        return "";
    }
}
