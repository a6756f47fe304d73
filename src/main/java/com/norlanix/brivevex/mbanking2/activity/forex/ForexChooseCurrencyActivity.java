/*
 * Lets the user pick a currency to sell and one to buy, shows the indicative rate for that pair,
 * and starts a forex transfer from an account in the selling currency. The rate list arrives by
 * intent or saved state, and setupLayout builds the pickers from it. Every selection goes through
 * setSellingCurrency and setBuyingCurrency, which keep the on-screen codes and
 * forexConfirmationBean in step, and then through callWsExchangeRate, which copies limits and
 * rates into the bean. With the FOREX_VALAS module allowed, any two different codes from the full
 * list can be paired. Otherwise one side must be IDR, and tradable currencies are first probed one
 * at a time against IDR.
 */
package com.norlanix.brivevex.mbanking2.activity.forex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.forex.ForexConfirmationBean;
import com.norlanix.brivevex.mbanking2.bean.result.forex.SForexAcc;
import com.norlanix.brivevex.mbanking2.bean.result.forex.SForexListPairCcy;
import com.norlanix.brivevex.mbanking2.bean.result.forex.SForexTransferBeneAccBean;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexGetCurrencyRateList;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexGetExchangeRate;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexSOFList;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexTransferSaveRecipientList;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTopText;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.io.Serializable;
import java.util.ArrayList;

public class ForexChooseCurrencyActivity extends BaseForexActivity {

    /**
     * Set to the current instance in setupData and read back in setupLayout without a null check,
     * so setupData must run first.
     */
    @SuppressLint("StaticFieldLeak")
    public static ForexChooseCurrencyActivity forexChooseCurrencyActivity;
    /**
     * Fixed code order used only by the fallback branch of callWsExchangeRate, where
     * selectedCurrency indexes into it and the entry after it becomes the next selling currency to
     * try.
     */
    private final String[] currencyList = new String[]{
            "IDR",
            "USD",
            "SGD",
            "EUR",
            "GBP",
            "AUD",
            "NZD",
            "JPY",
            "HKD",
            "CHF",
            "CAD",
            "CNH"
    };
    /**
     * Same key for the incoming intent extra, the saved-state entry and the extra handed to
     * ForexViewCurrencyRateActivity.
     */
    public static final String KEY_FOREX_CURRENCY_RATE_LIST = "key of forex currency rate list";
    /**
     * Carries forexConfirmationBean's selected index to the rate view screen.
     */
    public static final String KEY_SELECTED_CURRENCY = "key selected currency";
    /**
     * Carries the whole source-of-fund response to ForexChooseSOFActivity when more than one
     * account matches the selling currency.
     */
    public static final String KEY_FOREX_SOF_LIST = "key of forex SOF list";

    ImageView btnSwitch;
    GreatMBTextView txtExRate, vExRate, gtvWhatTransact, gtvIndicativeRate;
    private GreatMBTextLayout gtlWantToBuy, gtlWantToSell;
    private GreatMBTopText gttSubTitle;
    /**
     * Starts at -1 so the first fallback increment in callWsExchangeRate lands on index 0 of
     * currencyList.
     */
    private int selectedCurrency = -1;
    /**
     * IDR is put first by prepareCurrencyList, then each probed currency answering "Y" is
     * appended, so index 0 is IDR and index 1 is the first tradable foreign code.
     */
    private ArrayList<String> tradableCurrencyArray = new ArrayList<>();
    /**
     * Countdown of probes still to run in the restricted mode; -1 until prepareCurrencyList sets
     * it.
     */
    private int totalCurrency = -1;

    @Override
    protected int innerContentId() {
        return R.layout.content_forex_choose_currency;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the rate list so setupData can rebuild the screen after the activity is recreated.
        outState.putSerializable(KEY_FOREX_CURRENCY_RATE_LIST, sforexGetCurrencyRateList);
    }

    @Override
    protected void setupData() {
        //// Read from the intent.
        if (savedInstanceState == null) {
            // First launch: the caller supplies the rate list under KEY_FOREX_CURRENCY_RATE_LIST.
            sforexGetCurrencyRateList = (SForexGetCurrencyRateList) getIntent().getSerializableExtra(KEY_FOREX_CURRENCY_RATE_LIST);
        }
        //// Restore the instance.
        else {
            // Recreated: the list comes from the bundle written by onSaveInstanceState.
            sforexGetCurrencyRateList = (SForexGetCurrencyRateList) savedInstanceState.getSerializable(KEY_FOREX_CURRENCY_RATE_LIST);
        }
        forexChooseCurrencyActivity = this;
    }

    /**
     * Codes from getListCcy, used by the restricted (IDR-paired) pickers, while
     * fullCurrencyCodeArray holds getlistAllCcy for the FOREX_VALAS pickers, the probes and the
     * selected index.
     */
    private ArrayList<String> currencyCodeArray = new ArrayList<>();
    private ArrayList<String> fullCurrencyCodeArray = new ArrayList<>();
    /**
     * Both drop lists are rebuilt on every tap of their picker, so they only reflect the other
     * side's code at that moment.
     */
    private ArrayList<String> buyCurrencyCodeDroplist = new ArrayList<>();
    private ArrayList<String> sellCurrencyCodeDroplist = new ArrayList<>();
    /**
     * Collects both currency codes, the limits, the four rates, the selected index and the source
     * account index, and is passed on whole to the next screens.
     */
    private ForexConfirmationBean forexConfirmationBean = new ForexConfirmationBean();

    @Override
    protected void setupLayout() {

        //// Bring back the instance data.
        if (forexChooseCurrencyActivity.sforexGetCurrencyRateList != null) {
            sforexGetCurrencyRateList = forexChooseCurrencyActivity.sforexGetCurrencyRateList;
        }

        /// Top bar.
        {
            // Back goes through backToAccountOverview instead of the default back behaviour.
            showBack(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    backToAccountOverview();
                }
            });
            showTitle(getString(R.string.mb2_forex_lbl_forex_title));
            setTopbarWhite();
        }

        //// Layout view.
        {
            //// Top text.
            {
                gttSubTitle = (GreatMBTopText) findViewById(R.id.gttSubTitle);
                // The welcome string is parsed as HTML, so any markup in it shows as styling.
                gttSubTitle.setText(Html.fromHtml(getString(R.string.mb2_forex_lbl_welcome_msg)));
            }

            //// Text layout.
            {
                gtlWantToSell = (GreatMBTextLayout) findViewById(R.id.gtlWantToSell);
                gtlWantToBuy = (GreatMBTextLayout) findViewById(R.id.gtlWantToBuy);
            }

            //// input currency code array list.
            {
                // Neither list is null-checked here: a null full list is caught at the end of
                // setupLayout, and a null currencyCodeArray only by filterCurrencyCodeList, which
                // then returns an empty list.
                currencyCodeArray = sforexGetCurrencyRateList.getListCcy();
                fullCurrencyCodeArray = sforexGetCurrencyRateList.getlistAllCcy();
            }

            //// Button.
            {
                btnSwitch = (ImageView) findViewById(R.id.btnSwitch);
                {
                    btnSwitch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The current selling code is saved before setSellingCurrency
                            // overwrites it; without the local, both sides would end up showing
                            // the old buying code.
                            String buy = gtlWantToSell.getContentText();
                            setSellingCurrency(gtlWantToBuy.getContentText());
                            setBuyingCurrency(buy);
                            // After the swap, the rate is fetched again so the bean's limits and
                            // rates match the new direction.
                            callWsExchangeRate(gtlWantToBuy.getContentText(), gtlWantToSell.getContentText());
                        }
                    });
                }

                //// What you want to transact and indicative rate labels.
                {
                    gtvWhatTransact = (GreatMBTextView) findViewById(R.id.gtvWhatTransact);
                    gtvWhatTransact.setTypeface("TheSans-B8ExtraBold.otf");
                    gtvWhatTransact.setTextColor(ContextCompat.getColor(this, R.color.color333333));
                    gtvIndicativeRate = (GreatMBTextView) findViewById(R.id.gtvIndicativeRate);
                    gtvIndicativeRate.setTypeface("TheSans-B8ExtraBold.otf");
                    gtvIndicativeRate.setTextColor(ContextCompat.getColor(this, R.color.color333333));
                }

                //// Exchange rate.
                {
                    txtExRate = (GreatMBTextView) findViewById(R.id.txtExRate);
                    vExRate = (GreatMBTextView) findViewById(R.id.vExRate);
                    vExRate.setTypeface("TheSans-B5Plain.otf");
                    vExRate.setTextColor(ContextCompat.getColor(this, R.color.color333333));
                }

                // In FOREX_VALAS mode the selling list is the full list minus the current buying
                // code; otherwise filterCurrencyCodeList drops IDR when the buying side is already
                // IDR.
                gtlWantToSell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (BaseTopbarActivity.isAllowModuleWithoutAlertDialog(ModuleEnum.FOREX_VALAS)) {
                            sellCurrencyCodeDroplist = newFilterCurrency(gtlWantToBuy.getContentText());
                        } else {
                            sellCurrencyCodeDroplist = getCurrencyList_wantToSell();
                        }

                        new PopListView(ForexChooseCurrencyActivity.this, v, sellCurrencyCodeDroplist,
                                new PopListView.OnSelectedStringPosition() {
                                    @Override
                                    public void onSelected(int position, String data) {
                                        if (BaseTopbarActivity.isAllowModuleWithoutAlertDialog(ModuleEnum.FOREX_VALAS)) {
                                            setSellingCurrency(data);
                                            // indexOf gives the position in the full list, or -1
                                            // if the code is absent; only this picker sets the
                                            // selected index in this class.
                                            forexConfirmationBean.setSelectedIndex(fullCurrencyCodeArray.indexOf(data));
                                            // isVALAS is only ever set to true in this class, so
                                            // once a non-IDR code is picked it stays true for this
                                            // activity's life.
                                            if(!data.equalsIgnoreCase("IDR")){
                                                isVALAS = true;
                                            }
                                            callWsExchangeRate(gtlWantToBuy.getContentText(), gtlWantToSell.getContentText());
                                        } else {
                                            // Restricted mode hands the choice to
                                            // setupSellingCurrencyDropDown, which also forces the
                                            // buying side to pair with IDR and fetches the rate
                                            // itself.
                                            setupSellingCurrencyDropDown(data);
                                        }
                                    }
                                });
                    }
                });

                // Mirror of the selling picker, but built from the current selling code.
                gtlWantToBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (BaseTopbarActivity.isAllowModuleWithoutAlertDialog(ModuleEnum.FOREX_VALAS)) {
                            buyCurrencyCodeDroplist = newFilterCurrency(gtlWantToSell.getContentText());
                        } else {
                            buyCurrencyCodeDroplist = getCurrencyList_wantToBuy();
                        }

                        new PopListView(ForexChooseCurrencyActivity.this, v, buyCurrencyCodeDroplist,
                                new PopListView.OnSelectedStringPosition() {
                                    @Override
                                    public void onSelected(int position, String data) {

                                        setBuyingCurrency(data);

                                        // Restricted mode only: buying IDR while selling IDR moves
                                        // the selling side to the first non-IDR code in
                                        // currencyCodeArray, and buying any other code forces
                                        // selling to IDR, e.g. buy USD gives sell IDR.
                                        if(!BaseTopbarActivity.isAllowModuleWithoutAlertDialog(ModuleEnum.FOREX_VALAS)) {
                                            if (isCurrencyIDR(data)) {
                                                if (isCurrencyIDR(forexConfirmationBean.getSellingCurrency())) {
                                                    for (String buyCodeName : currencyCodeArray) {
                                                        if (!isCurrencyIDR(buyCodeName)) {
                                                            setSellingCurrency(buyCodeName);
                                                            break;
                                                        }
                                                    }
                                                }
                                            } else {
                                                setSellingCurrency("IDR");
                                            }
                                        }

                                        // Unlike the selling picker, this flag is set in both
                                        // modes here.
                                        if(!data.equalsIgnoreCase("IDR")){
                                            isVALAS = true;
                                        }

                                        callWsExchangeRate(gtlWantToBuy.getContentText(), gtlWantToSell.getContentText());
                                    }
                                });
                    }
                });
            }

            //// Text view.
            {
                //// Message.
                {
                    ((GreatMBTextView) findViewById(R.id.gtvMessage)).setText(getString(R.string.mb2_forex_lbl_rate_information, ""));
                }

                //// Start now and currency.
                {
                    GreatMBButtonView greatMBButtonView = (GreatMBButtonView) findViewById(R.id.btnStartNow);
                    GreatMBTextView gtvCurrency = (GreatMBTextView) findViewById(R.id.gtvCurrency);
                    gtvCurrency.setTypeface("TheSans-B7Bold.otf");

                    // Start now begins the chain from source-of-fund lookup to recipient
                    // selection.
                    greatMBButtonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callWS_GetSourceOfFund();
                        }
                    });

                    // Tapping the currency label opens the full rate view after fetching a fresh
                    // rate list.
                    gtvCurrency.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Loading.showLoading(ForexChooseCurrencyActivity.this);
                            // This fetches the rate list against the current selling currency. The
                            // index passed along is the full-list position of the currency last
                            // picked in the FOREX_VALAS selling list, the same as its tab's there.
                            new SetupWS().forexGetCurrencyRateList(forexConfirmationBean.getSellCcy(), new SimpleSoapResult<SForexGetCurrencyRateList>(ForexChooseCurrencyActivity.this) {
                                @Override
                                public void taskEndResult(SForexGetCurrencyRateList output) {

                                    Intent intent = new Intent(ForexChooseCurrencyActivity.this, ForexViewCurrencyRateActivity.class);
                                    intent.putExtra(KEY_FOREX_CURRENCY_RATE_LIST, output);
                                    intent.putExtra(KEY_SELECTED_CURRENCY, forexConfirmationBean.getSelectedIndex());
                                    startActivity(intent);

                                    Loading.cancelLoading();
                                }
                            });

                        }
                    });
                }
            }
        }

        //// If get currency list.
        {
            // A null full list means nothing can be offered, so the not-tradeable prompt is shown
            // instead of preparing defaults.
            if (fullCurrencyCodeArray != null) {
                prepareCurrencyList();
            } else {
                showNotTradeablePromptDialog();
            }
        }
    }

    private void prepareCurrencyList() {
        // FOREX_VALAS mode needs at least two codes. The first pair label gives the default, e.g.
        // "EUR/IDR" gives buy EUR and sell IDR, and a "USD/IDR" entry, if present, overrides it
        // with buy USD and sell IDR.
        if (isAllowModuleWithoutAlertDialog(ModuleEnum.FOREX_VALAS)) {
            if (fullCurrencyCodeArray == null) {
                showNotTradeablePromptDialog();
            } else if (fullCurrencyCodeArray.size() > 1) {

                setBuyingCurrency(getBuySellDefaultList(sforexGetCurrencyRateList.getListPairCcy().get(0).getPairCcy())[0]);
                setSellingCurrency(getBuySellDefaultList(sforexGetCurrencyRateList.getListPairCcy().get(0).getPairCcy())[1]);
                for (SForexListPairCcy o : sforexGetCurrencyRateList.getListPairCcy()) {
                    if (o.getPairCcy().equalsIgnoreCase("USD/IDR")) {
                        setBuyingCurrency(getBuySellDefaultList(o.getPairCcy())[0]);
                        setSellingCurrency(getBuySellDefaultList(o.getPairCcy())[1]);
                        break;
                    }
                }
                callWsExchangeRate(gtlWantToBuy.getContentText(), gtlWantToSell.getContentText());
            } else {
                showNotTradeablePromptDialog();
            }
        } else {

            // Restricted mode: the indicator shown here is cancelled only when the probe chain
            // ends or when there is nothing to probe.
            Loading.showLoading(ForexChooseCurrencyActivity.this);
            // Number of probes to run, e.g. a full list of 5 and a currency list of 4 give 3, so
            // positions 1, 2 and 3 of the full list are checked against IDR.
            totalCurrency = Math.min(currencyCodeArray.size(), fullCurrencyCodeArray.size()) - 1;
            tradableCurrencyArray.add("IDR");
            if (totalCurrency > 0) {
                isCurrencyTradable(1);
            } else {
                showNotTradeablePromptDialog();
                Loading.cancelLoading();
            }
        }
    }

    /**
     * Splits a pair label such as "USD/IDR" into {"USD", "IDR"}; callers treat element 0 as the
     * buying code and element 1 as the selling code.
     */
    private String[] getBuySellDefaultList(String lbl) {
        String[] buySell = lbl.split("/");
        return buySell;
    }

    /**
     * Sent to the saved-recipient call and to the next screens under KEY_FOREX_NOT_VALAS.
     */
    private boolean isVALAS = false;

    /**
     * Returns the full list without every entry matching the given code, ignoring case, so the
     * same code cannot be chosen on both sides.
     */
    private ArrayList<String> newFilterCurrency(String selectedCurrencyCode) {
        ArrayList<String> data = new ArrayList<>();
        for (String dummyData : fullCurrencyCodeArray) {
            if (dummyData.equalsIgnoreCase(selectedCurrencyCode)) {
                continue;
            } else {
                data.add(dummyData);
            }
        }
        return data;
    }

    /**
     * Probes run one after another: each callback decrements totalCurrency and either finishes or
     * starts the probe at the next position. With totalCurrency 3, the callbacks for positions 1,
     * 2 and 3 leave 2, 1 and 0, and the last one picks the defaults.
     */
    private void isCurrencyTradable(final int position) {
        if (position < fullCurrencyCodeArray.size()) {

            new SetupWS().forexGetExchangeRate(fullCurrencyCodeArray.get(position), "IDR", new SimpleSoapResult<SForexGetExchangeRate>(ForexChooseCurrencyActivity.this) {
                @Override
                public void taskEndResult(SForexGetExchangeRate output) {

                    // Only a "Y" answer, ignoring case, adds the code; any other answer just
                    // counts the probe as done.
                    if (output.getTradeable().equalsIgnoreCase("Y")) {
                        tradableCurrencyArray.add(fullCurrencyCodeArray.get(position));
                    }

                    totalCurrency--;
                    if (totalCurrency == 0) {
                        // Only IDR in the list means no foreign code is tradable; otherwise the
                        // defaults are sell IDR (index 0) and buy the first tradable foreign code
                        // (index 1).
                        if (tradableCurrencyArray.size() <= 1) {
                            showNotTradeablePromptDialog();
                        } else {
                            setSellingCurrency(tradableCurrencyArray.get(0));
                            setBuyingCurrency(tradableCurrencyArray.get(1));
                            callWsExchangeRate(gtlWantToBuy.getContentText(), gtlWantToSell.getContentText());
                        }
                        Loading.cancelLoading();
                    } else {
                        isCurrencyTradable(position + 1);
                    }
                }
            });
        }
    }

    /**
     * Restricted-mode selling choice: selling IDR while buying IDR moves the buying side to the
     * first non-IDR code in currencyCodeArray, and selling any other code forces buying to IDR,
     * e.g. sell SGD gives buy IDR.
     */
    private void setupSellingCurrencyDropDown(final String data) {
        setSellingCurrency(data);
        if (isCurrencyIDR(data)) {
            if (isCurrencyIDR(forexConfirmationBean.getBuyingCurrency())) {
                for (String dummyData : currencyCodeArray) {
                    if (!isCurrencyIDR(dummyData)) {
                        setBuyingCurrency(dummyData);
                        break;
                    }
                }
            }
        } else {
            setBuyingCurrency("IDR");
        }
        callWsExchangeRate(gtlWantToBuy.getContentText(), gtlWantToSell.getContentText());
    }

    /**
     * The buying list leaves out IDR when the selling side is IDR.
     */
    private ArrayList<String> getCurrencyList_wantToBuy() {
        return filterCurrencyCodeList(isCurrencyIDR(forexConfirmationBean.getSellingCurrency()));
    }

    /**
     * The selling list leaves out IDR when the buying side is IDR.
     */
    private ArrayList<String> getCurrencyList_wantToSell() {
        return filterCurrencyCodeList(isCurrencyIDR(forexConfirmationBean.getBuyingCurrency()));
    }

    // Only IDR -> non-IDR or non-IDR -> IDR is allowed, so IDR is left out
    // of the list when the other side is already IDR.
    private ArrayList<String> filterCurrencyCodeList(boolean isSellingIDR) {
        ArrayList<String> data = new ArrayList<>();
        if (currencyCodeArray == null) {
            return data;
        }
        for (String dummyData : currencyCodeArray) {
            if (isCurrencyIDR(dummyData)) {
                if (!isSellingIDR) {
                    data.add(dummyData);
                }
            } else {
                data.add(dummyData);
            }
        }

        return data;
    }

    /**
     * Takes (buy, sell) but passes (sell, buy) to the service. A "Y" answer shows the pair and
     * formatted rate, an "N" answer shows the pair with a blank rate plus the prompt, and both
     * copy limits, rates and codes into the bean.
     */
    public void callWsExchangeRate(String buyCcy, String sellCcy) {
        Loading.showLoading(this);
        new SetupWS().forexGetExchangeRate(sellCcy, buyCcy, new SimpleSoapResult<SForexGetExchangeRate>(ForexChooseCurrencyActivity.this) {
            @Override
            public void taskEndResult(SForexGetExchangeRate output) {
                if (output.getTradeable().equalsIgnoreCase("Y")) {
                    txtExRate.setText(output.getPairCcy());

                    vExRate.setText(SHFormatter.Amount.newFormat(output.getExchangeRate()));
                    forexConfirmationBean.setMin(output.getMin());
                    forexConfirmationBean.setMax(output.getMax());
                    forexConfirmationBean.setKursBISellLeft(output.getKursBISellLeft());
                    forexConfirmationBean.setKursBIBuyLeft(output.getKursBIBuyLeft());
                    forexConfirmationBean.setKursBIBuyRight(output.getKursBIBuyRight());
                    forexConfirmationBean.setKursBISellRight(output.getKursBISellRight());
                    forexConfirmationBean.setBuyCcy(output.getBuyCcy());
                    forexConfirmationBean.setSellCcy(output.getSellCcy());
                } else if (output.getTradeable().equalsIgnoreCase("N")) {
                    txtExRate.setText(output.getPairCcy());
                    vExRate.setText("");
                    forexConfirmationBean.setMin(output.getMin());
                    forexConfirmationBean.setMax(output.getMax());
                    forexConfirmationBean.setKursBISellLeft(output.getKursBISellLeft());
                    forexConfirmationBean.setKursBIBuyLeft(output.getKursBIBuyLeft());
                    forexConfirmationBean.setKursBIBuyRight(output.getKursBIBuyRight());
                    forexConfirmationBean.setKursBISellRight(output.getKursBISellRight());
                    forexConfirmationBean.setBuyCcy(output.getBuyCcy());
                    forexConfirmationBean.setSellCcy(output.getSellCcy());
                    showNotTradeablePromptDialog();
                } else {
                    // Any other answer moves on through currencyList. The bound of length - 1
                    // keeps selectedCurrency + 1 inside the array. In restricted mode, if
                    // currencyList[selectedCurrency] is in currencyCodeArray, the next entry
                    // becomes the selling code, and that triggers another rate call. For example,
                    // the first fallback checks "IDR" and then tries selling "USD".
                    selectedCurrency++;
                    if (selectedCurrency < currencyList.length - 1 &&
                            selectedCurrency < (currencyCodeArray.size() - 1)) {
                        // In FOREX_VALAS mode nothing is retried here, and the screen keeps
                        // whatever it showed before.
                        if (!BaseTopbarActivity.isAllowModuleWithoutAlertDialog(ModuleEnum.FOREX_VALAS)) {
                            for (String dummyData : currencyCodeArray) {
                                if (dummyData.equalsIgnoreCase(currencyList[selectedCurrency])) {
                                    setupSellingCurrencyDropDown(currencyList[selectedCurrency + 1]);
                                    break;
                                }
                            }
                        }
                    } else {
                        showNotTradeablePromptDialog();
                    }
                }

                // The server time "yyyy-MM-dd HH:mm:ss" is shown as "MMMM dd, yyyy hh:mm a" in the
                // user's language, whatever the tradeable outcome.
                String currentTime = SHDateTime.Formatter.toDateWithLocale(output.getObHeader().getResponseTime(),
                        "yyyy-MM-dd HH:mm:ss",
                        "MMMM dd, yyyy hh:mm a",
                        ISubject.getInstance().getLanguage());

                ((GreatMBTextView) findViewById(R.id.gtvMessage)).setText(getString(R.string.mb2_forex_lbl_rate_information, currentTime));
                // Each rate call shows the loading indicator once and cancels it here, after the
                // message text is updated.
                Loading.cancelLoading();
            }
        });
    }

    /**
     * All selling changes go through here so the displayed code and the bean's selling currency
     * never differ.
     */
    private void setSellingCurrency(String currencyCode) {
        gtlWantToSell.setContentText(currencyCode);
        forexConfirmationBean.setSellingCurrency(currencyCode);
    }

    /**
     * All buying changes go through here for the same reason as setSellingCurrency.
     */
    private void setBuyingCurrency(String currencyCode) {
        gtlWantToBuy.setContentText(currencyCode);
        forexConfirmationBean.setBuyingCurrency(currencyCode);
    }

    private void callWS_GetSourceOfFund() {
        Loading.showLoading(this);
        // The response holds all accounts, and only those in the current selling currency can fund
        // the transfer.
        new SetupWS().forexSourceOfFund(new SimpleSoapResult<SForexSOFList>(ForexChooseCurrencyActivity.this) {
            @Override
            public void taskEndResult(final SForexSOFList outputSOF) {
                // Each account is numbered by its position before filtering, so the chosen
                // account's sequenceId still points into the unfiltered list kept as fromAccIndex.
                for (int i = 0; i < outputSOF.getObAccountList().size(); i++) {
                    outputSOF.getObAccountList().get(i).setSequenceId(i);
                }

                ArrayList<SForexAcc> data = new ArrayList<>();
                for (SForexAcc account : outputSOF.getObAccountList()) {
                    if (account.getCurrencyCode().equalsIgnoreCase(forexConfirmationBean.getSellingCurrency())) {
                        data.add(account);
                    }
                }

                if (data.size() > 0) {
                    // One matching account skips the chooser. The loading indicator stays up into
                    // goToRecipientListPage, which cancels it when its own call returns.
                    if (data.size() == 1) {
                        forexConfirmationBean.setFromAccIndex(data.get(0).getSequenceId());
                        goToRecipientListPage(data.get(0));
                    } else {
                        // Several matches open the chooser with the full account list, the bean
                        // and isVALAS.
                        Intent intent = new Intent(ForexChooseCurrencyActivity.this, ForexChooseSOFActivity.class);
                        intent.putExtra(KEY_FOREX_SOF_LIST, outputSOF);
                        intent.putExtra("KEY_FOREX_CONFIRMATION_BEAN", forexConfirmationBean);
                        intent.putExtra("KEY_FOREX_NOT_VALAS", isVALAS);
                        startActivity(intent);
                        Loading.cancelLoading();
                    }
                } else {
                    Loading.cancelLoading();
                    // No account holds the selling currency, so the transfer cannot start.
                    SHAlert.showAlertDialog(ForexChooseCurrencyActivity.this, R.string.error, R.string.mb2_forex_err_noCurrencyFound_fromAcc);
                }
            }
        });
    }

    /**
     * Looks up saved recipients for the chosen source account and continues only if some own
     * account or beneficiary account holds the buying currency.
     */
    private void goToRecipientListPage(final SForexAcc selectedForexAcc) {
        Loading.showLoading(this);
        new SetupWS().forexSavedRecipientList(forexConfirmationBean.getFromAccIndex(), isVALAS, new SimpleSoapResult<SForexTransferSaveRecipientList>(this) {
            @Override
            public void taskEndResult(SForexTransferSaveRecipientList output) {

                boolean isFoundInOwnAcc = false;
                // Own accounts are checked first, and beneficiary accounts only if none matched;
                // despite its name, the flag also becomes true on a beneficiary match.
                for (SForexTransferBeneAccBean dummyData : output.getObOwnAccList()) {
                    if (dummyData.getBeneAccountCcy().equalsIgnoreCase(forexConfirmationBean.getBuyingCurrency())) {
                        isFoundInOwnAcc = true;
                        break;
                    }
                }

                if (isFoundInOwnAcc == false) {
                    for (SForexTransferBeneAccBean dummyData : output.getObBeneAccList()) {
                        if (dummyData.getBeneAccountCcy().equalsIgnoreCase(forexConfirmationBean.getBuyingCurrency())) {
                            isFoundInOwnAcc = true;
                            break;
                        }
                    }
                }

                if (isFoundInOwnAcc) {
                    // Both lists are numbered by position so the next screen can refer back to an
                    // entry by index.
                    for (int i = 0; i < output.getObBeneAccList().size(); i++) {
                        output.getObBeneAccList().get(i).setSequenceId(i);
                    }

                    for (int i = 0; i < output.getObOwnAccList().size(); i++) {
                        output.getObOwnAccList().get(i).setSequenceId(i);
                    }

                    Intent intent = new Intent(ForexChooseCurrencyActivity.this, ForexChooseTransferRecipient.class);
                    intent.putExtra("key forex transfer recipient", output);
                    intent.putExtra("key of forex from Account", (Serializable) selectedForexAcc);
                    // Tells the recipient screen that the source account was already chosen here.
                    intent.putExtra("key skip sof", true);
                    intent.putExtra("KEY_FOREX_CONFIRMATION_BEAN", forexConfirmationBean);
                    intent.putExtra("KEY_FOREX_NOT_VALAS", isVALAS);

                    startActivity(intent);
                } else {
                    SHAlert.showAlertDialog(ForexChooseCurrencyActivity.this, R.string.error, R.string.mb2_forex_err_noBeneOrOwnAcc_toAccount);
                }

                // Runs after either outcome, so the indicator is cleared whether the recipient
                // screen opens or the error is shown.
                Loading.cancelLoading();

            }
        });
    }
}
