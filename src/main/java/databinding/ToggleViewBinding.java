/*
 * View binding of R.layout.toggle_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class ToggleViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final SwitchCompat toggleApplyAll;

    public ToggleViewBinding(@NonNull View rootView, @NonNull SwitchCompat toggleApplyAll, @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.toggleApplyAll = toggleApplyAll;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToggleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToggleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toggle_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToggleViewBinding bind(@NonNull View rootView) {
        TextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_title);
        if (textViewTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_view_title));
        }
        SwitchCompat toggleApplyAll = ViewBindings.findChildViewById(rootView, R.id.toggle_apply_all);
        if (toggleApplyAll == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toggle_apply_all));
        }
        return new ToggleViewBinding(rootView, toggleApplyAll, textViewTitle);
    }
}
