/*
 * View binding of R.layout.one_card_balance_info_view (the layout and this class stand where the build would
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneCardBalanceInfoViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView descriptionTxt;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final ImageView informationImg;

    @NonNull
    public final View loadingView;

    @NonNull
    public final TextView titleTxt;

    public OneCardBalanceInfoViewBinding(@NonNull View rootView, @NonNull TextView descriptionTxt, @NonNull ImageView iconImageView, @NonNull ImageView informationImg, @NonNull View loadingView, @NonNull TextView titleTxt) {
        this.rootView = rootView;
        this.descriptionTxt = descriptionTxt;
        this.iconImageView = iconImageView;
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
    public static OneCardBalanceInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneCardBalanceInfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_card_balance_info_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneCardBalanceInfoViewBinding bind(@NonNull View rootView) {
        TextView descriptionTxt = ViewBindings.findChildViewById(rootView, R.id.description_txt);
        if (descriptionTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description_txt));
        }
        ImageView iconImageView = ViewBindings.findChildViewById(rootView, R.id.icon_image_view);
        if (iconImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon_image_view));
        }
        ImageView informationImg = ViewBindings.findChildViewById(rootView, R.id.information_img);
        if (informationImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.information_img));
        }
        View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        TextView titleTxt = ViewBindings.findChildViewById(rootView, R.id.title_txt);
        if (titleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_txt));
        }
        return new OneCardBalanceInfoViewBinding(rootView, descriptionTxt, iconImageView, informationImg, loadingView, titleTxt);
    }
}
