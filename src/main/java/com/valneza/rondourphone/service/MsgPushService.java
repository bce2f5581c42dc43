/*
 * Listens to status-bar notifications to forward parsed push messages and to control whichever
 * app's media session is newest. Each posted notification passes a package filter, then a
 * duplicate check keyed on package and post time, then parsing, and accepted messages go to
 * ActionHandler. On creation the service registers an IMusicPlayer with the player manager and
 * removes it on destroy; that player sends transport commands to the media session of the newest
 * notification that carries one. INSTANCE points at the most recently created service.
 */
package com.valneza.rondourphone.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.annotation.RequiresApi;

import com.valneza.rondourphone.manager.player.IMusicPlayer;
import com.valneza.rondourphone.notification.PushMessage;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.service.observer.delegate.ActionHandler;
import com.valneza.rondourphone.service.observer.util.PushMessageParser;
import com.valneza.rondourphone.util.LogUtil;
import com.valneza.rondourphone.util.TimeUtil;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;

@SuppressLint("OverrideAbstract")
public class MsgPushService extends NotificationListenerService {

    /**
     * Set in onCreate and not cleared in onDestroy.
     */
    public static MsgPushService INSTANCE;

    /**
     * A pruning threshold, not a hard limit; the map constructor takes it only as initial
     * capacity.
     */
    private final int CACHE_SIZE = 20;
    /**
     * Cached entries whose post time differs from a new one by more than this many milliseconds
     * are pruned.
     */
    private final long CACHE_TIME = 15 * 1000;

    private final LinkedHashMap<String, Long> mCacheMap = new LinkedHashMap<>(CACHE_SIZE);
    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(MsgPushService.class);

    /**
     * Returns true when the key was already cached and false after storing a new one.
     */
    private boolean cacheKey(String key, long time) {
        // Pruning starts only at 20 or more keys. For a new time of 100000, an entry at 80000
        // (20000 apart) is removed and one at 90000 is kept. If every entry is within 15 s nothing
        // is removed, so the map can grow past 20.
        if (mCacheMap.size() >= CACHE_SIZE) {
            Iterator<String> iterator = mCacheMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key_new = iterator.next();
                long t = mCacheMap.get(key_new);
                long subTime = Math.abs(t - time);
                if (subTime > CACHE_TIME) {
                    iterator.remove();
                }
            }
        }
        if (!mCacheMap.containsKey(key)) {
            logger.d("保存:缓存map  key:" + key + " value:" + time);
            mCacheMap.put(key, time);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sorts by post time in descending order so the newest notification comes first.
     */
    final Comparator<StatusBarNotification> mSBNComparator = (lhs, rhs) -> {
        if (lhs.getPostTime() > rhs.getPostTime()) {
            return -1;
        } else if (lhs.getPostTime() < rhs.getPostTime()) {
            return 1;
        } else {
            return 0;
        }
    };


    /**
     * Returns a controller for the newest notification that carries a media session token, or
     * null. Only that first token is tried: if building its controller throws, older notifications
     * are not checked.
     */
    private MediaController getCurrentPlayer() {
        StatusBarNotification[] activeNotifications = getActiveNotifications();
        if (activeNotifications == null) {
            return null;
        }
        Arrays.sort(activeNotifications, mSBNComparator);
        for (StatusBarNotification notification : activeNotifications) {
            logger.d(TimeUtil.formatTime(notification.getPostTime() / 1000, "yyyy-MM-dd HH:mm:ss:SSS"));
            Notification notify = notification.getNotification();
            if (notify != null) {
                Bundle extras = notify.extras;
                if (extras != null) {
                    logger.d("获取通知");
                    MediaSession.Token token = extras.getParcelable(Notification.EXTRA_MEDIA_SESSION);
                    if (token != null) {
                        try {
                            return new MediaController(MsgPushService.this, token);
                        } catch (Exception e) {
                            return null;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Also rejects a controller with no playback state, which the play and pause checks below read
     * without a null check.
     */
    private MediaController getAvailableMediaController() {
        MediaController currentPlayer = getCurrentPlayer();
        if (currentPlayer == null) {
            return null;
        }
        if (currentPlayer.getPlaybackState() == null) {
            return null;
        }
        return currentPlayer;
    }

    private final IMusicPlayer mPlayerImpl = new IMusicPlayer() {

        @RequiresApi
        @Override
        public boolean next() {
            MediaController mediaController = getAvailableMediaController();
            if (mediaController == null) {
                return false;
            }
            mediaController.getTransportControls().skipToNext();
            return true;
        }

        @RequiresApi
        @Override
        public boolean play() {
            MediaController mediaController = getAvailableMediaController();
            if (mediaController == null) {
                return false;
            }
            PlaybackState playbackState = mediaController.getPlaybackState();
            // Play is sent only when the state is not playing; true is returned whenever a
            // controller exists, even if no command was sent.
            if (playbackState.getState() != PlaybackState.STATE_PLAYING)
                mediaController.getTransportControls().play();
            return true;
        }

        @RequiresApi
        @Override
        public boolean previous() {
            MediaController mediaController = getAvailableMediaController();
            if (mediaController == null) {
                return false;
            }
            mediaController.getTransportControls().skipToPrevious();
            return true;
        }

        @RequiresApi
        @Override
        public boolean pause() {
            MediaController mediaController = getAvailableMediaController();
            if (mediaController == null) {
                return false;
            }
            PlaybackState playbackState = mediaController.getPlaybackState();
            // Any state other than paused, stopped included, triggers a pause command.
            if (playbackState.getState() != PlaybackState.STATE_PAUSED)
                mediaController.getTransportControls().pause();
            return true;
        }

        // Volume is not handled here; false reports that the action was not performed.
        @Override
        public boolean volumeUp() {
            return false;
        }

        @Override
        public boolean volumeDown() {
            return false;
        }
    };

    private void init() {
        BtManager.getPlayerManager().addMusicPlayer(mPlayerImpl);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.d("notify start");
        // Each new instance overwrites this.
        INSTANCE = this;
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BtManager.getPlayerManager().removeMusicPlayer(mPlayerImpl);
        logger.d("notify destory");
    }

    @Override
    public void onListenerDisconnected() {
        logger.d("onListenerDisconnected");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn, RankingMap rankingMap) {
        logger.d("onNotificationPosted---RankingMap");
        //1. 获取推送消息的包名
        String packageName = sbn.getPackageName();
        logger.d("过滤前：packageName = " + packageName);
        // 3. 数据过滤
        if (PushMessageParser.isFilter(packageName)) {
            // Filtered packages return before the duplicate check, so they never take cache slots.
            logger.d("开关未开启");
            return;
        }
        //通知去重
        String key = generaKeyByStatusBarNotification(sbn);
        // Runs before parsing, so a second callback with the same package and post time is dropped
        // without being parsed again.
        boolean isHandle = cacheKey(key, sbn.getPostTime());
        if (isHandle) {
            logger.d("已经处理过了");
            return;
        }
        logger.d("开关已开启，正常获取消息");
        // 4. 消息解析
        PushMessage pushMessage = PushMessageParser.handlerNotificationMsg(sbn, packageName);
        // 5. 消息被解析器所接受，则进行推送
        if (pushMessage != null) {
            // Only messages the parser accepted, meaning a non-null result, reach ActionHandler.
            logger.d("开始推送:"+pushMessage.getContent()+" package:"+pushMessage.getPackageName());
            ActionHandler.getInstance().onNotificationChanged(pushMessage);
        }
    }

    /**
     * 启动一个轮询通知的子线程
     */
    public void startLoopXiaomiHangoutRunnable(Notification notification, String packageName) {
        // Each call starts a new thread, and no reference to it is kept here.
        LoopXiaomiHangoutRunnable loopXiaomiHangoutRunnable = new LoopXiaomiHangoutRunnable(notification, packageName);
        new Thread(loopXiaomiHangoutRunnable).start();
    }

    /**
     * 循环等待，直到该应用的对应通知消失
     */
    public class LoopXiaomiHangoutRunnable implements Runnable {

        /**
         * The package whose notifications are polled; notification supplies the reference time.
         */
        private String packageName;
        private Notification notification;

        public LoopXiaomiHangoutRunnable(Notification notification, String packageName) {
            this.notification = notification;
            this.packageName = packageName;
        }

        @Override
        public void run() {
            // Each pass checks the active notifications from the package, and a post time within
            // 700 ms of notification.when counts as the same notification. For example, with when
            // at 10000, a post time of 10500 is 500 apart and keeps the loop going. The loop ends
            // on the first pass that finds no match.
            while (true) {
                boolean existedXiaomiHangout = false;
                StatusBarNotification[] activeNotifications = getActiveNotifications();
                for (StatusBarNotification sbn : activeNotifications) {
                    if (sbn.getPackageName().equals(this.packageName)) {
                        long subTime = Math.abs(sbn.getPostTime() - notification.when);
                        //时间差不超过700ms,认为是同一条通知
                        if (subTime <= 700) {
                            existedXiaomiHangout = true;
                            break;
                        }
                    }
                }
                if (!existedXiaomiHangout) {
                    break;
                }
                // 每300ms轮询一次
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    // An interrupt is rethrown unchecked, which ends the thread with an exception
                    // instead of stopping quietly.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * 生成缓存的key
     */
    private String generaKeyByStatusBarNotification(StatusBarNotification notification) {
        // For package "pkg" posted at 12345 the key is "pkg:12345", so two notifications from the
        // same package with the same post time count as duplicates.
        long time = notification.getPostTime();
        return notification.getPackageName() + ":" + (time);
    }
}
