/*
 * Shows the travel insurance packages of the current product as swipeable cards and records the
 * one the user taps. The packages come from the product detail held in the shared
 * intentResultBeanBanca. makeContent puts the BRONZE, SILVER, GOLD and Platinum tiers first, in
 * that order, and keeps any other packages after them. Tapping a card stores it back into
 * intentResultBeanBanca and opens one of two next screens. A flag chooses which screen; it is read
 * from the launch intent and kept across recreation through the saved instance state.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHLog;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.adapter.AdpChoosePackageViewPager;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SListPackage;
import com.norlanix.brivevex.mbanking2.util.PdfDownloaderURL;

import java.util.ArrayList;

public class TravelFirstChoosePackageActivity extends BancaBaseActivity {
    /**
     * Chooses the next screen after a tap: true goes to account selection, false goes to the
     * insured-policy screen.
     */
    private boolean isFromGetStartedPage;//KEY_DATA_IS_FROM_GET_STARTED_SCREEN

    @Override
    protected int innerContentId() {
        return R.layout.activity_travel_first_choose_package;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the flag means a recreated activity still takes the same branch, because
        // setupData reads it back from the bundle rather than the intent.
        outState.putBoolean("KEY_DATA_IS_FROM_GET_STARTED_SCREEN", isFromGetStartedPage);
    }

    @Override
    protected void setupData() {
        // A null saved state means a fresh launch, so the intent extra is used and defaults to
        // false when absent.
        if (savedInstanceState == null) {
            isFromGetStartedPage = getIntent().getBooleanExtra("KEY_DATA_IS_FROM_GET_STARTED_SCREEN", false);
        } else {
            //use savedInstance
            isFromGetStartedPage = savedInstanceState.getBoolean("KEY_DATA_IS_FROM_GET_STARTED_SCREEN");
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_banca_share_package_uppercase));

        showRight(image(R.drawable.ic_info_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a yes/no prompt about downloading the product brochure.
                SHAlert.showAlertDialog(TravelFirstChoosePackageActivity.this, null,
                        getString(R.string.mb2_common_alert_download),
                        getString(R.string.mb2_common_alert_yesBtn),
                        getString(R.string.mb2_common_alert_noBtn),
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The dialog is dismissed whatever the answer; only the positive
                                // button starts the download.
                                dialog.dismiss();
                                if (which.equals(DialogAction.POSITIVE)) {
                                    // Downloads from the brochure link of the same product detail
                                    // that makeContent reads its packages from.
                                    new PdfDownloaderURL(TravelFirstChoosePackageActivity.this).execute(intentResultBeanBanca.getsBancaGetProductDetail().getBrochureLink(), "Brochure");
                                }
                            }
                        });
            }
        }));

        ViewPager viewPager = findViewById(R.id.viewPager);
        final AdpChoosePackageViewPager viewPagerAdapter = new AdpChoosePackageViewPager(TravelFirstChoosePackageActivity.this);

        // Cards are added in the order makeContent returns, which is the page order and the tab
        // order.
        for (AdpChoosePackageViewPager.ChoosePackageBean choosePackageBean : makeContent()) {
            viewPagerAdapter.addView(choosePackageBean);
        }

        //set margin between card
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        // With clipping off, pages can draw into the pager's padding area.
        viewPager.setClipToPadding(false);
        // A negative margin of 40dp pulls neighbouring pages together so that they overlap.
        viewPager.setPageMargin(-pageMargin);

        viewPagerAdapter.setOnItemClick(new AdpChoosePackageViewPager.OnItemClick() {
            @Override
            public void onItemClick(AdpChoosePackageViewPager.ChoosePackageBean choosePackageBean) {
                // Stores the tapped package in the shared bean so the next screens can read it.
                intentResultBeanBanca.setSelectedPackageBean(choosePackageBean);
                if (isFromGetStartedPage) {
                    Intent intent = new Intent(TravelFirstChoosePackageActivity.this, TravelFirstChooseAccountActivity.class);
                    nextWithRefreshSession(intent);

                } else {
                    Intent intent = new Intent(TravelFirstChoosePackageActivity.this, TravelFirstPolicyInsuredActivity.class);
                    nextWithRefreshSession(intent);
                }
                SHLog.i("On Item CLick title here=  " + choosePackageBean.getTitle());
            }
        });

        // The adapter is set only after every card and the click listener are in place.
        viewPager.setAdapter(viewPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // Must run after setAdapter so the tabs mirror the pages; passing false stops the tabs
        // from rebuilding when the adapter changes.
        tabLayout.setupWithViewPager(viewPager, false);
    }

    private ArrayList<AdpChoosePackageViewPager.ChoosePackageBean> makeContent() {
        ArrayList<AdpChoosePackageViewPager.ChoosePackageBean> contentList = new ArrayList<>();
        // Each tier has a fixed index, 0 to 3. If two packages map to the same tier, the later one
        // overwrites the earlier.
        AdpChoosePackageViewPager.ChoosePackageBean[] sampleList = new AdpChoosePackageViewPager.ChoosePackageBean[4];//sort list based on enum Type

        for (SListPackage sListPackage : intentResultBeanBanca.getsBancaGetProductDetail().getListPackage()) {
            ArrayList<String> descList = new ArrayList<>();

            // A null desc2 gives an empty description list rather than a null one.
            if (sListPackage.getDesc2() != null) {
                descList.addAll(sListPackage.getDesc2());
            }

            if (AdpChoosePackageViewPager.TypePackage.fromSting(sListPackage.getTitle1()).equals(AdpChoosePackageViewPager.TypePackage.BRONZE)) {
                sampleList[0] = new AdpChoosePackageViewPager.ChoosePackageBean(sListPackage.getTitle1(), sListPackage.getDesc1(), descList, sListPackage.getPackageCode());
            } else if (AdpChoosePackageViewPager.TypePackage.fromSting(sListPackage.getTitle1()).equals(AdpChoosePackageViewPager.TypePackage.SILVER)) {
                sampleList[1] = new AdpChoosePackageViewPager.ChoosePackageBean(sListPackage.getTitle1(), sListPackage.getDesc1(), descList, sListPackage.getPackageCode());
            } else if (AdpChoosePackageViewPager.TypePackage.fromSting(sListPackage.getTitle1()).equals(AdpChoosePackageViewPager.TypePackage.GOLD)) {
                sampleList[2] = new AdpChoosePackageViewPager.ChoosePackageBean(sListPackage.getTitle1(), sListPackage.getDesc1(), descList, sListPackage.getPackageCode());
            } else if (AdpChoosePackageViewPager.TypePackage.fromSting(sListPackage.getTitle1()).equals(AdpChoosePackageViewPager.TypePackage.Platinum)) {
                sampleList[3] = new AdpChoosePackageViewPager.ChoosePackageBean(sListPackage.getTitle1(), sListPackage.getDesc1(), descList, sListPackage.getPackageCode());
            } else {
                // Packages that match none of the four tiers keep their server order and end up
                // after the tiers.
                contentList.add(new AdpChoosePackageViewPager.ChoosePackageBean(sListPackage.getTitle1(), sListPackage.getDesc1(), descList, sListPackage.getPackageCode()));
            }
        }

        // Walking backwards and inserting at index 0 keeps the tiers ascending. Example: input
        // [Gold, X, Bronze] leaves contentList [X] and slots [Bronze, -, Gold, -]; x=2 gives
        // [Gold, X], and x=0 gives [Bronze, Gold, X].
        for (int x = sampleList.length - 1; x >= 0; x--) {
            if (sampleList[x] != null) {
                contentList.add(0, sampleList[x]);
            }
        }

        return contentList;
    }

}
