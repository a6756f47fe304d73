package com.norlanix.brivevex.mbanking2.activity.openAccount.tandaHold;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.STandaHoldForm;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.sReturn.SOnaTandaHoldAcknowledgement;
import com.norlanix.brivevex.mbanking2.fragment.ReceiptsShareBaseFragment;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.util.ArrayList;
import java.util.List;

/**
 * The receipt of a Tanda Hold opening: the server's status and reference with what was opened.
 * "S" is success; any other status shows in red. OK or the cross goes back to the account
 * overview.
 */
public class TandaHoldAckActivity extends BaseTandaHoldActivity {

    private SOnaTandaHoldAcknowledgement acknowledgement;
    private ReceiptsShareBaseFragment receiptsActivityUiHelper;

    @Override
    protected int innerContentId() {
        return ReceiptsShareBaseFragment.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(TandaHoldTncActivity.KEY_DATA_TANDA_HOLD_ACKNOWLEDGEMENT, acknowledgement);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            acknowledgement = (SOnaTandaHoldAcknowledgement) getIntent().getSerializableExtra(TandaHoldTncActivity.KEY_DATA_TANDA_HOLD_ACKNOWLEDGEMENT);
        } else {
            acknowledgement = (SOnaTandaHoldAcknowledgement) savedInstanceState.getSerializable(TandaHoldTncActivity.KEY_DATA_TANDA_HOLD_ACKNOWLEDGEMENT);
        }
        STandaHoldForm form = acknowledgement.getTandaHoldForm();
        String date = SHDateTime.Formatter.toFormat(ISubject.getInstance().getServerDate(), "dd MMM yyyy");
        final ArrayList<ReceiptsAckBean> receiptsAckBeans = new ArrayList<>();
        if ("S".equalsIgnoreCase(form.getStatusCd())) {
            receiptsAckBeans.add(new ReceiptsAckBean("Tanda Hold", date, form.getStatus(), form.getReferenceNo(),
                    form.getStatusCd(), makeContents(), ""));
            new AppsFlyer(this).setAppsFlyerEvent("Add_Tanda360Hold_Success");
        } else {
            receiptsAckBeans.add(new ReceiptsAckBean("Tanda Hold", date, form.getStatus(), form.getReferenceNo(),
                    form.getStatusCd(), makeContents(), "", form.getStatus(), Color.RED));
        }

        receiptsActivityUiHelper = new ReceiptsShareBaseFragment() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return TandaHoldAckActivity.this;
            }

            @Override
            public List<ReceiptsAckBean> receiptsAckBeans() {
                return receiptsAckBeans;
            }

            @Override
            public void onOkClick() {
                TandaHoldAckActivity.this.backToAccountOverviewWithRefresh();
            }

            @Override
            public void onCrossClick() {
                TandaHoldAckActivity.this.backToAccountOverviewWithRefresh();
            }

            @Override
            public boolean isShowHelpIcon() {
                return false;
            }

            @Override
            public void onHelpClick() {
            }

            @Override
            public boolean hideDots() {
                return true;
            }
        };
        receiptsActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        receiptsActivityUiHelper.setupLayout();
    }

    private ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> makeContents() {
        ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> contents = new ArrayList<>();
        if (tandaHoldResultBean == null) {
            return contents;
        }
        String ccy = tandaHoldResultBean.getCcyCode();
        ReceiptsAckBean.ReceiptsAckContentBean contentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        contentBean.addNormalContent(getString(R.string.mb2_oa_lbl_tandaHold_confirm_holdAmount), ccy + SHFormatter.Amount.format(tandaHoldResultBean.getHoldAmount()));
        contents.add(contentBean);
        contentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        contentBean.addNormalContent(getString(R.string.mb2_oa_lbl_tandaHold_confirm_tenure), tandaHoldResultBean.getTenor() + " "
                + getString("1".equalsIgnoreCase(tandaHoldResultBean.getTenor()) ? R.string.mb2_oa_lbl_tandaHold_confirm_month : R.string.mb2_oa_lbl_tandaHold_confirm_months));
        contents.add(contentBean);
        contentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        contentBean.addNormalContent(getString(R.string.mb2_oa_lbl_tandaHold_confirm_cashBackReward), ccy + SHFormatter.Amount.format(tandaHoldResultBean.getCashbackValue()));
        contents.add(contentBean);
        contentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        contentBean.addNormalContent(getString(R.string.mb2_oa_lbl_tandaHold_confirm_cancelationPenaltyFee), ccy + SHFormatter.Amount.format(tandaHoldResultBean.getPenalty()));
        contents.add(contentBean);
        return contents;
    }
}
