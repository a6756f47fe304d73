/*
 * View binding of R.layout.valas_widget (the layout and this class stand where the build would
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

public final class ValasWidgetBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View disableView;

    @NonNull
    public final TextView errorTxt;

    @NonNull
    public final TextView etAmount;

    @NonNull
    public final TextView tvCurrencyName;

    @NonNull
    public final TextView tvValasTitle;

    public ValasWidgetBinding(@NonNull View rootView, @NonNull View disableView, @NonNull TextView errorTxt, @NonNull TextView etAmount, @NonNull TextView tvCurrencyName, @NonNull TextView tvValasTitle) {
        this.rootView = rootView;
        this.disableView = disableView;
        this.errorTxt = errorTxt;
        this.etAmount = etAmount;
        this.tvCurrencyName = tvCurrencyName;
        this.tvValasTitle = tvValasTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ValasWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ValasWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.valas_widget, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ValasWidgetBinding bind(@NonNull View rootView) {
        View disableView = ViewBindings.findChildViewById(rootView, R.id.disable_view);
        if (disableView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.disable_view));
        }
        TextView errorTxt = ViewBindings.findChildViewById(rootView, R.id.error_txt);
        if (errorTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_txt));
        }
        TextView etAmount = ViewBindings.findChildViewById(rootView, R.id.et_amount);
        if (etAmount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.et_amount));
        }
        TextView tvCurrencyName = ViewBindings.findChildViewById(rootView, R.id.tv_currency_name);
        if (tvCurrencyName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_currency_name));
        }
        TextView tvValasTitle = ViewBindings.findChildViewById(rootView, R.id.tv_valas_title);
        if (tvValasTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_valas_title));
        }
        return new ValasWidgetBinding(rootView, disableView, errorTxt, etAmount, tvCurrencyName, tvValasTitle);
    }
}
