/*
 * Lets a user reject pending join requests for a community. initData posts the community id,
 * session id and username to getListMemberCommunity and lists only members whose status is
 * "Request To Join". The delete icon or delete menu item opens a confirmation popup over a blurred
 * screenshot, and its OK button sends the adapter's reject list through rejectCommunity, which
 * reloads the list on success. setMenuVisible is the public hook that shows or hides the delete
 * icon, and an error code of "403" from either request logs the user out.
 */
package com.tormero.onevcn_android;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.tormero.onevcn_android.adapter.ApproveCommunityAdapter;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.helper.ImageHelper;
import com.tormero.onevcn_android.model.ApprovalCommunityResponse;
import com.tormero.onevcn_android.model.ApprovalCommunityResponseDetail;
import com.tormero.onevcn_android.model.CheckResponseArray;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.session.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApproveCommunityActivity extends ParentActivity {

    private ListView listView;

    private ApproveCommunityAdapter adapter;
    /**
     * Replaced wholesale on each load and handed to a new adapter, so it holds
     * ApprovalCommunityResponseDetail items.
     */
    private ArrayList dataModels;

    private Menu mMenu;
    private boolean showMenu = false;
    private ImageView ivDelete, closePopup, ivBlur;
    private FontButton btnOkReject;
    private TextView rejectDesc;
    private Animation fadeIn, fadeOut;
    /**
     * Its visibility is the popup's only open/closed state, and onBackPressed reads it.
     */
    private RelativeLayout popupReject;

    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_community);
        session = new Session(getApplicationContext());

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // getSupportActionBar() is non-null here only because the toolbar was installed as the
        // action bar just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);

        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
        ivBlur = (ImageView) findViewById(R.id.ivBlur);
        rejectDesc = (TextView) findViewById(R.id.reject_desc);
        popupReject = (RelativeLayout) findViewById(R.id.popup_reject);
        closePopup = (ImageView) findViewById(R.id.close_btn);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        btnOkReject = (FontButton) findViewById(R.id.ok_reject);
        btnOkReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the reject list and hides the popup at once, without waiting for the
                // server; rejectCommunity shows its own progress dialog.
                rejectCommunity(adapter.getListReject());
                closePopup();
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup opens only when the adapter has at least one entry to reject; unlike
                // the delete menu item, an empty selection shows no warning here.
                if (adapter.getListReject().size() > 0) {
                    // The text is reset from the resource before appending, so reopening the popup
                    // does not stack the count twice; with 2 clicks it reads "<reject_description>
                    // 2 <people>?".
                    rejectDesc.setText(getString(R.string.reject_description));
                    String descText = rejectDesc.getText().toString();
                    // The count shown comes from the adapter's getClicks() list.
                    String temp = descText + " " + adapter.getClicks().size() + " ";
                    String people = temp + getString(R.string.people) + "?";
                    rejectDesc.setText(people);
                    // cropAndBlur builds the bitmap from this activity; closePopup clears it
                    // again.
                    Bitmap bluredBitmap = new ImageHelper().cropAndBlur(ApproveCommunityActivity.this);
                    ivBlur.setImageBitmap(bluredBitmap);
                    popupReject.setVisibility(View.VISIBLE);
                }
            }
        });

        // The close icon only hides the popup; nothing is sent.
        closePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopup();
            }
        });

        listView = (ListView) findViewById(R.id.list);

        // Loading starts after every view and listener exists, since the response callback writes
        // to listView.
        initData();

    }

    /**
     * Clearing the bitmap drops the blurred image while the popup is hidden.
     */
    private void closePopup() {
        ivBlur.setImageBitmap(null);
        popupReject.setVisibility(View.GONE);
    }

    /**
     * Fills the list with three hard-coded entries with ids 01 to 03 and installs a new adapter
     * plus a selection listener that only logs.
     */
    private void setAdapter() {
        dataModels = new ArrayList<>();

        ApprovalCommunityResponseDetail data = new ApprovalCommunityResponseDetail();
        data.setLocalCONTRACT_NAME("Comunity 1");
        data.setLocalJoinTimeStamp("17/18/2017");
        data.setLocalPAN("01");
        dataModels.add(data);

        ApprovalCommunityResponseDetail data2 = new ApprovalCommunityResponseDetail();
        data2.setLocalCONTRACT_NAME("Comunity 2");
        data2.setLocalJoinTimeStamp("17/19/2017");
        data2.setLocalPAN("02");
        dataModels.add(data2);

        ApprovalCommunityResponseDetail data3 = new ApprovalCommunityResponseDetail();
        data3.setLocalCONTRACT_NAME("Comunity 3");
        data3.setLocalJoinTimeStamp("17/20/2017");
        data3.setLocalPAN("03");
        dataModels.add(data3);

        adapter = new ApproveCommunityAdapter(dataModels, this);
        listView.setAdapter(adapter);
        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("test", "test");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates delete_menu; returning true lets the menu be shown.
        getMenuInflater().inflate(R.menu.delete_menu, menu);
        mMenu = menu;
        return true;
    }

    /**
     * True shows the delete icon; false hides it with INVISIBLE, which keeps its layout space.
     */
    public void setMenuVisible(boolean isChecked) {
        if (isChecked) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        int id = item.getItemId();
        // There is no return here, so after onBackPressed the id is still checked against
        // delete_menu and then passed to super.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        if (id == R.id.delete_menu) {

            // Same popup setup as the delete icon, but an empty selection shows a warning instead.
            if (adapter.getListReject().size() > 0) {
                rejectDesc.setText(getString(R.string.reject_description));
                String descText = rejectDesc.getText().toString();
                String temp = descText + " " + adapter.getClicks().size() + " ";
                String people = temp + getString(R.string.people) + "?";
                rejectDesc.setText(people);
                Bitmap bluredBitmap = new ImageHelper().cropAndBlur(this);
                ivBlur.setImageBitmap(bluredBitmap);
                popupReject.setVisibility(View.VISIBLE);
            } else {
                DialogHelper.showWarning(this, getString(R.string.msg_no_member_selected));
            }

            // The delete item is reported as handled whether or not the popup opened.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Can be called again to reload the list; rejectCommunity does so after a successful reject.
     */
    public void initData() {
        // The dialog is dismissed on success, on an unsuccessful response and on any error code.
        final ProgressDialog dialog = ProgressDialog.show(this, "", getString(R.string.loading));


        Map<String, String> map = new HashMap<String, String>();
        // A missing community_id extra sends an empty string as the id rather than leaving the key
        // out.
        if (getIntent().hasExtra("community_id")) {
            map.put("instrCommunityID", getIntent().getStringExtra("community_id"));
        } else {
            map.put("instrCommunityID", "");
        }
        // Session id and username are read from static fields in CommonCons at call time.
        map.put("instrSessionID", CommonCons.SESSION_ID);
        map.put("instrUsername", CommonCons.USERNAME);

        JSONObject param = new JSONObject(map);

        AsyncHttpCall http = new AsyncHttpCall(false, Settings.isByPassSSL());

        // Posts to the base URL from Settings plus the endpoint name; the callback gets the result
        // string.
        http.post(this, Settings.getURL() + "getListMemberCommunity", param.toString(), true, true,
                new AsyncHttpResponse() {
                    @Override
                    public void response(boolean success, String result) {

                        // Any body containing the text errorCode is parsed as ErrorCode regardless
                        // of the success flag; only code "403" acts further, while other codes
                        // just close the dialog.
                        if (result.contains("errorCode")) {
                            Gson gson = new Gson();
                            ErrorCode entity = gson.fromJson(result.toString(), ErrorCode.class);

                            dialog.dismiss();
                            if (entity.getErrorCode().equals("403")) {
                                ConnectionHelper.logout(ApproveCommunityActivity.this, getString(R.string.msg_session_expired));
                            }
                        } else {
                            Gson gson = new Gson();
                            ApprovalCommunityResponse entity = gson.fromJson(result.toString(), ApprovalCommunityResponse.class);

                            if (entity.isSuccess()) {
                                // A fresh list means a reload replaces the old rows instead of
                                // appending.
                                dataModels = new ArrayList<>();

                                // When details is null, the list and adapter on screen stay as
                                // they were.
                                if (entity.getData().getDetails() != null) {
                                    for (ApprovalCommunityResponseDetail details : entity.getData().getDetails()) {
                                        // Only an exact "Request To Join" status is kept; e.g. 5
                                        // details with 2 such requests give a 2-row list.
                                        if (details.getLocalMembershipStatus().equals("Request To Join"))
                                            dataModels.add(details);
                                    }

                                    // A new adapter is built on each load, so selections held by
                                    // the old one are dropped.
                                    adapter = new ApproveCommunityAdapter(dataModels, ApproveCommunityActivity.this);
                                    listView.setAdapter(adapter);
                                    listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                            Log.d("test", "test");
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {

                                        }
                                    });
                                }
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                                // Language "en" in any case shows the English message; every other
                                // language shows the messageID text.
                                if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                                    DialogHelper.showErrorDialog(ApproveCommunityActivity.this, entity.getMessage());
                                } else {
                                    DialogHelper.showErrorDialog(ApproveCommunityActivity.this, entity.getMessageID());
                                }
                            }
                        }

                    }
                });


    }

    @Override
    public void onBackPressed() {
        // Any visibility other than GONE counts as open, so the first Back closes the popup and a
        // second one finishes.
        if (popupReject.getVisibility() == View.GONE) {
            finish();
        } else {
            closePopup();
        }
    }

    /**
     * Sends every map as one element of a requests array, together with session id and username,
     * to updateMemberCommunityArray.
     */
    public void rejectCommunity(List<Map> listMap) {

        final ProgressDialog dialog = ProgressDialog.show(this, "", getString(R.string.loading));

        JSONObject param = new JSONObject();

        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < listMap.size(); i++) {
                // Each raw map becomes a JSON object from its key/value pairs, so the request
                // fields are whatever the adapter put in.
                JSONObject jsonObj = new JSONObject(listMap.get(i));
                array.put(jsonObj);
            }
            param.put("requests", array);
            param.put("instrSessionID", CommonCons.SESSION_ID);
            param.put("instrUsername", CommonCons.USERNAME);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AsyncHttpCall http = new AsyncHttpCall(false, Settings.isByPassSSL());

        http.post(this, Settings.getURL() + "updateMemberCommunityArray", param.toString(), true, true,
                new AsyncHttpResponse() {
                    @Override
                    public void response(boolean success, String result) {

                        // Error handling matches initData: the dialog closes, and only "403" logs
                        // the user out.
                        if (result.contains("errorCode")) {
                            Gson gson = new Gson();
                            ErrorCode entity = gson.fromJson(result.toString(), ErrorCode.class);

                            dialog.dismiss();
                            if (entity.getErrorCode().equals("403")) {
                                ConnectionHelper.logout(ApproveCommunityActivity.this, getString(R.string.msg_session_expired));
                            }
                        } else {
                            Gson gson = new Gson();
                            CheckResponseArray entity = gson.fromJson(result.toString(), CheckResponseArray.class);

                            if (entity.isSuccess()) {

                                dialog.dismiss();
                                // Selected rows are removed locally first, then initData fetches
                                // the list again and replaces the adapter.
                                adapter.removeDataSelected();
                                DialogHelper.showInfo(ApproveCommunityActivity.this, getString(R.string.msg_success_reject_comm));
                                initData();
                            } else {
                                dialog.dismiss();
                                if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                                    DialogHelper.showErrorDialog(ApproveCommunityActivity.this, entity.getMessage());
                                } else {
                                    DialogHelper.showErrorDialog(ApproveCommunityActivity.this, entity.getMessageID());
                                }
                            }
                        }

                    }
                });
    }

    /**
     * Each lifecycle override reports the event to the Dynatrace agent before the superclass runs.
     */
    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
