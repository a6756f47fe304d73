/*
 * View binding of R.layout.one_item_currency_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneItemCurrencyViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout additionalInfoConstraintLayout;

    @NonNull
    public final TextView additionalTitleTextView;

    @NonNull
    public final TextView currencyAmountText;

    @NonNull
    public final ConstraintLayout currencyConstraintLayout;

    @NonNull
    public final TextView currencyNameText;

    @NonNull
    public final ImageView imgCurrencyFlag;

    public OneItemCurrencyViewBinding(@NonNull View rootView, @NonNull ConstraintLayout additionalInfoConstraintLayout, @NonNull TextView additionalTitleTextView, @NonNull TextView currencyAmountText, @NonNull ConstraintLayout currencyConstraintLayout, @NonNull TextView currencyNameText, @NonNull ImageView imgCurrencyFlag) {
        this.rootView = rootView;
        this.additionalInfoConstraintLayout = additionalInfoConstraintLayout;
        this.additionalTitleTextView = additionalTitleTextView;
        this.currencyAmountText = currencyAmountText;
        this.currencyConstraintLayout = currencyConstraintLayout;
        this.currencyNameText = currencyNameText;
        this.imgCurrencyFlag = imgCurrencyFlag;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneItemCurrencyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneItemCurrencyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_item_currency_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneItemCurrencyViewBinding bind(@NonNull View rootView) {
        ConstraintLayout additionalInfoConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.additional_info_constraint_layout);
        if (additionalInfoConstraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.additional_info_constraint_layout));
        }
        TextView additionalTitleTextView = ViewBindings.findChildViewById(rootView, R.id.additional_title_text_view);
        if (additionalTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.additional_title_text_view));
        }
        TextView currencyAmountText = ViewBindings.findChildViewById(rootView, R.id.currency_amount_text);
        if (currencyAmountText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currency_amount_text));
        }
        ConstraintLayout currencyConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.currency_constraint_layout);
        if (currencyConstraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currency_constraint_layout));
        }
        TextView currencyNameText = ViewBindings.findChildViewById(rootView, R.id.currency_name_text);
        if (currencyNameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currency_name_text));
        }
        ImageView imgCurrencyFlag = ViewBindings.findChildViewById(rootView, R.id.img_currency_flag);
        if (imgCurrencyFlag == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_currency_flag));
        }
        return new OneItemCurrencyViewBinding(rootView, additionalInfoConstraintLayout, additionalTitleTextView, currencyAmountText, currencyConstraintLayout, currencyNameText, imgCurrencyFlag);
    }
}
