/*
 * Lets the user pick the currency of the new sharia account from the products in the step-1
 * result, and shows that product's revenue-sharing rates and initial-deposit note. setupData loads
 * the step-1 result. setupLayout builds the list through makeCcy, which preselects IDR when it is
 * present and otherwise the first product. A tap on a row then looks up the product with that
 * currency code. The chosen position is kept in currentProductIndex and copied into the step-1
 * result through setUserInputCurrentIndex, and setRateText and setFooterDescription read from it.
 * Continue forwards the same result, carrying that index, to the additional-info screen.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.onlineSyariah;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHDividerItemDecoration;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.share.ShareYesNoDialogFragment;
import com.norlanix.brivevex.mbanking2.adapter.AdpBaseCcy;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.onlineSyariah.ObTandaSyariahProduct;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.onlineSyariah.SOnaTandaSyariahStep1;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class OnlineSyariahBaseCcyActivity extends BaseOnlineSyariahActivity implements ShareYesNoDialogFragment.OnYesNoFragmentCallback {

    /**
     * Step-1 result shared by every method here: its product list drives the rows, rates and
     * footer, and it carries the selected index to the next screen.
     */
    SOnaTandaSyariahStep1 sOnaTandaSyariahStep1;
    private GreatMBTextView gtvFooterDescription;
    /**
     * Scratch flag for the row being built in makeCcy; it is true only for the row that starts
     * checked.
     */
    private boolean isCheck;
    /**
     * Position in the step-1 product list of the product whose rates are shown; makeCcy and row
     * taps set it, and setRateText reads it.
     */
    private int currentProductIndex;
    @Override
    protected int innerContentId() {
        return R.layout.content_online_syariah_base_ccy;
    }

    @Override
    protected void setupData() {
        // On first launch the result comes from the intent extra set by the get-started screen;
        // after recreation it is read back from the saved state under the same key.
        if (null == savedInstanceState) {
            // Accessible Object
            sOnaTandaSyariahStep1 = (SOnaTandaSyariahStep1) getIntent().getSerializableExtra("sOnaTandaSyariahStep1");
        } else {
            // Restore Object
            sOnaTandaSyariahStep1 = (SOnaTandaSyariahStep1) savedInstanceState.getSerializable("sOnaTandaSyariahStep1");
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_banking_online_syariah_your_currency));
        setTopbarWhite();
        RecyclerView recyclerView = findViewById(R.id.rvCcy);
        recyclerView.addItemDecoration(new SHDividerItemDecoration(this, SHUtils.applyDimensionDp(this, 1), false));
        // The footer view must be looked up before makeCcy runs, because makeCcy already calls
        // setFooterDescription for the preselected product.
        gtvFooterDescription = findViewById(R.id.gtvDesc);

        // makeCcy runs here, before the adapter is attached, so the default index, footer and rate
        // texts are all set while the rows are built.
        AdpBaseCcy adapter = new AdpBaseCcy(this, makeCcy());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setListener(new AdpBaseCcy.RecyclerClickListener() {
            @Override
            public void onRecyclerClick(AdpBaseCcy.BaseCcyBean bean) {

                // There is no break, so every product whose code matches ignoring case is visited;
                // with duplicate codes the last match becomes the index, and with no match the
                // previous index stays.
                for (int i = 0; i < sOnaTandaSyariahStep1.getListTandaSyariahProduct().size(); i++) {
                    //compare with ccycode and set the current product index
                    if (sOnaTandaSyariahStep1.getListTandaSyariahProduct().get(i).getCcyCode().equalsIgnoreCase(bean.getCode())) {
                        currentProductIndex = i;
                        //set current index to package
                        sOnaTandaSyariahStep1.setUserInputCurrentIndex(currentProductIndex);
                    }
                }

                //update the rate text and footer text
                setRateText();
                // setFooterDescription compares codes with case-sensitive equals, so the footer is
                // updated only when a product code matches the row code exactly.
                setFooterDescription(bean.getCode());

            }
        });

        //continue
        findViewById(R.id.gobvContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The step-1 result passed on already holds the index set by the last tap or by
                // the default chosen in makeCcy.
                Intent intent = new Intent(OnlineSyariahBaseCcyActivity.this, OnlineSyariahAdditionalInfoActivity.class);
                intent.putExtra("sOnaTandaSyariahStep1", sOnaTandaSyariahStep1);
                startActivity(intent);
            }
        });

        findViewById(R.id.govCancelClick).setOnClickListener(onCancelClick);

    }

    @Override
    public void yesClicked(String returnValue) {
        Toast.makeText(this, "halo", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void noClicked(String returnValue) {

    }

    private void setFooterDescription(String ccyCode) {
        // Stops at the first product whose code equals the given one; if none matches, the footer
        // keeps its previous text.
        for (ObTandaSyariahProduct oSyariahProudk : sOnaTandaSyariahStep1.getListTandaSyariahProduct()) {
            if (oSyariahProudk.getCcyCode().equals(ccyCode)) {
                // Both the currency code and the formatted initial deposit are wrapped in bold
                // tags by boldText and inserted into the string resource, and the whole string is
                // then rendered as HTML.
                gtvFooterDescription.setText(Html.fromHtml(getString(R.string.mb2_banking_online_syariah_please_make_an_initial_deposit_to_activate_your_account,
                        boldText(oSyariahProudk.getCcyCode()),
                        boldText(SHFormatter.Amount.format(oSyariahProudk.getInitialDeposit())))));
                gtvFooterDescription.setTypeface("TheSans-B5Plain.otf");
                break;
            }
        }
    }



    /**
     * Builds the adapter rows: a header first, then one row per product in list order. As side
     * effects it sets the default selection, footer and rate texts. Example: codes USD, IDR, SGD
     * give the header, then USD unchecked, IDR checked and SGD unchecked, with currentProductIndex
     * 1; codes USD, SGD give USD checked with index 0.
     */
    private ArrayList<AdpBaseCcy.BaseCcyBean> makeCcy() {
        //default show the first product's rate
        currentProductIndex = 0;

        ArrayList<AdpBaseCcy.BaseCcyBean> accounts = new ArrayList<>();
        AdpBaseCcy.BaseCcyBean header = AdpBaseCcy.BaseCcyBean.createHeader(getString(R.string.mb2_banking_online_syariah_choose_currency));

        accounts.add(header);



        // The first pass only detects whether IDR exists; the result picks which loop below
        // decides the row that starts checked.
        boolean isIdrContain = false;
        for (int i = 0; i < sOnaTandaSyariahStep1.getListTandaSyariahProduct().size(); i++) {
            //check whether any product is in IDR
            if (sOnaTandaSyariahStep1.getListTandaSyariahProduct().get(i).getCcyCode().equalsIgnoreCase("IDR")) {
                isIdrContain = true;
            }
        }

        //select IDR by default if it exists
        if (isIdrContain) {
            for (int i = 0; i < sOnaTandaSyariahStep1.getListTandaSyariahProduct().size(); i++) {
                if (sOnaTandaSyariahStep1.getListTandaSyariahProduct().get(i).getCcyCode().equalsIgnoreCase("IDR")) {
                    // If several products are IDR, each of them is checked and the index ends on
                    // the last one.
                    currentProductIndex = i;
                    sOnaTandaSyariahStep1.setUserInputCurrentIndex(currentProductIndex);
                    isCheck = true;
                    setFooterDescription(sOnaTandaSyariahStep1.getListTandaSyariahProduct().get(i).getCcyCode());
                } else {
                    isCheck = false;
                }
                accounts.add(AdpBaseCcy.BaseCcyBean.createContent(sOnaTandaSyariahStep1.getListTandaSyariahProduct().get(i).getCcyCode(), isCheck));
            }
        } else {
            for (int i = 0; i < sOnaTandaSyariahStep1.getListTandaSyariahProduct().size(); i++) {
                //first time set default
                if (i == 0) {
                    currentProductIndex = i;
                    sOnaTandaSyariahStep1.setUserInputCurrentIndex(currentProductIndex);
                    isCheck = true;
                    setFooterDescription(sOnaTandaSyariahStep1.getListTandaSyariahProduct().get(i).getCcyCode());
                } else {
                    isCheck = false;
                }
                accounts.add(AdpBaseCcy.BaseCcyBean.createContent(sOnaTandaSyariahStep1.getListTandaSyariahProduct().get(i).getCcyCode(), isCheck));
            }
        }
        // The rate texts read currentProductIndex, so they must be set after the loops that fix
        // it.
        setupRateHeader();
        setRateText();
        return accounts;
    }


    /**
     * Returns an empty string for null or empty text, so no empty bold pair ends up in the footer;
     * otherwise it wraps the text in bold tags for Html.fromHtml.
     */
    private String boldText(String text) {
        if (TextUtils.isEmpty(text)) return "";
        return "<b>" + text + "</b>";
    }


    private void setupRateHeader() {
        GreatMBHeaderWithArrow ghwa = findViewById(R.id.ItemGhwaHeaderWithArrow);
        // The header is display only: its click listener is removed and the arrow is hidden with
        // INVISIBLE, which keeps the arrow's space in the layout.
        ghwa.setOnClickListener(null);
        ghwa.getGtvHeader().setText(getString(R.string.mb2_banking_online_syariah_revenue_sharing_ratio_for_customer));
        ghwa.getIvArrow().setVisibility(View.INVISIBLE);
    }

    /**
     * Fills three fields from the product at currentProductIndex: the nisbah followed by a percent
     * sign, the equivalent-rate description in parentheses, and the equivalent rate followed by a
     * percent sign. For example, a nisbah of 20 shows as 20%.
     */
    private void setRateText() {
        ((TextView) findViewById(R.id.equivalentRate1)).setText(sOnaTandaSyariahStep1.getListTandaSyariahProduct().get(currentProductIndex).getNisbahProduct() + "%");
        ((TextView) findViewById(R.id.equivalentRate3)).setText("(" + sOnaTandaSyariahStep1.getListTandaSyariahProduct().get(currentProductIndex).getNisbahEqRateDesc() + ")");
        ((TextView) findViewById(R.id.equivalentRate4)).setText(sOnaTandaSyariahStep1.getListTandaSyariahProduct().get(currentProductIndex).getNisbahEqRate() + "%");

    }

}
