/*
 * View binding of R.layout.one_switch_menu (the layout and this class stand where the build would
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

public final class OneSwitchMenuBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintContent;

    @NonNull
    public final android.view.View lineView;

    @NonNull
    public final android.widget.ProgressBar loadingView;

    @NonNull
    public final android.widget.TextView menuDescriptionTxt;

    @NonNull
    public final android.widget.TextView menuTxt;

    @NonNull
    public final android.widget.ImageView prefixImg;

    @NonNull
    public final android.widget.ImageView subMenuImageView;

    @NonNull
    public final android.widget.TextView subMenuTxt;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.SwitchView switchMenu;

    public OneSwitchMenuBinding(@NonNull View rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout constraintContent, @NonNull android.view.View lineView, @NonNull android.widget.ProgressBar loadingView, @NonNull android.widget.TextView menuDescriptionTxt, @NonNull android.widget.TextView menuTxt, @NonNull android.widget.ImageView prefixImg, @NonNull android.widget.ImageView subMenuImageView, @NonNull android.widget.TextView subMenuTxt, @NonNull com.brivevex.byon.common_ui.widget.SwitchView switchMenu) {
        this.rootView = rootView;
        this.constraintContent = constraintContent;
        this.lineView = lineView;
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
        androidx.constraintlayout.widget.ConstraintLayout constraintContent = ViewBindings.findChildViewById(rootView, R.id.constraint_content);
        if (constraintContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.constraint_content));
        }
        android.view.View lineView = ViewBindings.findChildViewById(rootView, R.id.line_view);
        if (lineView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.line_view));
        }
        android.widget.ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        android.widget.TextView menuDescriptionTxt = ViewBindings.findChildViewById(rootView, R.id.menu_description_txt);
        if (menuDescriptionTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_description_txt));
        }
        android.widget.TextView menuTxt = ViewBindings.findChildViewById(rootView, R.id.menu_txt);
        if (menuTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_txt));
        }
        android.widget.ImageView prefixImg = ViewBindings.findChildViewById(rootView, R.id.prefix_img);
        if (prefixImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.prefix_img));
        }
        android.widget.ImageView subMenuImageView = ViewBindings.findChildViewById(rootView, R.id.sub_menu_image_view);
        if (subMenuImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sub_menu_image_view));
        }
        android.widget.TextView subMenuTxt = ViewBindings.findChildViewById(rootView, R.id.sub_menu_txt);
        if (subMenuTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sub_menu_txt));
        }
        com.brivevex.byon.common_ui.widget.SwitchView switchMenu = ViewBindings.findChildViewById(rootView, R.id.switch_menu);
        if (switchMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.switch_menu));
        }
        return new OneSwitchMenuBinding(rootView, constraintContent, lineView, loadingView, menuDescriptionTxt, menuTxt, prefixImg, subMenuImageView, subMenuTxt, switchMenu);
    }
}
