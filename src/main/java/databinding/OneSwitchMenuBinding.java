/*
 * View binding of R.layout.one_switch_menu (the layout and this class stand where the build would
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

public final class OneSwitchMenuBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout constraintContent;

    @NonNull
    public final View loadingView;

    @NonNull
    public final TextView menuDescriptionTxt;

    @NonNull
    public final TextView menuTxt;

    @NonNull
    public final ImageView prefixImg;

    @NonNull
    public final ImageView subMenuImageView;

    @NonNull
    public final TextView subMenuTxt;

    @NonNull
    public final View switchMenu;

    public OneSwitchMenuBinding(@NonNull View rootView, @NonNull LinearLayout constraintContent, @NonNull View loadingView, @NonNull TextView menuDescriptionTxt, @NonNull TextView menuTxt, @NonNull ImageView prefixImg, @NonNull ImageView subMenuImageView, @NonNull TextView subMenuTxt, @NonNull View switchMenu) {
        this.rootView = rootView;
        this.constraintContent = constraintContent;
        this.loadingView = loadingView;
        this.menuDescriptionTxt = menuDescriptionTxt;
        this.menuTxt = menuTxt;
        this.prefixImg = prefixImg;
        this.subMenuImageView = subMenuImageView;
        this.subMenuTxt = subMenuTxt;
        this.switchMenu = switchMenu;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneSwitchMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneSwitchMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_switch_menu, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneSwitchMenuBinding bind(@NonNull View rootView) {
        LinearLayout constraintContent = ViewBindings.findChildViewById(rootView, R.id.constraint_content);
        if (constraintContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.constraint_content));
        }
        View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        TextView menuDescriptionTxt = ViewBindings.findChildViewById(rootView, R.id.menu_description_txt);
        if (menuDescriptionTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_description_txt));
        }
        TextView menuTxt = ViewBindings.findChildViewById(rootView, R.id.menu_txt);
        if (menuTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_txt));
        }
        ImageView prefixImg = ViewBindings.findChildViewById(rootView, R.id.prefix_img);
        if (prefixImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.prefix_img));
        }
        ImageView subMenuImageView = ViewBindings.findChildViewById(rootView, R.id.sub_menu_image_view);
        if (subMenuImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sub_menu_image_view));
        }
        TextView subMenuTxt = ViewBindings.findChildViewById(rootView, R.id.sub_menu_txt);
        if (subMenuTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sub_menu_txt));
        }
        View switchMenu = ViewBindings.findChildViewById(rootView, R.id.switch_menu);
        if (switchMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.switch_menu));
        }
        return new OneSwitchMenuBinding(rootView, constraintContent, loadingView, menuDescriptionTxt, menuTxt, prefixImg, subMenuImageView, subMenuTxt, switchMenu);
    }
}
