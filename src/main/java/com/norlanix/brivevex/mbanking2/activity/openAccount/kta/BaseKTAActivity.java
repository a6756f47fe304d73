/*
 * Shared base for the KTA-family open-account screens. Its saved-state and top-bar overrides only
 * defer to the parent class. getProductTypeCode maps a product list's code type to that type's
 * string value: KTA, KPR or KPM each yields the matching enum's getValue(), and any other type
 * yields an empty string.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.kta;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.activity.openAccount.BaseOpenAccountActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;

public abstract class BaseKTAActivity extends BaseOpenAccountActivity {

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();
    }

    protected String getProductTypeCode(SProductList sPList){
        return (sPList.getProductCodeType().equals(SProductList.TypeProductionCode.KTA)) ? SProductList.TypeProductionCode.KTA.getValue() : (sPList.getProductCodeType().equals(SProductList.TypeProductionCode.KPR)) ? SProductList.TypeProductionCode.KPR.getValue() : (sPList.getProductCodeType().equals(SProductList.TypeProductionCode.KPM)) ? SProductList.TypeProductionCode.KPM.getValue() :  "";
    }
}
