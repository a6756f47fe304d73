/*
 * Shared base for the retail bond screens, built around one SunRetailResultBean. setupTopbar
 * restores the bean from saved state, or from the launching intent on first start.
 * onSaveInstanceState writes it back, and every intent passed to startActivityForResult carries
 * it, so each screen in the flow reads the same bond data. Subclasses read the bean's primary-bond
 * step-2 data to build their views and call refreshTopUi to fill the header and record its
 * measured size. backToPrimaryBondWithRefresh reloads step 2 from the web service before
 * returning, and getDownloadLink maps a menu label to a document entry in that data.
 */
package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaTnc;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.SunRetailResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsStep2;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public abstract class BaseSunRetailActivity extends BaseTopbarActivity{

    // Success Status Code
    protected static final String SUCCESS_STATUS_CODE = "0000000";

    // Get Share Data
    protected static final String KEY_SUN_RETAIL_RESULT_BEAN = "Sun Retail result bean";
    /**
     * Flow state shared between screens; it is null if neither the saved bundle nor the intent
     * held it under the key above.
     */
    protected SunRetailResultBean sunRetailResultBean;
    /**
     * Header rows; subclasses append to it and pass it to refreshTopUi.
     */
    protected ArrayList<AccountTopUiBean> sunRetailTopUiBean = new ArrayList<>();
    public UIStyle.UITop uiTop;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_SUN_RETAIL_RESULT_BEAN, sunRetailResultBean);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();
        // Saved state wins over the intent, so a recreated screen keeps the bean it had rather
        // than the one it was first launched with.
        if(savedInstanceState != null) {
            sunRetailResultBean = (SunRetailResultBean) savedInstanceState.getSerializable(KEY_SUN_RETAIL_RESULT_BEAN);
        } else {
            sunRetailResultBean = (SunRetailResultBean) getIntent().getSerializableExtra(KEY_SUN_RETAIL_RESULT_BEAN);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The extra is added before super so the started screen receives the current bean.
        passData(intent);
        super.startActivityForResult(intent, requestCode);
    }

    private void passData(Intent intent) {
        intent.putExtra(KEY_SUN_RETAIL_RESULT_BEAN, sunRetailResultBean);
    }

    public void refreshTopUi(UIStyle.UITop uiTop, LinearLayout llTopView, ArrayList<AccountTopUiBean> listAccount){
        // A null list skips the refresh, but the size listener is still registered.
        if(listAccount != null) {
            uiTop.refresh(llTopView, listAccount);
        }
        llTopView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Global layout fires on every layout pass, so the listener removes itself
                        // first and records the size only once.
                        llTopView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        setTopImageHeight(llTopView.getHeight());
                        setTopImageWidth(llTopView.getWidth());
                    }
                });
    }

    public void backToPrimaryBondWithRefresh() {
        Loading.showLoading(this);
        // Reloads step 2 using the series id from step 1, so step 1 must already be in the bean.
        new SetupWS().srPrimaryStep2(sunRetailResultBean.getsPrimaryBondsStep1().getIdSeri(), new SimpleSoapResult<SPrimaryBondsStep2>(this){
            @Override
            public void taskEndResult(SPrimaryBondsStep2 data) {
                Loading.cancelLoading();
                // The fresh step-2 data replaces the old one before navigating, so the next screen
                // reads the refreshed bean.
                sunRetailResultBean.setsPrimaryBondsStep2(data);
                backToPrimaryBondActivity();
            }
        });
    }

    public MapPojo getDownloadLink(String status){
        // Labels are compared ignoring case; for example, the download-product label selects the
        // key SKU, and the memorandum label selects Memorandum Informasi.
        String field = "";
        if(status.equalsIgnoreCase(getString(R.string.mb2_sr_lbl_downloadProduct))){
            field = "SKU";
        }else if(status.equalsIgnoreCase(getString(R.string.mb2_sr_lbl_downloadMemorandum))){
            field = "Memorandum Informasi";
        }else if(status.equalsIgnoreCase(getString(R.string.mb2_sr_lbl_downloadDocument))){
            field = "FAQ";
        }

        // Stays null when no document key matches; the first matching entry wins.
        MapPojo linkDownload = null;
        for(MapPojo mapPojo : sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getDocList().getMapPojo()){
            if(mapPojo.getKey().equalsIgnoreCase(field)){
                linkDownload = mapPojo;
                break;
            }
        }

        return linkDownload;
    }

    /**
     * Building an instance starts the terms request at once and shows loading; subclasses receive
     * the answer in result.
     */
    public abstract static class FetchSunRetailTNC {
        public FetchSunRetailTNC(Context context, String tncId) {
            Loading.showLoading(context);
            new SetupWS().srTnC(tncId, new SimpleSoapResult<STakaTnc>(context) {
                @Override
                public void taskEndResult(STakaTnc data) {
                    // result runs before the loading indicator is dismissed.
                    result(data);
                    Loading.cancelLoading();
                }
            });
        }

        public abstract void result(STakaTnc data);
    }
}
