/*
 * View binding of R.layout.e_wallet_item_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class EWalletItemViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final View actionView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imgAction;

    @NonNull
    public final View imgDetailAction;

    @NonNull
    public final android.widget.ImageView imgEWallet;

    @NonNull
    public final View imgReloadBalance;

    @NonNull
    public final View loadingView;

    @NonNull
    public final TextView tvEWalletName;

    @NonNull
    public final TextView tvWalletBalance;

    private EWalletItemViewBinding(@NonNull View rootView, @NonNull TextView actionText, @NonNull View actionView, @NonNull CardView cardView, @NonNull ImageView imgAction, @NonNull View imgDetailAction, @NonNull android.widget.ImageView imgEWallet, @NonNull View imgReloadBalance, @NonNull View loadingView, @NonNull TextView tvEWalletName, @NonNull TextView tvWalletBalance) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.actionView = actionView;
        this.cardView = cardView;
        this.imgAction = imgAction;
        this.imgDetailAction = imgDetailAction;
        this.imgEWallet = imgEWallet;
        this.imgReloadBalance = imgReloadBalance;
        this.loadingView = loadingView;
        this.tvEWalletName = tvEWalletName;
        this.tvWalletBalance = tvWalletBalance;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EWalletItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EWalletItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.e_wallet_item_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EWalletItemViewBinding bind(@NonNull View rootView) {
        TextView actionText = ViewBindings.findChildViewById(rootView, R.id.action_text);
        if (actionText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.action_text));
        }
        View actionView = ViewBindings.findChildViewById(rootView, R.id.action_view);
        if (actionView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.action_view));
        }
        CardView cardView = ViewBindings.findChildViewById(rootView, R.id.card_view);
        if (cardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_view));
        }
        ImageView imgAction = ViewBindings.findChildViewById(rootView, R.id.img_action);
        if (imgAction == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_action));
        }
        View imgDetailAction = ViewBindings.findChildViewById(rootView, R.id.img_detail_action);
        if (imgDetailAction == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_detail_action));
        }
        android.widget.ImageView imgEWallet = ViewBindings.findChildViewById(rootView, R.id.img_e_wallet);
        if (imgEWallet == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_e_wallet));
        }
        View imgReloadBalance = ViewBindings.findChildViewById(rootView, R.id.img_reload_balance);
        if (imgReloadBalance == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_reload_balance));
        }
        View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        TextView tvEWalletName = ViewBindings.findChildViewById(rootView, R.id.tv_e_wallet_name);
        if (tvEWalletName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_e_wallet_name));
        }
        TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, R.id.tv_wallet_balance);
        if (tvWalletBalance == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_wallet_balance));
        }
        return new EWalletItemViewBinding(rootView, actionText, actionView, cardView, imgAction, imgDetailAction, imgEWallet, imgReloadBalance, loadingView, tvEWalletName, tvWalletBalance);
    }
}
