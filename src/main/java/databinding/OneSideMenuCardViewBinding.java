/*
 * View binding of R.layout.widget_one_side_menu_card_view (the layout and this class stand where the build would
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

public final class OneSideMenuCardViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.OneSideMenuView oneSideMenu;

    public OneSideMenuCardViewBinding(@NonNull View rootView, @NonNull com.brivevex.byon.common_ui.widget.OneSideMenuView oneSideMenu) {
        this.rootView = rootView;
        this.oneSideMenu = oneSideMenu;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneSideMenuCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneSideMenuCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_one_side_menu_card_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneSideMenuCardViewBinding bind(@NonNull View rootView) {
        com.brivevex.byon.common_ui.widget.OneSideMenuView oneSideMenu = ViewBindings.findChildViewById(rootView, R.id.one_side_menu);
        if (oneSideMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.one_side_menu));
        }
        return new OneSideMenuCardViewBinding(rootView, oneSideMenu);
    }
}
