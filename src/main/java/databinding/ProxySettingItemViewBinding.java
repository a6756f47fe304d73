/*
 * View binding of R.layout.proxy_setting_item_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class ProxySettingItemViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView descriptionTxt;

    @NonNull
    public final TextView infoTxt;

    @NonNull
    public final TextView menuTxt;

    @NonNull
    public final TextView statusTxt;

    public ProxySettingItemViewBinding(@NonNull View rootView, @NonNull TextView descriptionTxt, @NonNull TextView infoTxt, @NonNull TextView menuTxt, @NonNull TextView statusTxt) {
        this.rootView = rootView;
        this.descriptionTxt = descriptionTxt;
        this.infoTxt = infoTxt;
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
        View root = inflater.inflate(R.layout.proxy_setting_item_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProxySettingItemViewBinding bind(@NonNull View rootView) {
        TextView descriptionTxt = ViewBindings.findChildViewById(rootView, R.id.description_txt);
        if (descriptionTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description_txt));
        }
        TextView infoTxt = ViewBindings.findChildViewById(rootView, R.id.info_txt);
        if (infoTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.info_txt));
        }
        TextView menuTxt = ViewBindings.findChildViewById(rootView, R.id.menu_txt);
        if (menuTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_txt));
        }
        TextView statusTxt = ViewBindings.findChildViewById(rootView, R.id.status_txt);
        if (statusTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.status_txt));
        }
        return new ProxySettingItemViewBinding(rootView, descriptionTxt, infoTxt, menuTxt, statusTxt);
    }
}
