/*
 * Shared base for the credit-card screens. It loads an account listing and an account detail into
 * static fields, either from the launching intent or, after the activity is recreated, from the
 * saved state bundle. It writes both values back when state is saved and can return to the account
 * view screen with the same pair.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.creditCard;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.activity.account.AccountViewActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.BaseOpenAccountActivity;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;

import java.io.Serializable;

public abstract class BaseCCActivity extends BaseOpenAccountActivity {

    /**
     * These fields are static, so every subclass instance sees the values loaded last, and each
     * setupData call overwrites them.
     */
    public static SAccountDetail sAccountDetail;
    public static SAccountListing sAccountListing;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("key account listing",sAccountListing);
        outState.putSerializable("key account detail", sAccountDetail);
    }

    @Override
    protected void setupData() {
        // A null saved state means this is the first creation, so the values come from the intent
        // extras under the same keys that onSaveInstanceState writes.
        if(savedInstanceState == null) {
            sAccountListing = (SAccountListing) getIntent().getSerializableExtra("key account listing");
            sAccountDetail = (SAccountDetail) getIntent().getSerializableExtra("key account detail");
        } else {
            sAccountListing = (SAccountListing) savedInstanceState.getSerializable("key account listing");
            sAccountDetail = (SAccountDetail) savedInstanceState.getSerializable("key account detail");
        }
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();
    }

    public void goBackToPageCredit(){
        Intent i = new Intent(this, AccountViewActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an account view instance that is already on
        // the back stack and closes the activities above it, instead of stacking a new one.
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("key account listing", (Serializable) sAccountListing);
        i.putExtra("key account detail", sAccountDetail);
        startActivity(i);
    }

}
