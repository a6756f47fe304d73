/*
 * Shared base for the online Syariah account screens. It holds the bundle and intent keys that
 * subclasses use to pass beans between screens and save them, a formatter that turns a customer
 * address into display text, and a cancel listener that asks for confirmation before leaving the
 * flow.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.onlineSyariah;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.onlineSyariah.ObCustomerAddress;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;

public abstract class BaseOnlineSyariahActivity extends BaseTopbarActivity {
    /**
     * Keys under which the step-one response and the acknowledgement bean travel between screens
     * and are saved across recreation.
     */
    public static final String Tanda_Syariah_Step_1_Respond = "sOnaTandaSyariahStep1";
    public static final String Tanda_Syariah_Ack_Bean = "Ack_Bean";
    /**
     * An instance field, unlike the two static keys above, so it can only be reached through an
     * instance.
     */
    public final String TnC_Bean = "TnC_Bean";
    public boolean isFromAccountView;

    @Override
    protected void setupTopbar() {
        super.setupTopbar();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle state) {
        super.onSaveInstanceState(state);
    }

    /**
     * A null address gives an empty string. Otherwise the parts are joined as address, newline,
     * district/city, comma, province, newline, postal code, giving three lines such as "Jl.
     * Merdeka 1", "Bandung,Jawa Barat" and "40111".
     */
    protected String addressMessage(ObCustomerAddress customerAddress) {
        if (customerAddress == null){
            return "";
        } else {
            String address= customerAddress.getAddress()+"\n";
            String cityDistrict= customerAddress.getDistrictCity()+",";
            String Province= customerAddress.getProvince()+"\n";
            String pinCode=customerAddress.getPostalCode();

            return address + cityDistrict + Province + pinCode;
        }
    }

    protected View.OnClickListener onCancelClickOfflineSyariah = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The confirmation dialog is hosted in flDialogContainer, and its cross button is
            // turned off so the user has to pick one of the two actions.
            final DialogFactory.DialogHost dialogFragmentShow = new DialogFactory.DialogHost(BaseOnlineSyariahActivity.this, flDialogContainer);
            NormalUiDialogBean dialogBean = DialogFactory.buildCancelQuitDialog(BaseOnlineSyariahActivity.this, getString(R.string.mb2_dialog_quit_), getString(R.string.mb2_dialog_quit_message), R.drawable.ic_cross_circle);
            dialogBean.setHasCrossBtn(false);
            dialogFragmentShow.show(dialogBean, new BaseDialogFragment.ButtonActionListener() {
                @Override
                public void onActionClickListener(UIDialogBeanBase bean) {
                    // Action ids are compared case-insensitively; cancel only hides the dialog, ok
                    // returns to the account overview with a refresh, and any other id does
                    // nothing.
                    if (bean.getActionId().equalsIgnoreCase("key action cancel")) {
                        dialogFragmentShow.hide();
                    } else if (bean.getActionId().equalsIgnoreCase("key action ok")) {
                        backToAccountOverviewWithRefresh();
                    }
                }
            });
        }
    };

}
