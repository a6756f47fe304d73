package com.brivevex.onemobileapp.app.EAlert.activities;

import android.widget.TextView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.BaseView;

/**
 * One notification, as the list handed it on (title, message, date); before login when
 * "beforeLogin" says so.
 */
public class EAlertNotifDetailActivity extends BaseActivity {
    BaseView detailView;
    boolean beforeLogin;

    @Override
    public int setLayout() {
        return R.layout.ealert_detail;
    }

    @Override
    public void setViewHolder() {
        detailView = ViewHolder(BaseView.class);
    }

    @Override
    public void getExtras() {
        beforeLogin = getIntent().getBooleanExtra("beforeLogin", false);
    }

    @Override
    public void onCreate() {
        btnBackPressed(detailView.getIbtnBack());
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("titlePushNotif"));
        ((TextView) findViewById(R.id.tvMessage)).setText(getIntent().getStringExtra("messagePushNotif"));
        ((TextView) findViewById(R.id.tvDate)).setText(getIntent().getStringExtra("notifDate"));
    }

    @Override
    public void onLanguage() {
        detailView.getTvToolbarTitle().setText(toTranslate(R.string.notification));
    }

    @Override
    public boolean onSessionFinished() {
        return !beforeLogin;
    }
}
