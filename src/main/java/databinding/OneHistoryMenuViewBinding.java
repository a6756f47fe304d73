/*
 * View binding of R.layout.one_history_menu_view (the layout and this class stand where the build would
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

public final class OneHistoryMenuViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView actionTxt;

    @NonNull
    public final TextView menuTxt;

    @NonNull
    public final ImageView suffixIcon;

    public OneHistoryMenuViewBinding(@NonNull View rootView, @NonNull TextView actionTxt, @NonNull TextView menuTxt, @NonNull ImageView suffixIcon) {
        this.rootView = rootView;
        this.actionTxt = actionTxt;
        this.menuTxt = menuTxt;
        this.suffixIcon = suffixIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneHistoryMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneHistoryMenuViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_history_menu_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneHistoryMenuViewBinding bind(@NonNull View rootView) {
        TextView actionTxt = ViewBindings.findChildViewById(rootView, R.id.action_txt);
        if (actionTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.action_txt));
        }
        TextView menuTxt = ViewBindings.findChildViewById(rootView, R.id.menu_txt);
        if (menuTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_txt));
        }
        ImageView suffixIcon = ViewBindings.findChildViewById(rootView, R.id.suffix_icon);
        if (suffixIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.suffix_icon));
        }
        return new OneHistoryMenuViewBinding(rootView, actionTxt, menuTxt, suffixIcon);
    }
}
