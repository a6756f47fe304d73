/*
 * View binding of R.layout.one_side_menu_view (the layout and this class stand where the build would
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

public final class OneSideMenuViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView chevronImg;

    @NonNull
    public final View lineView;

    @NonNull
    public final View loadingView;

    @NonNull
    public final ImageView menuImg;

    @NonNull
    public final TextView menuTxt;

    @NonNull
    public final TextView subMenuTxt;

    @NonNull
    public final View suffixIconColor;

    @NonNull
    public final View iconDrawable;

    public OneSideMenuViewBinding(@NonNull View rootView, @NonNull View iconDrawable, @NonNull View suffixIconColor, @NonNull ImageView chevronImg, @NonNull View lineView, @NonNull View loadingView, @NonNull ImageView menuImg, @NonNull TextView menuTxt, @NonNull TextView subMenuTxt) {
        this.rootView = rootView;
        this.iconDrawable = iconDrawable;
        this.suffixIconColor = suffixIconColor;
        this.chevronImg = chevronImg;
        this.lineView = lineView;
        this.loadingView = loadingView;
        this.menuImg = menuImg;
        this.menuTxt = menuTxt;
        this.subMenuTxt = subMenuTxt;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneSideMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneSideMenuViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_side_menu_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneSideMenuViewBinding bind(@NonNull View rootView) {
        ImageView chevronImg = ViewBindings.findChildViewById(rootView, R.id.chevron_img);
        if (chevronImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chevron_img));
        }
        View lineView = ViewBindings.findChildViewById(rootView, R.id.line_view);
        if (lineView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.line_view));
        }
        View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        ImageView menuImg = ViewBindings.findChildViewById(rootView, R.id.menu_img);
        if (menuImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_img));
        }
        TextView menuTxt = ViewBindings.findChildViewById(rootView, R.id.menu_txt);
        if (menuTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_txt));
        }
        TextView subMenuTxt = ViewBindings.findChildViewById(rootView, R.id.sub_menu_txt);
        if (subMenuTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sub_menu_txt));
        }
        View suffixIconColor = ViewBindings.findChildViewById(rootView, R.id.suffix_icon_color);
        if (suffixIconColor == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.suffix_icon_color));
        }
        View iconDrawable = ViewBindings.findChildViewById(rootView, R.id.icon_drawable);
        if (iconDrawable == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon_drawable));
        }
        return new OneSideMenuViewBinding(rootView, iconDrawable, suffixIconColor, chevronImg, lineView, loadingView, menuImg, menuTxt, subMenuTxt);
    }
}
