/*
 * View binding of R.layout.widget_currency_card (the layout and this class stand where the build would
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
import com.brivevex.byon.common_ui.widget.transaction_recipient.TransactionRecipientCardView;
import com.brivevex.onemobileapp.R;

public final class WidgetCurrencyCardBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView balanceTxt;

    @NonNull
    public final TextView currencySubtitleTxt;

    @NonNull
    public final TextView currencyTitleTxt;

    @NonNull
    public final TransactionRecipientCardView selectorCheckBox;

    @NonNull
    public final LinearLayout viewContainer;

    public WidgetCurrencyCardBinding(@NonNull View rootView, @NonNull TextView balanceTxt, @NonNull TextView currencySubtitleTxt, @NonNull TextView currencyTitleTxt, @NonNull TransactionRecipientCardView selectorCheckBox, @NonNull LinearLayout viewContainer) {
        this.rootView = rootView;
        this.balanceTxt = balanceTxt;
        this.currencySubtitleTxt = currencySubtitleTxt;
        this.currencyTitleTxt = currencyTitleTxt;
        this.selectorCheckBox = selectorCheckBox;
        this.viewContainer = viewContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetCurrencyCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetCurrencyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_currency_card, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetCurrencyCardBinding bind(@NonNull View rootView) {
        TextView balanceTxt = ViewBindings.findChildViewById(rootView, R.id.balance_txt);
        if (balanceTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.balance_txt));
        }
        TextView currencySubtitleTxt = ViewBindings.findChildViewById(rootView, R.id.currency_subtitle_txt);
        if (currencySubtitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currency_subtitle_txt));
        }
        TextView currencyTitleTxt = ViewBindings.findChildViewById(rootView, R.id.currency_title_txt);
        if (currencyTitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currency_title_txt));
        }
        TransactionRecipientCardView selectorCheckBox = ViewBindings.findChildViewById(rootView, R.id.selector_check_box);
        if (selectorCheckBox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.selector_check_box));
        }
        LinearLayout viewContainer = ViewBindings.findChildViewById(rootView, R.id.view_container);
        if (viewContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.view_container));
        }
        return new WidgetCurrencyCardBinding(rootView, balanceTxt, currencySubtitleTxt, currencyTitleTxt, selectorCheckBox, viewContainer);
    }
}
