/*
 * View binding of R.layout.thematic_banner_view (the layout and this class stand where the build would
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

public final class ThematicBannerViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bannerImg;

    @NonNull
    public final TextView bannerTitleTxt;

    public ThematicBannerViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView bannerImg, @NonNull TextView bannerTitleTxt) {
        this.rootView = rootView;
        this.bannerImg = bannerImg;
        this.bannerTitleTxt = bannerTitleTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThematicBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThematicBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.thematic_banner_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThematicBannerViewBinding bind(@NonNull View rootView) {
        ImageView bannerImg = ViewBindings.findChildViewById(rootView, R.id.banner_img);
        if (bannerImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.banner_img));
        }
        TextView bannerTitleTxt = ViewBindings.findChildViewById(rootView, R.id.banner_title_txt);
        if (bannerTitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.banner_title_txt));
        }
        return new ThematicBannerViewBinding((LinearLayout) rootView, bannerImg, bannerTitleTxt);
    }
}
