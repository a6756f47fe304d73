/*
 * View binding of R.layout.item_setting_menu (the layout and this class stand where the build would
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

public final class ItemSettingMenuBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.TextView descriptionTxt;

    @NonNull
    public final android.view.View lineView;

    @NonNull
    public final android.widget.TextView menuTxt;

    @NonNull
    public final android.widget.ImageView prefixImg;

    @NonNull
    public final android.view.View spacerView;

    @NonNull
    public final android.widget.ImageView suffixIcon;

    public ItemSettingMenuBinding(@NonNull View rootView, @NonNull android.widget.TextView descriptionTxt, @NonNull android.view.View lineView, @NonNull android.widget.TextView menuTxt, @NonNull android.widget.ImageView prefixImg, @NonNull android.view.View spacerView, @NonNull android.widget.ImageView suffixIcon) {
        this.rootView = rootView;
        this.descriptionTxt = descriptionTxt;
        this.lineView = lineView;
        this.menuTxt = menuTxt;
        this.prefixImg = prefixImg;
        this.spacerView = spacerView;
        this.suffixIcon = suffixIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_setting_menu, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSettingMenuBinding bind(@NonNull View rootView) {
        android.widget.TextView descriptionTxt = ViewBindings.findChildViewById(rootView, R.id.description_txt);
        if (descriptionTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description_txt));
        }
        android.view.View lineView = ViewBindings.findChildViewById(rootView, R.id.line_view);
        if (lineView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.line_view));
        }
        android.widget.TextView menuTxt = ViewBindings.findChildViewById(rootView, R.id.menu_txt);
        if (menuTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_txt));
        }
        android.widget.ImageView prefixImg = ViewBindings.findChildViewById(rootView, R.id.prefix_img);
        if (prefixImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.prefix_img));
        }
        android.view.View spacerView = ViewBindings.findChildViewById(rootView, R.id.spacer_view);
        if (spacerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.spacer_view));
        }
        android.widget.ImageView suffixIcon = ViewBindings.findChildViewById(rootView, R.id.suffix_icon);
        if (suffixIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.suffix_icon));
        }
        return new ItemSettingMenuBinding(rootView, descriptionTxt, lineView, menuTxt, prefixImg, spacerView, suffixIcon);
    }
}
