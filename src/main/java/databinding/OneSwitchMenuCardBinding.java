/*
 * View binding of R.layout.one_switch_menu_card (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneSwitchMenu;
import com.brivevex.onemobileapp.R;

public final class OneSwitchMenuCardBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final OneSwitchMenu switchMenu;

    public OneSwitchMenuCardBinding(@NonNull View rootView, @NonNull OneSwitchMenu switchMenu) {
        this.rootView = rootView;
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
        OneSwitchMenu switchMenu = ViewBindings.findChildViewById(rootView, R.id.switch_menu);
        if (switchMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.switch_menu));
        }
        return new OneSwitchMenuCardBinding(rootView, switchMenu);
    }
}
