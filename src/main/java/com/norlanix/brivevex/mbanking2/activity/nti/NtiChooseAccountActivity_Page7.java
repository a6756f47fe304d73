/*
 * Lists the customer's accounts from the step-one result as choices for the source of funds, and
 * once one is tapped it fetches terms and conditions before opening the terms page. setupLayout
 * builds the list through makeCcy. It attaches a click listener that writes the chosen account
 * number into the shared intent bean and calls callTnC with the bean's investment option.
 * setupData registers this page's cache key in pageCacheList, adding it only when it is not
 * already there. callTnC shows the loading overlay, and its success callback stores the result in
 * the same bean and starts the next page.
 */
package com.norlanix.brivevex.mbanking2.activity.nti;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.TakaSavingPlanAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.openAccount.OASavingPlanExpandBean;
import com.norlanix.brivevex.mbanking2.bean.expandable.telegraphicTransfer.TTAccountListBean;
import com.norlanix.brivevex.mbanking2.bean.result.nti.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaListAccount;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALonaTnC;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTOBAccountList;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NtiChooseAccountActivity_Page7 extends BaseNtiActivity {
    /**
     * Becomes true once setupData finds this page's cache key already in pageCacheList; nothing in
     * this class sets it back to false.
     */
    private boolean fromCache = false;
    private TakaSavingPlanAdapter adpSavingPlanChooseSOF;
    @Override
    protected int innerContentId() {
        return R.layout.activity_nti_choose_account;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_nti_lbl_choose_account_title));
        setTopbarWhite();

        RecyclerView recyclerView = findViewById(R.id.rvNtiChooseAcc);

        // Change animations are turned off only when the recycler uses DefaultItemAnimator, so
        // updated rows redraw in place without the cross-fade.
        final RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        List<TTAccountListBean> listCloned = new ArrayList<>();
        adpSavingPlanChooseSOF = new TakaSavingPlanAdapter(this, makeCcy());

        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adpSavingPlanChooseSOF);
        adpSavingPlanChooseSOF.setListener(new TakaSavingPlanAdapter.OnTakaAccountClickListener() {
            @Override
            public void onRecyclerClick(STakaListAccount takaListAccount) {
                // The account number is written into the shared intent bean before the call, so it
                // is already set when the terms page starts.
                iniIntentBean().setChoosedAccNo(takaListAccount.getAccountNumber());
                callTnC(iniIntentBean().getInvestmentOption());
            }
        });

    }

    @Override
    protected void setupData() {
        pageCache = "NTISourceOfFund";
        List<String> pageCacheListNew = getPageCacheList();
        for(int i=0;i<pageCacheListNew.size();i++){
            if(pageCacheList.get(i).equalsIgnoreCase(pageCache)){
                fromCache = true;
            }
        }
        if(!fromCache){
            // The key is added only when absent, so coming back to this page does not put a
            // duplicate key in the list.
            pageCacheList.add(pageCache);
        }
        Bundle bundle = savedInstanceState;
    }

    // Groups the accounts by group number, one bean per group in ascending order
    public List<TTAccountListBean> makeAccount(ArrayList<STTOBAccountList> list) {
        List<TTAccountListBean> masterList = new ArrayList<>();

        List<STTOBAccountList> child = new ArrayList<>();
        child.clear();
        if (list != null && list.size() != 0) {

            List<Integer> listGroupNumber = new ArrayList<>();
            List<Integer> listGroupNumberFinal;
            // A Gson round trip through JSON builds new bean objects, so the beans in the returned
            // groups are not the caller's instances.
            ArrayList<STTOBAccountList> listAcc = new Gson().fromJson(new Gson().toJson(list), new TypeToken<ArrayList<STTOBAccountList>>(){}.getType());
            for (STTOBAccountList sttobAccountList : listAcc) {
                // Collects each distinct group number in first-seen order. For groups 3, 1, 3, 2
                // this gives 3, 1, 2, and the sort below turns it into 1, 2, 3.
                if (!listGroupNumber.contains(sttobAccountList.getGroupNumber())) listGroupNumber.add(sttobAccountList.getGroupNumber());
            }
            listGroupNumberFinal = listGroupNumber;

            String currency = "";
            int data = 0;

            Collections.sort(listGroupNumberFinal);
            for (Integer integer : listGroupNumberFinal) {
                child = new ArrayList<>();
                currency = "";
                for (STTOBAccountList sttobAccountList : listAcc) {
                    if (integer == sttobAccountList.getGroupNumber()) {
                        data = sttobAccountList.getGroupNumber();
                        currency = sttobAccountList.getCurrencyCode();
                        child.add(sttobAccountList);
                    }
                }
                // Each bean takes the currency of the last account in its group, and its flag is
                // true only for group number 1, so in the example above just the first bean gets
                // true. A null or empty input skips all of this and returns an empty list.
                masterList.add(new TTAccountListBean(currency, child, data == 1));
            }


        }
        return masterList;
    }

    /**
     * Wraps all accounts in one parent bean, whose currency is that of the last account, or empty
     * when there are no accounts. Each account is copied into an STakaListAccount with its first
     * two fields set to empty strings.
     */
    private List<OASavingPlanExpandBean> makeCcy(){
        List<OASavingPlanExpandBean> listParent = new ArrayList<>();
        ArrayList<STakaListAccount> accountArrayList = new ArrayList<>();


        String ccy = "";
        for(SAccountListing accountListing : iniIntentBean().getsNtiStep1().getListAccount()){
            ccy = accountListing.getAccountCcy();
            accountArrayList.add(new STakaListAccount("","",accountListing.getAccountNo(),accountListing.getAccountType(),accountListing.getAvailableBalance(),
                    accountListing.getAccountCcy(), accountListing.getMcBit(), accountListing.getProductName()));
        }
        listParent.add(new OASavingPlanExpandBean(ccy, accountArrayList));
        return listParent;
    }

    public void callTnC(String ccy){
        Loading.showLoading(this);
        // The product code is "NTI-" plus the passed value. setupLayout passes the investment
        // option, so an option X requests "NTI-X".
        String productCode = "NTI-"+ccy;
        new SetupWS().retrieveTnC(true, productCode, new SimpleSoapResult<SPALonaTnC>(this) {
            @Override
            public void taskEndResult(SPALonaTnC sPALonaTnC) {
                // Loading is cancelled in this success callback, and the terms are stored in the
                // bean before NtiTncActivityV2_Page8 starts.
                Loading.cancelLoading();
                iniIntentBean().setTnc(sPALonaTnC);
                Intent intent = new Intent(NtiChooseAccountActivity_Page7.this, NtiTncActivityV2_Page8.class);
                startActivity(intent);
            }
        });
    }
}
