/*
 * Shows the internet-transaction filter with three parts: a date-range radio group seeded from the
 * list header's as-of date, a list of transaction-type headers, and a checklist of the sub-options
 * of every selected header, led by a select-all entry. A header tap calls refreshHeaderList, which
 * rebuilds selectedParamSubList and the checklist and then ticks every listed child. A child tap
 * calls refreshChildList, which toggles that child in resultPojoList and recomputes the select-all
 * tick. getFilterBean turns resultPojoList, the radio selection and the list's debit accounts into
 * a FilterQueryBean. onCreateView and inti must run first, because getFilterBean and resetFilter
 * use the adapters and radio group they create.
 */
package com.norlanix.brivevex.mbanking2.activity.filter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.filter.BaseFilterFragment;
import com.norlanix.brivevex.mbanking2.adapter.MapListAdapter;
import com.norlanix.brivevex.mbanking2.adapter.TransactionHistoryAdapter;
import com.norlanix.brivevex.mbanking2.bean.FilterQueryBean;
import com.norlanix.brivevex.mbanking2.bean.SObSelectAccountBeanList;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SInternetTransactionHistoryList;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SObListDebitAccountBean;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SObListParameterTransactionHistoryBean;
import com.norlanix.brivevex.mbanking2.bean.ui.RadioButtonBean;
import com.norlanix.brivevex.mbanking2.bean.ui.RadioGroupBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBRadioGroup;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;
import java.util.Arrays;

public class FilterITRFragment extends BaseFilterFragment {

    /**
     * Sentinel key marking the select-all entry; it is kept out of the keys sent in the filter and
     * lets the child-click handling tell that entry apart.
     */
    public static final String KEY_SELECT_ALL = "999999999";

    private GreatMBTextView gtvDesc;
    private RecyclerView rvFilterTransType;
    private RecyclerView rvFilterTransRecord;
    private TransactionHistoryAdapter adpITRHeader;
    private MapListAdapter adpITRChild;
    private SInternetTransactionHistoryList internetTransactionHistoryList;
    private GreatMBRadioGroup grgGroup;

    /**
     * Sub-option groups of the selected headers. When it is not empty, index 0 holds the
     * select-all wrapper from selectAllSMapPojo, and the headers' subs follow in the order they
     * were selected.
     */
    private ArrayList<SMapPojo> selectedParamSubList = new ArrayList<>();
    /**
     * Child entries currently ticked, which can include selectAllPojo itself after a select-all;
     * getData reads this list, not the adapter contents.
     */
    ArrayList<MapPojo> resultPojoList = new ArrayList<>();
    /**
     * The one select-all entry reused by every rebuild of the checklist; its selected flag is the
     * tick shown on it.
     */
    MapPojo selectAllPojo;
    FilterQueryBean filterQueryBean;
    /**
     * Set when the last header is deselected, so the next header selection starts with select-all
     * cleared.
     */
    boolean resetSelected = false;

    /**
     * The list must not be null: inti, getHeaderType and getData all call methods on it after
     * onCreate reads it back from "key_itr_list".
     */
    public static FilterITRFragment newInstance(SInternetTransactionHistoryList internetTransactionHistoryList) {
        Bundle args = new Bundle();
        args.putSerializable("key_itr_list", internetTransactionHistoryList);
        FilterITRFragment fragment = new FilterITRFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            internetTransactionHistoryList = (SInternetTransactionHistoryList) getArguments().getSerializable("key_itr_list");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_itr, container, false);
        gtvDesc = view.findViewById(R.id.gtvDesc);
        GreatMBTextView gtvFilterDateRange = view.findViewById(R.id.gtvFilterDateRange);
        GreatMBTextView gtvFilterTransType = view.findViewById(R.id.gtvFilterTransType);
        GreatMBTextView gtvFilterTransRecords = view.findViewById(R.id.gtvFilterTransRecords);

        gtvDesc.setText(R.string.mb2_ao_lbl_filterITRDesc);
        // Created here so it exists before any header tap can reach refreshHeaderList.
        selectAllPojo = new MapPojo(KEY_SELECT_ALL, getString(R.string.mb2_ao_lbl_selectAll));

        gtvDesc.setTypeface("TheSans-B4SemiLight.otf");
        gtvFilterDateRange.setTypeface("TheSans-B7Bold.otf");
        gtvFilterTransType.setTypeface("TheSans-B7Bold.otf");
        gtvFilterTransRecords.setTypeface("TheSans-B7Bold.otf");
        //dynamic filter
        rvFilterTransType = view.findViewById(R.id.rvFilterTransType);
        rvFilterTransType.setLayoutManager(new LinearLayoutManager(getContext()));

        rvFilterTransRecord = view.findViewById(R.id.rvFilterTransRecord);
        rvFilterTransRecord.setLayoutManager(new LinearLayoutManager(getContext()));

        // The checklist starts from resultPojoList and is refilled by refreshHeaderList; each
        // child tap goes to refreshChildList.
        adpITRChild = new MapListAdapter(getContext(), resultPojoList);
        rvFilterTransRecord.setAdapter(adpITRChild);
        adpITRChild.setListener(new MapListAdapter.MapItemClickListener() {
            @Override
            public void onClick(MapPojo mapPojo) {
                refreshChildList(mapPojo);
            }
        });

        // The header list is attached before the view is returned, so both lists are ready before
        // onViewCreated runs inti.
        initFilterList();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // inti finds the radio group through getView(), which only returns the view once
        // onCreateView has finished.
        inti();
    }

    /**
     * Needs grgGroup from inti. Keys come from every ticked child except select-all, while display
     * values collapse to the select-all label when it is ticked. For example, with [select-all
     * ticked, a1, a2] the keys are [a1, a2] and the display is just the select-all label.
     */
    private void getData(){

        filterQueryBean = new FilterQueryBean("ITR");
        filterQueryBean.setRadioButtonBean(grgGroup.getSelectItem());

        ArrayList<String> selectedKeys = getSelectedMapPojoKey(resultPojoList);
        filterQueryBean.setSelectedMenuActionList(selectedKeys);

        // Every debit account in the list is sent, cut down to currency and number; the filter
        // does not narrow the accounts.
        ArrayList<SObSelectAccountBeanList> selectedAccountList = getSelectAccountBeanList(internetTransactionHistoryList.getObListDebitAccountBeanList());
        filterQueryBean.setSelectAccountBeanLists(selectedAccountList);

        ArrayList<String> selectedValues = getSelectedMapPojoValue(resultPojoList);
        filterQueryBean.setFilterTypesDisplay(selectedValues);

    }

    /**
     * Only one group, the date range, which starts selected; its single button is built from the
     * header's as-of date parsed with "dd/MM/yyyy, hh:mma".
     */
    @Override
    public void inti() {

        ArrayList<RadioGroupBean> radioGroupBeans = new ArrayList<>();
        //================= INIT DATE ===================//
        RadioGroupBean title = new RadioGroupBean();
        title.setText(getString(R.string.mb2_ao_lbl_filterDateRangeSubmenu));
        title.setSelected(true);
        title.setRadioButtonBeans(new ArrayList<RadioButtonBean>(Arrays.asList(
                new RadioButtonBean("","",SHDateTime.Formatter.toDate(internetTransactionHistoryList.getObHeader().getAsOfDate(), "dd/MM/yyyy, hh:mma"))
        )));
        radioGroupBeans.add(title);

        grgGroup = getView().findViewById(R.id.grgGroup);
        grgGroup.setRadioGroupBeans(radioGroupBeans);
    }

    @Override
    public FilterQueryBean getFilterBean() {
        getData();
        return filterQueryBean;
    }

    private void initFilterList(){

        adpITRHeader = new TransactionHistoryAdapter(getContext(), getHeaderType());
        rvFilterTransType.setAdapter(adpITRHeader);
        adpITRHeader.setListener(new TransactionHistoryAdapter.TransactionHistoryClickListener() {
            @Override
            public void onClick(SObListParameterTransactionHistoryBean bean) {
                refreshHeaderList(bean);
            }
        });
    }

    /**
     * Copies the header beans into a new list for the header adapter; the bean objects themselves
     * are shared, not copied.
     */
    private ArrayList<SObListParameterTransactionHistoryBean> getHeaderType(){
        ArrayList<SObListParameterTransactionHistoryBean> parameterTransactionHistoryList = new ArrayList<>();
        for (SObListParameterTransactionHistoryBean data : internetTransactionHistoryList.getObListParameterTransactionHistoryBeanList()){
            parameterTransactionHistoryList.add(data);
        }
        return parameterTransactionHistoryList;
    }

    /**
     * Flattens the groups in order. Because selectedParamSubList starts with the select-all
     * wrapper, the flattened list starts with selectAllPojo, which is why the loop in
     * selectAllCheckbox starts at 1.
     */
    private ArrayList<MapPojo> getMapPojo(ArrayList<SMapPojo > pojoList){
        ArrayList<MapPojo> mapPojoList = new ArrayList<>();
        for (int i = 0; i < pojoList.size(); i++) {
            mapPojoList.addAll(pojoList.get(i).getMapPojo());
        }

        return mapPojoList;
    }

    private ArrayList<String> getSelectedMapPojoKey(ArrayList<MapPojo> pojoList){
        ArrayList<String> selectedList = new ArrayList<>();
        for (MapPojo data : pojoList){
            if (!data.getKey().equals(KEY_SELECT_ALL)){
                selectedList.add(data.getKey());
            }
        }
        return selectedList;
    }

    /**
     * Walks the list in order: each other entry adds its value, while a ticked select-all entry
     * adds its label and stops the walk, so only entries before it also appear. An unticked
     * select-all entry adds nothing.
     */
    private ArrayList<String> getSelectedMapPojoValue(ArrayList<MapPojo> pojoList){
        ArrayList<String> selectedList = new ArrayList<>();
        for (MapPojo data : pojoList){
            if (!data.getKey().equals(KEY_SELECT_ALL)){
                selectedList.add(data.getValue());
            }else {
                if (data.isSelected()){
                    selectedList.add(data.getValue());
                    break;
                }
            }
        }
        return selectedList;
    }

    private ArrayList<SObSelectAccountBeanList> getSelectAccountBeanList(ArrayList<SObListDebitAccountBean> oldList){
        ArrayList<SObSelectAccountBeanList> newData = new ArrayList<>();
        for (SObListDebitAccountBean data : oldList){
            SObSelectAccountBeanList beanList = new SObSelectAccountBeanList();
            beanList.setAccountCcy(data.getAccountCcy());
            beanList.setAccountNo(data.getAccountNo());
            newData.add(beanList);
        }
        return newData;
    }

    /**
     * Example: selecting header A (children a1, a2) from nothing gives selectedParamSubList
     * [wrapper, A], the checklist [select-all, a1, a2] and, through the final refreshChildList,
     * resultPojoList [select-all, a1, a2]. Then selecting B (child b1) gives [wrapper, A, B] and
     * ticks a1, a2 and b1 again.
     */
    private void refreshHeaderList(SObListParameterTransactionHistoryBean bean){

        // A deselected header's children are dropped from the ticked set first, while its sub can
        // still be reached through the bean.
        if(!bean.isSelected()) {
            ArrayList<SMapPojo> temp = new ArrayList<>();
            temp.add(bean.getParameterSub());

            for (MapPojo data : getMapPojo(temp)) {
                if (resultPojoList.contains(data)) {
                    resultPojoList.remove(data);
                }
            }
        }

        adpITRHeader.notifyDataSetChanged();

        // Removes the select-all wrapper from index 0 so the header's sub can be added or removed;
        // the wrapper is put back at 0 below.
        if (selectedParamSubList.size() > 0){
            selectedParamSubList.remove(0);
        }

        if(bean.isSelected()) {
            selectedParamSubList.add(bean.getParameterSub());
            selectAllPojo.setSelected(false);
        }else {
            selectedParamSubList.remove(bean.getParameterSub());
        }

        if (selectedParamSubList.size() > 0) {
            if (resetSelected){
                resetSelected = false;
                selectAllPojo.setSelected(false);
            }
            selectedParamSubList.add(0, selectAllSMapPojo());
        }else{
            // No header is left, so select-all must start cleared on the next selection.
            resetSelected = true;
        }

        selectAllCheckbox();
        // Replaces the checklist with the flattened groups, select-all first.
        adpITRChild.clear();
        adpITRChild.addAll(getMapPojo(selectedParamSubList));

        // Clearing the flag first makes the select-all call below turn it on and tick every child,
        // so each header change ends with every listed child ticked.
        if (selectedParamSubList.size() > 0){
            selectAllPojo.setSelected(false);
            refreshChildList(selectAllPojo);
        }

    }

    /**
     * The select-all entry first removes every listed child from the ticked set, then either stays
     * off or turns on and adds them all back, itself included. Any other entry toggles only its
     * own membership, after which the select-all tick is recomputed.
     */
    private void refreshChildList(MapPojo bean){
        //ITR child
        if (bean.getKey().equals(KEY_SELECT_ALL)){
            resultPojoList.removeAll(getMapPojo(selectedParamSubList));
            if (bean.isSelected()){
                bean.setSelected(false);
            }else{
                bean.setSelected(true);
                resultPojoList.addAll(getMapPojo(selectedParamSubList));
            }
        }else {
            if (resultPojoList.contains(bean)) {
                resultPojoList.remove(bean);
            } else {
                resultPojoList.add(bean);
            }
            selectAllCheckbox();
        }
        adpITRChild.notifyDataSetChanged();
    }

    private SMapPojo selectAllSMapPojo(){
        SMapPojo sMapPojo = new SMapPojo();
        ArrayList<MapPojo> mapPojo = new ArrayList<>();
        mapPojo.add(selectAllPojo);
        sMapPojo.setMapPojo(mapPojo);
        return sMapPojo;
    }

    /**
     * Starts at 1 to skip select-all itself. The tick becomes true while each child is in
     * resultPojoList and false at the first one missing. With no children the loop does not run,
     * and the flag keeps its old value.
     */
    private void selectAllCheckbox(){
        for (int i = 1; i < getMapPojo(selectedParamSubList).size(); i++){
            MapPojo checkPojo = getMapPojo(selectedParamSubList).get(i);
            if (!resultPojoList.contains(checkPojo)){
                selectAllPojo.setSelected(false);
                break;
            }else {
                selectAllPojo.setSelected(true);
            }
        }
    }

    /**
     * Uses adpITRHeader without a check, so it must run after onCreateView. It clears the header
     * ticks, both lists and the checklist, then resets the radio group once inti has set it.
     */
    @Override
    public void resetFilter() {
        for (int i = 0; i < adpITRHeader.getItemCount(); i++){
            adpITRHeader.getItem(i).setSelected(false);
        }
        selectedParamSubList.clear();
        resultPojoList.clear();

        adpITRChild.clear();

        adpITRHeader.notifyDataSetChanged();
        adpITRChild.notifyDataSetChanged();
        if (grgGroup != null){
            grgGroup.resetSelection();
        }
    }
}
