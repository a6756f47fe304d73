/*
 * View binding of R.layout.one_transaction_limit_view (the layout and this class stand where the build would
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

public final class OneTransactionLimitBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.TextView descriptionTxt;

    @NonNull
    public final android.widget.ImageView informationImg;

    @NonNull
    public final com.github.ybq.android.spinkit.SpinKitView loadingView;

    @NonNull
    public final android.widget.TextView titleTxt;

    public OneTransactionLimitBinding(@NonNull View rootView, @NonNull android.widget.TextView descriptionTxt, @NonNull android.widget.ImageView informationImg, @NonNull com.github.ybq.android.spinkit.SpinKitView loadingView, @NonNull android.widget.TextView titleTxt) {
        this.rootView = rootView;
        this.descriptionTxt = descriptionTxt;
        this.informationImg = informationImg;
        this.loadingView = loadingView;
        this.titleTxt = titleTxt;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneTransactionLimitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneTransactionLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_transaction_limit_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneTransactionLimitBinding bind(@NonNull View rootView) {
        android.widget.TextView descriptionTxt = ViewBindings.findChildViewById(rootView, R.id.description_txt);
        if (descriptionTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description_txt));
        }
        android.widget.ImageView informationImg = ViewBindings.findChildViewById(rootView, R.id.information_img);
        if (informationImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.information_img));
        }
        com.github.ybq.android.spinkit.SpinKitView loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        android.widget.TextView titleTxt = ViewBindings.findChildViewById(rootView, R.id.title_txt);
        if (titleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_txt));
        }
        return new OneTransactionLimitBinding(rootView, descriptionTxt, informationImg, loadingView, titleTxt);
    }
}
