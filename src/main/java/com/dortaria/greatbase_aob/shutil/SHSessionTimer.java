/*
 * Runs an idle timer that, when it expires, starts a once-per-second countdown reported to a
 * listener, with both running on java.util.Timer background threads. setIdleTimeAndCountDownTime
 * and setSessionTimerListener must be called before startSessionTimer, because the countdown calls
 * the listener without a null check. Calling startSessionTimer again cancels both timers, so
 * calling it on user activity postpones the countdown.
 */
package com.dortaria.greatbase_aob.shutil;

import java.util.Timer;
import java.util.TimerTask;

public class SHSessionTimer {

    /**
     * Milliseconds taken off the session timeout, so the idle time, the countdown and this buffer
     * together add up to the timeout.
     */
    private final int BUFFER_TIME = 10000;
    private SessionTimerListener iSessionTimer;

    private int idleTime;
    private int countdown;
    private int countDownTime;

    private static SHSessionTimer sessionTimer;

    private Timer timerSession;
    private Timer timerDialog;

    /**
     * With a 300000 ms timeout and a 60000 ms countdown, idle time is 300000 - 60000 - 10000 =
     * 230000 ms and countDownTime is 60 seconds. A negative result is clamped to 0 when the timer
     * starts.
     */
    public void setIdleTimeAndCountDownTime(int sessionTimeout, int dialogCountDownTime) {
        idleTime = sessionTimeout - dialogCountDownTime - BUFFER_TIME;
        countDownTime = dialogCountDownTime / 1000; // s
    }

    public void setSessionTimerListener(SessionTimerListener iSessionTimer) {
        this.iSessionTimer = iSessionTimer;
    }

    public synchronized void startSessionTimer() {
        if (idleTime <= 0) {
            idleTime = 0;
        }
        cancelSessionTimer();
        final Timer session = new Timer();
        timerSession = session;
        session.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (SHSessionTimer.this) {
                    // Only the timer that is still current may open the countdown, so a task that
                    // fires just as it is being replaced does nothing.
                    if (timerSession == session) {
                        startDialogTimer();
                    }
                }
            }
        }, idleTime);
    }

    public synchronized void cancelSessionTimer() {
        cancelDialogTimer();
        if (timerSession != null) {
            timerSession.cancel();
            timerSession = null;
        }
    }

    private synchronized void startDialogTimer() {
        cancelDialogTimer();
        timerDialog = new Timer();
        timerDialog.schedule(new TimerTask() {
            @Override
            public void run() {
                // Reports countDownTime down to 0, with first true only on the first tick, so a
                // value of 60 gives 61 calls one second apart starting at once. On the tick after
                // that the count is reset and the dialog timer cancels itself.
                if (countdown >= 0) {
                    iSessionTimer.onDialogCountTimer(countdown, (countDownTime == countdown) ? true : false);
                    countdown--;
                } else {
                    countdown = countDownTime;
                    cancelDialogTimer();
                }
            }
        }, 0, 1000);
    }

    public synchronized void cancelDialogTimer() {
        countdown = countDownTime;
        if (timerDialog != null) {
            timerDialog.cancel();
            timerDialog = null;
        }
    }

    /**
     * Creates the one shared instance on the first call and returns it on every call after that.
     */
    public static SHSessionTimer getInstance() {
        if (sessionTimer == null) {
            sessionTimer = new SHSessionTimer();
        }

        return sessionTimer;
    }

    /**
     * timer for user for session
     */
    public interface SessionTimerListener {
        // return time in second
        void onDialogCountTimer(int countDownTimer, boolean first);
    }
}
