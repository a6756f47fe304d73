/*
 * View binding of R.layout.slider_amount (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class SliderAmountBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final com.google.android.material.slider.Slider amountSlider;

    @NonNull
    public final TextView bottomInfoTextView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView currencyNameTextView;

    @NonNull
    public final com.brivevex.byon.common_ui.view.edittext.AmountInputEditText amountEditText;

    public SliderAmountBinding(@NonNull View rootView, @NonNull com.brivevex.byon.common_ui.view.edittext.AmountInputEditText amountEditText, @NonNull TextView currencyNameTextView, @NonNull com.google.android.material.slider.Slider amountSlider, @NonNull TextView bottomInfoTextView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.amountEditText = amountEditText;
        this.currencyNameTextView = currencyNameTextView;
        this.amountSlider = amountSlider;
        this.bottomInfoTextView = bottomInfoTextView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SliderAmountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SliderAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.slider_amount, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SliderAmountBinding bind(@NonNull View rootView) {
        com.google.android.material.slider.Slider amountSlider = ViewBindings.findChildViewById(rootView, R.id.amount_slider);
        if (amountSlider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.amount_slider));
        }
        TextView bottomInfoTextView = ViewBindings.findChildViewById(rootView, R.id.bottom_info_text_view);
        if (bottomInfoTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottom_info_text_view));
        }
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
        }
        TextView currencyNameTextView = ViewBindings.findChildViewById(rootView, R.id.currency_name_text_view);
        if (currencyNameTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currency_name_text_view));
        }
        com.brivevex.byon.common_ui.view.edittext.AmountInputEditText amountEditText = ViewBindings.findChildViewById(rootView, R.id.amount_edit_text);
        if (amountEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.amount_edit_text));
        }
        return new SliderAmountBinding(rootView, amountEditText, currencyNameTextView, amountSlider, bottomInfoTextView, tvTitle);
    }
}
