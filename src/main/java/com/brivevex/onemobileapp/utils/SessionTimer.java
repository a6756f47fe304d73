/*
 * Singleton idle-session timer: after an idle delay it runs a one-second countdown whose ticks go
 * to a registered listener on the java.util.Timer background thread. Callers set the times,
 * register a listener, then call startSessionTimer; calling it again restarts both stages, and
 * cancelSessionTimer stops both.
 */
package com.brivevex.onemobileapp.utils;

import java.util.Timer;
import java.util.TimerTask;

public class SessionTimer {

    private static SessionTimer sessionTimer;
    private Timer timerSession;
    private Timer timerDialog;
    private SessionTimerListener iSessionTimer;
    private final int BUFFER_TIME = 10000;
    private int idleTime, countDownTime, countdown;
    public static boolean isStop = false;

    public void setIdleTimeAndCountDownTime(int sessionTimeout, int minuteTimer) {
        // Both arguments are milliseconds; e.g. 300000 and 60000 give an idle delay of 230000 ms
        // and a countdown from 60.
        this.idleTime = sessionTimeout - minuteTimer - BUFFER_TIME;
        this.countDownTime = minuteTimer / 1000;
    }

    public interface SessionTimerListener {

        void onDialogCountTimer(int countDown, boolean isTimeOut);
    }

    public void setSessionTimerListener(SessionTimerListener listener) {

        iSessionTimer = listener;
    }

    public void startSessionTimer() {

        // Timer.schedule rejects a negative delay, so a timeout too short for the buffer starts
        // the countdown at once.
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

        // This also resets countdown to countDownTime before the first tick.
        cancelDialogTimer();
        timerDialog = new Timer();
        timerDialog.schedule(new TimerTask() {
            @Override
            public void run() {

                if (countdown >= 0) {
                    if (iSessionTimer == null) {
                        cancelDialogTimer();
                        return;
                    }
                    // The flag is true only on the first tick, while countdown still equals
                    // countDownTime; ticks run from countDownTime down to 0, then the timer resets
                    // and cancels itself.
                    iSessionTimer.onDialogCountTimer(countdown, (countDownTime == countdown));
                    countdown -= 1;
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

    public static SessionTimer getInstance() {

        if (sessionTimer == null)
            sessionTimer = new SessionTimer();

        return sessionTimer;
    }

    public static void stopDialogTimer() {

        isStop = true;

    }

}
