/*
 * Shows the current session's communities in two collapsible sections, one for those the user
 * leads and one for those they have joined or asked to join, and runs delete, leave and
 * cancel-join actions on them. initData loads both lists from getListCommunityByPAN, and
 * refreshCreate and refreshJoin each rebuild one list from the same endpoint. Every load that
 * returns details then sends one getImageCommunity request per community to fill in images,
 * pending member counts or card status. Each action takes two steps: showPopup, showLeavePopup or
 * showCancelPopup saves the target in communityId, pan and chunk and shows a confirm popup, and
 * the confirm button sends the update, or for deletion goes through sendToken and onFinishToken to
 * delete. After a change succeeds, getListCard reloads card details, refreshes the affected list
 * and shows a success message; a response body containing errorCode is an error, and code 403 logs
 * the user out.
 */
package com.tormero.onevcn_android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.tormero.onevcn_android.adapter.ComListAdapter;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.constants.StringCode;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.helper.ActionBarHelper;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.helper.ImageHelper;
import com.tormero.onevcn_android.model.CardDetails;
import com.tormero.onevcn_android.model.CommunityCreateResponse;
import com.tormero.onevcn_android.model.CommunityDetail;
import com.tormero.onevcn_android.model.CommunityResponse;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.ImageCardCommunityResponse;
import com.tormero.onevcn_android.session.Session;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the two section toggles; every other button gets its
 * own anonymous listener in onCreate. The token hooks onFinishToken, onFailureToken and
 * onCancelToken override ParentActivity methods and carry the deletion flow.
 */
public class VDCComInfo extends ParentActivity implements View.OnClickListener {

    /**
     * Written by showCreateHandler with the last value passed to it, so it tells whether the
     * created-by-you section was last opened or closed.
     */
    boolean isCreate = true;

    /**
     * Static, so both lists are shared by every instance of this activity and outlive it. Each
     * list load replaces them with new ArrayList objects, and requestCommunityBackground looks up
     * its item in whichever lists are current when its response arrives.
     */
    static List<CommunityDetail> joinedCommunity, listCreatedByYou;

    public GridView gridJoin, gridCreate;
    /**
     * Rebuilt along with the lists they wrap. requestCommunityBackground calls
     * notifyDataSetChanged on them after changing an item, so they are set before the image
     * requests are sent.
     */
    ComListAdapter adapterJoinedCommunity, adapterCreatedByYou;

    /**
     * frameCreate and frameJoin are the section bodies. listCreate and listJoin are shown in place
     * of the grids when a list is empty. containerToggleCreate and containerToggleJoint are the
     * header rows whose layout rules containerToggleJointHandler rewrites.
     */
    RelativeLayout frameCreate, frameJoin, listJoin, listCreate, containerToggleCreate, containerToggleJoint;

    private SwipeRefreshLayout swipeContainer, swipeJoin;

    Animation slideUp, slideDown;

    ImageView arrowCreate, arrowJoin;

    TextView toggleJoin, toggleCreate;

    LinearLayout btnJoinAnotherCommunity;

    FontButton btnJoinCom, btnJoinAnotherComm;
    FontButton btnConfirmDelete, btnPopUpCancel, btnPopupOk, btnLeaveCommunity, btnPopupCancelCom;
    TextView txtMemberCharge;
    private ImageView btnPopupClose;
    ImageView closeBtnDelete, closeBtnLeave, closeBtnCancel;

    private RelativeLayout popup;

    /**
     * onBackPressed checks these, after the charge popup, in the order delete, leave, cancel, and
     * closes the first one that is visible.
     */
    RelativeLayout popupDelete, popupLeave, popupCancel;

    private Animation fadeIn, fadeOut;
    private ImageView ivBlur;

    Session session;

    /**
     * Formats with the id-ID currency rules; showCharge strips the Rp symbol this adds and puts
     * IDR in front instead.
     */
    NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("id", "ID"));

    /**
     * Binds every view and listener before calling initData(true, true) last, so the grids, swipe
     * layouts, arrows and frames that the response handler touches are already assigned when it
     * runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vdc_com_your_info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.add_red_community));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);

        // Holds max_community, max_free_community, first_time_community_charge and
        // total_community. This screen writes only total_community, after each list load, and
        // reads the rest in onOptionsItemSelected and showCharge.
        session = new Session(getApplicationContext());

        btnJoinCom = findViewById(R.id.join_com_btn_empty);
        btnJoinAnotherComm = findViewById(R.id.btn_join_another_community);

        // The empty-state join button and the join-another button both open JoinCommunityActivity
        // through joinCom.
        btnJoinCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinCom(v);
            }
        });

        swipeContainer = findViewById(R.id.swipeCreate);
        swipeJoin = findViewById(R.id.swipeJoin);
        // Pulling a list reloads only that section: the create swipe calls refreshCreate and the
        // join swipe calls refreshJoin. Each load's response stops both spinners, whichever one
        // started it.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshCreate();
            }
        });
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        swipeJoin.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshJoin();
            }
        });
        swipeJoin.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        //popup delete
        closeBtnDelete = findViewById(R.id.close_btn_delete);
        // Closing through showPopup(null, false) also clears the saved communityId along with the
        // blur and the popup.
        closeBtnDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showPopup(null, false);
            }
        });

        //popup charge community
        popup = findViewById(R.id.popupChargeCommunity);

        //popup leave community
        closeBtnLeave = findViewById(R.id.close_btn_leave);
        closeBtnLeave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Passing nulls clears communityId, pan and chunk while hiding the leave popup and
                // restoring the action bar.
                showLeavePopup(null, null, null, false);
            }
        });

        //popup cancel join Community
        popupCancel = findViewById(R.id.popup_cancel_community);
        btnPopupCancelCom = findViewById(R.id.ok_cancel_community);
        closeBtnCancel = findViewById(R.id.close_btn_cancel);
        closeBtnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showCancelPopup(null, null, null, false);
            }
        });

        // Hides the blur and the popup and re-enables the action bar itself rather than through
        // showCancelPopup(null, ..., false), which would null the saved ids. cancelJoin then reads
        // the communityId, pan and chunk that showCancelPopup stored when the popup opened.
        btnPopupCancelCom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showBlur(false);
                popupHandler(true);
                popupCancel.setVisibility(View.GONE);
                cancelJoin();
            }
        });

        gridCreate = findViewById(R.id.gridCreate);
        gridJoin = findViewById(R.id.gridJoin);

        gridCreate.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
        toggleCreate = findViewById(R.id.toggle_create);
        toggleJoin = findViewById(R.id.toggle_joint);

        // Both toggles go to this activity's onClick, which picks expandCreate or expandJoin by
        // comparing the clicked view.
        toggleCreate.setOnClickListener(this);
        toggleJoin.setOnClickListener(this);

        containerToggleCreate = findViewById(R.id.containerToggleCreate);
        containerToggleJoint = findViewById(R.id.containerTogglejoint);

        listJoin = findViewById(R.id.list_join);
        listCreate = findViewById(R.id.list_create);

        arrowCreate = findViewById(R.id.arrow_create);
        arrowJoin = findViewById(R.id.arrow_join);

        frameCreate = findViewById(R.id.frameCreate);
        frameJoin = findViewById(R.id.frameJoin);

        slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup);
        slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slidedown);

        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);

        btnJoinAnotherCommunity = findViewById(R.id.join_another_community);
        btnJoinAnotherComm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinCom(v);
            }
        });

        ivBlur = findViewById(R.id.ivBlur);

        //popup delete community
        popupDelete = findViewById(R.id.popup_delete_community);
        popupLeave = findViewById(R.id.popup_leave_community);

        txtMemberCharge = findViewById(R.id.tvMemberCharge);

        //popup charge community
        btnPopupClose = findViewById(R.id.charge_community_close_btn);
        // The close and cancel buttons of the charge popup both drop the blur and hide it.
        // showPopUp(popup, false) also calls showBlur(false), so the blur image is cleared twice.
        btnPopupClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBlur(false);
                showPopUp(popup, false);
            }
        });

        btnPopupOk = findViewById(R.id.charge_community_yes_btn);
        // Opens the creation screen without hiding the charge popup or the blur, so both are still
        // shown when the user comes back to this instance.
        btnPopupOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(VDCComInfo.this, VDCCommunityCreate.class);
                startActivity(i);
            }
        });

        btnPopUpCancel = findViewById(R.id.charge_community_cancel_btn);
        btnPopUpCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBlur(false);
                showPopUp(popup, false);
            }
        });

        // Hides the delete popup directly and not through showPopup(null, false), which would set
        // communityId to null. onFinishToken passes communityId to delete, so it must still hold
        // the chosen id. sendToken is inherited from ParentActivity. The blur is left on here, and
        // getListCard clears it once a delete succeeds.
        btnConfirmDelete = findViewById(R.id.ok_delete_community);
        btnConfirmDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupHandler(true);
                popupDelete.setVisibility(View.GONE);
                sendToken(VDCComInfo.this);
            }
        });
        btnLeaveCommunity = findViewById(R.id.ok_leave_community);
        // The blur is dropped before the request. leaveCommunity reads the communityId, pan and
        // chunk saved by showLeavePopup, which this path does not clear.
        btnLeaveCommunity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showBlur(false);
                popupHandler(true);
                popupLeave.setVisibility(View.GONE);

                leaveCommunity();

            }
        });

        // Start state: create section open with its chevron up, join section closed with its
        // chevron down. This matches the layout initData(true, ...) applies once the list arrives.
        arrowCreate.setBackgroundResource(R.mipmap.chevron_up);
        arrowJoin.setBackgroundResource(R.mipmap.chevron_down);

        // toCreate true opens the created-by-you section when the list loads and marks the joined
        // list to reload on its first expand.
        initData(true, true);
    }

    /**
     * The target of the pending popup action. showPopup sets only communityId, while
     * showLeavePopup and showCancelPopup also set pan and chunk, which both updateMemberCommunity
     * requests send.
     */
    String communityId, pan, chunk;

    /**
     * Shows or hides the delete confirmation. Showing blurs the screen and disables the action bar
     * through popupHandler(false); hiding reverses both.
     */
    public void showPopup(String commId, boolean show) {
        // Cleared first and set again only when showing, so closing always leaves communityId
        // null.
        communityId = null;
        if (show) {
            showBlur(true);
            popupHandler(false);
            communityId = commId;
            popupDelete.setVisibility(View.VISIBLE);
        } else {
            showBlur(false);
            popupHandler(true);
            popupDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Stores all three values before branching, so hiding with nulls, as the close button and
     * onBackPressed do, wipes them. The confirm button hides the popup itself so that they are
     * kept for leaveCommunity.
     */
    public void showLeavePopup(String commId, String pan, String chunk, boolean show) {

        communityId = commId;
        this.pan = pan;
        this.chunk = chunk;

        if (show) {
            showBlur(true);
            popupHandler(false);
            communityId = commId;
            popupLeave.setVisibility(View.VISIBLE);
        } else {
            showBlur(false);
            popupHandler(true);
            popupLeave.setVisibility(View.GONE);
        }
    }

    /**
     * Works the same way as showLeavePopup, but for the cancel-join popup; the values it keeps are
     * used by cancelJoin.
     */
    public void showCancelPopup(String commId, String pan, String chunk, boolean show) {

        communityId = commId;
        this.pan = pan;
        this.chunk = chunk;

        if (show) {
            showBlur(true);
            popupHandler(false);
            communityId = commId;
            popupCancel.setVisibility(View.VISIBLE);
        } else {
            showBlur(false);
            popupHandler(true);
            popupCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Loads every community in one request and splits the result by membership status into the two
     * static lists, then builds both adapters and lays out the sections. The progress dialog is
     * dismissed on each response path. With toCreate true it closes the join section and opens the
     * create section; with false it only runs showJointHandler(true).
     */
    public void initData(boolean toCreate, boolean firstOpen) {
        final ProgressDialog dialog
                = ProgressDialog.show(this, "", getString(R.string.loading));

        Map<String, String> param = new HashMap<>();

        // initData, refreshJoin and refreshCreate send these same five fields to
        // getListCommunityByPAN: the CIF encrypted with ONCoreHelper.getEncrypt using
        // SESSION_ID_SUBSTR, empty instrPAN and instrChunk, and the session id and username from
        // CommonCons.
        param.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
        param.put("instrPAN", "");
        param.put("instrChunk", "");
        param.put("instrSessionID", CommonCons.SESSION_ID);
        param.put("instrUsername", CommonCons.USERNAME);

        JSONObject postdata = new JSONObject(param);

        // Shared request flag under the key "Is Request". It is set true before the call and set
        // back to false on every response path of this handler.
        Settings.isRequesting.put("Is Request", true);
        AsyncHttpCall asyncHttpCall = new AsyncHttpCall(false, Settings.isByPassSSL());
        asyncHttpCall.post(this, Settings.getURL() + "getListCommunityByPAN", postdata.toString(), true, true,
                new AsyncHttpResponse() {
                    @Override
                    public void response(boolean success, String response) {
                        // Any body containing "errorCode" is parsed as an error and closes the
                        // loading dialog. Code "403" also logs the user out with the session-expired message.
                        if (response.contains("errorCode")) {
                            dialog.dismiss();
                            ErrorCode errorCode = new Gson().fromJson(response.toString(), ErrorCode.class);
                            if (errorCode.getErrorCode().equals("403")) {
                                ConnectionHelper.logout(VDCComInfo.this, getString(R.string.msg_session_expired));
                                Settings.isRequesting.put("Is Request", false);
                            }
                            Settings.isRequesting.put("Is Request", false);
                        } else {
                            CommunityResponse listCard = new Gson().fromJson(response.toString(), CommunityResponse.class);
                            if (listCard.isSuccess()) {

                                // A success with null details means there are no communities. The
                                // else branch replaces both lists with empty ones, and when
                                // toCreate is true the create section shows its empty-state
                                // layout.
                                if (listCard.getData().getDetails() != null) {
                                    listCreatedByYou = new ArrayList<>();
                                    joinedCommunity = new ArrayList<>();

                                    // Example: entries with statuses Leader, Member, Request To
                                    // Join and any other value put one item in listCreatedByYou
                                    // and two in joinedCommunity, and drop the fourth. The
                                    // comparisons are exact and case-sensitive.
                                    for (CommunityDetail details : listCard.getData().getDetails()) {
                                        if (details.getLocalMembershipStatus().equals("Leader")) {
                                            listCreatedByYou.add(details);
                                        } else if (details.getLocalMembershipStatus().equals("Member")) {
                                            joinedCommunity.add(details);
                                        } else if (details.getLocalMembershipStatus().equals("Request To Join")) {
                                            joinedCommunity.add(details);
                                        }
                                    }

                                    // Counts the Leader entries again, so totalCom equals
                                    // listCreatedByYou.size(). onOptionsItemSelected compares this
                                    // stored total with the community limits.
                                    int totalCom = 0;
                                    if (listCard.getData().getDetails() != null) {
                                        for (CommunityDetail details : listCard.getData().getDetails()) {
                                            if (details.getLocalMembershipStatus().equals("Leader")) {
                                                totalCom++;
                                            }
                                        }
                                    }
                                    session.set("total_community", totalCom);
                                    // Stores the raw response body in
                                    // CommonCons.LIST_ACCOUNT_JOINED_COMM. refreshJoin and
                                    // refreshCreate overwrite it the same way after their loads.
                                    CommonCons.LIST_ACCOUNT_JOINED_COMM = response.toString();

                                    // New adapters wrap the new list objects, because the previous
                                    // adapters still hold the lists that were just replaced.
                                    adapterCreatedByYou = new ComListAdapter(listCreatedByYou, VDCComInfo.this);
                                    adapterJoinedCommunity = new ComListAdapter(joinedCommunity, VDCComInfo.this);

                                    gridCreate.setAdapter(adapterCreatedByYou);
                                    gridJoin.setAdapter(adapterJoinedCommunity);

                                    // toCreate closes the join section, shows the created grid or
                                    // its empty layout, and sets isFirstLoadListJoin so that the
                                    // first expandJoin reloads the joined list through
                                    // refreshJoin.
                                    if (toCreate) {
                                        showJointHandler(false);
                                        arrowJoin.setBackgroundResource(R.mipmap.chevron_down);
                                        frameJoin.setVisibility(View.GONE);
                                        showCreateHandler(true);
                                        frameCreate.setVisibility(View.VISIBLE);
                                        Settings.isFirstLoadListJoin = true;
                                    } else {
                                        showJointHandler(true);
                                    }

                                    // Stops both pull spinners, whichever swipe started this load.
                                    swipeContainer.setRefreshing(false);
                                    swipeJoin.setRefreshing(false);

                                    // Sends one getImageCommunity call per community, all of them
                                    // in flight at once. Each response updates its own item and
                                    // notifies the adapter, so images and counts appear after the
                                    // grids are already visible.
                                    for (CommunityDetail details : listCreatedByYou) {
                                        requestCommunityBackground(VDCComInfo.this, details.getLocalCommunityID(), details);
                                    }
                                    for (CommunityDetail details : joinedCommunity) {
                                        requestCommunityBackground(VDCComInfo.this, details.getLocalCommunityID(), details);
                                    }
                                    dialog.dismiss();
                                    Settings.isRequesting.put("Is Request", false);
                                } else {
                                    // No details: both lists become empty. With toCreate the
                                    // create section shows its empty-state layout; otherwise
                                    // nothing is redrawn.
                                    dialog.dismiss();
                                    listCreatedByYou = new ArrayList<>();
                                    joinedCommunity = new ArrayList<>();

                                    if (toCreate) {
                                        showCreateHandler(true);
                                        frameCreate.setVisibility(View.VISIBLE);
                                    }
                                    Settings.isRequesting.put("Is Request", false);
                                }
                            } else {
                                // The error text is chosen by app language: getMessage for en,
                                // getMessageID otherwise. Every error dialog in this class follows
                                // the same rule.
                                if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                                    DialogHelper.showErrorDialog(VDCComInfo.this, (listCard.getMessage()
                                    ));
                                    Settings.isRequesting.put("Is Request", false);
                                } else {
                                    DialogHelper.showErrorDialog(VDCComInfo.this, (listCard.getMessageID())
                                    );
                                    Settings.isRequesting.put("Is Request", false);
                                }
                                dialog.dismiss();
                                Settings.isRequesting.put("Is Request", false);
                            }

                        }
                    }
                });
    }

    /**
     * With show true it shows the grid when listCreatedByYou has items, otherwise the empty
     * layout, and then pins the join header to the bottom. With false it hides both and moves the
     * join header back under the create header. listCreatedByYou must be non-null when show is
     * true.
     */
    public void showCreateHandler(boolean show) {
        isCreate = show;
        if (show) {
            if (listCreatedByYou.size() > 0) {
                gridCreate.setVisibility(View.VISIBLE);
                listCreate.setVisibility(View.GONE);
            } else {
                gridCreate.setVisibility(View.GONE);
                listCreate.setVisibility(View.VISIBLE);
            }

            containerToggleJointHandler(true);
        } else {
            gridCreate.setVisibility(View.GONE);
            listCreate.setVisibility(View.GONE);
            containerToggleJointHandler(false);
        }
    }

    /**
     * Same as showCreateHandler for the joined section, plus the join-another button, which
     * appears only when joinedCommunity has items. joinedCommunity must be non-null when show is
     * true. Unlike showCreateHandler, it leaves the header layout alone.
     */
    public void showJointHandler(boolean show) {
        if (show) {
            if (joinedCommunity.size() > 0) {
                btnJoinAnotherCommunity.setVisibility(View.VISIBLE);
                gridJoin.setVisibility(View.VISIBLE);
                listJoin.setVisibility(View.GONE);
            } else {
                btnJoinAnotherCommunity.setVisibility(View.GONE);
                gridJoin.setVisibility(View.GONE);
                listJoin.setVisibility(View.VISIBLE);
            }
        } else {
            gridJoin.setVisibility(View.GONE);
            listJoin.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the join header row. With show true it is pinned to the bottom of the parent and
     * frameCreate is placed above it, so an open create section fills the space between the two
     * headers. With false the header sits right under the create header and frameCreate loses its
     * ABOVE rule. In RelativeLayout an anchor of 0 removes a rule.
     */
    public void containerToggleJointHandler(boolean show) {
        RelativeLayout.LayoutParams firstParam = (RelativeLayout.LayoutParams) containerToggleJoint.getLayoutParams();
        RelativeLayout.LayoutParams createParam = (RelativeLayout.LayoutParams) frameCreate.getLayoutParams();
        if (show) {
            firstParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            firstParam.addRule(RelativeLayout.BELOW, 0);

            createParam.addRule(RelativeLayout.ABOVE, R.id.containerTogglejoint);
        } else {
            firstParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            firstParam.addRule(RelativeLayout.BELOW, R.id.containerToggleCreate);

            createParam.addRule(RelativeLayout.ABOVE, 0);
        }

        // Setting the params back on the views applies the changed rules and asks for a new
        // layout.
        containerToggleJoint.setLayoutParams(firstParam);
        frameCreate.setLayoutParams(createParam);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.create_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home, the back arrow set in onCreate, goes through onBackPressed, so it closes an open
        // popup before leaving the screen.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        if (id == R.id.create_com) {

            // Chooses how a new community can be created from three session values. Example with
            // max_community 5 and max_free_community 3: a total of 2 opens the create screen
            // directly, 3 or 4 shows the paid charge popup, and 5 or more shows the limit warning.
            // total_community is read with default 0, and both limits are parsed with
            // Integer.parseInt, so the stored strings must be plain integers.
            int maxCommunity = Integer.parseInt(session.get("max_community", ""));
            int maxFreeCommunity = Integer.parseInt(session.get("max_free_community", ""));
            int totalCommunity = session.get("total_community", 0);

            if (totalCommunity < maxCommunity) {
                if (totalCommunity < maxFreeCommunity) {
                    Intent intent = new Intent(VDCComInfo.this, VDCCommunityCreate.class);
                    startActivity(intent);
                } else {
                    showCharge();
                }
            } else {
                showWarning();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void showWarning() {
        DialogHelper.showWarning(VDCComInfo.this, getString(R.string.msg_comm_reach_limit));
    }

    /**
     * Fills the charge popup with first_time_community_charge and shows it over a blurred screen;
     * its yes button then opens VDCCommunityCreate.
     */
    public void showCharge() {
        // nf formats the parsed int with the Rp symbol and the dot grouping of id-ID, and
        // replaceAll removes Rp so the label reads IDR followed by the grouped amount. The stored
        // charge must parse as an int.
        txtMemberCharge.setText("IDR " + nf.format(Integer.parseInt(session.get("first_time_community_charge", ""))).replaceAll("Rp", ""));
        showBlur(true);
        showPopUp(popup, true);
    }

    /**
     * With true, builds a bitmap from this activity through ImageHelper.cropAndBlur and shows it
     * in ivBlur; with false, clears the image. Callers blur before they make a popup visible.
     */
    private void showBlur(boolean showBlur) {
        if (showBlur) {
            ImageHelper imageHelper = new ImageHelper();
            Bitmap bitmap = imageHelper.cropAndBlur(this);
            ivBlur.setImageBitmap(bitmap);
        } else {
            ivBlur.setImageBitmap(null);
        }
    }


    /**
     * Used only for the charge popup. Unlike the other popup methods it does not call
     * popupHandler, so the action bar is not touched.
     */
    private void showPopUp(RelativeLayout relativeLayout, boolean show) {
        showBlur(show);

        if (show) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens JoinCommunityActivity on top of this screen without finishing it; the View parameter
     * lets it act as a click handler.
     */
    public void joinCom(View view) {
        startActivity(new Intent(this, JoinCommunityActivity.class));
    }

    /**
     * Toggles the joined section and keeps the two sections exclusive: opening it closes the
     * create section first. The first expand after initData(true, ...) runs refreshJoin once,
     * because isFirstLoadListJoin is cleared before that call.
     */
    public void expandJoin(View view) {
        if (Settings.isFirstLoadListJoin) {
            Settings.isFirstLoadListJoin = false;
            refreshJoin();
        }

        // refreshJoin runs asynchronously, so this branch acts on the current visibility, and the
        // join grid is drawn again when that response calls showJointHandler(true).
        if (frameJoin.getVisibility() == View.VISIBLE) {
            showJointHandler(false);
            arrowJoin.setBackgroundResource(R.mipmap.chevron_down);
            frameJoin.setVisibility(View.GONE);
        } else {
            frameCreate.setVisibility(View.GONE);
            arrowCreate.setBackgroundResource(R.mipmap.chevron_down);
            // showCreateHandler(false) also moves the join header up under the create header.
            showCreateHandler(false);
            showJointHandler(true);
            arrowJoin.setBackgroundResource(R.mipmap.chevron_up);
            frameJoin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens or closes only the create section and leaves the join section as it is.
     */
    public void expandCreate(View view) {
        if (frameCreate.getVisibility() == View.VISIBLE) {
            frameCreate.setVisibility(View.GONE);
            arrowCreate.setBackgroundResource(R.mipmap.chevron_down);
            showCreateHandler(false);
        } else {
            frameCreate.setVisibility(View.VISIBLE);
            arrowCreate.setBackgroundResource(R.mipmap.chevron_up);
            showCreateHandler(true);
        }
    }

    /**
     * Compares the clicked view by identity with the two toggle TextViews; a click from any other
     * view does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == toggleCreate) {
            expandCreate(v);
        } else if (v == toggleJoin) {
            expandJoin(v);
        }
    }

    /**
     * Delegates to ActionBarHelper.actionBarPopupHandler. The popup methods pass false when
     * showing a popup and true when hiding it.
     */
    private void popupHandler(boolean enable) {
        ActionBarHelper.actionBarPopupHandler(this, enable);
    }

    /**
     * Back closes the first visible popup in this order: charge, delete, leave, cancel. With no
     * popup open, it finishes this activity and starts the class named by StringCode.caller.
     */
    @Override
    public void onBackPressed() {
        if (popup.getVisibility() == View.VISIBLE) {
            showPopUp(popup, false);
        } else if (popupDelete.getVisibility() == View.VISIBLE) {
            showPopup(null, false);
        } else if (popupLeave.getVisibility() == View.VISIBLE) {
            showLeavePopup(null, null, null, false);
        } else if (popupCancel.getVisibility() == View.VISIBLE) {
            showCancelPopup(null, null, null, false);
        } else {
            try {
                // The caller class is looked up by name. If it is not found, the exception is
                // printed before finish runs, so the activity stays open and back has no effect.
                Intent intent = new Intent(this, Class.forName(StringCode.caller));
                finish();
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the leave request for the target saved by showLeavePopup, with update code L. On
     * success it reloads card details in LEAVE mode, which refreshes the joined list and shows the
     * success message, and it also runs refreshCreate so the created list and total_community are
     * reloaded.
     */
    public void leaveCommunity() {

        final ProgressDialog dialog
                = ProgressDialog.show(this, "",
                getString(R.string.loading));

        Map<String, String> param = new HashMap<>();

        param.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
        param.put("instrCIF", "");
        param.put("instrPAN", pan);
        param.put("instrChunk", chunk);
        param.put("instrCommunityID", communityId);
        param.put("inchrUpdateCode", "L");
        param.put("instrSessionID", CommonCons.SESSION_ID);
        param.put("instrUsername", CommonCons.USERNAME);

        JSONObject postdata = new JSONObject(param);

        AsyncHttpCall asyncHttpCall = new AsyncHttpCall(false, Settings.isByPassSSL());
        asyncHttpCall.post(this, Settings.getURL() + "updateMemberCommunity", postdata.toString(), true, true,
                new AsyncHttpResponse() {
                    @Override
                    public void response(boolean success, String response) {
                        // On an error body or a failed response, this handler only dismisses the
                        // dialog and reports the error (on 403 by logging out); the lists stay as
                        // they are.
                        if (response.contains("errorCode")) {
                            dialog.dismiss();
                            ErrorCode errorCode = new Gson().fromJson(response.toString(), ErrorCode.class);
                            if (errorCode.getErrorCode().equals("403")) {
                                ConnectionHelper.logout(VDCComInfo.this, getString(R.string.msg_session_expired));
                            }
                        } else {
                            // Success is judged only by CommunityCreateResponse.isSuccess; no
                            // other field of the response is read.
                            CommunityCreateResponse updateCommunity = new Gson().fromJson(response.toString(), CommunityCreateResponse.class);
                            if (updateCommunity.isSuccess()) {
                                dialog.dismiss();

                                getListCard(VDCComInfo.this, "LEAVE");
                                refreshCreate();

                            } else {
                                dialog.dismiss();

                                if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                                    DialogHelper.showErrorDialog(VDCComInfo.this, (
                                            updateCommunity.getMessage()));
                                } else {
                                    DialogHelper.showErrorDialog(VDCComInfo.this, (
                                            updateCommunity.getMessageID()));
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Same request as leaveCommunity, with update code C and the values saved by showCancelPopup.
     * On success it reloads in CANCEL mode, which refreshes the joined list and shows its own
     * message, and then runs refreshCreate.
     */
    public void cancelJoin() {

        final ProgressDialog dialog
                = ProgressDialog.show(this, "",
                getString(R.string.loading));

        Map<String, String> param = new HashMap<>();

        param.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
        param.put("instrCIF", "");
        param.put("instrPAN", pan);
        param.put("instrChunk", chunk);
        param.put("instrCommunityID", communityId);
        param.put("inchrUpdateCode", "C");
        param.put("instrSessionID", CommonCons.SESSION_ID);
        param.put("instrUsername", CommonCons.USERNAME);

        JSONObject postdata = new JSONObject(param);

        AsyncHttpCall asyncHttpCall = new AsyncHttpCall(false, Settings.isByPassSSL());
        asyncHttpCall.post(VDCComInfo.this, Settings.getURL() + "updateMemberCommunity", postdata.toString(), true, true,
                new AsyncHttpResponse() {
                    @Override
                    public void response(boolean success, String response) {
                        if (response.contains("errorCode")) {
                            dialog.dismiss();
                            ErrorCode errorCode = new Gson().fromJson(response.toString(), ErrorCode.class);
                            if (errorCode.getErrorCode().equals("403")) {
                                ConnectionHelper.logout(VDCComInfo.this, getString(R.string.msg_session_expired));
                            }
                        } else {
                            CommunityCreateResponse updateCommunity = new Gson().fromJson(response.toString(), CommunityCreateResponse.class);
                            if (updateCommunity.isSuccess()) {
                                dialog.dismiss();

                                getListCard(VDCComInfo.this, "CANCEL");
                                refreshCreate();

                            } else {
                                dialog.dismiss();

                                if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                                    DialogHelper.showErrorDialog(VDCComInfo.this, (
                                            updateCommunity.getMessage()));
                                } else {
                                    DialogHelper.showErrorDialog(VDCComInfo.this, (
                                            updateCommunity.getMessageID()));
                                }
                            }

                        }
                    }
                });
    }

    /*--Delete Community--*/

    @Override
    protected void onFinishToken(Activity activity) {
        // Deletes the community whose id showPopup saved; the delete confirm button hides the
        // popup without clearing that id.
        delete(activity, communityId);
    }

    @Override
    public void onFailureToken(Activity activity, String errorMessage) {
        // Shows the token error in the app language and finishes the given activity when its
        // single button is pressed.
        DialogUtil.showDialog(activity, errorMessage, LocaleHelper.getLanguage(activity.getApplicationContext()), new ONeDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull ONeDialog dialog) {
                activity.finish();
            }
        });
    }

    @Override
    public void onCancelToken(Activity activity) {
        // A cancelled token step finishes the given activity.
        activity.finish();
    }

    /**
     * Posts deleteCommunity with only the community id, session id and username. On success it
     * finishes the passed activity, reloads card details in DELETE mode and runs refreshCreate. A
     * failure shows a localized error on the passed activity.
     */
    public void delete(final Activity activity, String communityId) {
        final ProgressDialog dialog
                = ProgressDialog.show(activity, "",
                getString(R.string.loading));
        Map<String, String> param = new HashMap<>();
        param.put("instrCommunityID", communityId);
        param.put("instrSessionID", CommonCons.SESSION_ID);
        param.put("instrUsername", CommonCons.USERNAME);

        JSONObject postdata = new JSONObject(param);

        AsyncHttpCall asyncHttpCall = new AsyncHttpCall(false, Settings.isByPassSSL());
        asyncHttpCall.post(this, Settings.getURL() + "deleteCommunity", postdata.toString(), true, true,
                new AsyncHttpResponse() {
                    @Override
                    public void response(boolean success, String response) {
                        if (response.contains("errorCode")) {
                            dialog.dismiss();
                            ErrorCode errorCode = new Gson().fromJson(response.toString(), ErrorCode.class);
                            if (errorCode.getErrorCode().equals("403")) {
                                ConnectionHelper.logout(VDCComInfo.this, getString(R.string.msg_session_expired));
                            }
                        } else {
                            ImageCardCommunityResponse deleteResponse = new Gson().fromJson(response.toString(), ImageCardCommunityResponse.class);
                            if (deleteResponse.isSuccess()) {
                                activity.finish();
                                dialog.dismiss();

                                getListCard(VDCComInfo.this, "DELETE");
                                refreshCreate();


                            } else {
                                dialog.dismiss();

                                if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                                    DialogHelper.showErrorDialog(activity, (
                                            deleteResponse.getMessage()));
                                } else {
                                    DialogHelper.showErrorDialog(activity, (
                                            deleteResponse.getMessageID()));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Reloads card details through getVdoCardDetails after a change and stores the raw response in
     * CommonCons.LIST_ACCOUNT_OK. The delete argument picks the follow-up, ignoring case: DELETE
     * runs refreshCreate, LEAVE and CANCEL run refreshJoin, and each then clears the blur and
     * shows its own success message.
     */
    public void getListCard(Activity activity, String delete) {
        final ProgressDialog dialog
                = ProgressDialog.show(this, "",
                getString(R.string.loading));

        Map<String, String> param = new HashMap<>();

        param.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
        param.put("instrPAN", "");
        param.put("instrChunk", "");
        param.put("instrSessionID", CommonCons.SESSION_ID);
        param.put("instrUsername", CommonCons.USERNAME);

        JSONObject postdata = new JSONObject(param);

        AsyncHttpCall asyncHttpCall = new AsyncHttpCall(false, Settings.isByPassSSL());
        asyncHttpCall.post(this, Settings.getURL() + "getVdoCardDetails", postdata.toString(), true, true,
                new AsyncHttpResponse() {
                    @Override
                    public void response(boolean success, String response) {
                        if (response.contains("errorCode")) {
                            dialog.dismiss();
                            // The blur left over from the confirm step is also cleared when this
                            // request returns an error body.
                            showBlur(false);
                            ErrorCode errorCode = new Gson().fromJson(response.toString(), ErrorCode.class);
                            if (errorCode.getErrorCode().equals("403")) {
                                ConnectionHelper.logout(VDCComInfo.this, getString(R.string.msg_session_expired));
                            }
                        } else {
                            CardDetails listCard = new Gson().fromJson(response.toString(), CardDetails.class);
                            if (listCard.isSuccess()) {
                                CommonCons.LIST_ACCOUNT_OK = response.toString();

                                // This load and the calling method's own refreshCreate both start
                                // a list request, each with its own progress dialog.
                                if (delete.equalsIgnoreCase("DELETE")) {
                                    dialog.dismiss();

                                    refreshCreate();
                                    showBlur(false);
                                    DialogHelper.showInfo(VDCComInfo.this, getString(R.string.msg_success_delete_community));
                                } else if (delete.equalsIgnoreCase("LEAVE")) {
                                    dialog.dismiss();

                                    refreshJoin();
                                    showBlur(false);
                                    DialogHelper.showInfo(VDCComInfo.this, getString(R.string.msg_success_leave_com));
                                } else if (delete.equalsIgnoreCase("CANCEL")) {
                                    dialog.dismiss();

                                    refreshJoin();
                                    showBlur(false);
                                    DialogHelper.showInfo(VDCComInfo.this, getString(R.string.msg_cancel_com_success));
                                }

                            } else {
                                dialog.dismiss();
                                showBlur(false);
                            }
                        }
                    }
                });
    }

    /**
     * Reloads only the joined list from the same endpoint as initData and builds a new adapter for
     * it. Only the Member and Request To Join statuses are kept. total_community is still
     * recomputed from the Leader entries, though listCreatedByYou is not rebuilt here.
     */
    public void refreshJoin() {
        final ProgressDialog dialog
                = ProgressDialog.show(VDCComInfo.this, "",
                getString(R.string.loading));

        Map<String, String> param = new HashMap<>();

        param.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
        param.put("instrPAN", "");
        param.put("instrChunk", "");
        param.put("instrSessionID", CommonCons.SESSION_ID);
        param.put("instrUsername", CommonCons.USERNAME);

        JSONObject postdata = new JSONObject(param);
        Settings.isRequesting.put("Is Request", true);

        AsyncHttpCall asyncHttpCall = new AsyncHttpCall(false, Settings.isByPassSSL());
        asyncHttpCall.post(this, Settings.getURL() + "getListCommunityByPAN", postdata.toString(), true, true,
                new AsyncHttpResponse() {
                    @Override
                    public void response(boolean success, String response) {
                        if (response.contains("errorCode")) {
                            dialog.dismiss();
                            ErrorCode errorCode = new Gson().fromJson(response.toString(), ErrorCode.class);
                            if (errorCode.getErrorCode().equals("403")) {
                                ConnectionHelper.logout(VDCComInfo.this, getString(R.string.msg_session_expired));
                                Settings.isRequesting.put("Is Request", false);
                            }
                            Settings.isRequesting.put("Is Request", false);
                        } else {
                            CommunityResponse listCard = new Gson().fromJson(response.toString(), CommunityResponse.class);
                            if (listCard.isSuccess()) {
                                if (listCard.getData().getDetails() != null) {
                                    joinedCommunity = new ArrayList<>();

                                    for (CommunityDetail details : listCard.getData().getDetails()) {
                                        if (details.getLocalMembershipStatus().equals("Request To Join")) {
                                            joinedCommunity.add(details);
                                        } else if (details.getLocalMembershipStatus().equals("Member")) {
                                            joinedCommunity.add(details);
                                        }
                                    }

                                    int totalCom = 0;
                                    if (listCard.getData().getDetails() != null) {
                                        for (CommunityDetail details : listCard.getData().getDetails()) {
                                            if (details.getLocalMembershipStatus().equals("Leader")) {
                                                totalCom++;
                                            }
                                        }
                                    }
                                    session.set("total_community", totalCom);
                                    CommonCons.LIST_ACCOUNT_JOINED_COMM = response.toString();

                                    adapterJoinedCommunity = new ComListAdapter(joinedCommunity, VDCComInfo.this);
                                    gridJoin.setAdapter(adapterJoinedCommunity);

                                    showJointHandler(true);

                                    swipeContainer.setRefreshing(false);
                                    swipeJoin.setRefreshing(false);

                                    for (CommunityDetail details : joinedCommunity) {
                                        requestCommunityBackground(VDCComInfo.this, details.getLocalCommunityID(), details);
                                    }

                                    dialog.dismiss();
                                    Settings.isRequesting.put("Is Request", false);
                                } else {
                                    // No details: the joined list becomes empty and gets a new
                                    // adapter, so showJointHandler hides the grid and the
                                    // join-another button and shows the empty layout.
                                    joinedCommunity = new ArrayList<>();
                                    adapterJoinedCommunity = new ComListAdapter(joinedCommunity, VDCComInfo.this);
                                    gridJoin.setAdapter(adapterJoinedCommunity);
                                    showJointHandler(true);
                                    swipeContainer.setRefreshing(false);
                                    swipeJoin.setRefreshing(false);
                                    dialog.dismiss();
                                    Settings.isRequesting.put("Is Request", false);
                                }

                            } else {
                                if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                                    DialogHelper.showErrorDialog(VDCComInfo.this, (
                                            listCard.getMessage()));
                                    Settings.isRequesting.put("Is Request", false);
                                } else {
                                    DialogHelper.showErrorDialog(VDCComInfo.this, (
                                            listCard.getMessageID()));
                                    Settings.isRequesting.put("Is Request", false);
                                }
                                dialog.dismiss();
                                Settings.isRequesting.put("Is Request", false);
                            }

                        }
                    }
                });
    }

    /**
     * Reloads only the created list, counting Leader entries into total_community in the same
     * loop, and then opens the create section. The join section's visibility is not changed.
     */
    public void refreshCreate() {
        final ProgressDialog dialog
                = ProgressDialog.show(VDCComInfo.this, "",
                getString(R.string.loading));

        Map<String, String> param = new HashMap<>();

        param.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
        param.put("instrPAN", "");
        param.put("instrChunk", "");
        param.put("instrSessionID", CommonCons.SESSION_ID);
        param.put("instrUsername", CommonCons.USERNAME);

        JSONObject postdata = new JSONObject(param);
        Settings.isRequesting.put("Is Request", true);

        AsyncHttpCall asyncHttpCall = new AsyncHttpCall(false, Settings.isByPassSSL());
        asyncHttpCall.post(this, Settings.getURL() + "getListCommunityByPAN", postdata.toString(), true, true,
                new AsyncHttpResponse() {
                    @Override
                    public void response(boolean success, String response) {
                        if (response.contains("errorCode")) {
                            dialog.dismiss();
                            ErrorCode errorCode = new Gson().fromJson(response.toString(), ErrorCode.class);
                            if (errorCode.getErrorCode().equals("403")) {
                                ConnectionHelper.logout(VDCComInfo.this, getString(R.string.msg_session_expired));
                                Settings.isRequesting.put("Is Request", false);
                            }
                            Settings.isRequesting.put("Is Request", false);
                        } else {
                            CommunityResponse listCard = new Gson().fromJson(response.toString(), CommunityResponse.class);
                            if (listCard.isSuccess()) {

                                if (listCard.getData().getDetails() != null) {
                                    listCreatedByYou = new ArrayList<>();
                                    int totalCom = 0;
                                    for (CommunityDetail details : listCard.getData().getDetails()) {
                                        if (details.getLocalMembershipStatus().equals("Leader")) {
                                            listCreatedByYou.add(details);
                                            totalCom++;
                                        }
                                    }

                                    session.set("total_community", totalCom);
                                    CommonCons.LIST_ACCOUNT_JOINED_COMM = response.toString();

                                    // The new list object needs a new adapter; the previous one
                                    // still wraps the replaced list.
                                    adapterCreatedByYou = new ComListAdapter(listCreatedByYou, VDCComInfo.this);
                                    gridCreate.setAdapter(adapterCreatedByYou);

                                    // Opening the create section also pins the join header to the
                                    // bottom through containerToggleJointHandler.
                                    showCreateHandler(true);
                                    frameCreate.setVisibility(View.VISIBLE);

                                    swipeContainer.setRefreshing(false);
                                    swipeJoin.setRefreshing(false);

                                    for (CommunityDetail details : listCreatedByYou) {
                                        requestCommunityBackground(VDCComInfo.this, details.getLocalCommunityID(), details);
                                    }

                                    dialog.dismiss();
                                } else {
                                    // A response with no details holds no communities, so the
                                    // stored count is set to 0.
                                    int totalCom = 0;
                                    session.set("total_community", totalCom);

                                    dialog.dismiss();
                                    swipeContainer.setRefreshing(false);
                                    swipeJoin.setRefreshing(false);

                                    listCreatedByYou = new ArrayList<>();

                                    showCreateHandler(true);
                                    frameCreate.setVisibility(View.VISIBLE);
                                    Settings.isRequesting.put("Is Request", false);
                                }
                            } else {
                                if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                                    DialogHelper.showErrorDialog(VDCComInfo.this, (
                                            listCard.getMessage()));
                                    Settings.isRequesting.put("Is Request", false);
                                } else {
                                    DialogHelper.showErrorDialog(VDCComInfo.this, (
                                            listCard.getMessageID()));
                                    Settings.isRequesting.put("Is Request", false);
                                }
                                dialog.dismiss();
                                Settings.isRequesting.put("Is Request", false);
                            }

                        }
                    }
                });
    }

    /**
     * Fetches extra data for one community and writes it into the matching item of whichever
     * current list holds it, then redraws that grid. When the response succeeds: an image string
     * that is neither null nor a single space is decoded into the item's bitmap, and a positive
     * total member request count is stored as well. Otherwise a WAITING APPROVAL status, in any
     * case, is stored as the card status; failing both, the adapter is only notified.
     */
    public void requestCommunityBackground(final Activity activity, String communityID, final CommunityDetail objectModel) {
        Map<String, String> param = new HashMap<>();
        // type 2 and an empty panNumber are sent unchanged for every community; only communityId
        // varies.
        param.put("communityId", communityID);
        param.put("panNumber", "");
        param.put("type", "2");
        param.put("instrSessionID", CommonCons.SESSION_ID);
        param.put("instrUsername", CommonCons.USERNAME);

        JSONObject postdata = new JSONObject(param);

        AsyncHttpCall asyncHttpCall = new AsyncHttpCall(false, Settings.isByPassSSL());
        asyncHttpCall.post(activity, Settings.getURL() + "getImageCommunity", postdata.toString(), true, true,
                new AsyncHttpResponse() {
                    @Override
                    public void response(boolean success, String data) {
                        // new JSONObject throws JSONException when the body is not a JSON object.
                        // The exception is caught and printed, and the item stays as it was.
                        try {
                            if (data.contains("errorCode")) {
                                ErrorCode errorCode = new Gson().fromJson(data.toString(), ErrorCode.class);
                                if (errorCode.getErrorCode().equals("403")) {
                                    Settings.isRequesting.put("Is Request", false);
                                    ConnectionHelper.logout(activity, activity.getString(R.string.msg_session_expired));
                                }
                            } else {
                                // Only a body with a success key is parsed as
                                // ImageCardCommunityResponse, and a response whose isSuccess is
                                // false changes nothing.
                                JSONObject jData = new JSONObject(data);
                                if (jData.has("success")) {
                                    ImageCardCommunityResponse response = new Gson().fromJson(data.toString(), ImageCardCommunityResponse.class);
                                    if (response.isSuccess()) {
                                        if (response.getData().getImageStr() != null && !response.getData().getImageStr().equals(" ")) {
                                            Bitmap bitmap = ImageHelper.decodeImage(response.getData().getImageStr());

                                            // Items are found with contains and indexOf on the
                                            // current lists. If a refresh has replaced the lists
                                            // since this request was sent and no equal item is
                                            // found, the result is dropped.
                                            if (listCreatedByYou.contains(objectModel)) {
                                                listCreatedByYou.get(listCreatedByYou.indexOf(objectModel)).setBitmap(bitmap);
                                                Settings.isRequesting.put("Is Request", false);
                                                adapterCreatedByYou.notifyDataSetChanged();
                                            } else if (joinedCommunity.contains(objectModel)) {
                                                joinedCommunity.get(joinedCommunity.indexOf(objectModel)).setBitmap(bitmap);
                                                Settings.isRequesting.put("Is Request", false);
                                                adapterJoinedCommunity.notifyDataSetChanged();
                                            }


                                            // The member request count is stored only in the image
                                            // branch and only when it is above 0, so a count of 0
                                            // leaves the item's earlier value.
                                            if (response.getData().getTotalMemberRequest() > 0) {
                                                if (listCreatedByYou.contains(objectModel)) {
                                                    listCreatedByYou.get(listCreatedByYou.indexOf(objectModel)).setTotalMemberRequest(response.getData().getTotalMemberRequest());
                                                    Settings.isRequesting.put("Is Request", false);
                                                    adapterCreatedByYou.notifyDataSetChanged();
                                                } else if (joinedCommunity.contains(objectModel)) {
                                                    joinedCommunity.get(joinedCommunity.indexOf(objectModel)).setTotalMemberRequest(response.getData().getTotalMemberRequest());
                                                    Settings.isRequesting.put("Is Request", false);
                                                    adapterJoinedCommunity.notifyDataSetChanged();
                                                }
                                            }
                                        } else if (response.getData().getStatus() != null && response.getData().getStatus().equalsIgnoreCase("WAITING APPROVAL")) {
                                            // Reached when the image string is null or a single
                                            // space; the returned status is copied onto the item
                                            // so the adapter can render it.
                                            if (listCreatedByYou.contains(objectModel)) {
                                                listCreatedByYou.get(listCreatedByYou.indexOf(objectModel)).setCardStatus(response.getData().getStatus());
                                                Settings.isRequesting.put("Is Request", false);
                                                adapterCreatedByYou.notifyDataSetChanged();
                                            } else if (joinedCommunity.contains(objectModel)) {
                                                joinedCommunity.get(joinedCommunity.indexOf(objectModel)).setCardStatus(response.getData().getStatus());
                                                Settings.isRequesting.put("Is Request", false);
                                                adapterJoinedCommunity.notifyDataSetChanged();
                                            }
                                        } else {
                                            // Neither an image nor a WAITING APPROVAL status: the
                                            // shared flag is still reset and the adapter notified.
                                            if (listCreatedByYou.contains(objectModel)) {
                                                Settings.isRequesting.put("Is Request", false);
                                                adapterCreatedByYou.notifyDataSetChanged();
                                            } else if (joinedCommunity.contains(objectModel)) {
                                                Settings.isRequesting.put("Is Request", false);
                                                adapterJoinedCommunity.notifyDataSetChanged();
                                            }
                                        }

                                    }
                                } else {
                                    if (data.contains("errorCode")) {
                                        ErrorCode errorCode = new Gson().fromJson(data.toString(), ErrorCode.class);
                                        if (errorCode.getErrorCode().equals("403")) {
                                            Settings.isRequesting.put("Is Request", false);
                                            ConnectionHelper.logout(activity, activity.getString(R.string.msg_session_expired));
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Like onCreate, each remaining lifecycle override passes the event to Callback first and only
     * then calls the superclass method.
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
