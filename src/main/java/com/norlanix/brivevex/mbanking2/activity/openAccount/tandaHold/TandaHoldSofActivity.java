/*
 * Lists the customer's accounts from the step-one bean so one can be chosen as the source of funds
 * for Tanda Hold. The bean comes from the intent on first launch or from saved state after
 * recreation, under the key defined in TandaHoldGetStartedActivity. Tapping a row stores that
 * account in the shared tandaHoldResultBean, where the terms screen later reads its account id.
 * The screen then moves to the additional-info screen with the same bean.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.tandaHold;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.TandaHoldAccountAdapter;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.STandaHoldListAccount;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.sReturn.SOnaTandaHoldStep1;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;

public class TandaHoldSofActivity extends BaseTandaHoldActivity {

    private SOnaTandaHoldStep1 sOnaTandaHoldStep1;


    @Override
    protected int innerContentId() {
        return R.layout.activity_tanda_hold_sof;
    }

    @Override
    protected void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(TandaHoldGetStartedActivity.KEY_TANDA_HOLD_STEP_1_BEAN, sOnaTandaHoldStep1);
    }

    @Override
    protected void setupData() {
        // Same restore rule as the other Tanda Hold screens: intent extras when savedInstanceState
        // is null, otherwise the saved bundle.
        if(savedInstanceState == null) {
            sOnaTandaHoldStep1 = (SOnaTandaHoldStep1) getIntent().getSerializableExtra(TandaHoldGetStartedActivity.KEY_TANDA_HOLD_STEP_1_BEAN);
        } else {
            sOnaTandaHoldStep1 = (SOnaTandaHoldStep1) savedInstanceState.getSerializable(TandaHoldGetStartedActivity.KEY_TANDA_HOLD_STEP_1_BEAN);
        }
    }

    @Override
    protected void setupLayout() {

        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_oa_lbl_tandaHold_tiltleTandaHold));
        GreatMBHeaderWithArrow gmhwaSOF = findViewById(R.id.gmhwaCurrency);
        // The currency header is fixed to the text IDR and is not derived from the bean.
        gmhwaSOF.getGtvHeader().setText("IDR");
        RecyclerView rvSOF = findViewById(R.id.rvSOF);
        RecyclerView.ItemAnimator itemAnimator = rvSOF.getItemAnimator();
        // With change animations off, rebinding a row updates it in place instead of cross-fading
        // between the old and new views.
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        // sOnaTandaHoldStep1 must be non-null here, since its account list feeds the adapter
        // directly.
        TandaHoldAccountAdapter adapterRate = new TandaHoldAccountAdapter(this, sOnaTandaHoldStep1.getListAccount());
        rvSOF.setLayoutManager(layoutManager);
        rvSOF.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvSOF.setAdapter(adapterRate);
        adapterRate.setListener(new TandaHoldAccountAdapter.TandaHoldClickListener() {
            @Override
            public void onRecyclerClick(STandaHoldListAccount bean) {
                // Overwrites any earlier selection, so going back and tapping another row replaces
                // the chosen account.
                tandaHoldResultBean.setsTandaHoldListAccount(bean);

                Intent intent = new Intent(TandaHoldSofActivity.this, TandaHoldAdditionalInfo.class);
                intent.putExtra(TandaHoldGetStartedActivity.KEY_TANDA_HOLD_STEP_1_BEAN, sOnaTandaHoldStep1);
                nextWithRefreshSession(intent);
            }
        });

    }
}
