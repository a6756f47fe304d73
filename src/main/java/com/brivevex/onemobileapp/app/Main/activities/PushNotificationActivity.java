/*
 * Shows a pushed message, taken from the "messageBody" extra, on a screen that only an OK button
 * can close. The screen closes itself at once when the stored device parameter CUR_NAME is missing
 * or empty. It locks to portrait on every Android version except API 26, where orientation is left
 * unspecified.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.dao.DeviceDataDAO;
import com.brivevex.onemobileapp.app.Main.views.PushNotificationView;
import com.brivevex.onemobileapp.commons.BaseActivity;

public class PushNotificationActivity extends BaseActivity {

    PushNotificationView pushNotificationView;

    /**
     * Created in setUpDB and then read in onCreate, so setUpDB has to run first.
     */
    DeviceDataDAO deviceDataDao;

    @Override
    public void setViewHolder() {
        pushNotificationView = ViewHolder(PushNotificationView.class);
    }

    @Override
    public void setUpDB() {
        deviceDataDao = new DeviceDataDAO(this);
    }

    @Override
    public void onCreate() {
        setOrientation();

        // messageBody is stored on the view holder by getExtras. The message only shows if
        // getExtras ran after setViewHolder and before onCreate.
        pushNotificationView.getTvMessage().setText(pushNotificationView.messageBody);

        pushNotificationView.getBtnOK().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A null or empty CUR_NAME closes the screen right after the views are set up, so the
        // message is never left showing.
        String curName = deviceDataDao.findByParamCode("CUR_NAME");
        if (curName == null || curName.isEmpty() || curName.equals(""))
            finish();
    }

    @Override
    public void getExtras() {
        pushNotificationView.messageBody = getIntent().getStringExtra("messageBody");
    }

    @Override
    public void onLanguage() {
        super.onLanguage();
        pushNotificationView.getTvTitle().setText(toTranslate(R.string.message));
    }

    public void setOrientation() {
        // The check is an exact match, so only API 26 gets the unspecified orientation and every
        // other level is forced to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * The body is left empty so that the back key does nothing. The OK button and the CUR_NAME
     * check are the only ways this screen finishes itself.
     */
    @Override
    public void onBackPressed() {
        //disable back button
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }

    @Override
    public int setLayout() {
        return R.layout.onemobile_push_notification;
    }
}
