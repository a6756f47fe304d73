/*
 * View binding of R.layout.one_item_currency_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneItemCurrencyViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout additionalInfoConstraintLayout;

    @NonNull
    public final android.widget.TextView additionalSubtitleTextView;

    @NonNull
    public final android.widget.TextView additionalTitleTextView;

    @NonNull
    public final android.widget.TextView currencyAmountText;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout currencyConstraintLayout;

    @NonNull
    public final android.widget.TextView currencyNameText;

    @NonNull
    public final android.widget.ImageView imgCurrencyFlag;

    @NonNull
    public final android.view.View separatorView;

    public OneItemCurrencyViewBinding(@NonNull View rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout additionalInfoConstraintLayout, @NonNull android.widget.TextView additionalSubtitleTextView, @NonNull android.widget.TextView additionalTitleTextView, @NonNull android.widget.TextView currencyAmountText, @NonNull androidx.constraintlayout.widget.ConstraintLayout currencyConstraintLayout, @NonNull android.widget.TextView currencyNameText, @NonNull android.widget.ImageView imgCurrencyFlag, @NonNull android.view.View separatorView) {
        this.rootView = rootView;
        this.additionalInfoConstraintLayout = additionalInfoConstraintLayout;
        this.additionalSubtitleTextView = additionalSubtitleTextView;
        this.additionalTitleTextView = additionalTitleTextView;
        this.currencyAmountText = currencyAmountText;
        this.currencyConstraintLayout = currencyConstraintLayout;
        this.currencyNameText = currencyNameText;
        this.imgCurrencyFlag = imgCurrencyFlag;
        this.separatorView = separatorView;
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
        androidx.constraintlayout.widget.ConstraintLayout additionalInfoConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.additional_info_constraint_layout);
        if (additionalInfoConstraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.additional_info_constraint_layout));
        }
        android.widget.TextView additionalSubtitleTextView = ViewBindings.findChildViewById(rootView, R.id.additional_subtitle_text_view);
        if (additionalSubtitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.additional_subtitle_text_view));
        }
        android.widget.TextView additionalTitleTextView = ViewBindings.findChildViewById(rootView, R.id.additional_title_text_view);
        if (additionalTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.additional_title_text_view));
        }
        android.widget.TextView currencyAmountText = ViewBindings.findChildViewById(rootView, R.id.currency_amount_text);
        if (currencyAmountText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currency_amount_text));
        }
        androidx.constraintlayout.widget.ConstraintLayout currencyConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.currency_constraint_layout);
        if (currencyConstraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currency_constraint_layout));
        }
        android.widget.TextView currencyNameText = ViewBindings.findChildViewById(rootView, R.id.currency_name_text);
        if (currencyNameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currency_name_text));
        }
        android.widget.ImageView imgCurrencyFlag = ViewBindings.findChildViewById(rootView, R.id.img_currency_flag);
        if (imgCurrencyFlag == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_currency_flag));
        }
        android.view.View separatorView = ViewBindings.findChildViewById(rootView, R.id.separator_view);
        if (separatorView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.separator_view));
        }
        return new OneItemCurrencyViewBinding(rootView, additionalInfoConstraintLayout, additionalSubtitleTextView, additionalTitleTextView, currencyAmountText, currencyConstraintLayout, currencyNameText, imgCurrencyFlag, separatorView);
    }
}
