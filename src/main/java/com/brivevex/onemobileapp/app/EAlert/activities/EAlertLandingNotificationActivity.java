package com.brivevex.onemobileapp.app.EAlert.activities;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.EAlert.fragments.NotificationFragment;
import com.brivevex.onemobileapp.app.EAlert.views.NotificationLandingView;
import com.brivevex.onemobileapp.commons.BaseActivity;

/**
 * The notifications of the device's user, before login (the landing's bell).
 */
public class EAlertLandingNotificationActivity extends BaseActivity {
    NotificationLandingView notificationLandingView;

    @Override
    public int setLayout() {
        return R.layout.ealert_landing_notification;
    }

    @Override
    public void setViewHolder() {
        notificationLandingView = ViewHolder(NotificationLandingView.class);
    }

    @Override
    public void onCreate() {
        btnBackPressed(notificationLandingView.getIbtnBack());
        NotificationFragment notifications = new NotificationFragment();
        notifications.setFromLandingPage(true);
        notifications.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.flNotification, notifications).commit();
    }

    @Override
    public void onLanguage() {
        notificationLandingView.getTvToolbarTitle().setText(toTranslate(R.string.notification));
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }
}
