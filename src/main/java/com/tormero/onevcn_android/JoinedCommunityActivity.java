/*
 * Shows the result of joining a community. In onCreate it reads the community code from the "1812"
 * intent extra and fetches the details from getDetailCommunity. The reply fills the logo,
 * background, name, formatted ID and a status line. Back navigation is blocked, and yes() leaves
 * the screen by finishing it and starting VDCComInfo.
 */
package com.tormero.onevcn_android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.helper.ImageHelper;
import com.tormero.onevcn_android.helper.StringHelper;
import com.tormero.onevcn_android.model.CommunityDetailByIDResponse;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.session.Session;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JoinedCommunityActivity extends ParentActivity{
    Session session;
    TextView communityName,communityId,status;
    ImageView communityLogo,communityBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_joined_community);

        session = new Session(getApplicationContext());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        communityLogo = findViewById(R.id.communityInfoLogoAck);
        communityBackground = findViewById(R.id.communityInfoBackgroundAck);
        communityName = findViewById(R.id.txtCommunityNameAck);
        communityId = findViewById(R.id.txtCommunityIdAck);
        status = findViewById(R.id.txtJoinedCommunityStatus);

        getDetails();
    }

    /**
     * Builds the status line from the joined_community_status string by replacing every "#" with
     * the name already shown, upper-cased; for example a name of "Runners" puts "RUNNERS" where
     * "#" was. It reads the TextView, so it must run after the name is set.
     */
    public void generateStatusMessage() {
        String tmp = getResources().getString(R.string.joined_community_status).replace("#", communityName.getText().toString().toUpperCase());
        status.setText(tmp);
    }

    public void yes(View view) {
        Intent intent = new Intent(getApplicationContext(), VDCComInfo.class);
        // finish comes before startActivity, so this screen is not left on the back stack.
        finish();
        startActivity(intent);
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }

    public void getDetails(){
        // The dialog is dismissed on every response branch; a 403 error code logs out, and other
        // error codes only close it.
        final ProgressDialog progressDialog = ProgressDialog.show(JoinedCommunityActivity.this, "", getString(R.string.loading));

        Map<String, String> loginParam = new HashMap<String, String>();
        loginParam.put("instrCommunityID",getIntent().getStringExtra("1812"));
        loginParam.put("instrSessionID",CommonCons.SESSION_ID);
        loginParam.put("instrUsername",CommonCons.USERNAME);

        JSONObject paramJSON = new JSONObject(loginParam);
        new AsyncHttpCall(false, Settings.isByPassSSL()).post(JoinedCommunityActivity.this, Settings.getURL() + "getDetailCommunity",paramJSON.toString(),  true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean result, String response) {

                if ( response.contains("errorCode")){
                    progressDialog.dismiss();
                    ErrorCode errorCode = new Gson().fromJson(response, ErrorCode.class);
                    if (errorCode.getErrorCode().equals("403")){
                        ConnectionHelper.logout(JoinedCommunityActivity.this, getString(R.string.msg_session_expired));
                    }
                }
                else {
                    CommunityDetailByIDResponse loginResponse = new Gson().fromJson(response, CommunityDetailByIDResponse.class);
                    if (loginResponse.isSuccess()) {
                        // Each field is applied only when present, so a missing logo, background,
                        // name or ID leaves the layout's own value in place.
                        if (loginResponse.getData()!=null){
                            if (loginResponse.getData().getCommunityLogo()!=null){
                                // Logo and background arrive as strings and are turned into
                                // bitmaps by ImageHelper.decodeImage.
                                communityLogo.setImageBitmap(ImageHelper.decodeImage(loginResponse.getData().getCommunityLogo()));
                            }

                            if (loginResponse.getData().getCommunityBackground()!=null){
                                communityBackground.setImageBitmap(ImageHelper.decodeImage(loginResponse.getData().getCommunityBackground()));
                            }

                            if (loginResponse.getData().getCommunityName()!=null){
                                communityName.setText(loginResponse.getData().getCommunityName());
                            }

                            if (loginResponse.getData().getCommunityId()!=null){
                                communityId.setText(StringHelper.formatCommunityId(loginResponse.getData().getCommunityId()));
                            }

                            // Runs after the name is set, so the status line uses the fetched
                            // name; if no name came back it uses the text the layout already
                            // holds.
                            generateStatusMessage();
                        }

                        progressDialog.dismiss();

                    }else {
                        progressDialog.dismiss();
                        // The English message is used for language "en" in any letter case and the
                        // messageID text otherwise, shown in an error dialog rather than a
                        // warning.
                        if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                            DialogHelper.showErrorDialog(JoinedCommunityActivity.this,loginResponse.getMessage());
                        }
                        else {
                            DialogHelper.showErrorDialog(JoinedCommunityActivity.this,loginResponse.getMessageID());
                        }
                    }
                }
            }

        });
    }




}
