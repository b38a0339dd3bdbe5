/*
 * Counts down on the main thread. onStartCommand posts a Runnable that broadcasts the seconds left
 * once a second, addressed to this app's package only. It then sends END_RUNNING with 0 and stops
 * itself. All countdown state sits in static fields shared by every instance, so stopService and
 * stopTimer act on whichever countdown is running.
 */
package com.fenvatia.client.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * 验证码倒计时服务：启动后倒数60秒，每秒广播一次剩余秒数，结束时广播END_RUNNING并停止自己。
 * The running countdown is kept in static fields, because VerLoginActivity stops it through a
 * fresh instance (new RegisterCodeTimerService().stopService()).
 */
public class RegisterCodeTimerService extends Service {
    public static final String IN_RUNNING = "com.fenvatia.welfare.IN_RUNNING";
    public static final String END_RUNNING = "com.fenvatia.welfare.END_RUNNING";
    public static final int TIME = 60;

    public static Handler mHandler;
    public static Runnable mTask;
    public static RegisterCodeTimerService runService;
    /**
     * The number of seconds still to broadcast. The first tick sends 60, and the last IN_RUNNING
     * sends 1.
     */
    public static int timeLeft;

    public RegisterCodeTimerService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new start replaces a countdown that is still running.
        stopTimer();
        runService = this;
        timeLeft = TIME;
        mHandler = new Handler(Looper.getMainLooper());
        mTask = new Runnable() {
            @Override
            public void run() {
                // With TIME at 60 the task runs 61 times: 60 ticks about a second apart send 60
                // down to 1, then the 61st sends END_RUNNING.
                if (timeLeft > 0) {
                    sendTime(IN_RUNNING, timeLeft);
                    timeLeft--;
                    mHandler.postDelayed(this, 1000);
                } else {
                    sendTime(END_RUNNING, 0);
                    mTask = null;
                    stopSelf();
                }
            }
        };
        mHandler.post(mTask);
        return START_NOT_STICKY;
    }

    private void sendTime(String action, int time) {
        Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        // The seconds travel as a String extra named time, e.g. "59", so receivers must read them
        // as a string.
        intent.putExtra("time", time + "");
        sendBroadcast(intent);
    }

    /**
     * 停止正在运行的倒计时（可在新建的对象上调用）
     */
    public void stopService() {
        // The running instance is copied before stopTimer clears runService, so it can still be
        // told to stop itself.
        RegisterCodeTimerService service = runService;
        stopTimer();
        if (service != null) {
            service.stopSelf();
        }
    }

    private static void stopTimer() {
        if (mHandler != null && mTask != null) {
            mHandler.removeCallbacks(mTask);
        }
        mTask = null;
        runService = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the instance that owns the countdown clears it. When stopService has already
        // cleared runService, this does nothing.
        if (runService == this) {
            stopTimer();
        }
    }
}
