/*
 * Provides a shared helper for settings screens that shows either a filled red heart or a white
 * outline heart in a view's right-hand image, depending on whether the item is a favourite.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions;

import android.view.View;
import android.widget.ImageView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.settings.BaseSettingsActivity;

public abstract class BaseSettingManageActivity extends BaseSettingsActivity {

    /**
     * Update the favourite icon UI based on the flag true|false.
     */
    public void toggleFavouriteStartIcon(View view, boolean isFavAdded) {
        // A null view is ignored, so callers may pass a row that is not present.
        if (view == null)
            return;

        ImageView imageView = getRightImageView(view);
        if (isFavAdded)
            imageView.setImageResource(R.drawable.ic_favorite_red);
        else
            imageView.setImageResource(R.drawable.ic_favorite_white_outline);
    }

}
