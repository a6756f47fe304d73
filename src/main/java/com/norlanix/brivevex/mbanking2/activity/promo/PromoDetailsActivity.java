/*
 * Shows one account listing passed in the launching Intent under the "key account overview" extra.
 * setupData reads the extra, and setupLayout then shows the listing's product name as the title
 * and its available balance as the description, under a gray top bar with the promotion title.
 */
package com.norlanix.brivevex.mbanking2.activity.promo;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class PromoDetailsActivity  extends BaseTopbarActivity {

    private GreatMBTextView gtvTitle, gtvTextDesc, gtvPromo;
    private ImageView imageView;

    private SAccountListing sAccountListing;

    @Override
    protected int innerContentId() {
        return R.layout.activity_promo_details;
    }

    @Override
    protected void setupData() {
        // setupLayout reads sAccountListing directly, so this screen relies on the caller putting
        // the listing under the same key that PromoListingActivity writes. If the Intent has no
        // such extra, the field stays null.
        if (getIntent() != null) {
            sAccountListing = (SAccountListing) getIntent().getSerializableExtra("key account overview");
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_promotion_lbl_promotion));
        showTopbarColor(ContextCompat.getColor(PromoDetailsActivity.this, R.color.colorGray4), Color.WHITE);

        imageView = (ImageView) findViewById(R.id.imageView);
        gtvPromo = (GreatMBTextView) findViewById(R.id.gtvPromo);
        gtvTitle = (GreatMBTextView) findViewById(R.id.gtvTitle);
        gtvTextDesc = (GreatMBTextView) findViewById(R.id.gtvTextDesc);

        gtvTitle.setText(sAccountListing.getProductName());
        gtvTextDesc.setText(sAccountListing.getAvailableBalance());
    }
}
