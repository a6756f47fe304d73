/*
 * View binding of R.layout.one_switch_menu_card (the layout and this class stand where the build would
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

public final class OneSwitchMenuCardBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.ProgressBar loadingView;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.OneSwitchMenu switchMenu;

    public OneSwitchMenuCardBinding(@NonNull View rootView, @NonNull android.widget.ProgressBar loadingView, @NonNull com.brivevex.byon.common_ui.widget.OneSwitchMenu switchMenu) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.switchMenu = switchMenu;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneSwitchMenuCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneSwitchMenuCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_switch_menu_card, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneSwitchMenuCardBinding bind(@NonNull View rootView) {
        android.widget.ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        com.brivevex.byon.common_ui.widget.OneSwitchMenu switchMenu = ViewBindings.findChildViewById(rootView, R.id.switch_menu);
        if (switchMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.switch_menu));
        }
        return new OneSwitchMenuCardBinding(rootView, loadingView, switchMenu);
    }
}
