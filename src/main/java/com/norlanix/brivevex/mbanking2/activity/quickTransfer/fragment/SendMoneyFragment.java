/*
 * Hosts the barcode scanner tab of the quick-transfer screen and publishes the embedded scanner
 * fragment to the host activity's barcodeReader field. The reference is set when the view is
 * created and whenever the tab becomes visible while resumed. When the tab is hidden it is
 * cleared, but only after isFirstInitiate is set, so visibility hints that arrive before
 * onViewCreated leave the activity alone. The host must be a QuickTransferActivity or the casts
 * fail.
 */
package com.norlanix.brivevex.mbanking2.activity.quickTransfer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.quickTransfer.QuickTransferActivity;
import com.norlanix.brivevex.mbanking2.bean.result.quickTransfer.SQRQuickPayGetAccount;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import dortaria.ocbc.barcode.BarcodeReader;

public class SendMoneyFragment extends Fragment {

    private boolean isFirstInitiate;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_send_money, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        isFirstInitiate = true;
        initBarcode(true);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser && isResumed())
            initBarcode(true);
        else {
            if (isFirstInitiate) {
                initBarcode(false);
            }
        }
    }

    /**
     * With true, the child fragment with id barcode_fragment is looked up and stored on the
     * activity. With false, the field is cleared only if it currently holds a reader.
     */
    private void initBarcode(boolean init) {
        if (init) {
            ((QuickTransferActivity) requireActivity()).barcodeReader =
                    (BarcodeReader) getChildFragmentManager().findFragmentById(R.id.barcode_fragment);
        } else {
            if (getBarcode() != null)
                ((QuickTransferActivity) requireActivity()).barcodeReader = null;
        }
    }

    private BarcodeReader getBarcode() {
        return ((QuickTransferActivity) requireActivity()).barcodeReader;
    }

    /**
     * After the account fetch succeeds, hides loading, marks setup as done and publishes the
     * scanner again.
     */
    private void getDefaultAccount() {
        Loading.showLoading(requireContext());
        new SetupWS().qrQuickPayGetAccount(new SimpleSoapResult<SQRQuickPayGetAccount>(requireContext()) {
            @Override
            public void taskEndResult(@NonNull SQRQuickPayGetAccount response) {
                Loading.cancelLoading();
                isFirstInitiate = true;
                initBarcode(true);
            }
        });
    }
}
