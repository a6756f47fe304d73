package com.brivevex.onemobileapp.app.EAlert.activities;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.EAlert.adapters.EAlertLandingAdapter;
import com.brivevex.onemobileapp.app.EAlert.views.EAlertLandingView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.utils.TabLayoutUtil;

/**
 * The signed-in user's e-alerts (from the dashboard): the secure inbox and the notifications, one
 * tab each.
 */
public class EAlertLandingActivity extends BaseActivity {
    EAlertLandingView eAlertLandingView;

    @Override
    public int setLayout() {
        return R.layout.ealert_landing;
    }

    @Override
    public void setViewHolder() {
        eAlertLandingView = ViewHolder(EAlertLandingView.class);
    }

    @Override
    public void onCreate() {
        btnBackPressed(eAlertLandingView.getIbtnBack());
        eAlertLandingView.getvPagerOneMobile().setAdapter(new EAlertLandingAdapter(getSupportFragmentManager(), this));
        eAlertLandingView.getTabOneMobile().setupWithViewPager(eAlertLandingView.getvPagerOneMobile());
        TabLayoutUtil.changeTabsFont(this, eAlertLandingView.getTabOneMobile(), "TheSans-B6SemiBold.otf");
    }

    @Override
    public void onLanguage() {
        eAlertLandingView.getTvToolbarTitle().setText(toTranslate(R.string.notification));
    }

    @Override
    public boolean onSessionFinished() {
        return true;
    }
}
