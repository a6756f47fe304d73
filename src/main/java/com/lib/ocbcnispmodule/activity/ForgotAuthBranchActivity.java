/*
 * Shows an informational screen for the forgotten user ID or password flow, with its title and
 * image chosen by StaticData.forgetAuth. Submit opens HelpOneMobileCoreActivity with the link from
 * StaticData.forgotUserIdPasswordListener. This screen sends no request of its own.
 */
package com.lib.ocbcnispmodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.base.BaseActivity;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispmodule.view.ForgotAuthView;

public class ForgotAuthBranchActivity extends BaseActivity {

    ForgotAuthView forgotAuthView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_forgot_auth_branch);
        forgotAuthView = viewHolder(ForgotAuthView.class);
        setContentInit();
    }

    @Override
    public void initEventListener() {
        btnBackPressed(forgotAuthView.getIbtnBack());
        setUpTitleBar();
        setUpLogo();
        Log.d("MARLOW",StaticData.forgotUserIdPasswordListener.getAzureLink());
        // The extras use literal string keys, so the receiving activity must read exactly these
        // strings. The title passed is a single space.
        forgotAuthView.getBtnSubmit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent s = new Intent(ForgotAuthBranchActivity.this, HelpOneMobileCoreActivity.class);
                s.putExtra("key of boolean from forgotauthActivity", true);
                s.putExtra("key of help function title", " ");
                s.putExtra("key of help function url", StaticData.forgotUserIdPasswordListener.getAzureLink());
                startActivity(s);

            }
        });

    }

    private void setUpTitleBar() {
        // "PASSWORD" (case-insensitive) selects the password title. Every other value shows the
        // user ID title.
        if(StaticData.forgetAuth.equalsIgnoreCase("PASSWORD")) {
            forgotAuthView.getTvToolbarTitle().setText(getResources().getString(R.string.forgot_password_title));
        } else {
            forgotAuthView.getTvToolbarTitle().setText(getResources().getString(R.string.forgot_user_ids_title));
        }
    }

    private void setUpLogo() {
        if(StaticData.forgetAuth.equalsIgnoreCase("PASSWORD")) {
            // The background is cleared before the drawable is set in both branches, so only the
            // chosen image shows.
            forgotAuthView.getIvLogo().setBackground(null);
            forgotAuthView.getIvLogo().setImageDrawable(getResources().getDrawable(R.drawable.error_gembok));
        } else {
            forgotAuthView.getIvLogo().setBackground(null);
            forgotAuthView.getIvLogo().setImageDrawable(getResources().getDrawable(R.drawable.ic_account_exist));
        }
    }
}
