/*
 * View binding of R.layout.e_wallet_detail (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.onemobileapp.R;

public final class EWalletDetailBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout eWalletHeader;

    @NonNull
    public final View imgReloadBalance;

    @NonNull
    public final OneToolbar oneToolbar;

    public EWalletDetailBinding(@NonNull View rootView, @NonNull LinearLayout eWalletHeader, @NonNull View imgReloadBalance, @NonNull OneToolbar oneToolbar) {
        this.rootView = rootView;
        this.eWalletHeader = eWalletHeader;
        this.imgReloadBalance = imgReloadBalance;
        this.oneToolbar = oneToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EWalletDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.e_wallet_detail, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EWalletDetailBinding bind(@NonNull View rootView) {
        LinearLayout eWalletHeader = ViewBindings.findChildViewById(rootView, R.id.e_wallet_header);
        if (eWalletHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.e_wallet_header));
        }
        View imgReloadBalance = ViewBindings.findChildViewById(rootView, R.id.img_reload_balance);
        if (imgReloadBalance == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_reload_balance));
        }
        OneToolbar oneToolbar = ViewBindings.findChildViewById(rootView, R.id.one_toolbar);
        if (oneToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.one_toolbar));
        }
        return new EWalletDetailBinding(rootView, eWalletHeader, imgReloadBalance, oneToolbar);
    }
}
