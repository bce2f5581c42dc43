/*
 * Rings the device's ringtone and vibrates for up to 30 seconds through a lazily created
 * singleton. init must run first, because it stores the context that the default-ringtone lookup
 * reads and then builds the VibrateAndMediaRunnable that does the work. The runnable reposts
 * itself every second through CommonUtil. Each tick restarts the ringtone if it is not playing,
 * starts the vibration pattern once, and stops everything once the time limit has passed. The
 * public play and stop calls are ignored until init has run, and the registered CallBack hears
 * when ringing starts and when it finishes.
 */
package com.valneza.rondourphone.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import com.valneza.rondourphone.util.CommonUtil;
import com.valneza.rondourphone.util.LogUtil;

import java.lang.reflect.Field;

public class RingtoneManager {
    /**
     * Maximum ringing time of 30,000 ms, counted from the most recent playRingtone call.
     */
    private static final long RING_TONE_TIME = 30 * 1000L;
    private static RingtoneManager instance;
    private MediaPlayer mMediaPlayer;
    private VibrateAndMediaRunnable mRunnable;
    private Vibrator mVib;
    private Context context;
    private CallBack mCallback;

    private RingtoneManager() {
    }

    /**
     * Creates the single shared instance on first use, checking again inside the class lock so
     * that two threads do not both create it.
     */
    public static RingtoneManager getInstance() {
        if (instance == null) {
            synchronized (RingtoneManager.class) {
                if (instance == null) {
                    instance = new RingtoneManager();
                }
            }
        }
        return instance;
    }


    /**
     * Prefers the user's actual default ringtone and falls back to the first entry of the system
     * ringtone list; returns null when neither yields a URI.
     */
    private Ringtone genearRingtone(Context context) {
        Uri ringtoneUri = getSystemDefultRingtoneUri();
        if (ringtoneUri == null) {
            ringtoneUri = genearDefaultUri(context);
        }
        if (ringtoneUri == null) {
            return null;
        }
        return android.media.RingtoneManager.getRingtone(context, ringtoneUri);
    }

    /**
     * Queries ringtones of type TYPE_RINGTONE and returns the URI at the cursor's first row. It
     * returns null when the cursor is null or empty or the query throws, and the finally block
     * closes any open cursor.
     */
    private Uri genearDefaultUri(Context context) {
        Cursor cursor = null;
        Uri ringtoneUri = null;
        try {
            final android.media.RingtoneManager manager = new android.media.RingtoneManager(context);
            manager.setType(android.media.RingtoneManager.TYPE_RINGTONE);
            cursor = manager.getCursor();
            if (cursor == null) {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                return null;
            }
            if (cursor.getCount() == 0) {
                // On an empty cursor moveToFirst fails, so this branch returns null.
                if (cursor.moveToFirst()) {
                    ringtoneUri = manager.getRingtoneUri(cursor.getPosition());
                } else {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                    return null;
                }
            } else {
                if (cursor.moveToFirst()) {
                    ringtoneUri = manager.getRingtoneUri(cursor.getPosition());
                }
            }
        } catch (Exception e) {
            LogUtil.d("获取铃声url路径出错,error:" + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return ringtoneUri;
    }

    private Uri getSystemDefultRingtoneUri() {
        try {
            // Reads the outer context field, so it returns a result only after init has stored a
            // context.
            return android.media.RingtoneManager.getActualDefaultRingtoneUri(context,
                    android.media.RingtoneManager.TYPE_RINGTONE);
        } catch (Exception e) {
            LogUtil.d("获取铃声url路径出错,error:" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    private void setRingtoneRepeat(Ringtone ringtone) {
        try {
            // Reads Ringtone's private mAudio field as a MediaPlayer and turns on looping there; a
            // missing or inaccessible field is only printed.
            Field mAudioField = Ringtone.class.getDeclaredField("mAudio");
            mAudioField.setAccessible(true);
            MediaPlayer mediaPlayer = (MediaPlayer) mAudioField.get(ringtone);
            mediaPlayer.setLooping(true);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e1) {
            e1.printStackTrace();
        }
    }


    private long exitTime = 0L;

    /**
     * 是否正在响铃和震动
     */
    private boolean isRingOrVibrate = false;

    private Runnable vibrateAndMediaRunnable = new Runnable() {

        @SuppressLint("NewApi")
        @Override
        public void run() {
            if (isRingOrVibrate) {
                if (System.currentTimeMillis() - exitTime >= RING_TONE_TIME) {
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                    if (mVib != null) {
                        mVib.cancel();
                        mVib = null;
                    }
                }

                CommonUtil.postDelayed(this, 1000);
            } else {
                CommonUtil.removeRunnable(this);
            }
        }
    };

    /**
     * The context must be stored before the runnable is built, because the runnable's constructor
     * resolves the ringtone through getSystemDefultRingtoneUri.
     */
    public void init(Context context) {
        this.context = context;
        mRunnable = new VibrateAndMediaRunnable(context);
    }

    public void playRingtone() {
        if (mRunnable != null) {
            mRunnable.playRingtone();
        }
    }

    public void setCallback(CallBack mCallback) {
        this.mCallback = mCallback;
    }

    public void stopRingtone() {
        if (mRunnable != null) {
            mRunnable.stopRingtone();
        }
    }


    /**
     * Its fields exitTime, isRingOrVibrate and mVib shadow the outer fields of the same names, so
     * playing, ticking and stopping use only this inner state.
     */
    public class VibrateAndMediaRunnable implements Runnable {

        private Context mContext;
        private Ringtone ringtone;
        private long exitTime = 0L;
        /**
         * 是否正在响铃和震动
         */
        private boolean isRingOrVibrate = false;
        private Vibrator mVib;
        /**
         * Whether the repeating vibration pattern has been started for this ringing session.
         */
        private boolean isVibrating = false;

        public VibrateAndMediaRunnable(Context context) {
            this.mContext = context;
            mVib = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            ringtone = genearRingtone(mContext);
        }

        /**
         * When no session is active, any pending tick is removed before a new one starts. Calling
         * again during a session resets exitTime, which extends the 30-second window, and notifies
         * onRingtone each time.
         */
        public void playRingtone() {
            if (!isRingOrVibrate) {
                stopRingtone();
                CommonUtil.removeRunnable(this);
            }
            this.isRingOrVibrate = true;
            this.exitTime = System.currentTimeMillis();
            CommonUtil.postDelayed(this, 0);
            if (mCallback != null)
                mCallback.onRingtone();
        }

        @SuppressLint("NewApi")
        @Override
        public void run() {
            if (isRingOrVibrate) {
                // For example, if playRingtone ran at t=0, ticks at 1 s through 29 s keep ringing
                // and the tick at 30 s or later stops.
                if (System.currentTimeMillis() - exitTime >= RING_TONE_TIME) {
                    stopRingtone();
                } else {
                    if (ringtone != null && !ringtone.isPlaying()) {
                        // Ringtone.setLooping exists from Android P onward; older versions loop
                        // through the reflective helper.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            ringtone.setLooping(true);
                        } else {
                            setRingtoneRepeat(ringtone);
                        }
                        ringtone.play();
                    }
                    if (mVib.hasVibrator() && !isVibrating) {
                        // Wait 200 ms, vibrate 400 ms, wait 700 ms, vibrate 900 ms. Repeat index
                        // 0 loops the pattern until stopRingtone cancels it; it is started once.
                        long[] pattern = {200, 400, 700, 900}; // 停止 开启 停止 开启
                        // isVibrating prevents the tick that follows from restarting a pattern
                        // that is already repeating.
                        mVib.vibrate(pattern, 0);
                        isVibrating = true;
                    }
                    // Reposting each second keeps the time check and the ringtone restart running
                    // until the session ends.
                    CommonUtil.postDelayed(this, 1000);
                }
            } else {
                stopRingtone();
                CommonUtil.removeRunnable(this);
            }
        }

        public void stopRingtone() {
            // Returns at once when no session is active, so onRingtoneFinished fires at most once
            // per session.
            if (!isRingOrVibrate)
                return;
            CommonUtil.removeRunnable(this);
            if (mVib != null && mVib.hasVibrator()) {
                mVib.cancel();
            }
            // Cleared so the next session starts the vibration pattern again.
            isVibrating = false;
            if (ringtone != null && ringtone.isPlaying()) {
                ringtone.stop();
            }
            if (mCallback != null) {
                mCallback.onRingtoneFinished();
            }
            // Cleared last, after the callback, so the stop steps above run only once for this
            // session.
            isRingOrVibrate = false;
        }
    }

    /**
     * onRingtone runs on every playRingtone call, and onRingtoneFinished runs when an active
     * session stops by timeout or by request.
     */
    public interface CallBack {
        void onRingtone();

        void onRingtoneFinished();
    }

}
