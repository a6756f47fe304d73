/*
 * View binding of R.layout.one_installment_progress (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneInstallmentProgressBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View containerTipIndo;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textMaturityDateTitle;

    @NonNull
    public final TextView textMaturityDateValue;

    @NonNull
    public final TextView textStartDateTitle;

    @NonNull
    public final TextView textStartDateValue;

    @NonNull
    public final TextView tipInfo;

    public OneInstallmentProgressBinding(@NonNull View rootView, @NonNull View containerTipIndo, @NonNull ProgressBar progressBar, @NonNull TextView textMaturityDateTitle, @NonNull TextView textMaturityDateValue, @NonNull TextView textStartDateTitle, @NonNull TextView textStartDateValue, @NonNull TextView tipInfo) {
        this.rootView = rootView;
        this.containerTipIndo = containerTipIndo;
        this.progressBar = progressBar;
        this.textMaturityDateTitle = textMaturityDateTitle;
        this.textMaturityDateValue = textMaturityDateValue;
        this.textStartDateTitle = textStartDateTitle;
        this.textStartDateValue = textStartDateValue;
        this.tipInfo = tipInfo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneInstallmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneInstallmentProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_installment_progress, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneInstallmentProgressBinding bind(@NonNull View rootView) {
        View containerTipIndo = ViewBindings.findChildViewById(rootView, R.id.container_tip_indo);
        if (containerTipIndo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.container_tip_indo));
        }
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_bar));
        }
        TextView textMaturityDateTitle = ViewBindings.findChildViewById(rootView, R.id.text_maturity_date_title);
        if (textMaturityDateTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_maturity_date_title));
        }
        TextView textMaturityDateValue = ViewBindings.findChildViewById(rootView, R.id.text_maturity_date_value);
        if (textMaturityDateValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_maturity_date_value));
        }
        TextView textStartDateTitle = ViewBindings.findChildViewById(rootView, R.id.text_start_date_title);
        if (textStartDateTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_start_date_title));
        }
        TextView textStartDateValue = ViewBindings.findChildViewById(rootView, R.id.text_start_date_value);
        if (textStartDateValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_start_date_value));
        }
        TextView tipInfo = ViewBindings.findChildViewById(rootView, R.id.tip_info);
        if (tipInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tip_info));
        }
        return new OneInstallmentProgressBinding(rootView, containerTipIndo, progressBar, textMaturityDateTitle, textMaturityDateValue, textStartDateTitle, textStartDateValue, tipInfo);
    }
}
