/*
 * Lists one account's monthly e-statements under year headings and downloads the chosen month as a
 * PDF. setupData reads the account and a month count from the launching intent or saved state,
 * then builds the month list with getMonthYear. setupLayout regroups that list by year through
 * makeAccount and gives it to AccountStatementAdapter. A tap stores the month in mapPojo. With
 * storage access it then fetches the PDF, by card number for credit cards and by account number
 * and type otherwise; without access it asks for permission and retries from
 * onRequestPermissionsResult. savePdf writes the fetched base64 document and posts a success or
 * failure notification.
 */
package com.norlanix.brivevex.mbanking2.activity.account;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.adapter.AccountStatementAdapter;
import com.norlanix.brivevex.mbanking2.bean.EstatementListBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SEStatement;
import com.norlanix.brivevex.mbanking2.bean.result.estatement.SrHistoryPDF;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.DownloadFile;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.NotificationUtil;
import com.norlanix.brivevex.mbanking2.util.PermissionHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EStatementActivity extends BaseTopbarActivity {

    /**
     * Used both as the intent extra key and as the saved-state key, so the launcher must put an
     * SAccountDetail under this name.
     */
    public static final String KEY_ACCOUNT_DETAIL_BEAN = "account_detail_bean";
    /**
     * Number of months to list; absent means 0, which gives an empty list for either account kind.
     */
    public static final String KEY_NO_OF_MONTHS = "no_of_month";

    private SEStatement seStatement;
    private SAccountDetail sAccountDetail;
    private int noOfMonth;
    /**
     * Month last tapped, kept so onRequestPermissionsResult can repeat the download once storage
     * access is granted.
     */
    public MapPojo mapPojo;

    @Override
    protected int innerContentId() {
        return R.layout.content_e_statement;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the account and the month count are saved; setupData rebuilds seStatement from them
        // after recreation.
        outState.putSerializable(KEY_ACCOUNT_DETAIL_BEAN, sAccountDetail);
        outState.putInt(KEY_NO_OF_MONTHS, noOfMonth);
    }

    @Override
    protected void setupData() {
        // A null bundle means a fresh launch, so values come from the intent; otherwise they come
        // from what onSaveInstanceState wrote.
        if (savedInstanceState == null) {
            sAccountDetail = (SAccountDetail) getIntent().getSerializableExtra(KEY_ACCOUNT_DETAIL_BEAN);
            noOfMonth = getIntent().getIntExtra(KEY_NO_OF_MONTHS, 0);
        } else {
            sAccountDetail = (SAccountDetail) savedInstanceState.getSerializable(KEY_ACCOUNT_DETAIL_BEAN);
            noOfMonth = savedInstanceState.getInt(KEY_NO_OF_MONTHS, 0);
        }

        // Must run after sAccountDetail is set, because getMonthYear reads its account type.
        seStatement = new SEStatement();
        seStatement.seteStatementList(getMonthYear(noOfMonth));
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_ao_lbl_statementTitle));
        setTopbarWhite();

        RecyclerView rvEStatement = findViewById(R.id.rvEStatement);
        // Disabling change animations stops the default cross-fade when a row is updated in place.
        RecyclerView.ItemAnimator itemAnimator = rvEStatement.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        LinearLayoutManager llm = new LinearLayoutManager(this);
        // The flat month list is regrouped into one entry per year before the adapter sees it.
        AccountStatementAdapter accountStatementAdapter = new AccountStatementAdapter(this, makeAccount(seStatement.geteStatementList().getMapPojo()));

        rvEStatement.setLayoutManager(llm);
        rvEStatement.setAdapter(accountStatementAdapter);

        accountStatementAdapter.setClickListener(new AccountStatementAdapter.AccountStatementClickListener() {
            @Override
            public void onRecyclerClick(MapPojo sMapPojo) {
                mapPojo = sMapPojo;

                // With storage access the PDF is fetched at once; credit cards go to a separate
                // service keyed by card number.
                if (PermissionHelper.canAccessStore(EStatementActivity.this)) {

                    if (sAccountDetail.getAccountType().equals(SAccountListing.AccountType.CREDIT_CARD)) { //cc
                        requestRetrieveEstatementCreditCardPDF(sMapPojo);
                    } else {
                        requestRetriveEstatementPdf(sMapPojo);
                    }

                } else {

                    // Runtime permission requests exist only from API 23; below that, a false
                    // canAccessStore makes the tap do nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(PermissionHelper.STORE_PERMS, PermissionHelper.STORE_REQUEST);
                    }
                }
            }
        });
    }

    /**
     * Builds month entries counting back from the server's current month, each a MapPojo of year
     * string and full month name. Months run 1 to 12: when the counter reaches 0 it wraps to 12
     * and the year drops by one.
     */
    private SMapPojo getMonthYear(int noOfMonth) {

        ArrayList<MapPojo> mapPojoList = new ArrayList<>();
        SMapPojo sMapPojo = new SMapPojo();

        Date date = ISubject.getInstance().getServerDate();
        int month = SHDateTime.Formatter.getDateMonth(date);
        int year = SHDateTime.Formatter.getDateYear(date);

        if (sAccountDetail.getAccountType().equals(SAccountListing.AccountType.CREDIT_CARD)) { // Handle CC different

            // Credit cards include the current month. From month 2 with noOfMonth 3, the entries
            // are months 2 and 1, then 12 of the previous year.
            while (noOfMonth > 0) {

                MapPojo mapPojo = new MapPojo(String.valueOf(year), SHDateTime.Formatter.getMonthFullName(month));
                mapPojoList.add(mapPojo);

                month--;
                if (month == 0) {
                    year--;
                    month = 12;
                }

                noOfMonth--;
            }

        } else {
            // Other accounts skip the current month. The count is raised by one, and the first
            // pass, where noOfMonth still equals loop, adds nothing. From month 2 with noOfMonth
            // 3, loop is 4 and the entries are months 1, 12 and 11, the last two in the previous
            // year.
            ++noOfMonth; // skip current month

            int loop = noOfMonth;

            while (noOfMonth > 0) {

                MapPojo mapPojo;

                if (noOfMonth != loop) {
                    mapPojo = new MapPojo(String.valueOf(year), SHDateTime.Formatter.getMonthFullName(month));
                    mapPojoList.add(mapPojo);
                }

                month--;
                if (month == 0) {
                    year--;
                    month = 12;
                }

                noOfMonth--;
            }
        }

        sMapPojo.setMapPojo(mapPojoList);
        return sMapPojo;
    }

    /**
     * Groups months by year key. Years keep first-seen order, newest first because getMonthYear
     * counts backwards, and months keep input order within each year. Each year rescans the whole
     * list, so the cost grows with years times months.
     */
    private List<EstatementListBean> makeAccount(ArrayList<MapPojo> listAccountBeans) {
        if (listAccountBeans.size() == 0) {
            return new ArrayList<>();
        }

        List<String> listYear = new ArrayList<>();

        for (MapPojo yearOnly : listAccountBeans) {

            if (!listYear.contains(yearOnly.getKey())) {
                listYear.add(yearOnly.getKey());
            }
        }

        List<EstatementListBean> accountListBeanList = new ArrayList<>();

        for (int i = 0; i < listYear.size(); i++) {
            String roleMap = listYear.get(i);
            List<MapPojo> accountBeans = new ArrayList<>();

            for (MapPojo value2 : listAccountBeans) {
                if (value2.getKey().equals(roleMap)) {
                    accountBeans.add(value2);
                }
            }

            accountListBeanList.add(new EstatementListBean(roleMap, accountBeans));
        }

        return accountListBeanList;
    }


    private void requestRetriveEstatementPdf(final MapPojo mapPojo) {

        // The year passes through as yyyy, while the full month name becomes its unpadded number,
        // so the second month's name turns into 2.
        String year = SHDateTime.Formatter.fromValueToValue(mapPojo.getKey(), "yyyy", "yyyy");
        String month = SHDateTime.Formatter.fromValueToValue(mapPojo.getValue(), "MMMM", "M");

        // The loading indicator stays up until the SOAP reply arrives; the callback closes it
        // before saving.
        Loading.showLoading(this);
        new SetupWS().retrieveEstatementPDF(sAccountDetail.getAccountNo(),
                sAccountDetail.getAccountType().getValue(), year,
                month, new SimpleSoapResult<SrHistoryPDF>(this) {
                    @Override
                    public void taskEndResult(SrHistoryPDF srHistoryPDF) {
                        Loading.cancelLoading();
                        savePdf(srHistoryPDF);
                    }
                });
    }

    private void requestRetrieveEstatementCreditCardPDF(final MapPojo mapPojo) {

        String year = SHDateTime.Formatter.fromValueToValue(mapPojo.getKey(), "yyyy", "yyyy");
        String month = SHDateTime.Formatter.fromValueToValue(mapPojo.getValue(), "MMMM", "M");

        Loading.showLoading(this);
        // Card statements are looked up by the raw card number alone, with no account type.
        new SetupWS().retrieveEstatementCreditCardPDF(sAccountDetail.getCcNumberRaw(),
                year, month, new SimpleSoapResult<SrHistoryPDF>(this) {
                    @Override
                    public void taskEndResult(SrHistoryPDF srHistoryPDF) {
                        Loading.cancelLoading();
                        savePdf(srHistoryPDF);
                    }
                });
    }

    /**
     * Decodes the base64 body of the reply and writes it under the server-supplied file name.
     * Either outcome posts a notification and closes the loading indicator.
     */
    private void savePdf(SrHistoryPDF srHistoryPDF) {

        DownloadFile df = new DownloadFile();

        df.base64ToPdf(this, srHistoryPDF.getHistoryPDF(), srHistoryPDF.getFileName(), new DownloadFile.DownloadTask() {
            @Override
            public void onComplete(String pdfPath, String fileName) {

                new NotificationUtil().notificationPDFDownloadShow(EStatementActivity.this, fileName, true);
                Loading.cancelLoading();
            }

            @Override
            public void onFail(String error) {
                new NotificationUtil().notificationPDFDownloadShow(EStatementActivity.this, null, false);
                Loading.cancelLoading();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the storage request is handled; if access is still missing nothing happens, and the
        // user must tap the month again.
        switch (requestCode) {
            case PermissionHelper.STORE_REQUEST:
                if (PermissionHelper.canAccessStore(this)) {

                    if (sAccountDetail.getAccountType().equals(SAccountListing.AccountType.CREDIT_CARD)) { //cc
                        // Reuses the month stored in mapPojo by the tap that triggered the
                        // request.
                        requestRetrieveEstatementCreditCardPDF(mapPojo);
                    } else {
                        requestRetriveEstatementPdf(mapPojo);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the event to Dynatrace's Callback before the superclass
        // handles it; every method below follows the same pattern.
        Callback.onCreate(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onStart() {
        Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        Callback.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Callback.onDestroy(this);
        super.onDestroy();
    }
}
