/*
 * Lists the biller categories from the unregistered biller list passed in by the choose-biller
 * screen. Tapping a category records it in the shared pymtResultBean and opens
 * BillPymtBillerInputInfoActivity with the chosen group. The list comes from the Intent on first
 * creation and from saved state after recreation.
 */
package com.norlanix.brivevex.mbanking2.activity.payment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.BillerGroupAdapter;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPBillerGroupBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;

import java.io.Serializable;

public class BillPymtChooseCatActivity extends BaseBillPymtActivity {

    /**
     * The same key serves as the Intent extra name and the saved-state key;
     * BillPymtChooseBillerActivity writes the list under it.
     */
    public static final String KEY_PYMT_DATA_UNREG_BILLER = "key of pymt data unregistered biller";

    private SPPUnregAndRegBillerList sppUnRegBillerList;

    @Override
    protected int innerContentId() {
        return R.layout.content_bill_payment_choose_category;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the list lets setupData restore it after recreation, when the Intent is not read
        // again.
        outState.putSerializable(KEY_PYMT_DATA_UNREG_BILLER, sppUnRegBillerList);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sppUnRegBillerList = (SPPUnregAndRegBillerList) getIntent().getSerializableExtra(KEY_PYMT_DATA_UNREG_BILLER);
        } else {
            sppUnRegBillerList = (SPPUnregAndRegBillerList) savedInstanceState.getSerializable(KEY_PYMT_DATA_UNREG_BILLER);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_pymt_lbl_chooseCategory));
        setTopbarWhite();

        RecyclerView rvPaymentChooseCategory = (RecyclerView) findViewById(R.id.rvPaymentChooseCategory);

        LinearLayoutManager lmPaymentChooseCategory = new LinearLayoutManager(this);

        // sppUnRegBillerList must be non-null here, so the Intent has to carry the list under
        // KEY_PYMT_DATA_UNREG_BILLER.
        BillerGroupAdapter bgaChooseCategory = new BillerGroupAdapter(this, sppUnRegBillerList.getLsBillerGroup());

        rvPaymentChooseCategory.setLayoutManager(lmPaymentChooseCategory);
        rvPaymentChooseCategory.setAdapter(bgaChooseCategory);
        rvPaymentChooseCategory.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        bgaChooseCategory.setListener(new BillerGroupAdapter.OnBillerGroupClickListener() {
            @Override
            public void onRecyclerClick(SPPBillerGroupBean bean) {
                pymtResultBean.setBillerGroupName(bean.getBillerGrpName());
                // Both the biller code and the group code receive the group's code, replacing any
                // biller code left from an earlier registered-biller choice.
                pymtResultBean.setBillerCd(bean.getBillerGrpCd());
                pymtResultBean.setBillerGrpCd(bean.getBillerGrpCd());

                Intent intent = new Intent(BillPymtChooseCatActivity.this, BillPymtBillerInputInfoActivity.class);
                // The explicit cast picks the Serializable putExtra overload, and it throws
                // ClassCastException at runtime if the bean is not Serializable.
                intent.putExtra("key of pymt data selected unregistered biller", (Serializable) bean);
                nextWithRefreshSession(intent);
            }
        });
    }
}
