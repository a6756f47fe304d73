/*
 * Shows the introduction screen for the travel insurance product held in the inherited
 * intentResultBeanBanca, and leads the user on from it. setupLayout wires every view once. A
 * top-right menu, after a yes/no confirmation, reports a user activity through SetupWS and then
 * downloads the brochure or FAQ PDF. A header built from bancaTopUiBean has an apply button that
 * opens TravelFirstChooseAccountActivity, a package button opens TravelFirstChoosePackageActivity,
 * and a view-all toggle rebuilds the intro list. generateIntroScreen fills llContainer with one
 * row per intro item, and the isViewAll field decides whether it stops after two rows.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dynatrace.android.callback.Callback;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaIntro;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaUserActivity;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBDotTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.FontUtil;
import com.norlanix.brivevex.mbanking2.util.PdfDownloaderURL;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;

public class TravelFirstGetStartedActivity extends BancaBaseActivity {
    /**
     * Holds the rows built by generateIntroScreen; the view-all handler clears it before each
     * rebuild, so the two-row cutoff counts only new rows.
     */
    private LinearLayout llContainer;
    /**
     * Starts false, so the first build is collapsed; each view-all click flips it.
     */
    private boolean isViewAll;

    @Override
    protected int innerContentId() {
        return R.layout.activity_travel_first_start;
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void setupLayout() {
        showBack();

        llContainer = findViewById(R.id.llContainer);

        // The menu entries come from the banca_view_more array, and the chosen entry is matched
        // below by its display text. Those array entries must equal the brochure and FAQ strings
        // for either download to run; any other entry closes the dialog and does nothing.
        showRight(image(R.drawable.ic_more_red, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] arrStringShare = getResources().getStringArray(R.array.banca_view_more);
                PopListView popListView = new PopListView(TravelFirstGetStartedActivity.this, view, arrStringShare, new PopListView.OnSelectedStringPosition() {
                    @Override
                    public void onSelected(int position, final String strTitle) {
                        SHAlert.showAlertDialog(TravelFirstGetStartedActivity.this, null,
                                getString(R.string.mb2_common_alert_download),
                                getString(R.string.mb2_common_alert_yesBtn),
                                getString(R.string.mb2_common_alert_noBtn),
                                new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // The dialog closes for both buttons; only POSITIVE goes
                                        // on to a request.
                                        dialog.dismiss();

                                        if (which.equals(DialogAction.POSITIVE)) {
                                            if (strTitle.equals(getString(R.string.mb2_banca_share_download_brochure))) {
                                                // The PDF download starts only inside taskEndResult,
                                                // after the activity report for "Brosur" returns its
                                                // result, and the brochure link is read from the
                                                // product detail at that point.
                                                new SetupWS().submitUserActivity("Brosur", intentResultBeanBanca.getsBancaGetProductDetail(), new SimpleSoapResult<SBancaUserActivity>(TravelFirstGetStartedActivity.this) {
                                                    @Override
                                                    public void taskEndResult(SBancaUserActivity response) {
                                                        PdfDownloaderURL pdfDownloaderURL = new PdfDownloaderURL(TravelFirstGetStartedActivity.this);
                                                        pdfDownloaderURL.execute(intentResultBeanBanca.getsBancaGetProductDetail().getBrochureLink(), getString(R.string.mb2_banca_share_download_brochure));
                                                    }
                                                });
                                            } else if (strTitle.equals(getString(R.string.mb2_banca_share_download_faq))) {
                                                // Same sequence as the brochure branch, reporting
                                                // "FAQ" and then downloading getFaqLink.
                                                new SetupWS().submitUserActivity("FAQ", intentResultBeanBanca.getsBancaGetProductDetail(), new SimpleSoapResult<SBancaUserActivity>(TravelFirstGetStartedActivity.this) {
                                                    @Override
                                                    public void taskEndResult(SBancaUserActivity response) {
                                                        PdfDownloaderURL pdfDownloaderURL = new PdfDownloaderURL(TravelFirstGetStartedActivity.this);
                                                        pdfDownloaderURL.execute(intentResultBeanBanca.getsBancaGetProductDetail().getFaqLink(), getString(R.string.mb2_banca_share_download_faq));
                                                    }
                                                });
                                            }
                                        }
                                    }
                                });
                    }
                });
            }
        }));

        LinearLayout linearLayout = findViewById(R.id.llTopView);

        // uiTop dispatches header clicks; only the button listener acts, and the two text-view
        // listeners are left empty.
        uiTop = new UIStyle.UITop(this, new UIStyle.UITop.OnButtonClickListener() {
            @Override
            public void onClick(TopUiButtonBean v) {
                // The button is identified by its text, which matches the apply_only label given
                // to the button bean added below.
                if (v.getText().equals(getString(R.string.mb2_share_lbl_apply_only))) {
                    Intent intent = new Intent(TravelFirstGetStartedActivity.this, TravelFirstChooseAccountActivity.class);
                    nextWithRefreshSession(intent);
                }
            }
        }, new UIStyle.UITop.OnGTVClickListener() {
            @Override
            public void onClick(GreatMBTextViewB v) {

            }
        }, new UIStyle.UITop.OnGTV2ClickListener() {
            @Override
            public void onClick(GreatMBTextViewC v) {

            }
        });
        // The header gets the product category name as a size-24 bold black title, followed by the
        // apply button. Both are added to bancaTopUiBean before refreshTopUi renders that list
        // into llTopView.
        bancaTopUiBean.add(AccountTopUiBean.getStyle4(
                intentResultBeanBanca.getsListProduct().getProductCategoryName(), 24, "TheSans-B7Bold.otf", Color.BLACK));
        bancaTopUiBean.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(getString(R.string.mb2_share_lbl_apply_only), true)));

        final GreatMBTextView tvPackage = findViewById(R.id.gtvOverview);
        tvPackage.setTypeface("TheSans-B7Bold.otf");

        refreshTopUi(uiTop, linearLayout, bancaTopUiBean);

        Button button = findViewById(R.id.btn_view_package);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TravelFirstGetStartedActivity.this, TravelFirstChoosePackageActivity.class);
                // Tells the package screen that it was opened from this screen.
                intent.putExtra("KEY_DATA_IS_FROM_GET_STARTED_SCREEN", true);
                nextWithRefreshSession(intent);
            }
        });
        button.setText(getString(R.string.mb2_banca_share_package_option));

        final GreatMBTextView viewAll = findViewById(R.id.gbtViewAll);
        viewAll.setTypeface("TheSans-B6SemiBold.otf");
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first is required because generateIntroScreen appends rows and counts
                // every child of llContainer. Leftover rows would be duplicated and would cut the
                // collapsed list short.
                llContainer.removeAllViews();
                isViewAll = !isViewAll;
                if (isViewAll) {
                    viewAll.setText(getString(R.string.mb2_banca_share_view_less));
                } else {
                    viewAll.setText(getString(R.string.mb2_banca_share_view_more));
                }
                generateIntroScreen(isViewAll);
            }
        });

        // The initial build uses the field's false default, which gives the collapsed list.
        generateIntroScreen(isViewAll);
    }

    /**
     * Appends one vertical row per intro item of the product detail to llContainer, and adds
     * nothing when the intro list is null. The parameter shadows the field of the same name. An
     * item with more than one description gets its title followed by a bulleted list. Otherwise
     * the first description becomes the title view's middle text, so each item needs at least one
     * description.
     */
    private void generateIntroScreen(boolean isViewAll) {
        if (intentResultBeanBanca.getsBancaGetProductDetail().getIntro() != null) {

            for (SBancaIntro sBancaIntro : intentResultBeanBanca.getsBancaGetProductDetail().getIntro()) {
                final LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                final GreatMBTextView3T greatMBTextView3T = new GreatMBTextView3T(this);
                greatMBTextView3T.setPadding(SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 10),
                        SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 10));
                // One params object, full width and wrapping height, is shared by the row and its
                // title view.
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(layoutParams);
                greatMBTextView3T.setLayoutParams(layoutParams);
                greatMBTextView3T.setTopText(sBancaIntro.getIntroTitle());
                if (sBancaIntro.getIntroDescription().size() > 1) {
                    linearLayout.addView(greatMBTextView3T);
                    // The descriptions are copied into a new ArrayList that is handed to the
                    // bullet view.
                    ArrayList<String> arrayDescription = new ArrayList<>(sBancaIntro.getIntroDescription());
                    final GreatMBDotTextView greatMBDotTextView = new GreatMBDotTextView(this, arrayDescription, GreatMBDotTextView.STYLE.BULLET);
                    greatMBDotTextView.setDotColor(R.drawable.mb2_doc_circle_focus_black);
                    greatMBDotTextView.setTextColor(R.color.color333333);
                    greatMBDotTextView.setTypeFace(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
                    linearLayout.addView(greatMBDotTextView);
                } else {
                    greatMBTextView3T.setMiddleText(sBancaIntro.getIntroDescription().get(0));
                    linearLayout.addView(greatMBTextView3T);
                }

                llContainer.addView(linearLayout);

                // Collapsed view shows only the first two intro items
                if (llContainer.getChildCount() > 1 && !isViewAll) {
                    // Example with five items and the list collapsed: after the second row the
                    // child count is 2, so the loop stops. With isViewAll true, all five rows are
                    // added.
                    break;
                }
            }
        }
    };

    /**
     * Each lifecycle override calls the Dynatrace Callback first and super second, so the
     * monitoring event is recorded before the activity's own handling.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Callback.onCreate(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        Callback.onStop(this);
        super.onStop();
    }
}
