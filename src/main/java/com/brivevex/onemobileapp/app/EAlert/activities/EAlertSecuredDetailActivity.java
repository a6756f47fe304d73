package com.brivevex.onemobileapp.app.EAlert.activities;

import android.widget.TextView;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.EAlert.models.EAlert;
import com.brivevex.onemobileapp.app.EAlert.models.Inbox;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.BaseView;
import com.brivevex.onemobileapp.services.EAlertServices;

/**
 * One message of the secure inbox ("idSecuredInbox"), fetched from the bank, in the app's
 * language.
 */
public class EAlertSecuredDetailActivity extends BaseActivity {
    BaseView detailView;

    @Override
    public int setLayout() {
        return R.layout.ealert_detail;
    }

    @Override
    public void setViewHolder() {
        detailView = ViewHolder(BaseView.class);
    }

    @Override
    public void onCreate() {
        btnBackPressed(detailView.getIbtnBack());
        Loading.showLoading(this);

        EAlert request = new EAlert();
        request.setCif(ONCoreHelper.cifEncrypt(StaticData.currentUser));
        request.setUserName(StaticData.currentUser.getUserCode());
        request.setLang(getLanguage());
        request.setId(getIntent().getStringExtra("idSecuredInbox"));
        EAlertServices.secureInboxDetail(this, request, (isSuccess, response) -> {
            Loading.cancelLoading();
            if (!isSuccess) {
                onError(this, response);
                return;
            }
            Inbox inbox = response.getResponseBody().getInbox();
            boolean english = getLanguage().equalsIgnoreCase("EN");
            ((TextView) findViewById(R.id.tvTitle)).setText(english ? inbox.getSubjectEn() : inbox.getSubjectId());
            ((TextView) findViewById(R.id.tvMessage)).setText(english ? inbox.getContentEn() : inbox.getContentId());
            ((TextView) findViewById(R.id.tvDate)).setText(inbox.getTimeCreated());
        });
    }

    @Override
    public void onLanguage() {
        detailView.getTvToolbarTitle().setText(toTranslate(R.string.secure_inbox));
    }

    @Override
    public boolean onSessionFinished() {
        return true;
    }
}
