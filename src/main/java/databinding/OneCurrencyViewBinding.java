/*
 * View binding of R.layout.one_currency_view (the layout and this class stand where the build would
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneCurrencyViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final CardView currencyBackgroundCardView;

    @NonNull
    public final TextView currencyTxt;

    @NonNull
    public final ImageView imgCurrencyFlag;

    public OneCurrencyViewBinding(@NonNull View rootView, @NonNull CardView currencyBackgroundCardView, @NonNull TextView currencyTxt, @NonNull ImageView imgCurrencyFlag) {
        this.rootView = rootView;
        this.currencyBackgroundCardView = currencyBackgroundCardView;
        this.currencyTxt = currencyTxt;
        this.imgCurrencyFlag = imgCurrencyFlag;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneCurrencyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneCurrencyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_currency_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneCurrencyViewBinding bind(@NonNull View rootView) {
        CardView currencyBackgroundCardView = ViewBindings.findChildViewById(rootView, R.id.currency_background_card_view);
        if (currencyBackgroundCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currency_background_card_view));
        }
        TextView currencyTxt = ViewBindings.findChildViewById(rootView, R.id.currency_txt);
        if (currencyTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currency_txt));
        }
        ImageView imgCurrencyFlag = ViewBindings.findChildViewById(rootView, R.id.img_currency_flag);
        if (imgCurrencyFlag == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_currency_flag));
        }
        return new OneCurrencyViewBinding(rootView, currencyBackgroundCardView, currencyTxt, imgCurrencyFlag);
    }
}
