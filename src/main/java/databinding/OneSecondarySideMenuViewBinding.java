/*
 * View binding of R.layout.one_secondary_side_menu_view (the layout and this class stand where the build would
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

public final class OneSecondarySideMenuViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View lineView;

    @NonNull
    public final ImageView menuImg;

    @NonNull
    public final TextView menuTxt;

    @NonNull
    public final TextView subMenuTxt;

    @NonNull
    public final ImageView suffixIcon;

    public OneSecondarySideMenuViewBinding(@NonNull View rootView, @NonNull View lineView, @NonNull ImageView menuImg, @NonNull TextView menuTxt, @NonNull TextView subMenuTxt, @NonNull ImageView suffixIcon) {
        this.rootView = rootView;
        this.lineView = lineView;
        this.menuImg = menuImg;
        this.menuTxt = menuTxt;
        this.subMenuTxt = subMenuTxt;
        this.suffixIcon = suffixIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneSecondarySideMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneSecondarySideMenuViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_secondary_side_menu_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneSecondarySideMenuViewBinding bind(@NonNull View rootView) {
        View lineView = ViewBindings.findChildViewById(rootView, R.id.line_view);
        if (lineView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.line_view));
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
        ImageView suffixIcon = ViewBindings.findChildViewById(rootView, R.id.suffix_icon);
        if (suffixIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.suffix_icon));
        }
        return new OneSecondarySideMenuViewBinding(rootView, lineView, menuImg, menuTxt, subMenuTxt, suffixIcon);
    }
}
