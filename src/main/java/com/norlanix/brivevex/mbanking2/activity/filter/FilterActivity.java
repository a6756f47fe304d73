/*
 * Hosts a two-tab filter screen for account transaction history and internet transaction history
 * (ITR), and runs the search that the visible tab describes. setupData restores the account index,
 * ITR list and account detail from the launching intent or from saved state, and setupLayout
 * builds the tabs from them. On apply, the visible tab's FilterQueryBean picks a path by its
 * filter action: account history goes through callTransactionHistory and fetchDetail, and ITR goes
 * through requestITRHistoryList. Each path shows a loading indicator, calls SetupWS, attaches the
 * result to the bean and opens FilterResultActivity with it.
 */
package com.norlanix.brivevex.mbanking2.activity.filter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHCalendarDialog;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.filter.fragment.FilterAccHistoryFragment;
import com.norlanix.brivevex.mbanking2.activity.filter.fragment.FilterITRFragment;
import com.norlanix.brivevex.mbanking2.adapter.FragmentTabPagerAdapter;
import com.norlanix.brivevex.mbanking2.bean.FilterQueryBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SInternetTransactionHistoryList;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SInternetTransactionHistorySearch;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTabLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.FontUtil;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class FilterActivity extends BaseTopbarActivity {
    /**
     * These keys serve both the launching intent and the saved-state bundle, so setupData reads
     * the same names from either source.
     */
    public final static String KEY_INDEX = "key index";
    public final static String KEY_ITR_LIST = "key_itr_list";
    public final static String KEY_SACCOUNT = "key_saccount";
    public final static String KEY_DATE = "key_date";

    /**
     * The account index sent with every account-history request and passed on to the result
     * screen. setupData overwrites it with the intent or saved value.
     */
    private String indexSend = "";
    private FragmentTabPagerAdapter adpViewPager;
    private SInternetTransactionHistoryList internetTransactionHistoryList;
    private SAccountDetail sAccountDetail;

    /**
     * Writes the same three keys that setupData reads, so a recreated activity gets back the
     * index, ITR list and account detail it was started with.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_INDEX, indexSend);
        outState.putSerializable(KEY_ITR_LIST, internetTransactionHistoryList);
        outState.putSerializable(KEY_SACCOUNT, sAccountDetail);
    }

    @Override
    protected int innerContentId() {
        return R.layout.activity_filter;
    }

    @Override
    protected void setupData() {
        // A null bundle means a fresh start, so the values come from the intent; otherwise the
        // saved copies are used. setupLayout dereferences the ITR list set here.
        if (savedInstanceState == null) {
            indexSend = getIntent().getStringExtra(KEY_INDEX);
            internetTransactionHistoryList = (SInternetTransactionHistoryList) getIntent().getSerializableExtra(KEY_ITR_LIST);
            sAccountDetail = (SAccountDetail) getIntent().getSerializableExtra(KEY_SACCOUNT);
        } else {
            indexSend = savedInstanceState.getString(KEY_INDEX);
            internetTransactionHistoryList = (SInternetTransactionHistoryList) savedInstanceState.getSerializable(KEY_ITR_LIST);
            sAccountDetail = (SAccountDetail) savedInstanceState.getSerializable(KEY_SACCOUNT);
        }
    }



    @Override
    protected void setupLayout() {
        setStatusBarColor(Color.BLACK);
        setDarkIcon(false);
        hideTopbar();

        GreatMBTabLayout tabLayout = findViewById(R.id.tabLayout);
        final ViewPager viewPager = findViewById(R.id.viewPager);
        GreatMBButtonView btnApply = findViewById(R.id.btnApply);
        GreatMBTextView gtvClearFilter = findViewById(R.id.gtvClearFilter);
        GreatMBTextView gtvFilterTitle = findViewById(R.id.gtvFilterTitle);

        btnApply.setTypeface(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
        btnApply.setBackgroundColor(ContextCompat.getColor(this, R.color.colorRed12));
        gtvClearFilter.setTypeface("TheSans-B6SemiBold.otf");
        gtvFilterTitle.setTypeface("TheSans-B8ExtraBold.otf");

        adpViewPager = new FragmentTabPagerAdapter(getSupportFragmentManager(), this);
        // Tab order matters: index 0 is the account-history filter and index 1 the ITR filter, and
        // the apply handler chooses by the pager's current index. The ITR list must be non-null
        // here, because its header supplies the as-of date for the first tab.
        adpViewPager.addFragment(FilterAccHistoryFragment.newInstance(internetTransactionHistoryList.getObHeader().getAsOfDate()), getString(R.string.mb2_ao_lbl_filterAccHistoryCaps));
        adpViewPager.addFragment(FilterITRFragment.newInstance(internetTransactionHistoryList), getString(R.string.mb2_ao_lbl_filterItr));
        viewPager.setAdapter(adpViewPager);
        tabLayout.setupWithViewPager(viewPager);

        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Every page must extend BaseFilterFragment for this cast to work. The bean's
                // filter action string chooses the request, and any value other than "TRANSACTION
                // HISTORY" or "ITR" makes the click send nothing.
                FilterQueryBean filterBean = ((BaseFilterFragment) adpViewPager.getItem(viewPager.getCurrentItem())).getFilterBean();
                if (filterBean.getFilterAction().equals("TRANSACTION HISTORY")) {
                    callTransactionHistory(filterBean);
                } else if (filterBean.getFilterAction().equals("ITR")) {
                    requestITRHistoryList(filterBean);
                }
            }
        });

        findViewById(R.id.ivImageCross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCrossClick(view);
            }
        });
        gtvClearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClearClick(view);
            }
        });
    }

    public void onCrossClick(View view) {
        backWithRefreshSession();
    }

    /**
     * Resets every page, not only the visible one. A page that doesn't override resetFilter keeps
     * its state, because the base implementation is empty.
     */
    public void onClearClick(View view) {
        for (int i = 0; i < adpViewPager.getCount(); i++) {
            ((BaseFilterFragment) adpViewPager.getItem(i)).resetFilter();
        }
    }

    /**
     * Dispatches on the selected radio option; a type not listed here sends no request and shows
     * nothing.
     */
    private void callTransactionHistory(FilterQueryBean filterQueryBean) {
        switch (filterQueryBean.getRadioButtonBean().getTypeRadioButton()) {
            case LAST_TRANSACTION:
                callTransaction(filterQueryBean);
                break;
            case LAST_DAYS_TRANSACTION:
                callLastTransaction(filterQueryBean);
                break;
            case DATE_TIME_FROM_TO:
                callDateRange(filterQueryBean);
                break;
            default:
                break;
        }
    }

    /**
     * Latest-N mode sends no date range and page 1, and passes the option's result value as a
     * string in the index-date argument. The display list holds only the option's text.
     */
    private void callTransaction(final FilterQueryBean filterQueryBean) {
        filterQueryBean.setFilterTypesDisplay(new ArrayList<>(Collections.singletonList(filterQueryBean.getRadioButtonBean().getText())));
        fetchDetail(filterQueryBean, "", "", "1", filterQueryBean.getRadioButtonBean().getResultValue() + "");
    }

    /**
     * The range ends today and starts resultValue minus one days earlier, so both ends are
     * inclusive. For a value of 7, getDatePlusDay receives -6 and the request covers today plus
     * the six days before it.
     */
    private void callLastTransaction(final FilterQueryBean filterQueryBean) {
        filterQueryBean.setFilterTypesDisplay(new ArrayList<>(Collections.singletonList(filterQueryBean.getRadioButtonBean().getText())));
        Date date = new Date();
        fetchDetail(filterQueryBean,
                SHDateTime.Formatter.toFormat(SHDateTime.DateCalculation.getDatePlusDay(date, (filterQueryBean.getRadioButtonBean().getResultValue() * -1) + 1), SHCalendarDialog.DEFAULT_CALENDAR_FORMAT_DASH),
                SHDateTime.Formatter.toFormat(date, SHCalendarDialog.DEFAULT_CALENDAR_FORMAT_DASH),
                "1",
                "");
    }

    /**
     * The display label is built as "dd MMM yyyy - dd MMM yyyy" from the dash-format dates. The
     * request is sent only when both dates are present; otherwise the incomplete-fields dialog is
     * shown.
     */
    private void callDateRange(final FilterQueryBean filterQueryBean) {
        String strDate = SHDateTime.Formatter.fromValueToValue(filterQueryBean.getRadioButtonBean().getFromDate(), SHCalendarDialog.DEFAULT_CALENDAR_FORMAT_DASH, "dd MMM yyyy");
        strDate += " - ";
        strDate += SHDateTime.Formatter.fromValueToValue(filterQueryBean.getRadioButtonBean().getToDate(), SHCalendarDialog.DEFAULT_CALENDAR_FORMAT_DASH, "dd MMM yyyy");
        filterQueryBean.setFilterTypesDisplay(new ArrayList<>(Collections.singletonList(strDate)));
        if (!TextUtils.isEmpty(filterQueryBean.getRadioButtonBean().getFromDate()) && !TextUtils.isEmpty(filterQueryBean.getRadioButtonBean().getToDate())) {
            fetchDetail(filterQueryBean, filterQueryBean.getRadioButtonBean().getFromDate(), filterQueryBean.getRadioButtonBean().getToDate(),"1","");
        } else {
            showErrorDialog(getString(R.string.mb2_ao_alert_error), getString(R.string.mb2_ao_lbl_fieldIncomplete));
        }
    }

    /**
     * Shared sender for the three account-history modes, and every caller here passes page "1".
     * When the result arrives, the returned detail is stored in the bean and FilterResultActivity
     * is started with the bean under "item query" plus the account index. The loading indicator is
     * closed after the launch.
     */
    private void fetchDetail(final FilterQueryBean filterQueryBean, String fromDate, String toDate, String pageNo, String indexDate) {
        Loading.showLoading(this);
        SetupWS setupWS = new SetupWS();
        setupWS.retrieveAccountTransactionHistory("" + indexSend, fromDate, toDate, pageNo, indexDate, new SimpleSoapResult<SAccountDetail>(FilterActivity.this) {
            @Override
            public void taskEndResult(SAccountDetail accountDetail) {
                filterQueryBean.setsAccountDetail(accountDetail);
                Intent intent = new Intent(FilterActivity.this, FilterResultActivity.class);
                intent.putExtra("item query", filterQueryBean);
                intent.putExtra(KEY_INDEX, indexSend);
                startActivity(intent);
                Loading.cancelLoading();
            }
        });

    }

    private void requestITRHistoryList(FilterQueryBean filterQueryBean) {
        // Needs both dates and at least one selected menu action; otherwise the incomplete-fields
        // dialog appears and no request is made.
        if (!TextUtils.isEmpty(filterQueryBean.getRadioButtonBean().getFromDate()) && !TextUtils.isEmpty(filterQueryBean.getRadioButtonBean().getToDate())
                && filterQueryBean.getSelectedMenuActionList().size() > 0) {
            // A final alias of the same bean, which the callback below fills in.
            final FilterQueryBean selectITRQuery = filterQueryBean;
            ArrayList<String> itrTypes = new ArrayList<>();
            // The date-range label goes first, followed by the display entries the bean already
            // carries, and the combined list then replaces them on the bean.
            itrTypes.add(0, SHDateTime.Formatter.fromValueToValue(selectITRQuery.getRadioButtonBean().getFromDate(), SHCalendarDialog.DEFAULT_CALENDAR_FORMAT_DASH, "dd MMM yyyy") +
                    " - " + SHDateTime.Formatter.fromValueToValue(selectITRQuery.getRadioButtonBean().getToDate(), SHCalendarDialog.DEFAULT_CALENDAR_FORMAT_DASH, "dd MMM yyyy"));
            for (String action : selectITRQuery.getFilterTypesDisplay()) {
                itrTypes.add(action);
            }

            selectITRQuery.setFilterTypesDisplay(itrTypes);
            Loading.showLoading(this);
            SetupWS setupWS = new SetupWS();
            // The search combines the account detail from the intent or saved state with the
            // bean's selected accounts, dates and menu actions. The result screen receives the
            // bean only, without the account index.
            setupWS.internetTransactionHistorySearch(sAccountDetail, filterQueryBean.getSelectAccountBeanLists(), filterQueryBean.getRadioButtonBean().getFromDate(), filterQueryBean.getRadioButtonBean().getToDate(), filterQueryBean.getSelectedMenuActionList(), new SimpleSoapResult<SInternetTransactionHistorySearch>(FilterActivity.this) {
                @Override
                public void taskEndResult(SInternetTransactionHistorySearch itrHistorySearch) {
                    selectITRQuery.setItrHistorySearchBean(itrHistorySearch);
                    Intent intent = new Intent(FilterActivity.this, FilterResultActivity.class);
                    intent.putExtra("item query", selectITRQuery);
                    startActivity(intent);
                    Loading.cancelLoading();
                }
            });
        } else {
            showErrorDialog(getString(R.string.mb2_ao_alert_error), getString(R.string.mb2_ao_lbl_fieldIncomplete));
        }
    }

    /**
     * A single-button alert whose callback only dismisses the dialog.
     */
    private void showErrorDialog(String title, String message) {
        SHAlert.showAlertDialog(this, title, message, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
    }
}
