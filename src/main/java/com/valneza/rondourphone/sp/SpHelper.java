/*
 * Owns the app's persisted key-value entries. init sets up MMKV under the app files directory,
 * moves any old SharedPreferences data of the same name into it, then builds one typed entry per
 * key. The entry fields stay null until init has run delayInit, so SpManager calls that
 * dereference them need init first; isInit reports whether that happened. One shared instance is
 * handed out by getInstance.
 */
package com.valneza.rondourphone.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.valneza.rondourphone.sp.base.SpUtils;
import com.valneza.rondourphone.sp.imp.ISpValueCreator;
import com.valneza.rondourphone.sp.impl.BooleanSpEntry;
import com.valneza.rondourphone.sp.impl.StringSpEntry;
import com.valneza.rondourphone.util.BuildModelUtil;
import com.valneza.rondourphone.util.LogUtil;
import com.getkeepsafe.relinker.ReLinker;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

public class SpHelper {
    public StringSpEntry G9functionList;
    public BooleanSpEntry firstRun;
    public StringSpEntry sosContact;
    public StringSpEntry functionList;
    public StringSpEntry hsFunctionList;
    public StringSpEntry customEqs;
    public StringSpEntry localAddressBook;
    public StringSpEntry connectDevice;
    public StringSpEntry appPush;
    public StringSpEntry smartClock;
    public StringSpEntry smartWatchList;
    public StringSpEntry customDialLocalPath;
    public BooleanSpEntry smsEnable;
    public BooleanSpEntry phoneEnable;
    public StringSpEntry takeCameraPath;
    public StringSpEntry customDail;
    private boolean isInit = false;
    private static SpHelper instance;

    private SpHelper() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from creating two instances.
     */
    public static SpHelper getInstance() {
        if (instance == null) {
            synchronized (SpHelper.class) {
                if (instance == null) {
                    instance = new SpHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 加载本地库
     *
     * @param name 本地库名
     */
    private static void loadLibrary(Context context, String name) {
        ReLinker.loadLibrary(context, name);
    }

    public String getName() {
        // Both the MMKV instance id and the old SharedPreferences file name come from this value,
        // so changing it would stop init from finding the old file to migrate.
        return "Zmoo Audio";
    }

    public void reset(){
    }

    /**
     * 初始化MMKV
     *
     * @param context 应用上下文
     */
    public void init(Context context) {
        String rootDir = String.format("%s/mmkv", context.getFilesDir().getAbsolutePath());//文件夹目录,".../files/mmkv"
        // MMKV logs at debug level only in debug builds and is silent otherwise; the returned root
        // path is logged.
        String path = MMKV.initialize(context, rootDir, BuildModelUtil.isDebug() ? MMKVLogLevel.LevelDebug : MMKVLogLevel.LevelNone);
        LogUtil.d("mmkv初始化:" + path);
        MMKV sp = MMKV.mmkvWithID(getName());//"Zmoo Audio"，在代码中直接定义好了的
        SharedPreferences vs = context.getSharedPreferences(getName(), Context.MODE_PRIVATE);//获取和"Zmoo Audio"同名的sp
        // Importing and then clearing makes the migration one-shot: later launches find the
        // SharedPreferences empty and import nothing. commit writes the clear synchronously before
        // delayInit runs.
        sp.importFromSharedPreferences(vs);//把同名sp的数据迁移到新的MMKV中去
        vs.edit().clear().commit();//清空sp
        delayInit();//初始化MMKV里面的数据，即新建各个key
        // Set only after every entry exists, so a true isInit means all entry fields are assigned.
        isInit = true;
    }

    private void delayInit() {
        SpUtils spUtils = SpUtils.getInstance();
        ISpValueCreator persistence = spUtils.getSp();
        // Each key string is what saved data is read under, so renaming a key leaves earlier
        // values unreachable. The third argument is the entry's default: true for firstRun, false
        // for the two enable flags, empty for the strings.
        firstRun = new BooleanSpEntry(persistence, "firstRun", true);
        //本地通讯录
        localAddressBook = new StringSpEntry(persistence, "localAddressBook", "");
        //连接的设备信息
        connectDevice = new StringSpEntry(persistence, "connectDevice", "");
        //EQ自定义
        customEqs = new StringSpEntry(persistence, "customEqs", "");
        //应用推送
        appPush = new StringSpEntry(persistence, "appPush", "");
        //智能闹钟设置
        smartClock = new StringSpEntry(persistence, "smartClock", "");
        //sos紧急联系人
        sosContact = new StringSpEntry(persistence, "sosContact", "");

        functionList = new StringSpEntry(persistence, "functionList", "");

        G9functionList = new StringSpEntry(persistence, "G9functionList", "");

        // The stored key is "HsFunctionList" with a capital H, unlike the field name; keep it as
        // is to keep reading existing data.
        hsFunctionList = new StringSpEntry(persistence, "HsFunctionList", "");

        smartWatchList = new StringSpEntry(persistence, "smartWatchList", "");
        customDialLocalPath = new StringSpEntry(persistence, "customDialLocalPath", "");

        smsEnable = new BooleanSpEntry(persistence, "smsEnable", false);

        phoneEnable = new BooleanSpEntry(persistence, "phoneEnable", false);

        takeCameraPath = new StringSpEntry(persistence, "takeCameraPath", "");
        customDail = new StringSpEntry(persistence, "customDail", "");

    }

    public boolean isInit() {
        return isInit;
    }


}
