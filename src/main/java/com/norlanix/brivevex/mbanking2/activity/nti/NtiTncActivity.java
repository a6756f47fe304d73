/*
 * Builds the terms-and-conditions screen from a hard-coded list of entries, each drawn as a
 * header, a description and a red link that opens ShareTncActivity with that entry's web-view
 * content. During setup the screen adds its page key to the shared page cache list, unless the key
 * is already there. The checkbox only recolours the Continue button. Continue starts verification,
 * either through VerificationCodeActivityMB2 or through VerificationCodeHelper, depending on the
 * server type. It passes a serializable VerificationNTI callback, which reaches back to this
 * screen through the static context field to call ntiConfirmation.
 */
package com.norlanix.brivevex.mbanking2.activity.nti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shutil.SHLog;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.transfer.ShareTncActivity;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class NtiTncActivity extends BaseNtiActivity implements BaseDialogFragment.ButtonActionListener {

    /**
     * Assigned in setupLayout from the inflated layout, so these are null until that method has
     * run.
     */
    GreatMBCheckBoxView gcbAgreeTnc;
    GreatMBButtonView gbtnCancel;
    GreatMBButtonView gbtnContinue;

    /**
     * Each link's click handler indexes this list by its view tag, so the list and the drawn rows
     * must keep the same order.
     */
    private ArrayList<BeanTNC> arrayListTnc = new ArrayList<>();

    /**
     * Set when pageCache is already in the cache list; it only prevents adding the key a second
     * time.
     */
    private boolean fromCache = false;
    /**
     * Static because VerificationNTI is a static, serializable nested class with no link to the
     * outer instance; it casts this field to reach the screen. It holds the most recent instance
     * that ran setupData.
     */
    private static Context context;

    @Override
    protected int innerContentId() {
        return R.layout.activity_nti_tnc;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {
        pageCache = "NTITnC";

        // The scan is case-insensitive, so an existing "ntitnc" also counts as a match and the key
        // stays in the list once.
        for (int i = 0; i < getPageCacheList().size(); i++) {
            if (pageCacheList.get(i).equalsIgnoreCase(pageCache)) {
                fromCache = true;
            }
        }
        if (!fromCache) {
            pageCacheList.add(pageCache);
        }

        Bundle bundle = savedInstanceState;

        // Must be set before any verification result arrives, since both callback overloads cast
        // this field.
        context = this;
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_nti_lbl_terms_and_conditions_title));
        setTopbarWhite();

        gcbAgreeTnc = findViewById(R.id.gcbAgreeTnc);
        gbtnCancel = findViewById(R.id.gbtnCancel);
        gbtnContinue = findViewById(R.id.gbtnContinue);

        gbtnContinue.setOnClickListener(onClickContinue);

        // The listener fires after the checkbox has toggled, so isChecked gives the new state.
        // Checked enables the Continue colour and unchecked disables it.
        gcbAgreeTnc.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gcbAgreeTnc.getCheckBox().isChecked()) {
                    gbtnContinue.updateEnabledColor(true);
                } else {
                    gbtnContinue.updateEnabledColor(false);
                }
            }
        });

        // Runs after the views are looked up because it fills the llTnc container from the
        // inflated layout.
        generateTNC();
    }

    @Override
    public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
        // Only the quit-and-cache dialog tag is handled, and any other tag falls through with no
        // action.
        switch (uiDialogBeanBase.getTag()) {
            case "key dialog quit and cache":
                uiDialogBeanBase.getActionId().equalsIgnoreCase("key action quit");
                dialogDismiss();
                break;
        }
    }

    /**
     * Replaces the list rather than appending to it, and clears llTnc first, so calling it again
     * redraws the rows instead of duplicating them.
     */
    private void generateTNC() {
        arrayListTnc = new ArrayList<>();

        arrayListTnc.add(new BeanTNC("Header Term and Condition", "Terms and Conditions agreements act as a legal contract between you (the company) who has the website or mobile app and the user who access your website and mobile app.\n\n" +
                "Having a Terms and Conditions agreement is completely optional. No laws require you to have one. Not even the super-strict and wide-reaching General Data Protection Regulation", "webviewContent1"));
        arrayListTnc.add(new BeanTNC("Header Term and Condition", "Terms and Conditions agreements act as a legal contract between you (the company) who has the website or mobile app and the user who access your website and mobile app.\n\n" +
                "Having a Terms and Conditions agreement is completely optional. No laws require you to have one. Not even the super-strict and wide-reaching General Data Protection Regulation", "webviewContent2"));
        LinearLayout llVwinner = findViewById(R.id.llTnc);
        llVwinner.removeAllViews();

        // The loop index is passed as the row position, so the tag stored on each link equals that
        // entry's index in arrayListTnc.
        for (int x = 0; x < arrayListTnc.size(); x++) {
            llVwinner.addView(drawTncContent(arrayListTnc.get(x), x));
        }
    }

    /**
     * Returns a vertical container holding the header with its arrow hidden, the description and
     * the clickable link. Every margin goes through SHUtils.applyDimensionDp, and the text side
     * margins are 16 on both sides.
     */
    private LinearLayout drawTncContent(BeanTNC item, int position) {
        LinearLayout mLlContainer = new LinearLayout(this);
        mLlContainer.setOrientation(LinearLayout.VERTICAL);
        mLlContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        GreatMBHeaderWithArrow merchantHeader = new GreatMBHeaderWithArrow(this);
        LinearLayout.LayoutParams pMerchantHeader = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pMerchantHeader.gravity = Gravity.CENTER_VERTICAL;
        pMerchantHeader.setMargins(SHUtils.applyDimensionDp(this, 0), SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 0), SHUtils.applyDimensionDp(this, 20));
        merchantHeader.setLayoutParams(pMerchantHeader);
        merchantHeader.getGtvHeader().setText(item.getTncHeader());
        merchantHeader.getGtvHeader().setTextSize(14);
        merchantHeader.getIvArrow().setVisibility(View.GONE);

        GreatMBTextView mTvMerchtantDesc = new GreatMBTextView(this);
        LinearLayout.LayoutParams pMtvMerchtantDesc = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pMtvMerchtantDesc.setMargins(SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 0), SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 0));
        mTvMerchtantDesc.setLayoutParams(pMtvMerchtantDesc);
        mTvMerchtantDesc.setText(item.getTncContent());

        GreatMBTextView mTvTermAndcondition = new GreatMBTextView(this);
        LinearLayout.LayoutParams pMtvTermAndcondition = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pMtvTermAndcondition.setMargins(SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 0), SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 10));
        mTvTermAndcondition.setLayoutParams(pMtvTermAndcondition);
        mTvTermAndcondition.setText("Term And Condition");
        mTvTermAndcondition.setTextColor(ContextCompat.getColor(this, R.color.red));
        // The tag stores the row position as an Integer. The click handler reads it back with
        // toString and parseInt. For example, tag 1 becomes "1" and selects the second entry,
        // "webviewContent2".
        mTvTermAndcondition.setTag(position);
        mTvTermAndcondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SHLog.i(arrayListTnc.get(Integer.parseInt(v.getTag().toString())).getTncWebViewContent());
                Intent intent;
                intent = new Intent(NtiTncActivity.this, ShareTncActivity.class);
                // The receiving screen reads the entry's web-view content under the "key tnc
                // content" extra, wrapped in a TncBean with the flag set to true.
                intent.putExtra("key tnc content", new ShareTncActivity.TncBean(arrayListTnc.get(Integer.parseInt(v.getTag().toString())).getTncWebViewContent(), true));
                startActivity(intent);
            }
        });

        mLlContainer.addView(merchantHeader);
        mLlContainer.addView(mTvMerchtantDesc);
        mLlContainer.addView(mTvTermAndcondition);

        return mLlContainer;
    }

    private View.OnClickListener onClickContinue = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // LOCAL, PHILEO, SIT and vSIT open VerificationCodeActivityMB2 directly, with the
            // callback under "key call back". UAT, vUAT and PRO hand the callback to
            // VerificationCodeHelper.goVerification. Any other server type leaves Continue doing
            // nothing.
            switch (NetProperty.getInstance().getServerType()) {
                case LOCAL:
                case PHILEO:
                case SIT:
                case vSIT:
                    Intent iVerification = new Intent(NtiTncActivity.this, VerificationCodeActivityMB2.class);
                    iVerification.putExtra("key call back", new VerificationNTI());
                    startActivity(iVerification);
                    break;
                case UAT:
                case vUAT:
                case PRO:
                    VerificationCodeHelper.goVerification(NtiTncActivity.this, new VerificationNTI());
                    break;
            }
        }
    };

    private void ntiConfirmation(Context context) {
    }

    //callback function
    private static class VerificationNTI extends VerificationCallBack {
        /**
         * A fixed ID keeps the serialized callback readable after it travels inside an Intent
         * extra.
         */
        private static final long serialVersionUID = -7635311590124438807L;

        /**
         * Forwards any extra serializable beans to VerificationCallBack. The Continue handler
         * constructs it with none.
         */
        public VerificationNTI(Serializable... beans) {
            super(beans);
        }
        /**
         * Both result overloads do the same thing: they call ntiConfirmation on the instance held
         * in the static context, passing the activity that delivered the result rather than this
         * screen.
         */
        @Override
        public void result(Intent intent, Activity activity, BaseResponse response) {
            ((NtiTncActivity) context).ntiConfirmation(activity);
        }

        @Override
        public void result(Intent intent, Activity activity, String prevFragmentCode) {
            ((NtiTncActivity) context).ntiConfirmation(activity);
        }
    }

    /**
     * Holds one entry's fields, which are set only in the constructor and exposed through getters
     * with no setters.
     */
    private class BeanTNC {
        private String tncHeader;
        private String tncContent;
        private String tncWebViewContent;

        public BeanTNC(String tncHeader, String tncContent, String tncWebViewContent) {
            this.tncHeader = tncHeader;
            this.tncContent = tncContent;
            this.tncWebViewContent = tncWebViewContent;
        }

        public String getTncHeader() {
            return tncHeader;
        }

        public String getTncContent() {
            return tncContent;
        }

        public String getTncWebViewContent() {
            return tncWebViewContent;
        }
    }
}
