/*
 * View binding of R.layout.valas_converter (the layout and this class stand where the build would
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

public final class ValasWidgetBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.view.View disableView;

    @NonNull
    public final android.widget.TextView errorTxt;

    @NonNull
    public final com.brivevex.byon.common_ui.view.edittext.AmountInputEditText etAmount;

    @NonNull
    public final android.widget.TextView tvCurrencyName;

    @NonNull
    public final android.widget.TextView tvValasTitle;

    public ValasWidgetBinding(@NonNull View rootView, @NonNull android.view.View disableView, @NonNull android.widget.TextView errorTxt, @NonNull com.brivevex.byon.common_ui.view.edittext.AmountInputEditText etAmount, @NonNull android.widget.TextView tvCurrencyName, @NonNull android.widget.TextView tvValasTitle) {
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
        View root = inflater.inflate(R.layout.valas_converter, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ValasWidgetBinding bind(@NonNull View rootView) {
        android.view.View disableView = ViewBindings.findChildViewById(rootView, R.id.disable_view);
        if (disableView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.disable_view));
        }
        android.widget.TextView errorTxt = ViewBindings.findChildViewById(rootView, R.id.error_txt);
        if (errorTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_txt));
        }
        com.brivevex.byon.common_ui.view.edittext.AmountInputEditText etAmount = ViewBindings.findChildViewById(rootView, R.id.et_amount);
        if (etAmount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.et_amount));
        }
        android.widget.TextView tvCurrencyName = ViewBindings.findChildViewById(rootView, R.id.tv_currency_name);
        if (tvCurrencyName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_currency_name));
        }
        android.widget.TextView tvValasTitle = ViewBindings.findChildViewById(rootView, R.id.tv_valas_title);
        if (tvValasTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_valas_title));
        }
        return new ValasWidgetBinding(rootView, disableView, errorTxt, etAmount, tvCurrencyName, tvValasTitle);
    }
}
