/*
 * Lists the unit trust products held under the selected account, with a top panel that shows the
 * account's estimated total, an as-of date and subscribe, redeem and switch buttons. setupData
 * fills the product list, expiry flag and risk profile text from the launching intent or the saved
 * bundle. setupLayout dereferences that product list, so it depends on setupData having run first.
 * Tapping a product fetches its detail and opens the detail screen. The three buttons each fetch
 * their own list and open a cart or switch screen, unless the risk profile is flagged expired;
 * then a popup offers to reuse the last profile (verification, then requestAcknowledgement reopens
 * this screen with fresh data) or to retake it.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiRetakeRiskProfileErrorActivity;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiRiskProfileQuestionsActivity_Page5Optional;
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem.RedeemCartActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe.SubCartActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.utswitch.SwitchFromActivity;
import com.norlanix.brivevex.mbanking2.adapter.OwnedProductAdapter;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiRiskProfile;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiRiskProfileRetrieveData;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductDetail;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTRedeemProductList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchFromList;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.FontUtil;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;

/**
 * Screen for the owned-product list. The expiry flag gates all three top buttons, so it must be
 * set correctly by whoever launches this activity.
 */
public class UnitTrustOwnedProductListActivity extends BaseUTProdDetailsTopBarActivity{
    /**
     * Holds the owned products and the header that supplies the as-of date. It is set in setupData
     * and read in setupLayout, so a launch without this extra fails once the layout is built.
     */
    private SUTProductList sutProductList;

    public static final String KEY_DATA_OWN_PRODUCT_LIST = "key of own product list data";
    public static final String KEY_DATA_SELECTED_ACC = "key of data selected acc";

    private LinearLayout llScreen;
    public static final String ERROR_RETAKE_RP = "error_retake_riskprofile";
    public static final String RETAKE_RISK_PROFILE_ACTIONCODE = "actionCode_retakeriskprofile";
    public static final String FROM_RDB_B_SRB = "from rdb/b/srb";
    public  static final String ALLOWPROCESS_COTMESSAGE = "COT_message";
    /**
     * When true, subscribe, redeem and switch open the risk profile popup instead of fetching
     * data. It falls back to false when the launching intent does not carry the extra.
     */
    private boolean isRiskProfileExpired;

    public static final String IS_RISK_PROFILE_EXPIRED = "isRiskProfileExpired";
    /**
     * Private, but it is still used as the extra key that reads the risk profile text from the
     * launching intent and passes it on to the product detail screen.
     */
    private static final String RISK_PROFILE_DESC = "riskProfileDesc";

    /**
     * The last risk profile text. It is printed in the expired popup and also picks the colour of
     * that text through setRiskProfileTextColor; a null value ends up black.
     */
    private String riskProfileTitle;

    @Override
    protected int innerContentId() {
        return R.layout.activity_unit_trust_owned_product_list;
    }

    @Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The product list, the expiry flag and the risk profile text are written here. setupData
        // reads them back from this bundle after the activity is recreated.
        outState.putSerializable(KEY_DATA_OWN_PRODUCT_LIST, this.sutProductList);
        outState.putBoolean(IS_RISK_PROFILE_EXPIRED, this.isRiskProfileExpired);
        outState.putString(RISK_PROFILE_DESC, this.riskProfileTitle);
    }

    @Override
    protected void setupData() {
        // A null bundle means a fresh launch, so the values come from the intent extras. Otherwise
        // they come from the keys written in onSaveInstanceState, and those two key sets must stay
        // identical.
        if (savedInstanceState == null) {
            this.sutProductList = (SUTProductList) this.getIntent().getSerializableExtra(KEY_DATA_OWN_PRODUCT_LIST);
            this.isRiskProfileExpired = this.getIntent().getBooleanExtra(IS_RISK_PROFILE_EXPIRED, false);
            this.riskProfileTitle = this.getIntent().getStringExtra(RISK_PROFILE_DESC);
        } else {
            this.sutProductList = (SUTProductList) savedInstanceState.getSerializable(KEY_DATA_OWN_PRODUCT_LIST);
            this.isRiskProfileExpired = savedInstanceState.getBoolean(IS_RISK_PROFILE_EXPIRED);
            this.riskProfileTitle = savedInstanceState.getString(RISK_PROFILE_DESC);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        // The title and the top panel both use the key of the selected account, so selectedAcc
        // must already be populated when the layout is built.
        showTitle(selectedAcc.getKey());

        RecyclerView lvOwnedProduct = findViewById(R.id.rvOwnedProduct);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager( this );
        // The adapter gets the list from the product list object as is. An empty list shows an
        // empty screen, but a null product list throws here.
        OwnedProductAdapter adapter = new OwnedProductAdapter(this, sutProductList.getListUnitTrust());
        lvOwnedProduct.setLayoutManager( mLayoutManager );

        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        lvOwnedProduct.addItemDecoration( decoration );

        lvOwnedProduct.setAdapter( adapter );

        adapter.setProductClickListener(new OwnedProductAdapter.OnProductClickListener() {
            @Override
            public void onRecyclerClick(SListUnitTrust item) {
                // The tapped item is stored in ISubject before the detail fetch starts, so later
                // screens can read the product the user picked.
                ISubject.getInstance().setsListUnitTrust(item);

                // The detail screen opens only from the result callback, so it never opens until
                // the fetch for this product's UUID and code returns. The expiry flag and risk
                // text are forwarded so the detail screen can gate its actions the same way.
                new BaseUnitTrustActivity.FetchProductDetail(item.getProductUUID(), item.getProductCode(), UnitTrustOwnedProductListActivity.this) {
                    @Override
                    public void result(SUTProductDetail rs) {
                        Intent intent = new Intent(UnitTrustOwnedProductListActivity.this, UnitTrustProductDetailActivity.class);
                        intent.putExtra("key data of selected owned product", rs);
                        intent.putExtra("key data of selected list unit trust", (Serializable) item);
                        intent.putExtra("key daya isRDB", item.isRDB());
                        intent.putExtra(IS_RISK_PROFILE_EXPIRED, UnitTrustOwnedProductListActivity.this.isRiskProfileExpired);
                        intent.putExtra(RISK_PROFILE_DESC, UnitTrustOwnedProductListActivity.this.riskProfileTitle);
                        startActivity(intent);
                    }
                };
            }
        });

        uiTop = new UIStyle.UITop(this, new UIStyle.UITop.OnButtonClickListener() {
            @Override
            public void onClick(TopUiButtonBean bean) {
                // The tapped button is found by comparing its label with the string resources. The
                // labels built for the style-6 bean further down must stay the same strings, or no
                // branch matches and the tap does nothing.
                if (bean.getText().equals(getString(R.string.mb2_ut_lbl_btn_subscribe))) {
                    if (UnitTrustOwnedProductListActivity.this.isRiskProfileExpired) {
                        displayPopUpRiskProfileExpired(riskProfileTitle);
                    } else {
                        // Fetches a fresh owned-product list with an empty key and passes that
                        // list, not the one on screen, to the subscribe cart.
                        new BaseUnitTrustActivity.FetchOwnedProductList("", UnitTrustOwnedProductListActivity.this, true, true) {
                            @Override
                            public void result(SUTProductList rs) {
                                Intent intent = new Intent(UnitTrustOwnedProductListActivity.this, SubCartActivity.class);
                                intent.putExtra(KEY_DATA_OWN_PRODUCT_LIST, rs);
                                // pageNavigate is set to Productlist before the subscribe and
                                // redeem carts open. The switch branch leaves it unchanged.
                                pageNavigate = PageNavigate.Productlist;
                                startActivity(intent);
                            }
                        };
                    }
                } else if (bean.getText().equals(getString(R.string.mb2_ut_lbl_btn_redeem))) {
                    if (UnitTrustOwnedProductListActivity.this.isRiskProfileExpired) {
                        displayPopUpRiskProfileExpired(riskProfileTitle);
                    } else {
                        // Redeem uses its own redeemable-product list rather than the owned list
                        // on screen, and hands it to the redeem cart under its own key.
                        new BaseUnitTrustActivity.FetchUnitTrustRedeemProductListWs(UnitTrustOwnedProductListActivity.this) {
                            @Override
                            public void result(SUTRedeemProductList rs) {
                                Intent intent = new Intent(UnitTrustOwnedProductListActivity.this, RedeemCartActivity.class);
                                intent.putExtra("key of unit trust redeem product list", rs);
                                pageNavigate = PageNavigate.Productlist;
                                startActivity(intent);
                            }
                        };
                    }
                } else if (bean.getText().equals(getString(R.string.mb2_ut_lbl_switch))) {
                    if (UnitTrustOwnedProductListActivity.this.isRiskProfileExpired) {
                        displayPopUpRiskProfileExpired(riskProfileTitle);
                    } else {
                        // Switch fetches the list of products that can be switched from, then
                        // opens the switch-from screen with that list.
                        new BaseUnitTrustActivity.FetchUnitTrustSwitchFromListWs(UnitTrustOwnedProductListActivity.this) {
                            @Override
                            public void result(SUTSwitchFromList rs) {
                                Intent intent = new Intent(UnitTrustOwnedProductListActivity.this, SwitchFromActivity.class);
                                intent.putExtra("key of unit trust switch from", rs);

                                startActivity(intent);
                            }
                        };
                    }
                }
            }
        }, new UIStyle.UITop.OnGTVClickListener() {
            @Override
            public void onClick(GreatMBTextViewB textViewB) {
            }
        }, new UIStyle.UITop.OnGTV2ClickListener() {
            @Override
            public void onClick(GreatMBTextViewC textViewC) {
            }
        });

        // llScreen is kept in a field because the expired popup takes its size and anchor from
        // this view.
        llScreen = findViewById(R.id.llScreen);
        LinearLayout llTopView = findViewById(R.id.llTopView);
        // The panel rows are added in display order: label, account name with formatted balance,
        // as-of date taken from the list header, then the three buttons. These button labels are
        // the texts the click listener above compares against.
        unitTrustTopUiBean.add(AccountTopUiBean.getStyle1(getString(R.string.mb2_ut_lbl_estimatedTotalAmt)));
        unitTrustTopUiBean.add(AccountTopUiBean.getStyle2(selectedAcc.getKey(),
		        SHFormatter.Amount.format(selectedAcc.getValue()))
        );
        unitTrustTopUiBean.add(AccountTopUiBean.getStyle3(getString(R.string.mb2_ut_lbl_asOf),
		        sutProductList.getObHeader().getAsOfDate())
        );

        unitTrustTopUiBean.add(AccountTopUiBean.getStyle6(
		        new TopUiButtonBean(getString(R.string.mb2_ut_lbl_btn_subscribe), true),
		        new TopUiButtonBean(getString(R.string.mb2_ut_lbl_btn_redeem), true),
		        new TopUiButtonBean(getString(R.string.mb2_ut_lbl_switch), true)
        ));

        // The collected beans are drawn into llTopView through uiTop, so uiTop must be assigned
        // before this call, which the earlier assignment does.
        refreshTopUi(uiTop, llTopView, unitTrustTopUiBean);
    }

    /**
     * Maps risk profile text to a colour. Null or empty text skips parsing and becomes NONE, which
     * is black; for example "" gives NONE and then colorBlack. Several enum constants, both
     * language variants and extra aggressive levels, share one colour.
     */
    private int setRiskProfileTextColor(String dataRiskProfile) {
        GreatMBUnitTrustCustomView.TypeRiskProfile riskProfile = !TextUtils.isEmpty(dataRiskProfile) ? GreatMBUnitTrustCustomView.TypeRiskProfile.fromText(dataRiskProfile) : GreatMBUnitTrustCustomView.TypeRiskProfile.NONE;

        switch (riskProfile) {
            case AGGRESSIVE:
            case AGGRESSIVE_ID:
            case AGGRESSIVE2:
            case LUAR_BIASA_SANGAT_TINGGI:
            case EXTRAORDINARILY_VERY_HIGH:
                return ContextCompat.getColor(this, R.color.color_aggressive);
            case CONSERVATIVE:
            case CONSERVATIVE_ID:
                return ContextCompat.getColor(this, R.color.color_conservative);
            case GROWTH:
            case GROWTH_ID:
                return ContextCompat.getColor(this, R.color.color_growth);
            case BALANCED:
            case BALANCED_ID:
                return ContextCompat.getColor(this, R.color.color_balance);
            case NONE:
                return ContextCompat.getColor(this, R.color.colorBlack);
        }

        // Reached for enum constants that no case above lists, so they also fall back to black.
        return ContextCompat.getColor(this, R.color.colorBlack);
    }

    private void displayPopUpRiskProfileExpired(final String riskProfileValue) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.popup_risk_profile_expired, (ViewGroup) findViewById(R.id.flOverlay));
        // The popup copies llScreen's current width and height and is focusable. If it opened
        // before llScreen was laid out, it would be zero-sized.
        final PopupWindow popup = new PopupWindow(popupView, llScreen.getWidth(), llScreen.getHeight(), true);
        popup.showAtLocation(llScreen, Gravity.CENTER, 0, 0);

        TextView tvTitle = popupView.findViewById(R.id.tvTitle);
        TextView tvLastRiskProfileResult = popupView.findViewById(R.id.tvLastRiskProfileResult);
        TextView tvRiskProfile = popupView.findViewById(R.id.tvRiskProfile);
        Button popupbtnClose = popupView.findViewById(R.id.popupbtnClose);
        Button btnUseLastRiskProfile = popupView.findViewById(R.id.btnUseLastRiskProfile);
        Button btnRetakeRiskProfile = popupView.findViewById(R.id.btnRetakeRiskProfile);

	    // The use-last-profile button is shown only when the LAST_RISK_PROFILE module is allowed;
	    // the check runs without an alert dialog, so the user sees no message.
	    if (!isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.LAST_RISK_PROFILE)) {
		    btnUseLastRiskProfile.setVisibility(View.GONE);
	    }

        tvTitle.setTypeface(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
        tvTitle.setTextSize(20.0F);

        tvLastRiskProfileResult.setTypeface(FontUtil.getTypeFace(this, "TheSans-B5Plain.otf"));
        tvLastRiskProfileResult.setTextSize(12.0F);
        tvLastRiskProfileResult.setTextColor(ContextCompat.getColor(this, R.color.colorFF333333));

        tvRiskProfile.setText(riskProfileValue);
        tvRiskProfile.setTypeface(FontUtil.getTypeFace(this, "TheSans-B7Bold.otf"));
        tvRiskProfile.setTextSize(28.0F);
        tvRiskProfile.setTextColor(setRiskProfileTextColor(riskProfileValue));

        btnUseLastRiskProfile.setTypeface(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
        btnUseLastRiskProfile.setTextSize(18.0F);

        btnRetakeRiskProfile.setTypeface(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
        btnRetakeRiskProfile.setTextSize(18.0F);

        popupbtnClose.setOnClickListener(view -> popup.dismiss());

        // Last RiskProfile
        btnUseLastRiskProfile.setOnClickListener(v -> {
            Loading.showLoading(this);
            new SetupWS().ntiRiskProfileRetrieveData("U",
                    new SimpleSoapResult<SNtiRiskProfileRetrieveData>(this) {
                        @Override
                        public void taskEndResult(SNtiRiskProfileRetrieveData data) {
                            Loading.cancelLoading();
                            if (data.isAllowProcess()) {
                                popup.dismiss();

                                SHEServerType serverType = NetProperty.getInstance().getServerType();
                                // UAT, vUAT and PRO verify through VerificationCodeHelper, and
                                // their result comes back through onActivityResult. LOCAL, PHILEO,
                                // SIT and vSIT open the code screen directly with a
                                // VerificationRedeem callback and refresh the session. Any other
                                // server type just closes the popup.
                                switch (serverType) {
                                    case UAT:
                                    case vUAT:
                                    case PRO:
                                        VerificationCodeHelper.goVerification(UnitTrustOwnedProductListActivity.this, new VerificationRedeem());
                                        break;
                                    case LOCAL:
                                    case PHILEO:
                                    case SIT:
                                    case vSIT:
                                        Intent intent = new Intent(UnitTrustOwnedProductListActivity.this, VerificationCodeActivityMB2.class);
                                        intent.putExtra("key call back", new VerificationRedeem());
                                        nextWithRefreshSession(intent);
                                        break;
                                }

                            } else {
                                // When processing is not allowed, the error screen gets the COT
                                // message from the response and the origin tag, so it can tell
                                // where the user came from.
                                Intent intent = new Intent(UnitTrustOwnedProductListActivity.this, NtiRetakeRiskProfileErrorActivity.class);
                                intent.putExtra(ERROR_RETAKE_RP, "ntiAllowProcessfalse");
                                intent.putExtra(FROM_RDB_B_SRB, "UT_OWNED_PRODUCT");
                                intent.putExtra(ALLOWPROCESS_COTMESSAGE, data.getErrorMessageCOT());
                                popup.dismiss();
                                startActivity(intent);
                            }
                        }
                    }
            );
        });

        // Retaking makes the same "U" check. If allowed, it opens the risk profile questions page
        // with action code "R" and the same origin tag. If not, it shows the same error screen as
        // the use-last path.
        btnRetakeRiskProfile.setOnClickListener(view -> {
            Loading.showLoading(this);
            new SetupWS().ntiRiskProfileRetrieveData("U",
                    new SimpleSoapResult<SNtiRiskProfileRetrieveData>(this) {
                        @Override
                        public void taskEndResult(SNtiRiskProfileRetrieveData data) {
                            if (data.isAllowProcess()) {
                                Intent intent = new Intent(UnitTrustOwnedProductListActivity.this, NtiRiskProfileQuestionsActivity_Page5Optional.class);
                                intent.putExtra(FROM_RDB_B_SRB, "UT_OWNED_PRODUCT");
                                intent.putExtra(RETAKE_RISK_PROFILE_ACTIONCODE, "R");
                                Loading.cancelLoading();
                                popup.dismiss();
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(UnitTrustOwnedProductListActivity.this, NtiRetakeRiskProfileErrorActivity.class);
                                intent.putExtra(ERROR_RETAKE_RP, "ntiAllowProcessfalse");
                                intent.putExtra(FROM_RDB_B_SRB, "UT_OWNED_PRODUCT");
                                intent.putExtra(ALLOWPROCESS_COTMESSAGE, data.getErrorMessageCOT());
                                Loading.cancelLoading();
                                popup.dismiss();
                                startActivity(intent);
                            }
                        }
                    });
        });
    }

    /**
     * Only UAT, vUAT and PRO handle the verification result here; for other server types this
     * method does nothing beyond the superclass call.
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent responseIntent) {
        super.onActivityResult(requestCode, responseCode, responseIntent);
        SHEServerType serverType = NetProperty.getInstance().getServerType();
        switch (serverType) {
            case UAT:
            case vUAT:
            case PRO:
                callUATPRO(requestCode, responseCode, responseIntent);
                break;
        }
    }

    //*******verify Token********
    private void callUATPRO(int requestCode, int responseCode, Intent responseIntent) {
        // SUCESS_OTP acknowledges with an empty token. FAILED_OTP shows a retry alert.
        // HIT_MAXIMUN_VERI logs the user out. Any other outcome is ignored.
        switch (VerificationCodeHelper.onActivityResult(requestCode, responseCode, responseIntent)) {
            case SUCESS_OTP:
                // A null result intent is replaced because requestAcknowledgement may later
                // retarget this intent with setClass for the error screen.
                if (responseIntent == null) {
                    responseIntent = new Intent(this, VerificationCodeActivityMB2.class);
                }
                requestAcknowledgement(responseIntent, this, "");
                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            case HIT_MAXIMUN_VERI:
                logout();
                break;
        }
    }

    /**
     * Static, and it uses only the given context, so the VerificationRedeem callback can call it
     * with whatever activity it returns to. The loading indicator appears after 200 ms and the "L"
     * risk profile request is sent after 1000 ms, both on new Handlers.
     */
    private static void requestAcknowledgement(Intent responseIntent, final Context context, String dpToken) {
        new Handler().postDelayed(() -> Loading.showLoading(context), 200);

        new Handler().postDelayed(() -> {
            new SetupWS().ntiRiskProfile("L", dpToken, new SimpleSoapResult<SNtiRiskProfile>(context) {
                @Override
                public void taskEndResult(SNtiRiskProfile rs) {
                    Loading.cancelLoading();

                    // After the profile is accepted, the owned products are fetched again for the
                    // account key stored in ISubject, so the reopened list shows current holdings.
                    new FetchOwnedProductList(ISubject.getInstance().getSelectedAccKey(), context, false) {
                        @Override
                        public void result(SUTProductList listUT) {
                            Intent intent = new Intent(context, UnitTrustOwnedProductListActivity.class);
                            // CLEAR_TOP with SINGLE_TOP removes the screens stacked above an
                            // existing instance of this activity. The new expiry flag comes from
                            // the risk profile response, but no risk profile text is added, so
                            // RISK_PROFILE_DESC reads as null from this intent.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra(KEY_DATA_OWN_PRODUCT_LIST, listUT);
                            intent.putExtra(IS_RISK_PROFILE_EXPIRED, rs.isRiskProfileExpired());
                            context.startActivity(intent);
                        }
                    };
                }

                @Override
                public void taskEndServerError(SNtiRiskProfile sObject, boolean isFault) {
                    Loading.cancelLoading();
                    // That one status code reuses the verification result intent to open the
                    // retake error screen. Every other server error shows a generic token alert
                    // instead.
                    if (sObject.getObHeader().getStatusCode().equals("MIB.0000175")) {
                        responseIntent.setClass(context, NtiRetakeRiskProfileErrorActivity.class);
                        responseIntent.putExtra(ERROR_RETAKE_RP, "ntiRiskProfileerror");
                        responseIntent.putExtra(FROM_RDB_B_SRB, "UT_OWNED_PRODUCT");
                        context.startActivity(responseIntent);
                    } else {
                        SHAlert.showAlertDialog(context,"Error","Please enter correct Token");
                    }
                }
            });

        }, 1000);
    }

    /**
     * Serializable callback passed in an intent extra to the verification screen. Both result
     * overloads end in requestAcknowledgement and differ only in how they get the token string.
     */
    static class VerificationRedeem extends VerificationCallBack {

		private static final long serialVersionUID = -7635311590124438807L;

		public VerificationRedeem(Serializable... as) {
            super(as);
        }

        @Override
        public void result(Intent responseIntent, Activity whereToReturn, String data) {
            requestAcknowledgement(responseIntent, whereToReturn, data);
        }

        @Override
        public void result(Intent responseIntent, Activity whereToReturn, BaseResponse response) {
            // The token is the response code when the response is non-null and its code is
            // non-empty; for example, a null response gives "".
            requestAcknowledgement(responseIntent, whereToReturn,
                    response != null && !TextUtils.isEmpty(response.getResponseBody().getResponseCode()) ? response.getResponseBody().getResponseCode() : "");
        }
    }
}
