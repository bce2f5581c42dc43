/*
 * Serves as a single access point to the dialog helpers. A static initializer creates one instance
 * of each helper class when DialogUtil is first used, and each static accessor returns that same
 * instance every time.
 */
package com.valneza.rondourphone.dialog.util;

public class DialogUtil {

    private static final CommonDialogUtil commonDialogUtil;
    private static final HintDialogUtil hintDialogUtil;
    private static final MultiDialogUtil multiDialogUtil;
    private static final InputDialogUtil inputDialogUtil;
    private static final ListDialogUtil listDialogUtil;
    private static final WheelDialogUtil wheelDialogUtil;
    private static final CheckDialogUtil checkDialogUtil;

    static {
        // 各类对话框工具的共享实例
        commonDialogUtil = new CommonDialogUtil();
        hintDialogUtil = new HintDialogUtil();
        multiDialogUtil = new MultiDialogUtil();
        inputDialogUtil = new InputDialogUtil();
        listDialogUtil = new ListDialogUtil();
        wheelDialogUtil = new WheelDialogUtil();
        checkDialogUtil = new CheckDialogUtil();
    }

    /**
     * The accessors only return the shared instances and never create new ones, so helpers are
     * shared by all callers.
     */
    public static CheckDialogUtil check() {
        return checkDialogUtil;
    }

    public static CommonDialogUtil common() {
        return commonDialogUtil;
    }

    public static HintDialogUtil hint() {
        return hintDialogUtil;
    }

    public static InputDialogUtil input() {
        return inputDialogUtil;
    }

    public static ListDialogUtil list() {
        return listDialogUtil;
    }

    public static MultiDialogUtil multi() {
        return multiDialogUtil;
    }

    public static WheelDialogUtil wheel() {
        return wheelDialogUtil;
    }

}
