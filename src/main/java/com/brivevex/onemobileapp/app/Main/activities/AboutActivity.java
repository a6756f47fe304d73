package com.brivevex.onemobileapp.app.Main.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.views.AboutView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.norlanix.brivevex.mbanking2.util.FontUtil;

import java.util.Calendar;

public class AboutActivity extends BaseActivity {

    AboutView aboutView;

    @Override
    public int setLayout() {
        return R.layout.onemobile_about;
    }

    @Override
    public void setViewHolder() {
        aboutView = ViewHolder(AboutView.class);
    }

    @Override
    public void onCreate() {
        btnBackPressed(aboutView.getIbtnBack());
        showTitle(getString(R.string.one_mobile_about_title), false);
        // Starting at zero means the first toast appears on tap maxCounter + 1: with maxCounter 5,
        // taps one to five only count up and the sixth shows the server mode.
        aboutView.counterAbout = 0;
        shareLinkApp();
        tapAboutAction();
    }

    // Tapping the version label enough times shows the server mode
    private  void tapAboutAction(){
        aboutView.getTvVersion().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(aboutView.counterAbout == AboutView.maxCounter){
                    Toast.makeText(AboutActivity.this,StaticDataApp.appVersion.getServerMode(), Toast.LENGTH_LONG).show();
                    // Resetting after the toast restarts the cycle, so another maxCounter + 1 taps
                    // are needed before the toast shows again.
                    aboutView.counterAbout =0;
                }else{
                    aboutView.counterAbout++;
                }
            }
        });
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }

    @Override
    public void onLanguage() {
        aboutView.getBtnShareApp().setText(getResources().getString(R.string.share_this_app));
        aboutView.getTvCopyRight().setText(toTranslate(R.string.copyright_app).replace("[year]",
                String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        aboutView.getTvVersion().setText(toTranslate(R.string.ver) + StaticDataApp.appVersion.getAppVersion());
        aboutView.getTvlastUpdate().setText(getResources().getString(R.string.last_update_at) + " " + StaticDataApp.appVersion.getCreatedDate());
    }

    private void shareLinkApp(){
        aboutView.getBtnShareApp().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download URL is sent as plain text through a system chooser with a
                // translated title, so the user picks which app receives it.
                String shareBody = StaticDataApp.appVersion.getDownloadUrl();
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent .putExtra(Intent.EXTRA_TEXT, shareBody);
                sharingIntent .setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent,toTranslate(R.string.share)));
            }
        });
    }

    /**
     * Sets the title text, a fixed bold font file and a size of 20sp. When isUppercase is true, a
     * null or empty title is set unchanged instead of calling toUpperCase on it.
     */
    public void showTitle(String title, boolean isUppercase) {
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);

        if (isUppercase) {
            tvTitle.setText(!TextUtils.isEmpty(title) ? title.toUpperCase() : title);
        } else {
            tvTitle.setText(title);
        }
        tvTitle.setTypeface(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
        tvTitle.setTextSize(20);
    }
}
