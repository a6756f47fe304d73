/*
 * Acts as the startup screen for the locator: it shows a progress bar and the splash logo, then
 * makes sure a cloud token exists before opening LandingLocatorActivity. If a token is already
 * stored under CLOUD_TOKEN in DeviceDataDAO, the network call is skipped. Otherwise a token is
 * registered through LocatorServices, and on success it is saved to the DAO and also put in
 * Config.CLOUD_TOKEN. Every path ends by starting the landing screen and finishing this one.
 */
package com.brivevex.onemobileapp.app.Locator.activities;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Locator.models.CloudToken;
import com.brivevex.onemobileapp.app.Locator.views.LocatorInitView;
import com.brivevex.onemobileapp.app.Main.dao.DeviceDataDAO;
import com.brivevex.onemobileapp.app.Main.models.DeviceDataModel;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.config.Config;
import com.brivevex.onemobileapp.services.LocatorServices;

public class LocatorInitActivity extends BaseActivity {
    LocatorInitView locatorInitView;
    /**
     * Created in setUpDB; registerCloudToken reads it, so it must be set before onCreate runs.
     */
    DeviceDataDAO deviceDataDao;

    /**
     * Inject xml to activity
     *
     * @return layout resource id
     */
    @Override
    public int setLayout() {
        return R.layout.locator_init;
    }

    /**
     * Load and set Holder for UI Components
     */
    @Override
    public void setViewHolder() {
        locatorInitView = this.ViewHolder(LocatorInitView.class);
    }

    @Override
    public void setUpDB() {
        deviceDataDao = new DeviceDataDAO(LocatorInitActivity.this);
    }

    /**
     * Do anything on activity create
     */
    @Override
    public void onCreate() {
        locatorInitView.getProgressBar().setVisibility(View.VISIBLE);

        Glide.with(this)
                .load(R.drawable.logo_splash)
                .into(locatorInitView.getIvInit());

        registerCloudToken();
    }

    private void registerCloudToken() {
        // An empty result from findByParamCode means no token row has been saved yet, and that is
        // the only case that triggers registration.
        if(deviceDataDao.findByParamCode("CLOUD_TOKEN").isEmpty()) {
            CloudToken cloudToken = new CloudToken();
            cloudToken.setAppAuthKey("YOUR_LOCATOR_APP_AUTH_KEY");
            LocatorServices.registerCloudToken(LocatorInitActivity.this, cloudToken, new IBaseResponse() {
                @Override
                public void onFinnish(boolean success, BaseResponse response) {
                    if(success) {
                        DeviceDataModel deviceDataModel = new DeviceDataModel();
                        deviceDataModel.setParamCode("CLOUD_TOKEN");
                        // The same auth token from the response goes to the DAO for later launches
                        // and to Config.CLOUD_TOKEN for the running session.
                        deviceDataModel.setParamValue(response.getResponseBody().getCloudToken().getAuthToken());
                        deviceDataDao.insert(deviceDataModel);

                        Config.CLOUD_TOKEN = response.getResponseBody().getCloudToken().getAuthToken();
                        Intent intent = new Intent(LocatorInitActivity.this, LandingLocatorActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // On failure nothing is stored, so the next launch finds no token row and
                        // tries to register again, while the user still reaches the landing
                        // screen.
                        Intent intent = new Intent(LocatorInitActivity.this, LandingLocatorActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
        } else {
            startActivity(new Intent(LocatorInitActivity.this, LandingLocatorActivity.class)); // change to locator screen
            // finish() removes this screen, so pressing Back on the landing screen does not return
            // to it.
            finish();
        }
    }

    /**
     * Language method, which triggered when language is change or the first application started
     */
    @Override
    public void onLanguage() {
        locatorInitView.getTvTitle().setText(this.toTranslate(R.string.tv_title_initialisation));
        locatorInitView.getTvDesc().setText(this.toTranslate(R.string.tv_desc_initialisation));
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }
}
