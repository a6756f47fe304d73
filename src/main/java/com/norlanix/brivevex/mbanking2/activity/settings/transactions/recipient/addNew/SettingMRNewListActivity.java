/*
 * Shows the list a user picks from when adding a new recipient: bank names when the bene type in
 * settingMRResultBean is TRANSFER, or biller group names when it is PAYMENT or PURCHASE. setupData
 * caches the bank list and the biller list from that shared bean, and setupLayout then fills the
 * title, header, search action and a RecyclerView backed by SettingChooseAdapter. makeList reads
 * the cached fields, so setupData must have run before setupLayout builds the adapter. A tapped
 * row is stored back on the bean before the matching input activity opens, so the next screen
 * reads it from the bean.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.addNew;

import android.content.Intent;
import android.view.View;
import android.widget.Filter;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dortaria.greatbase.shutil.SHLog;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.BaseSettingManageRecipientActivity;
import com.norlanix.brivevex.mbanking2.adapter.SettingChooseAdapter;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPBillerGroupBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.SSetManRecBeneficiary;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneJudgeBank;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.SBankDetail;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferBankList;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class SettingMRNewListActivity extends BaseSettingManageRecipientActivity{
    /**
     * Assigned in setupLayout; the search handler and row clicks read it only after that.
     */
    private SettingChooseAdapter adpSettingMRNewList;
    private STransferBankList sTransferBankList;
    private SPPUnregAndRegBillerList sppUnregAndRegBillerList;

    @Override
    protected int innerContentId() {
        return R.layout.content_setting_mr_new_list;
    }

    @Override
    protected void setupData() {
        // Both lists are read whatever the bene type, though each type uses only one of them.
        sTransferBankList =
                settingMRResultBean.getTransferInstance().getsTransferBankList();

        sppUnregAndRegBillerList =
                settingMRResultBean.getPaymentPurchaseInstance().getSppUnregAndRegBillerList();

    }

    @Override
    protected void setupLayout() {
        showBack();

        setTopbarWhite();

        initTitle(settingMRResultBean.getBeneType());

        initHeader(settingMRResultBean.getBeneType());

        // The handler reads adpSettingMRNewList only when tapped, by which time it has been
        // assigned further down in this method.
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final LinearLayout llNoResultFound = findViewById(R.id.llNoResultFound);

                // Opening search hides the header and shows the no-result panel straight away,
                // before any filtering has run; the filter callback and the dismiss callback then
                // take over that panel.
                findViewById(R.id.ghwaHeader).setVisibility(View.GONE);
                llNoResultFound.setVisibility(View.VISIBLE);

                normalFilter(beneTypeSearchHint(settingMRResultBean.getBeneType()),
                        adpSettingMRNewList.getFilter(), new Filter.FilterListener() {
                            @Override
                            public void onFilterComplete(int i) {
                                // The count passed in is the number of rows left after filtering:
                                // 0 keeps the panel visible, while 3 matching banks would hide it.
                                if (i == 0) {
                                    llNoResultFound.setVisibility(View.VISIBLE);
                                } else {
                                    llNoResultFound.setVisibility(View.GONE);
                                }
                            }
                        }, new BaseTopbarActivity.OnSearchDismiss() {
                            @Override
                            public void onDismiss() {
                                // Dismissing search restores the state from before the tap: header
                                // visible, no-result panel hidden.
                                findViewById(R.id.ghwaHeader).setVisibility(View.VISIBLE);
                                llNoResultFound.setVisibility(View.GONE);
                            }
                        });
            }
        }));

        RecyclerView rvNewList = (RecyclerView) findViewById(R.id.rvNewList);
        LinearLayoutManager llmNewList = new LinearLayoutManager(this);

        // Rows are plain display names, so clicks hand back only the text, and the handler below
        // maps that text back to its data.
        adpSettingMRNewList = new SettingChooseAdapter(this, makeList(settingMRResultBean.getBeneType()));
        rvNewList.setLayoutManager(llmNewList);
        rvNewList.setAdapter(adpSettingMRNewList);

        adpSettingMRNewList.setItemClickListener(new SettingChooseAdapter.ItemClickListener() {
            @Override
            public void onClick(String dataSelected) {
                // The switch follows the same bene type used to build the list, so dataSelected is
                // a bank name for TRANSFER and a biller group name for PAYMENT or PURCHASE.
                switch (settingMRResultBean.getBeneType()) {
                    case TRANSFER:
                        Loading.showLoading(SettingMRNewListActivity.this);

                        // The bank name is sent to the service as shown in the row. Loading is
                        // cancelled and the next screen opened only inside taskEndResult.
                        new SetupWS()
                                .manageBeneficiaryJudgeBank(dataSelected,
                                        new SimpleSoapResult<SManageBeneJudgeBank>(SettingMRNewListActivity.this) {
                                            @Override
                                            public void taskEndResult(SManageBeneJudgeBank sManageBeneJudgeBank) {
                                                Loading.cancelLoading();

                                                // Stored on the shared bean so that
                                                // SettingMRNewFTInputActivity can read the service
                                                // result after navigation.
                                                settingMRResultBean.getTransferInstance().setsManageBeneJudgeBank(sManageBeneJudgeBank);

                                                nextWithRefreshSession(new Intent(SettingMRNewListActivity.this, SettingMRNewFTInputActivity.class));
                                            }
                                        });
                        break;

                    case PAYMENT:
                    case PURCHASE:
                        SPPBillerGroupBean sppBillerGroupBeanSelected = null;
                        // The loop has no break, so if two groups share a name the last one wins;
                        // matching uses equals and is case-sensitive.
                        for (SPPBillerGroupBean sppBillerGroupBean : sppUnregAndRegBillerList.getLsBillerGroup()) {
                            if (sppBillerGroupBean.getBillerGrpName().equals(dataSelected)) {
                                sppBillerGroupBeanSelected = sppBillerGroupBean;
                            }
                        }

                        // If no group name matches, the tap does nothing: no message is shown and
                        // no screen opens.
                        if (sppBillerGroupBeanSelected == null) {
                            return;
                        }
                        SHLog.i("sppBillerGroupBeanSelected :" + new Gson().toJson(sppBillerGroupBeanSelected));
                        settingMRResultBean.getPaymentPurchaseInstance().setSppBillerGroupBean(sppBillerGroupBeanSelected);
                        Intent intent = new Intent(SettingMRNewListActivity.this, SettingMRNewPPInputActivity.class);
                        // The next screen's title is the tapped name in upper case, for example
                        // "Water" becomes "WATER".
                        intent.putExtra("key setting pp input title",
                                dataSelected.toUpperCase());

                        nextWithRefreshSession(intent);
                        break;
                }
            }
        });
    }

    /**
     * Names are added in the order of the source list. For a bene type outside the three cases the
     * list stays empty and the screen shows no rows.
     */
    private ArrayList<String> makeList(SSetManRecBeneficiary.BeneType beneType) {
        ArrayList<String> listSettings = new ArrayList<>();
        switch (beneType) {
            case TRANSFER:
                for (SBankDetail sBankDetail : sTransferBankList.getObSBankDetailList()) {
                    listSettings.add(sBankDetail.getBankName());
                }

                break;

            case PAYMENT:
            case PURCHASE:
                for (SPPBillerGroupBean sppBillerGroupBean : sppUnregAndRegBillerList.getLsBillerGroup()) {
                    listSettings.add(sppBillerGroupBean.getBillerGrpName());
                }
                break;
        }

        return listSettings;
    }

    /**
     * Any other bene type leaves the title unchanged.
     */
    private void initTitle(SSetManRecBeneficiary.BeneType beneType) {
        switch (beneType) {
            case TRANSFER:
                showTitle(getString(R.string.mb2_settings_lbl_recipientChooseBank));
                break;

            case PAYMENT:
                showTitle(getString(R.string.mb2_settings_lbl_recipientNewBiller));
                break;

            case PURCHASE:
                showTitle(getString(R.string.mb2_settings_lbl_recipientNewService));
                break;
        }
    }

    /**
     * Gives the hint text for the search box opened from the top bar; unlisted types fall through
     * to an empty hint.
     */
    private String beneTypeSearchHint(SSetManRecBeneficiary.BeneType beneType) {
        switch (beneType) {
            case TRANSFER:
                return getString(R.string.mb2_transfer_lbl_typeHereToSearchBank);

            case PAYMENT:
                return getString(R.string.mb2_pymt_lbl_typeHereToSearchBiller);

            case PURCHASE:
                return getString(R.string.mb2_pymt_lbl_typeHereToSearchService);
        }
        return "";
    }

    /**
     * The header set here is the view that search hides and that dismissing search shows again;
     * other bene types leave its text unchanged.
     */
    private void initHeader(SSetManRecBeneficiary.BeneType beneType) {
        GreatMBHeaderWithArrow ghwaHeader = findViewById(R.id.ghwaHeader);

        switch (beneType) {
            case TRANSFER:
                ghwaHeader.getGtvHeader().setText(
                        getString(R.string.mb2_settings_lbl_recipientBankList)
                );
                break;

            case PAYMENT:
                ghwaHeader.getGtvHeader().setText(getString(R.string.mb2_settings_lbl_recipientBillerCategory));
                break;

            case PURCHASE:
                ghwaHeader.getGtvHeader().setText(getString(R.string.mb2_settings_lbl_recipientServiceCategory));
                break;
        }
    }
}
