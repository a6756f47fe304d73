/*
 * Lets the user pick an insurance package from swipeable pages with tab indicators, records the
 * choice in the shared banca result bean and continues the flow. Whether the user came from the
 * get-started screen is read from the launching intent or, after recreation, from the saved state
 * under the same key. That flag picks the next screen: account selection, or the policy holder
 * form directly. Packages come from the renewal data or the product detail, with the four known
 * tiers placed first in fixed order.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dortaria.greatbase.shutil.SHLog;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.adapter.AdpChoosePackageViewPager;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SListPackage;

import java.util.ArrayList;
import java.util.List;

public class HomePartnerChoosePackageActivity extends BancaBaseActivity {

    /**
     * Decides the destination after a package is picked; it is false when the intent carries no
     * such extra.
     */
    private boolean isFromGetStartedPage;

    @Override
    protected int innerContentId() {
        return R.layout.activity_home_partner_choose_package;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key used for the intent extra, so setupData can restore it after
        // the activity is recreated.
        outState.putBoolean("KEY_DATA_IS_FROM_GET_STARTED_SCREEN", this.isFromGetStartedPage);
    }

    @Override
    protected void setupData() {
        // A null saved state means a fresh launch, so the flag comes from the intent; otherwise it
        // comes from the saved bundle.
        if (savedInstanceState == null) {
            Intent i = getIntent();
            this.isFromGetStartedPage = i.getBooleanExtra("KEY_DATA_IS_FROM_GET_STARTED_SCREEN", false);
        } else {
            this.isFromGetStartedPage = savedInstanceState.getBoolean("KEY_DATA_IS_FROM_GET_STARTED_SCREEN");
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_banca_share_package_uppercase));
        ViewPager viewPager = findViewById(R.id.viewPager);
        AdpChoosePackageViewPager adapter = new AdpChoosePackageViewPager(this);
        for (final AdpChoosePackageViewPager.ChoosePackageBean pb : makeContent()) {
            adapter.addView(pb);
        }
        // Converts 40dp to pixels for the current screen density.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        viewPager.setClipToPadding(false);
        // The negative margin pulls neighbouring pages 40dp closer so they overlap, and turning
        // off clip-to-padding keeps their edges drawn inside the padding area.
        viewPager.setPageMargin(-pageMargin);

        adapter.setOnItemClick(new AdpChoosePackageViewPager.OnItemClick() {
            @Override
            public void onItemClick(AdpChoosePackageViewPager.ChoosePackageBean bean) {
                intentResultBeanBanca.setSelectedPackageBean(bean);


                // From the get-started screen, account selection comes next and then forwards to
                // the policy holder form because a package is now set.
                if (isFromGetStartedPage) {
                    Intent intent = new Intent(HomePartnerChoosePackageActivity.this, HomePartnerChooseAccountActivity.class);
                    nextWithRefreshSession(intent);
                } else {
                    Intent intent = new Intent(HomePartnerChoosePackageActivity.this, HomePartnerPolicyHolderActivity.class);
                    nextWithRefreshSession(intent);
                }

                // Logged after navigation has been started, so it runs whichever screen was
                // chosen.
                SHLog.i("On Item CLick title here=  " + bean.getTitle());
            }
        });
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // The tabs are built from the adapter already set on the pager; with autoRefresh false
        // they are not rebuilt if the adapter's content changes later.
        tabLayout.setupWithViewPager(viewPager, false);
    }

    /**
     * Orders packages as BRONZE, SILVER, GOLD and Platinum first, then any other titles in server
     * order; if two packages map to the same tier, the later one replaces the earlier.
     */
    private ArrayList<AdpChoosePackageViewPager.ChoosePackageBean> makeContent() {
        List<SListPackage> listPackages;
        if (intentResultBeanBanca.getGeneralInsuranceBean().isRenewal()) {
            listPackages = intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getListPackage();
        } else {
            listPackages = intentResultBeanBanca.getsBancaGetProductDetail().getListPackage();
        }
        ArrayList<AdpChoosePackageViewPager.ChoosePackageBean> items = new ArrayList<>(listPackages.size());

        // One slot per known tier, indexed in display order.
        AdpChoosePackageViewPager.ChoosePackageBean[] binding = new AdpChoosePackageViewPager.ChoosePackageBean[4];

        for (SListPackage p : listPackages) {
            ArrayList<String> desc2 = new ArrayList<>();
            // A missing second description becomes an empty list, so each bean gets a non-null
            // list.
            if (p.getDesc2() != null) {
                desc2.addAll(p.getDesc2());
            }
            if (AdpChoosePackageViewPager.TypePackage.fromSting(p.getTitle1()).equals(AdpChoosePackageViewPager.TypePackage.BRONZE)) {
                binding[0] = new AdpChoosePackageViewPager.ChoosePackageBean(p.getTitle1(), p.getDesc1(), desc2, p.getPackageCode());
            } else if (AdpChoosePackageViewPager.TypePackage.fromSting(p.getTitle1()).equals(AdpChoosePackageViewPager.TypePackage.SILVER)) {
                binding[1] = new AdpChoosePackageViewPager.ChoosePackageBean(p.getTitle1(), p.getDesc1(), desc2, p.getPackageCode());
            } else if (AdpChoosePackageViewPager.TypePackage.fromSting(p.getTitle1()).equals(AdpChoosePackageViewPager.TypePackage.GOLD)) {
                binding[2] = new AdpChoosePackageViewPager.ChoosePackageBean(p.getTitle1(), p.getDesc1(), desc2, p.getPackageCode());
            } else if (AdpChoosePackageViewPager.TypePackage.fromSting(p.getTitle1()).equals(AdpChoosePackageViewPager.TypePackage.Platinum)) {
                binding[3] = new AdpChoosePackageViewPager.ChoosePackageBean(p.getTitle1(), p.getDesc1(), desc2, p.getPackageCode());
            } else {
                items.add(new AdpChoosePackageViewPager.ChoosePackageBean(p.getTitle1(), p.getDesc1(), desc2, p.getPackageCode()));
            }

        }

        // Walks the slots backwards, inserting each at the front; for server order Gold, X,
        // Bronze, items starts as X, becomes Gold, X and then Bronze, Gold, X, skipping empty
        // slots.
        for (int i = binding.length - 1; i >= 0; i--) {
            if (binding[i] != null) {
                items.add(0, binding[i]);
            }
        }
        return items;
    }
}
