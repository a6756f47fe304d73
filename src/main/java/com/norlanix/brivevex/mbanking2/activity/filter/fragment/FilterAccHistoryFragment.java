/*
 * Shows the account-history filter as three radio groups: the last 10, 20 or 30 transactions, the
 * last 10, 20 or 30 days, or a date range seeded from the date given to newInstance. The date
 * travels through the fragment arguments into onCreate. onViewCreated builds the groups.
 * getFilterBean later copies whichever button the radio group reports as selected into a new
 * FilterQueryBean, so it must only run while the view exists. resetFilter does nothing until the
 * groups have been built.
 */
package com.norlanix.brivevex.mbanking2.activity.filter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.filter.BaseFilterFragment;
import com.norlanix.brivevex.mbanking2.bean.FilterQueryBean;
import com.norlanix.brivevex.mbanking2.bean.ui.RadioButtonBean;
import com.norlanix.brivevex.mbanking2.bean.ui.RadioGroupBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBRadioGroup;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;
import java.util.Arrays;

public class FilterAccHistoryFragment extends BaseFilterFragment{

    /**
     * Date text read from the arguments; inti parses it with the pattern "dd/MM/yyyy, hh:mma" to
     * seed the date-range option.
     */
    private String date;
    /**
     * Set by inti and null until then, which is what resetFilter checks before touching it.
     */
    private GreatMBRadioGroup grgGroup;
    private FilterQueryBean filterQueryBean;

    /**
     * Stores the date as a Serializable under "key_date", so it comes back with the arguments when
     * the system recreates the fragment.
     */
    public static FilterAccHistoryFragment newInstance(String date) {
        Bundle args = new Bundle();
        args.putSerializable("key_date", date);
        FilterAccHistoryFragment fragment = new FilterAccHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            // Without arguments, date stays null and reaches the date formatter in inti as null.
            date = (String) getArguments().getSerializable("key_date");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_acc_history, container, false);
        GreatMBTextView gtvDesc = (GreatMBTextView) view.findViewById(R.id.gtvDesc);
        GreatMBTextView gtvFilterDateRange = (GreatMBTextView) view.findViewById(R.id.gtvFilterDateRange);
        gtvDesc.setText(R.string.mb2_ao_lbl_filterTransactionYouNeed);
        gtvDesc.setTypeface("TheSans-B4SemiLight.otf");
        gtvFilterDateRange.setTypeface("TheSans-B8ExtraBold.otf");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The groups are built here rather than in onCreateView because inti finds the radio group
        // through getView(), which only returns the view once onCreateView has returned.
        inti();
    }

    /**
     * Looks the radio group up again through getView() instead of using the field, so it needs a
     * live view; the bean is tagged "TRANSACTION HISTORY" and carries the one selected button.
     */
    private void getData(){
        GreatMBRadioGroup grgGroup = getView().findViewById(R.id.grgGroup);
        filterQueryBean = new FilterQueryBean("TRANSACTION HISTORY");
        filterQueryBean.setRadioButtonBean(grgGroup.getSelectItem());
    }

    /**
     * Builds a fresh FilterQueryBean on each call, so the result reflects the selection at the
     * moment of the call.
     */
    @Override
    public FilterQueryBean getFilterBean() {
        getData();
        return filterQueryBean;
    }

    /**
     * Rebuilds every group on each call. Only the first group, last N transactions, starts
     * selected, and in each of the first two groups the 10 option starts checked. The trailing
     * number on each button matches the count in that option's label, for example 20 for the last
     * 20 days.
     */
    @Override
    public void inti() {

        ArrayList<RadioGroupBean> radioGroupBeans = new ArrayList<>();
        //================= INIT TRANSACTION ===================//
        RadioGroupBean title = new RadioGroupBean();
        title.setText(getString(R.string.mb2_ao_lbl_filterLastNTransactionsSubmenu));
        title.setSelected(true);
        title.setRadioButtonBeans(new ArrayList<RadioButtonBean>(Arrays.asList(
                new RadioButtonBean(RadioButtonBean.TypeRadioButton.LAST_TRANSACTION,true, getString(R.string.mb2_ao_lbl_filterLast10Transactions), 10),
                new RadioButtonBean(RadioButtonBean.TypeRadioButton.LAST_TRANSACTION,false, getString(R.string.mb2_ao_lbl_filterLast20Transactions), 20),
                new RadioButtonBean(RadioButtonBean.TypeRadioButton.LAST_TRANSACTION,false, getString(R.string.mb2_ao_lbl_filterLast30Transactions), 30)
        )));
        radioGroupBeans.add(title);

        //================= INIT DAYS ===================//
        title = new RadioGroupBean();
        title.setText(getString(R.string.mb2_ao_lbl_filterLastNDaysTransactionsSubmenu));
        title.setSelected(false);
        title.setRadioButtonBeans(new ArrayList<RadioButtonBean>(Arrays.asList(
                new RadioButtonBean(RadioButtonBean.TypeRadioButton.LAST_DAYS_TRANSACTION,true, getString(R.string.mb2_ao_lbl_filterLast10Days), 10),
                new RadioButtonBean(RadioButtonBean.TypeRadioButton.LAST_DAYS_TRANSACTION,false, getString(R.string.mb2_ao_lbl_filterLast20Days), 20),
                new RadioButtonBean(RadioButtonBean.TypeRadioButton.LAST_DAYS_TRANSACTION,false, getString(R.string.mb2_ao_lbl_filterLast30Days), 30)
        )));
        radioGroupBeans.add(title);

        //================= INIT DATE ===================//
        title = new RadioGroupBean();
        title.setText(getString(R.string.mb2_ao_lbl_filterDateRangeSubmenu));
        title.setSelected(false);
        // The date-range group holds a single button built from the passed-in date parsed with the
        // day/month/year, 12-hour pattern.
        title.setRadioButtonBeans(new ArrayList<RadioButtonBean>(Arrays.asList(
                new RadioButtonBean("","",SHDateTime.Formatter.toDate(date,"dd/MM/yyyy, hh:mma"))
        )));
        radioGroupBeans.add(title);

        grgGroup = getView().findViewById(R.id.grgGroup);
        grgGroup.setRadioGroupBeans(radioGroupBeans);
    }

    /**
     * Before inti has set grgGroup this does nothing; after that it hands the reset to the radio
     * group itself.
     */
    @Override
    public void resetFilter() {
        if (grgGroup != null){
            grgGroup.resetSelection();
        }
    }
}
