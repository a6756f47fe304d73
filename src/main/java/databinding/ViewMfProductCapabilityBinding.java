/*
 * View binding of R.layout.view_mf_product_capability (the layout and this class stand where the build would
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

public final class ViewMfProductCapabilityBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.TextView bondsRon;

    @NonNull
    public final android.widget.LinearLayout contentContainer;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.ErrorView errorView;

    @NonNull
    public final android.widget.ProgressBar loadingView;

    @NonNull
    public final android.widget.TextView mfInfo;

    @NonNull
    public final android.widget.TextView mfSell;

    @NonNull
    public final android.widget.TextView mfSwitch;

    @NonNull
    public final android.widget.TextView mfTopUp;

    public ViewMfProductCapabilityBinding(@NonNull View rootView, @NonNull android.widget.TextView bondsRon, @NonNull android.widget.LinearLayout contentContainer, @NonNull com.brivevex.byon.common_ui.widget.ErrorView errorView, @NonNull android.widget.ProgressBar loadingView, @NonNull android.widget.TextView mfInfo, @NonNull android.widget.TextView mfSell, @NonNull android.widget.TextView mfSwitch, @NonNull android.widget.TextView mfTopUp) {
        this.rootView = rootView;
        this.bondsRon = bondsRon;
        this.contentContainer = contentContainer;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.mfInfo = mfInfo;
        this.mfSell = mfSell;
        this.mfSwitch = mfSwitch;
        this.mfTopUp = mfTopUp;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMfProductCapabilityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMfProductCapabilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_mf_product_capability, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMfProductCapabilityBinding bind(@NonNull View rootView) {
        android.widget.TextView bondsRon = ViewBindings.findChildViewById(rootView, R.id.bonds_ron);
        if (bondsRon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bonds_ron));
        }
        android.widget.LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.content_container);
        if (contentContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content_container));
        }
        com.brivevex.byon.common_ui.widget.ErrorView errorView = ViewBindings.findChildViewById(rootView, R.id.error_view);
        if (errorView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_view));
        }
        android.widget.ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        android.widget.TextView mfInfo = ViewBindings.findChildViewById(rootView, R.id.mf_info);
        if (mfInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mf_info));
        }
        android.widget.TextView mfSell = ViewBindings.findChildViewById(rootView, R.id.mf_sell);
        if (mfSell == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mf_sell));
        }
        android.widget.TextView mfSwitch = ViewBindings.findChildViewById(rootView, R.id.mf_switch);
        if (mfSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mf_switch));
        }
        android.widget.TextView mfTopUp = ViewBindings.findChildViewById(rootView, R.id.mf_top_up);
        if (mfTopUp == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mf_top_up));
        }
        return new ViewMfProductCapabilityBinding(rootView, bondsRon, contentContainer, errorView, loadingView, mfInfo, mfSell, mfSwitch, mfTopUp);
    }
}
