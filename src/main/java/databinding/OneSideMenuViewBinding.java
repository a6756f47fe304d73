/*
 * View binding of R.layout.one_side_menu_view (the layout and this class stand where the build would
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

public final class OneSideMenuViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.ImageView chevronImg;

    @NonNull
    public final android.view.View lineView;

    @NonNull
    public final android.widget.ProgressBar loadingView;

    @NonNull
    public final android.widget.ImageView menuImg;

    @NonNull
    public final android.widget.TextView menuTxt;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout oneSideMenuLayout;

    @NonNull
    public final android.widget.TextView subMenuTxt;

    public OneSideMenuViewBinding(@NonNull View rootView, @NonNull android.widget.ImageView chevronImg, @NonNull android.view.View lineView, @NonNull android.widget.ProgressBar loadingView, @NonNull android.widget.ImageView menuImg, @NonNull android.widget.TextView menuTxt, @NonNull androidx.constraintlayout.widget.ConstraintLayout oneSideMenuLayout, @NonNull android.widget.TextView subMenuTxt) {
        this.rootView = rootView;
        this.chevronImg = chevronImg;
        this.lineView = lineView;
        this.loadingView = loadingView;
        this.menuImg = menuImg;
        this.menuTxt = menuTxt;
        this.oneSideMenuLayout = oneSideMenuLayout;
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
        android.widget.ImageView chevronImg = ViewBindings.findChildViewById(rootView, R.id.chevron_img);
        if (chevronImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chevron_img));
        }
        android.view.View lineView = ViewBindings.findChildViewById(rootView, R.id.line_view);
        if (lineView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.line_view));
        }
        android.widget.ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        android.widget.ImageView menuImg = ViewBindings.findChildViewById(rootView, R.id.menu_img);
        if (menuImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_img));
        }
        android.widget.TextView menuTxt = ViewBindings.findChildViewById(rootView, R.id.menu_txt);
        if (menuTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_txt));
        }
        androidx.constraintlayout.widget.ConstraintLayout oneSideMenuLayout = ViewBindings.findChildViewById(rootView, R.id.one_side_menu_layout);
        if (oneSideMenuLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.one_side_menu_layout));
        }
        android.widget.TextView subMenuTxt = ViewBindings.findChildViewById(rootView, R.id.sub_menu_txt);
        if (subMenuTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sub_menu_txt));
        }
        return new OneSideMenuViewBinding(rootView, chevronImg, lineView, loadingView, menuImg, menuTxt, oneSideMenuLayout, subMenuTxt);
    }
}
