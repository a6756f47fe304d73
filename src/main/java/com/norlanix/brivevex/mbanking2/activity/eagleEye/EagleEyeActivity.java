/*
 * Builds and shows a wealth-management portfolio screen. Layout setup shows a loading indicator
 * and sends the list inquiry. When the result arrives, each product listing that has items becomes
 * one group of rows, with display fields chosen by the row's portfolio type, and the groups go to
 * a RecyclerView adapter. Tapping a row sends a detail inquiry for that account and opens
 * ShareEagleEyeActivity with a page controller picked by the row's type; treasury rows open
 * nothing. The adapter field is shared by the search action, the list callback and the click
 * listener, and it stays null until the list inquiry returns.
 */
package com.norlanix.brivevex.mbanking2.activity.eagleEye;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.eagleEye.uiController.PageBancassuranceNonUnitLink;
import com.norlanix.brivevex.mbanking2.activity.eagleEye.uiController.PageBancassuranceUnitLink;
import com.norlanix.brivevex.mbanking2.activity.eagleEye.uiController.PageBonds;
import com.norlanix.brivevex.mbanking2.activity.eagleEye.uiController.PageReksaDana;
import com.norlanix.brivevex.mbanking2.adapter.EagPortfolioAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.eag.EagPortfolioListBean;
import com.norlanix.brivevex.mbanking2.bean.expandable.eag.EagPortfolioResultBean;
import com.norlanix.brivevex.mbanking2.bean.expandable.eag.EagPortfolioUiStyleBean;
import com.norlanix.brivevex.mbanking2.bean.expandable.eag.EagPortfolioUiStyleBean.EagPortfolioUiRowBean;
import com.norlanix.brivevex.mbanking2.bean.expandable.eag.EagPortfolioUiStyleBean.TypeEagPortfolio;
import com.norlanix.brivevex.mbanking2.bean.result.eagleeye.SEagFilterBean;
import com.norlanix.brivevex.mbanking2.bean.result.eagleeye.SEagListing;
import com.norlanix.brivevex.mbanking2.bean.result.eagleeye.sreturn.SEagInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.eagleeye.sreturn.SEagInquiryDetails;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.List;

public class EagleEyeActivity extends BaseTopbarActivity {

    public static final String KEY_EAGLE_EYE = "key eagle eye";

    /**
     * Assigned only in the list inquiry callback; the search click handler checks it for null so a
     * search tapped before data arrives does nothing.
     */
    private EagPortfolioAdapter adpEagPortfolio;

    @Override
    protected int innerContentId() {
        return R.layout.content_eagle_eye;
    }

    @Override
    protected void setupLayout() {
        // The back arrow calls backToAccountOverview rather than relying on the default back
        // handling of the base activity.
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToAccountOverview();
            }
        });

        showTitle(getString(R.string.mb2_ee_lbl_titleMyWmPortfolio));
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to search until the list inquiry has returned.
                if (adpEagPortfolio == null) return;
                // The no-result view is shown as soon as search opens, and is hidden again only
                // when a filter pass reports at least one match or the search is dismissed.
                final LinearLayout llNoResultFound = findViewById(R.id.llNoResultFound);
                llNoResultFound.setVisibility(View.VISIBLE);
                // expandAll is called before filtering, after every filter pass and on dismiss, so
                // group state is reset each time the visible list changes.
                adpEagPortfolio.expandAll();
                normalFilter(getString(R.string.mb2_ee_lbl_typeHereToSearchInvestment), adpEagPortfolio.getPortfolioFilter(), new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {
                        adpEagPortfolio.expandAll();
                        // count is the number of items the adapter's filter kept; zero means the
                        // query matched nothing, so the empty-state view stays visible.
                        if (count == 0) {
                            llNoResultFound.setVisibility(View.VISIBLE);
                        } else {
                            llNoResultFound.setVisibility(View.GONE);
                        }
                    }
                }, new OnSearchDismiss() {
                    @Override
                    public void onDismiss() {
                        adpEagPortfolio.expandAll();
                        llNoResultFound.setVisibility(View.GONE);
                    }
                });

            }
        }));
        setTopbarWhite();
        // The loading indicator opened here is closed in the list inquiry callback once the
        // adapter is attached.
        Loading.showLoading(this);
        fetchEagleEyeList();
    }

    @Override
    protected void setupData() {

    }

    /**
     * Groups are appended in a fixed order: bancassurance, bonds, reksa dana, then treasury, each
     * expanded. A null listing or a listing with no items adds no group, so the returned list can
     * be empty.
     */
    private List<EagPortfolioListBean> makeEagleEye(SEagInquiry sEagInquiry) {
        List<EagPortfolioListBean> eagPortfolioListBeans = new ArrayList<>();
        makeGroup(eagPortfolioListBeans, sEagInquiry.getBancassurance(), TypeEagPortfolio.BANCASSURANCE_UNIT_LINK, true);
        makeGroup(eagPortfolioListBeans, sEagInquiry.getObligasi(), TypeEagPortfolio.BONDS, true);
        makeGroup(eagPortfolioListBeans, sEagInquiry.getReksadana(), TypeEagPortfolio.REKSA_DANA, true);
        makeGroup(eagPortfolioListBeans, sEagInquiry.getTreasury(), TypeEagPortfolio.TREASURY, true);
        return eagPortfolioListBeans;
    }


    /**
     * One result bean is built per filter item, pairing the raw item with its UI style, and the
     * group title comes from the listing. A non-null listing is assumed to return a non-null
     * filter list. Example: a bancassurance listing with one unit-linked and one non-unit-linked
     * item gives one group with two rows, styled BANCASSURANCE_UNIT_LINK and
     * BANCASSURANCE_NON_UNIT_LIST.
     */
    private void makeGroup(List<EagPortfolioListBean> eagPortfolioListBeans, SEagListing listing, TypeEagPortfolio typeEagPortfolio, boolean isExpand) {
        if (listing != null) {
            List<EagPortfolioResultBean> resultBeans = new ArrayList<>();
            ArrayList<SEagFilterBean> filterBean = listing.getFilterBean();
            for (int i = 0; i < filterBean.size(); i++) {
                SEagFilterBean sEagFilterBean = filterBean.get(i);
                // Bancassurance items that are not unit-linked get the non-unit-link layout
                TypeEagPortfolio itemType = typeEagPortfolio;
                // Only the bancassurance group is split per item; other groups keep the type
                // passed in for every row.
                if (itemType == TypeEagPortfolio.BANCASSURANCE_UNIT_LINK && !sEagFilterBean.getIsUnitLink()) {
                    itemType = TypeEagPortfolio.BANCASSURANCE_NON_UNIT_LIST;
                }
                resultBeans.add(new EagPortfolioResultBean(sEagFilterBean, makeAdpUi(sEagFilterBean, itemType)));
            }
            // The size check comes after the loop, so an empty listing builds nothing and adds no
            // header.
            if (filterBean.size() > 0) {
                eagPortfolioListBeans.add(new EagPortfolioListBean(listing.getListProductGroupDesc(), resultBeans, isExpand));
            }
        }
    }

    /**
     * Dispatches to one builder per portfolio type, and both bancassurance types share one
     * builder. Any enum value not listed falls through to a null style.
     */
    private EagPortfolioUiStyleBean makeAdpUi(SEagFilterBean sEagFilterBean, TypeEagPortfolio typeEagPortfolio) {
        switch (typeEagPortfolio) {
            case BANCASSURANCE_UNIT_LINK:
            case BANCASSURANCE_NON_UNIT_LIST:
                return makeBancassurance(sEagFilterBean, typeEagPortfolio);
            case BONDS:
                return makeBonds(sEagFilterBean, typeEagPortfolio);
            case REKSA_DANA:
                return makeReksaDana(sEagFilterBean, typeEagPortfolio);
            case TREASURY:
                return maketreasury(sEagFilterBean, typeEagPortfolio);
        }
        return null;
    }

    /**
     * Fills every bancassurance row first: product level with account number, the profit or loss
     * line, policy and maturity dates, unit price date, and cash value. The non-unit-link variant
     * then drops the rows that do not apply to it.
     */
    private EagPortfolioUiStyleBean makeBancassurance(SEagFilterBean sEagFilterBean, TypeEagPortfolio typeEagPortfolio) {
        EagPortfolioUiStyleBean eagPortfolioUiStyleBean = new EagPortfolioUiStyleBean(typeEagPortfolio);

        eagPortfolioUiStyleBean.setEagPortfolioUiRow1(new EagPortfolioUiRowBean(sEagFilterBean.getProductMedLevel(), sEagFilterBean.getAccountNo()));

        eagPortfolioUiStyleBean.setEagPortfolioUiRow2(new EagPortfolioUiRowBean(getEagPortfolioUiRow2String(this, sEagFilterBean.getNetBalance()), SHUtils.convertCurrencyAmountWithSign(sEagFilterBean.getCurrency(), SHFormatter.Amount.format(sEagFilterBean.getNetBalance())), getEagPortfolioUiRow2Color(sEagFilterBean.getNetBalance())));

        eagPortfolioUiStyleBean.setEagPortfolioUiRow3Left(new EagPortfolioUiRowBean(getString(R.string.mb2_ee_lbl_policyDate), getDate(sEagFilterBean.getPlacementDateStr())));

        eagPortfolioUiStyleBean.setEagPortfolioUiRow3Right(new EagPortfolioUiRowBean(getString(R.string.mb2_ee_lbl_maturityDate), getDate(sEagFilterBean.getDueDateStr())));

        eagPortfolioUiStyleBean.setEagPortfolioUiRow4Left(new EagPortfolioUiRowBean(getString(R.string.mb2_ee_lbl_unitPriceDate), getDate(sEagFilterBean.getNabDate())));

        eagPortfolioUiStyleBean.setEagPortfolioUiRow5Left(new EagPortfolioUiRowBean(getString(R.string.mb2_ee_lbl_cashValue), SHUtils.convertCurrencyAmount(sEagFilterBean.getCurrency(), SHFormatter.Amount.format(sEagFilterBean.getCurrentBalance()))));

        // Non-unit-link policies keep rows 1, 3 and 5 only. Row 2 (profit or loss) and row 4 left
        // (unit price date) are cleared after being built.
        if (typeEagPortfolio == TypeEagPortfolio.BANCASSURANCE_NON_UNIT_LIST) {
            eagPortfolioUiStyleBean.setEagPortfolioUiRow2(null);
            eagPortfolioUiStyleBean.setEagPortfolioUiRow4Left(null);
        }
        return eagPortfolioUiStyleBean;

    }

    /**
     * Row 1 pairs the account number with the market NAB value, and row 4 shows the unit count
     * formatted with the extra boolean flag plus a units label. Row 5 differs from the other
     * builders: it passes the raw balance to convertCurrencyAmount and then through
     * convertTextContainsCurrencyAmount, instead of formatting the amount first.
     */
    private EagPortfolioUiStyleBean makeBonds(SEagFilterBean sEagFilterBean, TypeEagPortfolio typeEagPortfolio) {
        EagPortfolioUiStyleBean eagPortfolioUiStyleBean = new EagPortfolioUiStyleBean(typeEagPortfolio);

        eagPortfolioUiStyleBean.setEagPortfolioUiRow1(new EagPortfolioUiRowBean(sEagFilterBean.getAccountNo(), sEagFilterBean.getNabMarket()));

        eagPortfolioUiStyleBean.setEagPortfolioUiRow2(new EagPortfolioUiRowBean(getEagPortfolioUiRow2String(this, sEagFilterBean.getNetBalance()), SHUtils.convertCurrencyAmountWithSign(sEagFilterBean.getCurrency(), SHFormatter.Amount.format(sEagFilterBean.getNetBalance())), getEagPortfolioUiRow2Color(sEagFilterBean.getNetBalance())));

        eagPortfolioUiStyleBean.setEagPortfolioUiRow3Left(new EagPortfolioUiRowBean(getString(R.string.mb2_ee_lbl_marketValueDate), getDate(sEagFilterBean.getNabDate())));

        eagPortfolioUiStyleBean.setEagPortfolioUiRow3Right(new EagPortfolioUiRowBean(getString(R.string.mb2_ee_lbl_maturityDate), getDate(sEagFilterBean.getDueDateStr())));

        eagPortfolioUiStyleBean.setEagPortfolioUiRow4Left(new EagPortfolioUiRowBean(getString(R.string.mb2_ee_lbl_amount), SHFormatter.Amount.format(sEagFilterBean.getUnit(), true) + " " + getString(R.string.mb2_ee_lbl_units)));

        eagPortfolioUiStyleBean.setEagPortfolioUiRow5Left(new EagPortfolioUiRowBean(getString(R.string.mb2_ee_lbl_marketValue), SHUtils.convertTextContainsCurrencyAmount(SHUtils.convertCurrencyAmount(sEagFilterBean.getCurrency(), sEagFilterBean.getCurrentBalance()))));

        return eagPortfolioUiStyleBean;
    }

    /**
     * Reksa dana is the only type that fills row 6. Row 4 shows NAV as a currency amount, row 5
     * shows the unit value as returned with no amount formatting, and row 6 shows the formatted
     * market value.
     */
    private EagPortfolioUiStyleBean makeReksaDana(SEagFilterBean sEagFilterBean, TypeEagPortfolio typeEagPortfolio) {
        EagPortfolioUiStyleBean eagPortfolioUiStyleBean = new EagPortfolioUiStyleBean(typeEagPortfolio);

        eagPortfolioUiStyleBean.setEagPortfolioUiRow1(new EagPortfolioUiRowBean(sEagFilterBean.getProductMedLevel(), sEagFilterBean.getAccountNo()));

        eagPortfolioUiStyleBean.setEagPortfolioUiRow2(new EagPortfolioUiRowBean(getEagPortfolioUiRow2String(this, sEagFilterBean.getNetBalance()), SHUtils.convertCurrencyAmountWithSign(sEagFilterBean.getCurrency(), SHFormatter.Amount.format(sEagFilterBean.getNetBalance())), getEagPortfolioUiRow2Color(sEagFilterBean.getNetBalance())));

        eagPortfolioUiStyleBean.setEagPortfolioUiRow3Left(new EagPortfolioUiRowBean(getString(R.string.mb2_ee_lbl_navDate), getDate(sEagFilterBean.getNabDate())));

        eagPortfolioUiStyleBean.setEagPortfolioUiRow3Right(new EagPortfolioUiRowBean(getString(R.string.mb2_ee_lbl_maturityDate), getDate(sEagFilterBean.getDueDateStr())));

        eagPortfolioUiStyleBean.setEagPortfolioUiRow4Left(new EagPortfolioUiRowBean(getString(R.string.mb2_ee_lbl_nav), SHUtils.convertCurrencyAmount(sEagFilterBean.getCurrency(), SHFormatter.Amount.format(sEagFilterBean.getNabMarket()))));

        eagPortfolioUiStyleBean.setEagPortfolioUiRow5Left(new EagPortfolioUiRowBean(getString(R.string.mb2_ee_lbl_unit), sEagFilterBean.getUnit() + " " + getString(R.string.mb2_ee_lbl_units)));

        eagPortfolioUiStyleBean.setEagPortfolioUiRow6Left(new EagPortfolioUiRowBean(getString(R.string.mb2_ee_lbl_marketValue), SHUtils.convertCurrencyAmount(sEagFilterBean.getCurrency(), SHFormatter.Amount.format(sEagFilterBean.getCurrentBalance()))));

        return eagPortfolioUiStyleBean;
    }

    /**
     * Treasury rows have no profit or loss row. Row 1 shows the formatted interest rate with a
     * percent sign, and its arrow is hidden. Row 4 shows base and pair currencies side by side,
     * and the placement value is the unit field formatted as a currency amount.
     */
    private EagPortfolioUiStyleBean maketreasury(SEagFilterBean sEagFilterBean, TypeEagPortfolio typeEagPortfolio) {
        EagPortfolioUiStyleBean eagPortfolioUiStyleBean = new EagPortfolioUiStyleBean(typeEagPortfolio);

        eagPortfolioUiStyleBean.setEagPortfolioUiRow1(new EagPortfolioUiRowBean(sEagFilterBean.getProductMedLevel(), SHFormatter.Amount.format(sEagFilterBean.getInterestRate()) + "%"));

        eagPortfolioUiStyleBean.setShowArrowRightRow1(false);

        eagPortfolioUiStyleBean.setEagPortfolioUiRow3Left(new EagPortfolioUiRowBean(getString(R.string.mb2_ee_lbl_placementDate), getDate(sEagFilterBean.getPlacementDateStr())));

        eagPortfolioUiStyleBean.setEagPortfolioUiRow3Right(new EagPortfolioUiRowBean(getString(R.string.mb2_ee_lbl_maturityDate), getDate(sEagFilterBean.getDueDateStr())));

        eagPortfolioUiStyleBean.setEagPortfolioUiRow4Left(new EagPortfolioUiRowBean(getString(R.string.mb2_ee_lbl_baseCurrency), sEagFilterBean.getCurrency()));

        eagPortfolioUiStyleBean.setEagPortfolioUiRow4Right(new EagPortfolioUiRowBean(getString(R.string.mb2_ee_lbl_alternateCurrency), sEagFilterBean.getPairCurrency()));

        eagPortfolioUiStyleBean.setEagPortfolioUiRow5Left(new EagPortfolioUiRowBean(getString(R.string.mb2_ee_lbl_placementValue), SHUtils.convertCurrencyAmount(sEagFilterBean.getCurrency(), SHFormatter.Amount.format(sEagFilterBean.getUnit()))));

        return eagPortfolioUiStyleBean;
    }

    /**
     * Any minus sign anywhere in the string picks circleRandomColor2; otherwise circleRandomColor4
     * is used. For example "-1500" gives color 2 and "1500" gives color 4. netBalance must be
     * non-null, because contains is called on it directly.
     */
    private int getEagPortfolioUiRow2Color(String netBalance) {
        int detailTextColor;
        if (netBalance.contains("-")) {
            detailTextColor = R.color.circleRandomColor2;
        } else {
            detailTextColor = R.color.circleRandomColor4;
        }
        return ContextCompat.getColor(this, detailTextColor);
    }

    private void fetchEagleEyeList() {
        // taskEndResult runs with the parsed list inquiry; the RecyclerView is set up only here,
        // so it has no adapter before the inquiry returns.
        new SetupWS().performInquiryEagleEyeList(new SimpleSoapResult<SEagInquiry>(this) {
            @Override
            public void taskEndResult(SEagInquiry sEagInquiry) {
                RecyclerView rvPortFolio = findViewById(R.id.rvEagEyeView);
                RecyclerView.ItemAnimator itemAnimator = rvPortFolio.getItemAnimator();
                // Turning off change animations on a DefaultItemAnimator stops rows from
                // cross-fading when the adapter reports item changes, such as during expand,
                // collapse or filtering.
                if (itemAnimator instanceof DefaultItemAnimator) {
                    ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(EagleEyeActivity.this);

                // Creating the adapter sets the shared field, which enables the search action from
                // this point on.
                adpEagPortfolio = new EagPortfolioAdapter(EagleEyeActivity.this, makeEagleEye(sEagInquiry));
                rvPortFolio.setLayoutManager(layoutManager);
                rvPortFolio.setAdapter(adpEagPortfolio);
                adpEagPortfolio.setRecyclerClickListener(new EagPortfolioAdapter.OnPortfolioClickListener() {
                    @Override
                    public void onRecyclerClick(EagPortfolioResultBean eagPortfolioResultBean) {
                        fetchEagleEyeListDetails(eagPortfolioResultBean);
                    }
                });
                // Loading is closed only after the adapter and click listener are attached.
                Loading.cancelLoading();
            }
        });
    }

    /**
     * Type, currency, product group description and account number are read from the tapped row
     * before the asynchronous call, so the callback works with final copies. The policy number
     * sent to the detail inquiry is fixed here, not taken from the row.
     */
    private void fetchEagleEyeListDetails(EagPortfolioResultBean eagPortfolioResultBean) {
        Loading.showLoading(this);
        final EagPortfolioUiStyleBean.TypeEagPortfolio typeEagPortfolio = eagPortfolioResultBean.getEagPortfolioUiStyleBean().getTypeEagPortfolio();
        final String currency = eagPortfolioResultBean.getsEagFilterBean().getCurrency();
        final String productType = eagPortfolioResultBean.getsEagFilterBean().getProductGroupDesc();
        final String accountNo = eagPortfolioResultBean.getsEagFilterBean().getAccountNo();
        final String policyNumber = "";
        new SetupWS().performInquiryEagleEyeDetails(productType, accountNo, policyNumber, new SimpleSoapResult<SEagInquiryDetails>(this) {
            @Override
            public void taskEndResult(SEagInquiryDetails sEagInquiryDetails) {
                Intent intent = null;
                // Every non-treasury type builds an intent to ShareEagleEyeActivity, with the page
                // controller stored under the same extra key, so the target reads one key whatever
                // the type. Each controller is built with this activity, the detail result and the
                // captured currency; only the unit-link page also gets the product type.
                switch (typeEagPortfolio) {
                    case BANCASSURANCE_UNIT_LINK:
                        intent = new Intent(EagleEyeActivity.this, ShareEagleEyeActivity.class);
                        intent.putExtra("eagle eye key controller", new PageBancassuranceUnitLink(EagleEyeActivity.this, sEagInquiryDetails, currency, productType));
                        break;
                    case BANCASSURANCE_NON_UNIT_LIST:
                        intent = new Intent(EagleEyeActivity.this, ShareEagleEyeActivity.class);
                        intent.putExtra("eagle eye key controller", new PageBancassuranceNonUnitLink(EagleEyeActivity.this, sEagInquiryDetails, currency));
                        break;
                    case BONDS:
                        intent = new Intent(EagleEyeActivity.this, ShareEagleEyeActivity.class);
                        intent.putExtra("eagle eye key controller", new PageBonds(EagleEyeActivity.this, sEagInquiryDetails, currency));
                        break;
                    case REKSA_DANA:
                        intent = new Intent(EagleEyeActivity.this, ShareEagleEyeActivity.class);
                        intent.putExtra("eagle eye key controller", new PageReksaDana(EagleEyeActivity.this, sEagInquiryDetails, currency));
                        break;
                    // Treasury leaves the intent null, so the detail result is discarded and only
                    // the loading indicator is closed.
                    case TREASURY:
                        break;
                }
                // Loading is closed before any navigation, in every branch including treasury.
                Loading.cancelLoading();
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Returns the profit label for a null or empty balance, otherwise the loss label when the
     * string contains a minus sign. For example "-250" gives loss, "250" gives profit and "" gives
     * profit.
     */
    private String getEagPortfolioUiRow2String(Context context, String netBalance) {
        String eagString = context.getString(R.string.mb2_ee_lbl_profit);
        if (!TextUtils.isEmpty(netBalance)) {
            eagString = context.getString(netBalance.contains("-") ? R.string.mb2_ee_lbl_loss : R.string.mb2_ee_lbl_profit);
        }
        return eagString;
    }

    /**
     * Turns a yyyy-MM-dd string into dd MMM yyyy for display. Null, empty and the all-zero date
     * each return "-".
     */
    private String getDate(String dateStr) {
        if (!TextUtils.isEmpty(dateStr)) {
            // The all-zero date is caught before parsing, so it shows as "-" and never reaches the
            // date formatter.
            if (dateStr.equals("0000-00-00")) {
                return "-";
            } else {
                final String formatDate = SHDateTime.Formatter.fromValueToValue(dateStr, "yyyy-MM-dd", "dd MMM yyyy");
                return formatDate;
            }
        }
        return "-";
    }
}
