/*
 * Lists the interest tiers for one product type, taken from StaticDataApp.staticListDepositRates,
 * which must already be filled when the view is created. newInstance stores the product type in
 * the arguments and onCreate reads it back. onCreateView then builds the view holder, adds the
 * matching rows and sets the header texts.
 */
package com.brivevex.onemobileapp.app.Rates.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Rates.views.SavingRatesView;
import com.brivevex.onemobileapp.commons.BaseFragment;
import com.brivevex.onemobileapp.config.StaticDataApp;

public class SavingRatesFragment extends BaseFragment {

    SavingRatesView savingRatesView;
    private String productType;

    public static Fragment newInstance(String productType) {
        SavingRatesFragment fragment = new SavingRatesFragment();
        Bundle args = new Bundle();
        args.putString("productType", productType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reads the key that newInstance wrote; loadSavingRate filters on it.
        productType = getArguments().getString("productType");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rates_saving_rates_content, container, false);
        savingRatesView = new SavingRatesView(view);
        loadSavingRate();
        //translate text
        onLanguage();

        return view;
    }

    /**
     * A row is added only for records whose product type equals productType, ignoring case; the
     * rows inflated for other records are discarded. Each row shows the criteria text and the
     * interest rate followed by " %", so 2.5 becomes "2.5 %". An empty list, or no match, leaves
     * the table without rows.
     */
    private void loadSavingRate() {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

        for (int i = 0; i < StaticDataApp.staticListDepositRates.size(); i++) {
            LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.rates_savingratesitem_adt, null);
            TextView tvSaldo = linearLayout.findViewById(R.id.tvSaldo);
            TextView tvRates = linearLayout.findViewById(R.id.tvRates);

            if(StaticDataApp.staticListDepositRates.get(i).getProductType().equalsIgnoreCase(productType)){
                tvSaldo.setText(StaticDataApp.staticListDepositRates.get(i).getCriteria());
                tvRates.setText(String.valueOf(StaticDataApp.staticListDepositRates.get(i).getInterestRate()) + " %");
                savingRatesView.getTlSavingRate().addView(linearLayout);
            }

        }
    }

    @Override
    public void onLanguage() {
        // The header texts come straight from string resources.
        savingRatesView.getTvProduct().setText(getActivity().getResources().getString(R.string.product));
        savingRatesView.getTvRates().setText(getActivity().getResources().getString(R.string.interest));
    }
}
