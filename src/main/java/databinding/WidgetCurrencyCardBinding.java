/*
 * View binding of R.layout.widget_currency_card_view (the layout and this class stand where the build would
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

public final class WidgetCurrencyCardBinding implements ViewBinding {

    @NonNull
    private final androidx.cardview.widget.CardView rootView;

    @NonNull
    public final android.widget.TextView balanceTxt;

    @NonNull
    public final android.widget.TextView currencySubtitleTxt;

    @NonNull
    public final android.widget.TextView currencyTitleTxt;

    @NonNull
    public final android.widget.CheckBox selectorCheckBox;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout viewContainer;

    public WidgetCurrencyCardBinding(@NonNull androidx.cardview.widget.CardView rootView, @NonNull android.widget.TextView balanceTxt, @NonNull android.widget.TextView currencySubtitleTxt, @NonNull android.widget.TextView currencyTitleTxt, @NonNull android.widget.CheckBox selectorCheckBox, @NonNull androidx.constraintlayout.widget.ConstraintLayout viewContainer) {
        this.rootView = rootView;
        this.balanceTxt = balanceTxt;
        this.currencySubtitleTxt = currencySubtitleTxt;
        this.currencyTitleTxt = currencyTitleTxt;
        this.selectorCheckBox = selectorCheckBox;
        this.viewContainer = viewContainer;
    }

    @Override
    @NonNull
    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetCurrencyCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetCurrencyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_currency_card_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetCurrencyCardBinding bind(@NonNull View rootView) {
        android.widget.TextView balanceTxt = ViewBindings.findChildViewById(rootView, R.id.balance_txt);
        if (balanceTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.balance_txt));
        }
        android.widget.TextView currencySubtitleTxt = ViewBindings.findChildViewById(rootView, R.id.currency_subtitle_txt);
        if (currencySubtitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currency_subtitle_txt));
        }
        android.widget.TextView currencyTitleTxt = ViewBindings.findChildViewById(rootView, R.id.currency_title_txt);
        if (currencyTitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currency_title_txt));
        }
        android.widget.CheckBox selectorCheckBox = ViewBindings.findChildViewById(rootView, R.id.selector_check_box);
        if (selectorCheckBox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.selector_check_box));
        }
        androidx.constraintlayout.widget.ConstraintLayout viewContainer = ViewBindings.findChildViewById(rootView, R.id.view_container);
        if (viewContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.view_container));
        }
        return new WidgetCurrencyCardBinding((androidx.cardview.widget.CardView) rootView, balanceTxt, currencySubtitleTxt, currencyTitleTxt, selectorCheckBox, viewContainer);
    }
}
