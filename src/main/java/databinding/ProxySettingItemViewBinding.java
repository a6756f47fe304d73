/*
 * View binding of R.layout.item_proxy_setting_menu (the layout and this class stand where the build would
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

public final class ProxySettingItemViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.TextView descriptionTxt;

    @NonNull
    public final android.widget.TextView infoTxt;

    @NonNull
    public final android.view.View lineView;

    @NonNull
    public final android.widget.TextView menuTxt;

    @NonNull
    public final android.widget.TextView statusTxt;

    public ProxySettingItemViewBinding(@NonNull View rootView, @NonNull android.widget.TextView descriptionTxt, @NonNull android.widget.TextView infoTxt, @NonNull android.view.View lineView, @NonNull android.widget.TextView menuTxt, @NonNull android.widget.TextView statusTxt) {
        this.rootView = rootView;
        this.descriptionTxt = descriptionTxt;
        this.infoTxt = infoTxt;
        this.lineView = lineView;
        this.menuTxt = menuTxt;
        this.statusTxt = statusTxt;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProxySettingItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProxySettingItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_proxy_setting_menu, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProxySettingItemViewBinding bind(@NonNull View rootView) {
        android.widget.TextView descriptionTxt = ViewBindings.findChildViewById(rootView, R.id.description_txt);
        if (descriptionTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description_txt));
        }
        android.widget.TextView infoTxt = ViewBindings.findChildViewById(rootView, R.id.info_txt);
        if (infoTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.info_txt));
        }
        android.view.View lineView = ViewBindings.findChildViewById(rootView, R.id.line_view);
        if (lineView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.line_view));
        }
        android.widget.TextView menuTxt = ViewBindings.findChildViewById(rootView, R.id.menu_txt);
        if (menuTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_txt));
        }
        android.widget.TextView statusTxt = ViewBindings.findChildViewById(rootView, R.id.status_txt);
        if (statusTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.status_txt));
        }
        return new ProxySettingItemViewBinding(rootView, descriptionTxt, infoTxt, lineView, menuTxt, statusTxt);
    }
}
