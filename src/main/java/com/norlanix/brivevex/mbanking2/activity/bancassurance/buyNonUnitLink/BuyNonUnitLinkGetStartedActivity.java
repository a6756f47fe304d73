/*
 * Builds the first screen of the non-unit-link purchase flow from the product detail held in
 * intentResultBeanBanca. The top area shows the product category name and a Buy button. Buy resets
 * the purchase bean and moves to the account-choice screen. An overflow menu lets the user
 * download the brochure or FAQ PDF, and each download first reports a user activity to the web
 * service. The intro blocks below are built from the product's intro list, showing two blocks
 * until the view-all toggle expands them.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.buyNonUnitLink;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.NonUnitLinkBean;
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

public class BuyNonUnitLinkGetStartedActivity extends BancaBaseActivity {

    /**
     * Holds only the generated intro blocks, so its child count doubles as the count of blocks
     * added so far in generateIntroScreen.
     */
    private LinearLayout llContainer;
    /**
     * Starts false, so the first render is collapsed; each tap on the view-all text flips it and
     * rebuilds the list.
     */
    private boolean isViewAll;

    @Override
    protected int innerContentId() {
        return R.layout.activity_buy_non_unit_link;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {

        showBack();
        llContainer = (LinearLayout) findViewById(R.id.llContainer);

        // The menu entries come from the banca_view_more array, and the picked entry is matched by
        // its display text. Any entry other than the brochure or FAQ strings does nothing after
        // the user confirms.
        showRight(image(R.drawable.ic_more_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String arrBuy[] = getResources().getStringArray(R.array.banca_view_more);
                PopListView popListView = new PopListView(BuyNonUnitLinkGetStartedActivity.this, v, arrBuy, new PopListView.OnSelectedStringPosition() {
                    @Override
                    public void onSelected(int position, final String selectedValue) {
                        // The dialog is dismissed on either button; only the positive button
                        // starts the activity report and download.
                        SHAlert.showAlertDialog(BuyNonUnitLinkGetStartedActivity.this, null, getString(R.string.mb2_common_alert_download),
                                getString(R.string.mb2_common_alert_yesBtn), getString(R.string.mb2_common_alert_noBtn), new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        if (which.equals(DialogAction.POSITIVE)) {

                                            if (selectedValue.equals(getString(R.string.mb2_banca_share_download_brochure))) {

                                                // The PDF download starts only inside taskEndResult,
                                                // so it waits until the "Prospectus" activity
                                                // submission has returned a result.
                                                new SetupWS().submitUserActivity("Prospectus", intentResultBeanBanca.getsBancaGetProductDetail(), new SimpleSoapResult<SBancaUserActivity>(BuyNonUnitLinkGetStartedActivity.this) {
                                                    @Override
                                                    public void taskEndResult(SBancaUserActivity result) {
                                                        // PdfDownloaderURL receives a two-element array: the
                                                        // link from the product detail, then the localized
                                                        // title used for the download.
                                                        new PdfDownloaderURL(BuyNonUnitLinkGetStartedActivity.this).execute(new String[]{intentResultBeanBanca.getsBancaGetProductDetail().getProspectusLink(), BuyNonUnitLinkGetStartedActivity.this.getString(R.string.mb2_banca_share_download_brochure)});
                                                    }
                                                });
                                            } else if (selectedValue.equals(getString(R.string.mb2_banca_share_download_faq))) {
                                                new SetupWS().submitUserActivity("FAQ", intentResultBeanBanca.getsBancaGetProductDetail(), new SimpleSoapResult<SBancaUserActivity>(BuyNonUnitLinkGetStartedActivity.this) {
                                                    @Override
                                                    public void taskEndResult(SBancaUserActivity result) {
                                                        new PdfDownloaderURL(BuyNonUnitLinkGetStartedActivity.this).execute(new String[]{intentResultBeanBanca.getsBancaGetProductDetail().getFaqLink(), BuyNonUnitLinkGetStartedActivity.this.getString(R.string.mb2_banca_share_download_faq)});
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

        GreatMBTextView greatMBTextView = (GreatMBTextView) findViewById(R.id.gtvOverview);
        greatMBTextView.setTypeface("TheSans-B8ExtraBold.otf");
        LinearLayout llTopView = (LinearLayout) findViewById(R.id.llTopView);
        // Only the first listener acts. It compares the tapped button's text with the Buy string,
        // which is the text given to the button built below.
        uiTop = new UIStyle.UITop(BuyNonUnitLinkGetStartedActivity.this, new UIStyle.UITop.OnButtonClickListener() {
            @Override
            public void onClick(TopUiButtonBean topUiButtonBean) {
                if (topUiButtonBean.getText().equals(getString(R.string.mb2_nou_get_started_buy))) {
                    // A fresh bean clears any data from an earlier attempt; the following screens,
                    // such as the inheritor screen, write their input into this bean.
                    intentResultBeanBanca.setNonUnitLinkBean(new NonUnitLinkBean());
                    Intent intent = new Intent(BuyNonUnitLinkGetStartedActivity.this, BuyNonUnitLinkChooseAccountActivity.class);
                    nextWithRefreshSession(intent);
                }
            }
        }, new UIStyle.UITop.OnGTVClickListener() {
            @Override
            public void onClick(GreatMBTextViewB greatMBTextViewB) {

            }
        }, new UIStyle.UITop.OnGTV2ClickListener() {
            @Override
            public void onClick(GreatMBTextViewC greatMBTextViewC) {

            }
        });

        // The heading shows the category name at size 24 in black, and the Buy button is added
        // enabled (true); refreshTopUi then renders both into llTopView.
        bancaTopUiBean.add(AccountTopUiBean.getStyle4(intentResultBeanBanca.getsListProduct().getProductCategoryName(), 24, "TheSans-B7Bold.otf", Color.BLACK));
        bancaTopUiBean.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(getString(R.string.mb2_nou_get_started_buy), true)));
        // This replaces the ExtraBold face set earlier, so the overview heading ends up in B7Bold.
        greatMBTextView.setTypeface("TheSans-B7Bold.otf");
        refreshTopUi(uiTop, llTopView, bancaTopUiBean);

        final GreatMBTextView viewAll = (GreatMBTextView) findViewById(R.id.gbtViewAll);
        viewAll.setTypeface("TheSans-B6SemiBold.otf");
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // generateIntroScreen only appends, so the old blocks must be removed first or
                // every toggle would add the intros again below the existing ones.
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
        // Initial render with isViewAll still false, so at most two blocks appear.
        generateIntroScreen(isViewAll);
    }

    /**
     * Builds one vertical block per intro entry, in list order. An entry with more than one
     * description line gets its title as a header followed by a bullet list. Otherwise, the first
     * description becomes the middle text under the title. A null intro list leaves the container
     * empty.
     */
    private void generateIntroScreen(boolean viewAll) {
        if (intentResultBeanBanca.getsBancaGetProductDetail().getIntro() != null) {
            for (SBancaIntro sBancaIntro : intentResultBeanBanca.getsBancaGetProductDetail().getIntro()) {

                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                GreatMBTextView3T gtlGetStartedIntro = new GreatMBTextView3T(this);
                // 16dp left and right and 10dp top and bottom, converted to pixels for the current
                // screen density.
                gtlGetStartedIntro.setPadding(SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 10));
                // The same params object is shared by the block and its header: full width, height
                // wrapping the content.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(params);
                gtlGetStartedIntro.setLayoutParams(params);
                gtlGetStartedIntro.setTopText(sBancaIntro.getIntroTitle());

                if (sBancaIntro.getIntroDescription().size() > 1) {
                    //add header
                    linearLayout.addView(gtlGetStartedIntro);
                    // Copies the descriptions into a new ArrayList, the type the bullet view's
                    // constructor takes.
                    ArrayList<String> strings = new ArrayList(sBancaIntro.getIntroDescription());
                    GreatMBDotTextView greatMBDotTextView = new GreatMBDotTextView(this, strings, GreatMBDotTextView.STYLE.BULLET);
                    greatMBDotTextView.setDotColor(R.drawable.mb2_doc_circle_focus_black);
                    greatMBDotTextView.setTextColor(R.color.color333333);
                    greatMBDotTextView.setTypeFace(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
                    linearLayout.addView(greatMBDotTextView);

                } else {
                    gtlGetStartedIntro.setMiddleText(sBancaIntro.getIntroDescription().get(0));
                    //add header
                    linearLayout.addView(gtlGetStartedIntro);
                }

                // Because the container was emptied before this call, the count equals the blocks
                // added so far. With five intros collapsed, the first add gives 1 and the loop
                // goes on, and the second gives 2 and it breaks. Expanded, all five are added.
                llContainer.addView(linearLayout);
                // unless all are shown, stop after the first two intro blocks
                if (llContainer.getChildCount() > 1 && !viewAll) {
                    break;
                }
            }
        }

    }

}
