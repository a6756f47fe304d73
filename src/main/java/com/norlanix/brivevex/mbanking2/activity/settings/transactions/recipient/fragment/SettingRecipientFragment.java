/*
 * Shows one category of saved recipients as grouped rows in a RecyclerView. newInstance stores the
 * BeneType in the fragment arguments, and onViewCreated reads it back and sets up the list's
 * layout manager and divider. The adapter only exists once reloadUi has been called with a
 * beneficiary result. reloadUi builds the groups: an "add recipient" group always comes first,
 * then one group for each non-empty beneficiary list that the stored BeneType selects. getFilter
 * and getAdapter return null until reloadUi has run.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFilter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.RecipientAdapter;
import com.norlanix.brivevex.mbanking2.bean.SettingRecipientItemBean;
import com.norlanix.brivevex.mbanking2.bean.expandable.setting.manage.ExpSettingRecipientListBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.SSetManRecBeneficiary;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SSetManRecBeneficiaryList;

import java.util.ArrayList;
import java.util.List;

public class SettingRecipientFragment extends Fragment {

    /**
     * Assigned in onViewCreated, so reloadUi must not be called before the view exists.
     */
    private RecyclerView rvSettingManageRecipient;
    /**
     * Restored from the arguments in onViewCreated, and stays null if the fragment was created
     * without arguments.
     */
    private SSetManRecBeneficiary.BeneType beneType;
    /**
     * Replaced on every reloadUi, and null before the first call.
     */
    private RecipientAdapter adapter;

    public static SettingRecipientFragment newInstance(SSetManRecBeneficiary.BeneType beneType) {
        SettingRecipientFragment fragment = new SettingRecipientFragment();
        Bundle args = new Bundle();
        // Storing the type in the arguments Bundle, not in a field, lets it be restored when
        // Android recreates the fragment.
        beneType.attachTo(args);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting_recipient, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            beneType = SSetManRecBeneficiary.BeneType.detachFrom(args);
        }

        rvSettingManageRecipient = view.findViewById(R.id.rvSettingManageRecipient);
        // Adds a vertical divider between rows, together with the linear layout manager on the
        // next line.
        rvSettingManageRecipient.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rvSettingManageRecipient.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    public void reloadUi(SSetManRecBeneficiaryList result, final RecipientAdapter.RecipientActionListener listener) {
        // A new adapter is built on each reload, so earlier filter state and the earlier listener
        // are dropped. That is why the listener is set again on the new adapter.
        adapter = new RecipientAdapter(getContext(), makeRecipientList(beneType, result), beneType);
        rvSettingManageRecipient.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setListener(listener);
    }

    /**
     * Returns null before the first reloadUi, so callers have to check for null before filtering.
     */
    public SHFilter getFilter() {
        if (adapter != null) {
            return adapter.getRecipientFilter();
        } else {
            return null;
        }
    }

    public RecipientAdapter getAdapter() {
        return adapter;
    }

    private List<ExpSettingRecipientListBean> makeRecipientList(SSetManRecBeneficiary.BeneType beneType, SSetManRecBeneficiaryList result) {
        List<ExpSettingRecipientListBean> recipientGroupList = new ArrayList<>();
        ArrayList<SettingRecipientItemBean> addRecipientList = new ArrayList<>();
        // The add entry is present even when every beneficiary list is empty. For example, PAYMENT
        // with two payment beneficiaries gives two groups: the add group, then a PAYMENT group
        // with two items.
        addRecipientList.add(SettingRecipientItemBean.newAddInstance());
        recipientGroupList.add(new ExpSettingRecipientListBean(getString(R.string.mb2_settings_lbl_recipientAddRecipient), addRecipientList, false));

        // ALL adds up to four groups in the order international transfer, transfer, payment,
        // purchase. ALL_TRANSFERS adds only the first two of these, and any other type gets only
        // the add group.
        switch (beneType) {
            case ALL:
                // Empty lists are skipped so that no group header is shown without rows beneath
                // it.
                if (result.getListTelegraphicTransferBeneficiary().size() != 0) {
                    recipientGroupList.add(makeGroupList(beneType, getString(R.string.mb2_settings_lbl_InternationalTransfer).toUpperCase(), result.getListTelegraphicTransferBeneficiary()));
                }
                if (result.getListTransferBeneficiary().size() != 0) {
                    recipientGroupList.add(makeGroupList(beneType, getString(R.string.mb2_settings_lbl_transfer).toUpperCase(), result.getListTransferBeneficiary()));
                }
                if (result.getListPaymentBeneficiary().size() != 0) {
                    // Group names are upper-cased at runtime using the default locale's rules.
                    recipientGroupList.add(makeGroupList(beneType, getString(R.string.mb2_settings_lbl_payment).toUpperCase(), result.getListPaymentBeneficiary()));
                }
                if (result.getListPurchaseBeneficiary().size() != 0) {
                    recipientGroupList.add(makeGroupList(beneType, getString(R.string.mb2_settings_lbl_purchase).toUpperCase(), result.getListPurchaseBeneficiary()));
                }
                break;
            case ALL_TRANSFERS:
                if (result.getListTelegraphicTransferBeneficiary().size() != 0) {
                    recipientGroupList.add(makeGroupList(beneType, getString(R.string.mb2_settings_lbl_InternationalTransfer).toUpperCase(), result.getListTelegraphicTransferBeneficiary()));
                }
                if (result.getListTransferBeneficiary().size() != 0) {
                    recipientGroupList.add(makeGroupList(beneType, getString(R.string.mb2_settings_lbl_transfer).toUpperCase(), result.getListTransferBeneficiary()));
                }
                break;
            case PAYMENT:
                if (result.getListPaymentBeneficiary().size() != 0) {
                    recipientGroupList.add(makeGroupList(beneType, getString(R.string.mb2_settings_lbl_payment).toUpperCase(), result.getListPaymentBeneficiary()));
                }
                break;
            case PURCHASE:
                if (result.getListPurchaseBeneficiary().size() != 0) {
                    recipientGroupList.add(makeGroupList(beneType, getString(R.string.mb2_settings_lbl_purchase).toUpperCase(), result.getListPurchaseBeneficiary()));
                }
                break;
            default:
                break;
        }
        return recipientGroupList;
    }

    private ExpSettingRecipientListBean makeGroupList(SSetManRecBeneficiary.BeneType beneType, String groupName, List<SSetManRecBeneficiary> recBeneficiaries) {
        ArrayList<SettingRecipientItemBean> expRecipientList = new ArrayList<>();
        // Each beneficiary becomes one content item, in the order the result lists them.
        for (SSetManRecBeneficiary recipient : recBeneficiaries) {
            expRecipientList.add(SettingRecipientItemBean.newContentInstance(recipient));
        }
        // The boolean given to the group bean is true only when the type is ALL. The add group
        // built in makeRecipientList always gets false.
        switch (beneType) {
            case ALL:
                return new ExpSettingRecipientListBean(groupName, expRecipientList, true);
            default:
                return new ExpSettingRecipientListBean(groupName, expRecipientList, false);

        }
    }

}
