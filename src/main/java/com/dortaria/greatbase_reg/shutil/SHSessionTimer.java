/*
 * Two-stage inactivity timer: after an idle delay, it reports a once-a-second countdown to a
 * listener. startSessionTimer re-arms the idle delay and cancelSessionTimer stops both stages, so
 * calling start on each interaction restarts the wait. Callbacks run on java.util.Timer background
 * threads, not the UI thread.
 */
package com.dortaria.greatbase_reg.shutil;

import java.util.Timer;
import java.util.TimerTask;

public class SHSessionTimer
{

    private final int BUFFER_TIME = 10000;

    private int idleTime;              // idle time
    private int countDownTime;         // count down for session endTime
    private static SHSessionTimer sessionTimer;
    private SessionTimerListener iSessionTimer;
    private Timer timerSession;
    private Timer timerDialog;
    private int countdown;

    public interface SessionTimerListener{
        void onDialogCountTimer(int seconds, boolean isTimeout);
    }

    public SHSessionTimer()
    {
    }

    public void setIdleTimeAndCountDownTime(int timeOutVal, int countDown)
    {
        // Trace, in ms: a timeout of 300000 and a countdown of 60000 give 300000-60000-10000 =
        // 230000 idle and a 60-second countdown.
        this.idleTime      =  timeOutVal - countDown - BUFFER_TIME;
        this.countDownTime =  countDown/1000;
    }

    public void setSessionTimerListener(SessionTimerListener listener) {
        this.iSessionTimer = listener;
    }

    public void startSessionTimer() {
        // A negative result from a short timeout is clamped, so the countdown starts at once.
        if (idleTime <= 0) {
            idleTime = 0;
        }

        cancelSessionTimer();
        timerSession = new Timer();
        timerSession.schedule(new TimerTask() {
            @Override
            public void run() {
                startDialogTimer();
            }
        }, idleTime);
    }

    public void cancelSessionTimer() {
        cancelDialogTimer();

        if (timerSession != null) {
            timerSession.cancel();
            timerSession = null;
        }
    }

    private void startDialogTimer() {
        // Resets countdown to countDownTime; without it, a new run would resume from the previous
        // run's value.
        cancelDialogTimer();
        timerDialog = new Timer();
        timerDialog.schedule(new TimerTask() {
            @Override
            public void run() {
                // Ticks report countDownTime down to 0 (61 calls for 60 s), with the flag true
                // only on the first; the next tick resets and stops. The listener must be set
                // first, as it has no null check.
                if (countdown >= 0) {
                    iSessionTimer.onDialogCountTimer(countdown, countDownTime == countdown);
                    countdown--;
                } else {
                    countdown = countDownTime;
                    cancelDialogTimer();
                }
            }
        }, 0, 1000);
    }

    public void cancelDialogTimer() {
        countdown = countDownTime;

        if (timerDialog != null) {
            timerDialog.cancel();
            timerDialog = null;
        }
    }

    public static SHSessionTimer getInstance()
    {
        if(sessionTimer == null)
            sessionTimer = new SHSessionTimer();

        return sessionTimer;
    }

}
