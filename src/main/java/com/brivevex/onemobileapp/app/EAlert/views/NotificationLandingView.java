/*
 * Wraps a view through BaseView and adds only a public fromNotif flag.
 */
package com.brivevex.onemobileapp.app.EAlert.views;

import android.view.View;

import com.brivevex.onemobileapp.commons.BaseView;

public class NotificationLandingView extends BaseView {
    public boolean fromNotif;

    public NotificationLandingView(View v){ super(v); }

}
