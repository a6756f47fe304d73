/*
 * Shows the bank code, account number and full name from the inherited sDashboardRetrieveTaskList
 * so the user can make a first deposit into that account. setupData sets up the white top bar,
 * back arrow and title. setupLayout fills the three rows and adds a copy icon that puts the
 * account number on the clipboard. It also wires the continue button to log an AppsFlyer event and
 * call destroyStack with the "FirstDeposit" tag.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.firstDeposit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.BaseActivityDashboardEnhancement;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.component.GreatMBTopText;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;

public class ActivityMakeYourFirstDeposit extends BaseActivityDashboardEnhancement {

    GreatMBButtonView gbtnContinue;
    GreatMBTopText gtvIndicator;
    GreatMBTextView3T gtv3TBankCode, gtv3TAccountNumber, gtv3TAccountName;

    @Override
    protected int innerContentId() {
        return R.layout.activity_dashboard_make_your_first_deposit;
    }

    @Override
    protected void setupData() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_dashboard_first_deposit_title));
    }

    @Override
    protected void setupLayout() {

        gtvIndicator = findViewById(R.id.gtvIndicator);
        gtv3TBankCode = findViewById(R.id.gtv3TBankCode);
        gtv3TAccountNumber = findViewById(R.id.gtv3TAccountNumber);
        gtv3TAccountName = findViewById(R.id.gtv3TAccountName);

        // sDashboardRetrieveTaskList must be non-null by the time setupLayout runs, otherwise
        // these getter calls throw a NullPointerException.
        gtv3TBankCode.setMiddleText(sDashboardRetrieveTaskList.getBankCode());
        gtv3TAccountNumber.setMiddleText(sDashboardRetrieveTaskList.getAccountNumber());
        gtv3TAccountNumber.setMiddleTextImage(R.drawable.ic_db2_copy);
        gtv3TAccountNumber.setMiddleImageClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The account number is read again from sDashboardRetrieveTaskList at tap time
                // rather than taken from the shown text, and the clip label is empty.
                ClipData clip = ClipData.newPlainText("", sDashboardRetrieveTaskList.getAccountNumber());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "Copied", Toast.LENGTH_SHORT).show();
            }
        });
        gtvIndicator.setTypeface(Typeface.DEFAULT_BOLD);
        gtvIndicator.setGravity(Gravity.LEFT);

        gtv3TAccountName.setMiddleText(sDashboardRetrieveTaskList.getFullName());

        gbtnContinue = findViewById(R.id.gbtnContinue);
        gbtnContinue = findViewById(R.id.gbtnContinue);
        GreatMBTextView textViewTheSans = findViewById(R.id.gtv_bottom_desc);
        // The bottom description takes its typeface by font file name through the GreatMBTextView
        // setter, not through the Typeface overload used for the indicator.
        textViewTheSans.setTypeface("TheSans-B8ExtraBold.otf");

        gbtnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppsFlyer appsFlyer = new AppsFlyer(ActivityMakeYourFirstDeposit.this);
                // The success event is recorded on every tap, before destroyStack is called with
                // the same "FirstDeposit" tag that the completion screen uses.
                appsFlyer.setAppsFlyerEvent("FirstDeposit_Success");
                destroyStack("FirstDeposit");
            }
        });
    }
}
