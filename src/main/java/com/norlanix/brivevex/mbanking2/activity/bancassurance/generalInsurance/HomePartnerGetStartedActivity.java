/*
 * Shows the home insurance product's introduction and starts a new purchase by putting a fresh
 * general insurance bean into the shared banca intent bean. setupLayout builds the top area from
 * the product category name and a buy button. It also adds an overflow menu for brochure and FAQ
 * downloads, a package-options button, and a view-all link. Each download first asks for
 * confirmation, then logs a user activity, and starts the PDF download only once that call
 * returns. The intro list is drawn by generateIntroScreen, which the view-all link calls again
 * after clearing the container and flipping isViewAll.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.GeneralInsuranceBean;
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

/**
 * Get started page.
 */

public class HomePartnerGetStartedActivity extends BancaBaseActivity {

    /**
     * Starts false, so the intro list first appears collapsed; the view-all link flips it.
     */
    private boolean isViewAll;
    /**
     * Holds one wrapper per intro entry and is cleared before each redraw.
     */
    private LinearLayout llContainer;

    @Override
    protected int innerContentId() {
        return R.layout.activity_home_partner;
    }

    @Override
    protected void setupData() {
        // Replacing the bean drops any data left from an earlier purchase; later screens fill it
        // in, and the confirmation screen reads its confirmation from it.
        intentResultBeanBanca.setGeneralInsuranceBean(new GeneralInsuranceBean());
    }

    @Override
    protected void setupLayout() {
        showBack();
        llContainer = (LinearLayout) findViewById(R.id.llContainer);

        showRight(image(R.drawable.ic_more_red, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Menu entries come from a string array, and the choice is later matched by its
                // text, not by its position.
                String[] list = getResources().getStringArray(R.array.banca_view_more);
                PopListView popUpMenu = new PopListView(HomePartnerGetStartedActivity.this, v, list,
                        new PopListView.OnSelectedStringPosition() {
                    @Override
                    public void onSelected(int position, final String value) {
                        // The chosen label is final so the confirmation callback below can still
                        // read it.
                        SHAlert.showAlertDialog(HomePartnerGetStartedActivity.this
                                , null, getString(R.string.mb2_common_alert_download)
                                , getString(R.string.mb2_common_alert_yesBtn)
                                , getString(R.string.mb2_common_alert_noBtn)
                                , new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                // The dialog is dismissed for either answer, but only the positive
                                // one goes on.
                                if (which.equals(DialogAction.POSITIVE)) {
                                    // Dispatch compares the label with string resources, so array
                                    // entries must match them exactly; an entry matching neither
                                    // does nothing.
                                    if (value.equals(getString(R.string.mb2_banca_share_download_brochure))) {
                                        SetupWS setupWS = new SetupWS();
                                        // The "Prospectus" activity is submitted first, and the
                                        // brochure download starts only in taskEndResult.
                                        setupWS.submitUserActivity("Prospectus", intentResultBeanBanca.getsBancaGetProductDetail()
                                                , new SimpleSoapResult<SBancaUserActivity>(HomePartnerGetStartedActivity.this) {
                                            @Override
                                            public void taskEndResult(SBancaUserActivity result) {
                                                new PdfDownloaderURL(HomePartnerGetStartedActivity.this)
                                                        .execute(intentResultBeanBanca.getsBancaGetProductDetail().getProspectusLink()
                                                                , getString(R.string.mb2_banca_share_download_brochure));
                                            }
                                        });

                                    } else if (value.equals(getString(R.string.mb2_banca_share_download_faq))) {
                                        SetupWS setupWS = new SetupWS();
                                        // Same sequence as the brochure, with the "FAQ" activity
                                        // and the product's FAQ link.
                                        setupWS.submitUserActivity("FAQ", intentResultBeanBanca.getsBancaGetProductDetail()
                                                , new SimpleSoapResult<SBancaUserActivity>(HomePartnerGetStartedActivity.this) {
                                            @Override
                                            public void taskEndResult(SBancaUserActivity result) {
                                                new PdfDownloaderURL(HomePartnerGetStartedActivity.this)
                                                        .execute(intentResultBeanBanca.getsBancaGetProductDetail().getFaqLink()
                                                                , getString(R.string.mb2_banca_share_download_faq));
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

        LinearLayout llTopView = (LinearLayout) findViewById(R.id.llTopView);
        // Only the button listener acts; the two text-view listeners below are empty.
        uiTop = new UIStyle.UITop(this, new UIStyle.UITop.OnButtonClickListener() {
            @Override
            public void onClick(TopUiButtonBean uiButtonBean) {
                // Matched by button text against the same buy label used when the button is added
                // below, so the two strings must stay the same.
                if(uiButtonBean.getText().equals(getString(R.string.mb2_nou_get_started_buy))) {
                    Intent i = new Intent(HomePartnerGetStartedActivity.this, HomePartnerChooseAccountActivity.class);
                    nextWithRefreshSession(i);
                }
            }
        }, new UIStyle.UITop.OnGTVClickListener() {
            @Override
            public void onClick(GreatMBTextViewB view) {

            }
        }, new UIStyle.UITop.OnGTV2ClickListener() {
            @Override
            public void onClick(GreatMBTextViewC view) {

            }
        });

        // Title entry: the product category name at size 24 in a bold font, in black.
        bancaTopUiBean.add(
                AccountTopUiBean.getStyle4(
                        intentResultBeanBanca.getsListProduct().getProductCategoryName()
                        , 24, "TheSans-B7Bold.otf", Color.BLACK));
        bancaTopUiBean.add(
                AccountTopUiBean.getStyle6(
                        new TopUiButtonBean(getString(R.string.mb2_nou_get_started_buy), true)));

        GreatMBTextView gtvOverview = (GreatMBTextView) findViewById(R.id.gtvOverview);
        gtvOverview.setTypeface("TheSans-B7Bold.otf");

        // Called after both top entries are added, so the title and the buy button are drawn
        // together.
        refreshTopUi(uiTop, llTopView, bancaTopUiBean);

        Button btnPackageOption = (Button) findViewById(R.id.btn_view_package);
        btnPackageOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(HomePartnerGetStartedActivity.this, HomePartnerChoosePackageActivity.class);
                // Tells the package screen that it was opened from this page and not from later in
                // the flow.
                i.putExtra("KEY_DATA_IS_FROM_GET_STARTED_SCREEN", true);
                nextWithRefreshSession(i);
            }
        });
        btnPackageOption.setText(getString(R.string.mb2_banca_share_package_option));

        final GreatMBTextView gtvViewAll = (GreatMBTextView) findViewById(R.id.gbtViewAll);
        gtvViewAll.setTypeface("TheSans-B6SemiBold.otf");
        gtvViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first matters because generateIntroScreen only appends; without it,
                // toggling would stack duplicate entries.
                llContainer.removeAllViews();
                isViewAll = !isViewAll;
                if (isViewAll) {
                    gtvViewAll.setText(getString(R.string.mb2_banca_share_view_less));
                } else {
                    gtvViewAll.setText(getString(R.string.mb2_banca_share_view_more));
                }
                generateIntroScreen(isViewAll);
            }
        });
        // First draw, collapsed.
        generateIntroScreen(isViewAll);

    }

    private void generateIntroScreen(boolean isViewAll) {
        // A null intro list leaves the container empty and the view-all link toggles nothing
        // visible.
        if(intentResultBeanBanca.getsBancaGetProductDetail().getIntro() != null) {
            for (SBancaIntro bean : intentResultBeanBanca.getsBancaGetProductDetail().getIntro()) {
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                GreatMBTextView3T tvView = new GreatMBTextView3T(this);
                tvView.setPadding(SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 10));
                // One params object is shared by the wrapper and the title view: full width,
                // height fitted to content.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(params);
                tvView.setLayoutParams(params);
                tvView.setTopText(bean.getIntroTitle());

                // With more than one description line, the title is followed by a bullet list;
                // with exactly one, that line becomes the title view's middle text. Each entry
                // needs at least one line, or get(0) throws.
                if(bean.getIntroDescription().size() > 1) {
                    linearLayout.addView(tvView);
                    ArrayList<String> list = new ArrayList<>(bean.getIntroDescription());
                    GreatMBDotTextView mbDotTextView = new GreatMBDotTextView(this, list, GreatMBDotTextView.STYLE.BULLET);
                    // setDotColor takes a drawable resource and setTextColor a color resource id.
                    mbDotTextView.setDotColor(R.drawable.mb2_doc_circle_focus_black);
                    mbDotTextView.setTextColor(R.color.color333333);
                    mbDotTextView.setTypeFace(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
                    linearLayout.addView(mbDotTextView);
                } else {
                    tvView.setMiddleText(bean.getIntroDescription().get(0));
                    linearLayout.addView(tvView);
                }

                // Each entry adds exactly one child to llContainer, so the child count equals the
                // number of entries drawn so far: after the first entry it is 1 and the loop goes
                // on; after the second it is 2, and a collapsed view stops.
                llContainer.addView(linearLayout);
                // Collapsed view shows only the first two intro entries
                if (llContainer.getChildCount() > 1 && !isViewAll) {
                    break;
                }
            }
        }
    }
}
