/*
 * Shows the reward point value passed in the "point" extra and a button that opens the rewards
 * site. On a tap, the button sends the encrypted CIF, the user code and the language to
 * PointServices.getUrl. It then opens the returned tokenized URL in a viewing app, or shows an
 * error through onError.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.content.Intent;
import android.net.Uri;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.models.Point;
import com.brivevex.onemobileapp.app.Main.views.PointRewardView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.services.PointServices;

public class PointRewardActivity extends BaseActivity {

    PointRewardView pointRewardView;

    @Override
    public void setViewHolder() {
        pointRewardView = ViewHolder(PointRewardView.class);
    }

    @Override
    public void onCreate() {
        btnBackPressed(pointRewardView.getIbtnBack());

        pointRewardView.getTvPoint().setText(getIntent().getStringExtra("point"));

        pointRewardView.getBtnOpenBrowser().setOnClickListener(v -> {
            // The loading indicator is shown before the request and dismissed in the success
            // branch before the returned URL is checked.
            Loading.showLoading(this);
            Point point = new Point();
            // The CIF is taken from the current user and encrypted before it is sent, while the
            // user code and language are sent as they are.
            point.setCif(ONCoreHelper.cifEncrypt(StaticData.currentUser));
            point.setUserName(StaticData.currentUser.getUserCode());
            point.setLang(getLanguage());

            PointServices.getUrl(PointRewardActivity.this, point, (isSuccess, response) -> {
                if (isSuccess) {
                    Loading.cancelLoading();
                    String urlWithToken = response.getResponseBody().getPoint().getUrlWithToken();
                    // A URL containing the text "null" anywhere, such as one ending in
                    // "token=null", counts as a failure. The response object is then reused with a
                    // translated description and sent to onError.
                    if (urlWithToken.contains("null")) {
                        response.setErrorDesc(toTranslate(R.string.one_mobile_point_reward_error_description));
                        onError(PointRewardActivity.this, response);
                    } else {
                        // ACTION_VIEW with the parsed URI lets the system choose which app opens
                        // the address.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlWithToken));
                        startActivity(browserIntent);
                    }
                } else {
                    onError(PointRewardActivity.this, response);
                }
            });
        });
    }

    @Override
    public void onLanguage() {
        pointRewardView.getTvTitle().setText(toTranslate(R.string.your_reward_point));
        pointRewardView.getTvDesc().setText(toTranslate(R.string.your_reward_point_desc));
        pointRewardView.getTvOpenBrowserDesc().setText(toTranslate(R.string.browse_rewards_desc));
        pointRewardView.getBtnOpenBrowser().setText(toTranslate(R.string.browse_rewards));
        // The superclass handler runs after this screen's own texts are set.
        super.onLanguage();
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }

    @Override
    public int setLayout() {
        return R.layout.onemobile_point_reward;
    }
}
