/*
 * Builds a two-part detail screen: a header strip filled from top beans and a RecyclerView list
 * filled from detail beans, with subclasses supplying both lists. A subclass calls initUi once its
 * data fields are ready, because both abstract getters run inside initUi. After the header lays
 * out, its measured height is passed to setTopImageHeight. getDate reformats server date strings
 * for display.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.adapter.AccountDetailAdapter;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;

import java.util.ArrayList;

public abstract class BaseSettingManageDetail extends BaseSettingManageActivity {

    private AccountDetailAdapter adapter;
    public abstract ArrayList<AccountTopUiBean> getTopUiBean();
    public abstract ArrayList<AccountDetailBean> getDetailBean();

    @Override
    protected int innerContentId() {
        return R.layout.content_setting_base_manage_detail;
    }

    /**
     * The header is filled first, then the adapter is created with no rows and attached, and only
     * after that is it filled from getDetailBean.
     */
    protected void initUi() {
        LinearLayout llTopView      = findViewById(R.id.llTopView);
        refreshTopUi(new UIStyle.UITop(this, null, null, null), llTopView, getTopUiBean());

        RecyclerView rvDetail       = findViewById(R.id.rvSettingManageDetail);

        final LinearLayoutManager llm = new LinearLayoutManager(this);
        adapter = new AccountDetailAdapter(this, null);

        rvDetail.setLayoutManager(llm);
        rvDetail.setAdapter(adapter);

        refreshDetailUi(getDetailBean());
    }

    private void refreshTopUi(UIStyle.UITop uiTop, LinearLayout llTopView, ArrayList<AccountTopUiBean> listTopUi) {
        if (listTopUi != null) {
            uiTop.refresh(llTopView, listTopUi);
        }

        // The height is known only after layout, so the listener waits for the first global
        // layout, removes itself so it runs once, and then sizes the top image to the header's
        // height.
        llTopView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llTopView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setTopImageHeight(llTopView.getHeight());
            }
        });
    }


    private void refreshDetailUi(ArrayList<AccountDetailBean> listDetail){
        // Clearing before adding makes a repeated call replace the rows instead of appending to
        // them.
        adapter.clear();
        adapter.addAll(listDetail);
        adapter.notifyDataSetChanged();
    }

    protected String getDate(String sourceDate) {
        // Converts from the pattern "MMM dd, yyyy hh:mm:ss a" (abbreviated month, 12-hour time) to
        // "dd MMMM yyyy" (full month name), so the time part is dropped.
        return SHDateTime.Formatter.fromValueToValue(sourceDate, "MMM dd, yyyy hh:mm:ss a", "dd MMMM yyyy");
    }

}
