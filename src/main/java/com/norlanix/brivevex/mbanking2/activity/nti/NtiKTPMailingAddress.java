/*
 * Shows the mailing address from the step-one result as read-only rows, then lets the user
 * continue. Like the identity-card address page, it adds its key to the shared page cache list
 * once. Confirm goes to the optional risk profile questions page when the step-one result asks for
 * them, otherwise straight to the page 6 risk profile screen.
 */
package com.norlanix.brivevex.mbanking2.activity.nti;

import android.content.Intent;
import android.os.Bundle;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SListAddress;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;

public class NtiKTPMailingAddress extends BaseNtiActivity {
    GreatMBButtonView gbtnConfirm;
    GreatMBTextView3T gtv3tAddress, gtv3tProvince, gtv3tKabupaten, gtv3tKecematan, gtv3tKelurahan, gtv3tPostalCode;

    @Override
    protected int innerContentId(){ return R.layout.activity_nti_mailing_address; }
    
    private boolean fromCache = false;

    @Override
    protected void setupData(){

        // Key for this page in the shared page cache list, matched ignoring case.
        pageCache = "NTIMailingAddress";

        // Appends the key only when no entry matches, so repeat visits do not add duplicates.
        for(int i=0; i<getPageCacheList().size(); i++ ){
            if (pageCacheList.get(i).equalsIgnoreCase(pageCache))
                fromCache = true;
        }
        if (!fromCache) {
            pageCacheList.add(pageCache);
        }
    }

    /**
     * Copies the mailing address fields into the middle text of each row; the views must already
     * be bound, so it runs at the end of setupLayout.
     */
    private void prePopulateData(){
        SListAddress listAddress = iniIntentBean().getsNtiStep1().getMailingAddress();

        gtv3tAddress.setMiddleText(listAddress.getAlamat());
        gtv3tProvince.setMiddleText(listAddress.getProvinsi());
        // The kota value fills the kabupaten row.
        gtv3tKabupaten.setMiddleText(listAddress.getKota());
        gtv3tKecematan.setMiddleText(listAddress.getKecamatan());
        gtv3tKelurahan.setMiddleText(listAddress.getKelurahan());
        gtv3tPostalCode.setMiddleText(listAddress.getPostalCode());
    }

    @Override
    protected void setupLayout(){
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_nti_lbl_mailing_address));
        
        gtv3tAddress = (GreatMBTextView3T) findViewById(R.id.gtv3tAddress);
        gtv3tProvince = (GreatMBTextView3T) findViewById(R.id.gtv3tProvince);
        gtv3tKabupaten = (GreatMBTextView3T) findViewById(R.id.gtv3tKabupaten);
        gtv3tKecematan = (GreatMBTextView3T) findViewById(R.id.gtv3tKecematan);
        gtv3tKelurahan = (GreatMBTextView3T) findViewById(R.id.gtv3tKelurahan);
        gtv3tPostalCode = (GreatMBTextView3T) findViewById(R.id.gtv3tPostalCode);
        
        gbtnConfirm = (GreatMBButtonView) findViewById(R.id.gbtnConfirm);
        gbtnConfirm.setOnClickListener((view -> {

            // The step-one flag picks the next screen; both routes go through
            // nextWithRefreshSession.
            if(iniIntentBean().getsNtiStep1().isDoRiskProfileQuestions())
                nextWithRefreshSession(new Intent(this, NtiRiskProfileQuestionsActivity_Page5Optional.class));
            else
                nextWithRefreshSession(new Intent(this, NtiRiskProfileActivity_Page6.class));

        }));

        //pre populate
        prePopulateData();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Lifecycle overrides report to the monitoring callback before calling the superclass.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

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
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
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
