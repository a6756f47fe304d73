/*
 * Shows the outcome of a credit card PIN change. The acknowledgement bean and the product name
 * come from the launching intent on a fresh start, or from the saved state after recreation, and
 * onSaveInstanceState writes both back under the same keys. setupLayout reads the status code from
 * the bean's header. For each listed failure code it swaps in a cross icon and the matching title
 * and description. The OK button only closes this screen.
 */
package com.norlanix.brivevex.mbanking2.activity.account;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SCardPinAcknowledgement;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;

public class CreditCardChangePinAckActivity extends BaseTopbarActivity {

    /**
     * Extra and saved-state key for the SCardPinAcknowledgement bean; the input screen puts the
     * bean under this same key when it starts this activity.
     */
    public static final String KEY_DATA_CREDIT_CARD_CHANGE_PIN_ACK_BEAN = "key data credit card change pin bean";
    /**
     * Its value equals KEY_PRODUCT_NAME in CreditCardChangePinInputActivity, so the product name
     * that screen puts under its own key is the one read here.
     */
    public static final String KEY_DATA_CREDIT_PRODUCT_NAME = "product name";

    //card blocked
    public static final String CARD_BLOCK = "omni.03002";
    //invalid data input
    public static final String DATA_INVALID = "omni.03005";
    //card inactive
    public static final String CARD_INACTIVE = "omni.03003";
    //card inactive
    public static final String CARD_INACTIVE2 = "omni.03004";
    //session timeout
    public static final String SESSION_TIMEOUT = "omni.03007";
    //limit reached
    public static final String CARD_HIT_CHANGE_LIMIT = "omni.03008";

    private ImageView ivAckIcon;
    private GreatMBTextView gtvSuccessTitle, gtvDesc1;
    private GreatMBButtonView gbtnOk;

    /**
     * Must be non-null and carry a header by the time setupLayout runs, because the status code is
     * read from it without a check.
     */
    private SCardPinAcknowledgement sCardPinAcknowledgement;

    private String productName;



    @Override
    protected int innerContentId() {
        return R.layout.activity_credit_card_change_pin_ack;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_CREDIT_CARD_CHANGE_PIN_ACK_BEAN, sCardPinAcknowledgement);
        outState.putString(KEY_DATA_CREDIT_PRODUCT_NAME, productName);
    }

    @Override
    protected void setupData() {
        // A null saved state means a fresh launch, so the intent is the source; otherwise the
        // values stored by onSaveInstanceState are used.
        if (savedInstanceState == null) {
            sCardPinAcknowledgement = (SCardPinAcknowledgement) getIntent().getSerializableExtra(KEY_DATA_CREDIT_CARD_CHANGE_PIN_ACK_BEAN);
            productName = getIntent().getStringExtra(KEY_DATA_CREDIT_PRODUCT_NAME);
        } else {
            sCardPinAcknowledgement = (SCardPinAcknowledgement) savedInstanceState.getSerializable(KEY_DATA_CREDIT_CARD_CHANGE_PIN_ACK_BEAN);
            productName = savedInstanceState.getString(KEY_DATA_CREDIT_PRODUCT_NAME);
        }

        // The event is fired on both the fresh and the restored path, so a recreated screen sends
        // it again.
        new AppsFlyer(this).setAppsFlyerEvent(
            "success_pincc_changecreate"
        );
    }

    @Override
    protected void setupLayout() {
        hideTopbar();

        ivAckIcon = findViewById(R.id.ivAckIcon);
        gtvSuccessTitle = findViewById(R.id.gtvSuccessTitle);
        gtvDesc1 = findViewById(R.id.gtvDesc1);
        gbtnOk = findViewById(R.id.gbtnOk);

        gtvSuccessTitle = findViewById(R.id.gtvSuccessTitle);
        gtvDesc1 = findViewById(R.id.gtvDesc1);

        gtvSuccessTitle.setTypeface("TheSans-B8ExtraBold.otf");
        gtvDesc1.setTypeface("TheSans-B4SemiLight.otf");
        // The product-name description is set before the status check; every failure branch below
        // overwrites it, so it stays only for a status code that none of the branches match,
        // together with the layout's own icon and title.
        gtvDesc1.setText(Html.fromHtml(getString(R.string.mb2_cc_change_pin_ack_card_desc, productName)));

        // Each comparison below ignores case, so an upper-case form of a constant still selects
        // its branch.
        String statusCode = sCardPinAcknowledgement.getObHeader().getStatusCode();

        if (statusCode.equalsIgnoreCase(CARD_BLOCK)) {

            ivAckIcon.setImageResource(R.drawable.ic_cross_circle_mb);
            gtvSuccessTitle.setText(getString(R.string.mb2_cc_change_pin_ack_card_blocked_title));
            gtvDesc1.setText(getString(R.string.mb2_cc_change_pin_ack_card_blocked_desc));

        }else if (statusCode.equalsIgnoreCase(DATA_INVALID)) {
            ivAckIcon.setImageResource(R.drawable.ic_cross_circle_mb);
            gtvSuccessTitle.setText(getString(R.string.mb2_cc_change_pin_ack_data_invalid_title));
            gtvDesc1.setText(getString(R.string.mb2_cc_change_pin_ack_data_invalid_desc));
        }else if (statusCode.equalsIgnoreCase(CARD_INACTIVE) ||
                statusCode.equalsIgnoreCase(CARD_INACTIVE2)) {
            // Both inactive codes share one title and description.
            ivAckIcon.setImageResource(R.drawable.ic_cross_circle_mb);
            gtvSuccessTitle.setText(getString(R.string.mb2_cc_change_pin_ack_card_inactive_title));
            gtvDesc1.setText(getString(R.string.mb2_cc_change_pin_ack_card_inactive_desc));
        }else if (statusCode.equalsIgnoreCase(SESSION_TIMEOUT)) {
            ivAckIcon.setImageResource(R.drawable.ic_cross_circle_mb);
            gtvSuccessTitle.setText(getString(R.string.mb2_cc_change_pin_ack_timeout_title));
            gtvDesc1.setText(getString(R.string.mb2_cc_change_pin_ack_timeout_desc));
        }else if (statusCode.equalsIgnoreCase(CARD_HIT_CHANGE_LIMIT)) {
            ivAckIcon.setImageResource(R.drawable.ic_cross_circle_mb);
            gtvSuccessTitle.setText(getString(R.string.mb2_cc_change_pin_ack_limit_reached_title));
            gtvDesc1.setText(getString(R.string.mb2_cc_change_pin_ack_limit_reached_desc));
        }

        // Closing finishes only this screen; the verification and input screens were already
        // finished when this one was started.
        gbtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



    }








}
