/*
 * Holds one shared timer configuration, created on the first getInstance call and reused after
 * that, which stores the idle and countdown times and a listener for dialog countdown events.
 */
package com.dortaria.greatbase.shutil;

import java.util.Timer;

public class SHSessionTimer {

    private static SHSessionTimer sessionTimer;
    private Timer timerSession;
    private Timer timerDialog;

    private SHSessionTimer.SessionTimerListener iSessionTimer;
    private int idleTime;
    private int countDownTime;
    private int countdown;
    private final int BUFFER_TIME = 10_000;

    public void setIdleTimeAndCountDownTime(int idleTime, int countDownTime) {
        // The idle time keeps what is left after the countdown and the fixed 10000 buffer; inputs
        // of 300000 and 60000 store 230000 and 60.
        this.idleTime = idleTime - countDownTime - BUFFER_TIME;
        this.countDownTime = countDownTime / 1_000;
    }

    public void setSessionTimerListener(SHSessionTimer.SessionTimerListener listener) {
        this.iSessionTimer = listener;
    }

    public static SHSessionTimer getInstance() {
        if (sessionTimer == null) {
            sessionTimer = new SHSessionTimer();
        }
        return sessionTimer;
    }

    public void startSessionTimer() {
    }

    private void startDialogTimer() {
    }

    public void cancelSessionTimer() {
    }

    public void cancelDialogTimer() {
    }

    public interface SessionTimerListener {
        void onDialogCountTimer(int downloadTime, boolean isOnDialog);
    }
}
