/*
 * View binding of R.layout.e_wallet_item_multiview (the layout and this class stand where the build would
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

public final class EWalletItemMultiviewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View actionArea;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imgAction;

    @NonNull
    public final View imgDetailAction;

    @NonNull
    public final View imgReloadBalance;

    @NonNull
    public final View loadingView;

    @NonNull
    public final TextView tvEWalletBalance;

    @NonNull
    public final TextView tvEWalletName;

    public EWalletItemMultiviewBinding(@NonNull View rootView, @NonNull View actionArea, @NonNull CardView cardView, @NonNull ImageView imgAction, @NonNull View imgDetailAction, @NonNull View imgReloadBalance, @NonNull View loadingView, @NonNull TextView tvEWalletBalance, @NonNull TextView tvEWalletName) {
        this.rootView = rootView;
        this.actionArea = actionArea;
        this.cardView = cardView;
        this.imgAction = imgAction;
        this.imgDetailAction = imgDetailAction;
        this.imgReloadBalance = imgReloadBalance;
        this.loadingView = loadingView;
        this.tvEWalletBalance = tvEWalletBalance;
        this.tvEWalletName = tvEWalletName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EWalletItemMultiviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EWalletItemMultiviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.e_wallet_item_multiview, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EWalletItemMultiviewBinding bind(@NonNull View rootView) {
        View actionArea = ViewBindings.findChildViewById(rootView, R.id.action_area);
        if (actionArea == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.action_area));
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
        View imgReloadBalance = ViewBindings.findChildViewById(rootView, R.id.img_reload_balance);
        if (imgReloadBalance == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_reload_balance));
        }
        View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        TextView tvEWalletBalance = ViewBindings.findChildViewById(rootView, R.id.tv_e_wallet_balance);
        if (tvEWalletBalance == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_e_wallet_balance));
        }
        TextView tvEWalletName = ViewBindings.findChildViewById(rootView, R.id.tv_e_wallet_name);
        if (tvEWalletName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_e_wallet_name));
        }
        return new EWalletItemMultiviewBinding(rootView, actionArea, cardView, imgAction, imgDetailAction, imgReloadBalance, loadingView, tvEWalletBalance, tvEWalletName);
    }
}
