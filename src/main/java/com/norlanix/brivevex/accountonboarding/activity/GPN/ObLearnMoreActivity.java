/*
 * Learn-more screen that turns the product descriptions in the inherited intro-page bean into
 * swipe-page contents, one page per product, and closes when the OK action is clicked.
 */
package com.norlanix.brivevex.accountonboarding.activity.GPN;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.result.gpn.SProductDetails;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiVpContentBean;

import java.util.ArrayList;

public class ObLearnMoreActivity extends BaseLearnMoreActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ArrayList<UiVpContentBean> getContents() {
        ArrayList<UiVpContentBean> list = new ArrayList<>();

        ArrayList<Integer> imgList = new ArrayList<>();
        imgList.add(R.drawable.bg_gpn_full);
        imgList.add(R.drawable.bg_gpn_full);
        imgList.add(R.drawable.bg_gpn_full);
        // The index cycles 0, 1, 2 over imgList; for example, five products use images 0, 1, 2, 0,
        // 1. An empty product list returns an empty list.
        int productIndex = 0;
        for (SProductDetails details :
                introPageBean.getProductDescList()) {
            if (productIndex == 3){
                productIndex = 0;
            }
            UiVpContentBean contentBean = new UiVpContentBean(imgList.get(productIndex), details.getProductTitle(), details.getProductSubtitle(), details.getProductDesc());
            list.add(contentBean);
            productIndex++;
        }
        return list;
    }

    @Override
    public void onActionClick(String actionText) {
        // Only the OK label closes the screen; any other action text is ignored.
        if (getString(R.string.btn_ok).equals(actionText)){
            ObLearnMoreActivity.this.finish();
        }
    }

    @Override
    public String getScreenTitle() {
        return null;
    }
}
