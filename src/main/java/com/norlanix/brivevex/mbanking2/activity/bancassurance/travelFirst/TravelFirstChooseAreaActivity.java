/*
 * Lists the area coverages of the Travel First product as tappable rows, with a footer of
 * screening text. Tapping a row stores that area on the TravelFirstBean and moves on. It goes to
 * TravelFirstPolicyInsuredActivity when a package is already selected, otherwise to
 * TravelFirstChoosePackageActivity so the package is chosen first.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SListAreaCoverage;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayoutRightArrow;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class TravelFirstChooseAreaActivity extends BancaBaseActivity {

    /**
     * Holds the generated area rows; it is looked up in setupLayout before generateAreaLayout
     * fills it.
     */
    private LinearLayout llContainer;

    @Override
    protected int innerContentId() {
        return R.layout.activity_travel_first_area_coverage;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_tf_title_area_coverage));

        llContainer = findViewById(R.id.llContainer);
        GreatMBTextView gmtFooter = findViewById(R.id.gmtFooter);
        gmtFooter.setText(intentResultBeanBanca.getsBancaGetProductDetail().getListScreening());

        generateAreaLayout();
    }

    /**
     * Builds one row per entry of getListAreaCoverage, in list order, and appends each to
     * llContainer. Each row is full width, with a 20 dp bottom gap and no other margins. The click
     * listener captures its own final entry, so each row stores the area it displays.
     */
    private void generateAreaLayout() {
        for (final SListAreaCoverage sListAreaCoverage : intentResultBeanBanca.getsBancaGetProductDetail().getListAreaCoverage()) {
            LinearLayout.LayoutParams linearTextBox = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            linearTextBox.setMargins(SHUtils.applyDimensionDp(this, 0), SHUtils.applyDimensionDp(this, 0), SHUtils.applyDimensionDp(this, 0), SHUtils.applyDimensionDp(this, 20));
            GreatMBTextLayoutRightArrow mbTextLeft = new GreatMBTextLayoutRightArrow(this);
            mbTextLeft.setLayoutParams(linearTextBox);
            mbTextLeft.setHeaderText(sListAreaCoverage.getAreaCoverageName());
            mbTextLeft.setContentHint(sListAreaCoverage.getAreaCoverageDesc());
            mbTextLeft.setImageRes(R.drawable.ic_arrow_red_right);
            mbTextLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getTravelFirstBean() must already be set at this point, since the selection
                    // is written into it.
                    intentResultBeanBanca.getTravelFirstBean().setSelectedAreaCoverage(sListAreaCoverage);
                    if (intentResultBeanBanca.getSelectedPackageBean() != null) {
                        Intent intent = new Intent(TravelFirstChooseAreaActivity.this, TravelFirstPolicyInsuredActivity.class);
                        nextWithRefreshSession(intent);
                    } else {
                        Intent intent = new Intent(TravelFirstChooseAreaActivity.this, TravelFirstChoosePackageActivity.class);
                        nextWithRefreshSession(intent);
                    }
                }
            });

            llContainer.addView(mbTextLeft);
        }
    }
}
