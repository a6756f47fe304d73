/*
 * Shows the user's source-of-fund accounts for a cinema purchase, grouped into sections, and opens
 * seat selection when an account is tapped. setupData takes the SPPSOFList from the launching
 * intent, or from saved state after recreation, and onSaveInstanceState writes it back under the
 * same key. setupLayout needs that field already set, because makeAccount turns it into the
 * section beans the adapter shows. The search icon filters the adapter and hides the gttChooseSOF
 * view until the search is dismissed.
 */
package com.norlanix.brivevex.mbanking2.activity.cinema;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.adapter.CinemaCsofAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.pymtPurchase.PPSOFListBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObAcc;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPSOFList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CinemaChooseSOFActivity extends BaseCinemaActivity {
    /**
     * Key used both for the intent extra, which CinemaChooseTimeActivity sets, and for the
     * saved-state bundle.
     */
    public static final String KEY_CINEMA_SOF = "key cinema sof";

    private CinemaCsofAdapter adpCinemaChooseSOF;
    private SPPSOFList sPPSOFList;

    @Override
    protected int innerContentId() {
        return R.layout.content_cinema_choose_sof;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the account list across recreation so setupData can restore it without the intent.
        outState.putSerializable(KEY_CINEMA_SOF, sPPSOFList);
    }

    @Override
    protected void setupData() {
        // savedInstanceState is null on a fresh start, so the list comes from the intent;
        // otherwise it comes from the bundle written in onSaveInstanceState.
        if (null == savedInstanceState)
            sPPSOFList = (SPPSOFList) getIntent().getSerializableExtra(KEY_CINEMA_SOF);
        else
            sPPSOFList = (SPPSOFList) savedInstanceState.getSerializable(KEY_CINEMA_SOF);
    }

    @Override
    protected void setupLayout() {
        showBack(R.drawable.ic_cross_red, this.onCancelClick);
        setTopbarWhite();
        showTitle(this.getString(R.string.mb2_cinema_lbl_cinemaCaps));
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.gttChooseSOF).setVisibility(View.GONE);
                // The search runs against the adapter's own filter, and gttChooseSOF is hidden for
                // the whole search and shown again only in onDismiss.
                normalFilter(getString(R.string.mb2_cinema_lbl_typeToSearchCinema), adpCinemaChooseSOF.obtainFilter(), null, new BaseTopbarActivity.OnSearchDismiss() {
                    @Override
                    public void onDismiss() {
                        findViewById(R.id.gttChooseSOF).setVisibility(View.VISIBLE);
                    }
                });
            }
        }));

        // Mendefinisikan RecyclerView
        RecyclerView rvCinemaChooseSOF = findViewById(R.id.rvCinemaChooseSOF);

        // Mendefinisikan Animation
        RecyclerView.ItemAnimator itemAnimator = rvCinemaChooseSOF.getItemAnimator();
        // Turning off change animations makes changed rows rebind in place instead of
        // cross-fading; the instanceof check skips this when another animator, or none, is set.
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // Mendefinisikan LayoutManager untuk RecyclerView
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this);

        // Mendefinisikan Adapter untuk RecyclerView
        adpCinemaChooseSOF = new CinemaCsofAdapter(this, makeAccount(sPPSOFList));

        // Menerapkan Layout
        rvCinemaChooseSOF.setLayoutManager(horizontalLayoutManager);

        //Line DividerItemDecoration berada disini
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rvCinemaChooseSOF.addItemDecoration(dividerItemDecoration);

        // Menerapkan Adapter ke RecyclerView
        rvCinemaChooseSOF.setAdapter(adpCinemaChooseSOF);

        // Tapping any account opens the seat selection screen.
        adpCinemaChooseSOF.setClickListener(new CinemaCsofAdapter.CinemaCsofClickListener() {
            @Override
            public void onRecyclerClick(SPPObAcc sppObAcc) {
                startActivity(new Intent(CinemaChooseSOFActivity.this, CinemaSeatSelectActivity.class));
            }
        });
    }


    /**
     * Groups accounts into one PPSOFListBean per distinct group number, ordered by that number. A
     * null list object or an empty account list gives an empty result; a non-null sppCarousel must
     * return a non-null getObAccountList. The Gson round trip builds a new list of SPPObAcc
     * objects from the JSON form of the originals.
     */
    public List<PPSOFListBean> makeAccount(SPPSOFList sppCarousel) {
        if (sppCarousel == null || sppCarousel.getObAccountList().size() == 0)
            return new ArrayList<PPSOFListBean>();

        ArrayList<SPPObAcc> sppObAccounts = new Gson().fromJson(new Gson().toJson(sppCarousel.getObAccountList()), new TypeToken<ArrayList<SPPObAcc>>() {
        }.getType());

        List<PPSOFListBean> ppsofList = new ArrayList<PPSOFListBean>();

        // Split data-data Section

        List<Integer> lstSectionGroup = new ArrayList<>();
        // Collects each group number once, keeping first-seen order until the sort below.
        for (SPPObAcc sppObAcc : sppObAccounts) {
            if (lstSectionGroup.contains(sppObAcc.getGroupNumber()) == false)
                lstSectionGroup.add(sppObAcc.getGroupNumber());
        }
        // Sorting makes sections appear by ascending group number, e.g. accounts in groups 3, 1,
        // 3, 2 give [3, 1, 2], then [1, 2, 3].
        Collections.sort(lstSectionGroup);
        for (int groupNumber : lstSectionGroup) {
            List<SPPObAcc> lstArrAccount = new ArrayList<>();
            // Every group number came from at least one account, so this empty title is always
            // replaced. If accounts in one group carry different group types, the last one wins.
            String sectionGroupTitle = "";
            for (SPPObAcc sppObAcc : sppObAccounts) {
                if (groupNumber == sppObAcc.getGroupNumber()) {
                    sectionGroupTitle = sppObAcc.getGroupType();
                    lstArrAccount.add(sppObAcc);
                }
            }

            // One section bean per group, holding that group's accounts in their original order.
            PPSOFListBean ppsofBeanGroup = new PPSOFListBean(sectionGroupTitle, lstArrAccount);
            ppsofList.add(ppsofBeanGroup);
        }

        return ppsofList;
    }
}
