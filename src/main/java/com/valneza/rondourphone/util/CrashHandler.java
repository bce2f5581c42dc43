/*
 * A singleton uncaught-exception handler that writes a crash report to disk once init has
 * installed it, then ends the app. On a crash it gathers the app version and every readable Build
 * field into the shared infos map. It then appends the stack traces of the exception and each of
 * its causes, and saves the text as a timestamped file in a per-day folder of the log directory.
 * init must run before any crash, so that the context is set and the previous default handler is
 * kept.
 */
package com.valneza.rondourphone.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.valneza.rondourphone.constant.AppConstant;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 处理本地异常并保存
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private final static LogUtil.Logger logger = LogUtil.Logger.getLogger(CrashHandler.class);

	private static CrashHandler INSTANCE = new CrashHandler();

	private Thread.UncaughtExceptionHandler mDefaultHandler;

	/**
	 * Entries accumulate across calls, and later collections overwrite earlier keys, so the map
	 * holds the latest values.
	 */
	private Map<String, String> infos = new HashMap<String, String>();

	/** used to format time */
	private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
	
	private final DateFormat formatter_yyyymmdd = new SimpleDateFormat("yyyy-MM-dd");

	/** used as a context when collecting device info. */
	private Context mContext;

	private CrashHandler() {
	}

	/**
	 * 获取CrashHandler实例
	 */
	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	/**
	 * handle crash exception
	 * @param ex
	 * @return
	 */
	private boolean handleException(Throwable ex) {
		// A null throwable is the only case that returns false, and the only case in which the
		// previous default handler is called.
		if (ex == null) {
			return false;
		}
		collectDeviceInfo(mContext);
		saveCrashInfo2File(ex);
		return true;
	}

	/**
	 * save crash info in file
	 * @param ex
	 * @return
	 */
	private String saveCrashInfo2File(Throwable ex) {
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, String> entry : infos.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		Throwable cause = ex;
		// Walks the cause chain and prints each link's trace in turn.
		do {
			cause.printStackTrace(printWriter);//收集堆栈信息.
			cause = cause.getCause();
		} while (cause != null);
		printWriter.close();
		sb.append(writer.toString());
		try {
			String time = formatter_yyyymmdd.format(new Date());
			// Without a cache directory nothing is written, and an empty name is returned.
			if (TextUtils.isEmpty(AppConstant.APP_CACHE_DIR)) {
				return "";
			} else {
				// The report goes to getLogFile()/yyyy-MM-dd/yyyy-MM-dd-HH-mm-ss-SSS.txt, so
				// crashes on the same day share a folder and the milliseconds keep file names
				// apart.
				String fileName = AppConstant.getLogFile()+File.separator+time+File.separator;
				File file = new File(fileName);
				if(!file.isDirectory())
					file.mkdirs();
				String fileName1 = String.format("%s.txt", formatter.format(new Date()));
				File writeFile = new File(file, fileName1);
				FileOutputStream fos = new FileOutputStream(writeFile, false);
				BufferedWriter w = new BufferedWriter(new OutputStreamWriter(fos, "utf8"), 1024);
				w.write(sb.toString());
				w.flush();
				w.close();
				return fileName1;
			}

		} catch (Exception e) {
			logger.e("an error occured while writing file...", e);
			return null;
		}

	}

	/**
	 * collect device information.
	 * @param ctx
	 */
	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);

			if (pi != null) {
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = pi.versionCode + "";

				infos.put("versionName", versionName);
				infos.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			logger.e("an error occured when collect package info", e);
		}

		// Reads the static fields of Build by reflection. A field that cannot be read is logged
		// and skipped, and the rest are still collected.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				infos.put(field.getName(), field.get(null).toString());
				logger.d(field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				logger.e("an error occured when collect crash info", e);
			}
		}
	}

	/**
	 * 创建异常处理器
	 * @param ctx
	 */
	public void init(Context ctx) {
		mContext = ctx;
		// The previous default handler is saved before being replaced, so a null throwable can
		// still be forwarded to it.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);

	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		ex.printStackTrace();
		if (!handleException(ex) && mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			// Once the report is saved, every tracked activity is removed and the process exits
			// with status 0, without calling the earlier default handler.
			ActivityStack.getInstance().removeAll();
			System.exit(0);
			android.os.Process.killProcess(android.os.Process.myPid());//退出程序.
		}
	}

}
