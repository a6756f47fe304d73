/*
 * View binding of R.layout.item_product_menu (the layout and this class stand where the build would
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

public final class ItemProductMenuBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View lineView;

    @NonNull
    public final TextView menuTxt;

    @NonNull
    public final ImageView prefixImg;

    @NonNull
    public final TextView suffixMenuTxt;

    public ItemProductMenuBinding(@NonNull View rootView, @NonNull View lineView, @NonNull TextView menuTxt, @NonNull ImageView prefixImg, @NonNull TextView suffixMenuTxt) {
        this.rootView = rootView;
        this.lineView = lineView;
        this.menuTxt = menuTxt;
        this.prefixImg = prefixImg;
        this.suffixMenuTxt = suffixMenuTxt;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_menu, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductMenuBinding bind(@NonNull View rootView) {
        View lineView = ViewBindings.findChildViewById(rootView, R.id.line_view);
        if (lineView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.line_view));
        }
        TextView menuTxt = ViewBindings.findChildViewById(rootView, R.id.menu_txt);
        if (menuTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_txt));
        }
        ImageView prefixImg = ViewBindings.findChildViewById(rootView, R.id.prefix_img);
        if (prefixImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.prefix_img));
        }
        TextView suffixMenuTxt = ViewBindings.findChildViewById(rootView, R.id.suffix_menu_txt);
        if (suffixMenuTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.suffix_menu_txt));
        }
        return new ItemProductMenuBinding(rootView, lineView, menuTxt, prefixImg, suffixMenuTxt);
    }
}
