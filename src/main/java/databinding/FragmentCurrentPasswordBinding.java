/*
 * View binding of R.layout.fragment_current_password (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class FragmentCurrentPasswordBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText currentPasswordEditText;

    @NonNull
    public final Button changePasswordBtn;

    public FragmentCurrentPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText currentPasswordEditText, @NonNull Button changePasswordBtn) {
        this.rootView = rootView;
        this.currentPasswordEditText = currentPasswordEditText;
        this.changePasswordBtn = changePasswordBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCurrentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCurrentPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_current_password, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCurrentPasswordBinding bind(@NonNull View rootView) {
        EditText currentPasswordEditText = ViewBindings.findChildViewById(rootView, R.id.current_password_edit_text);
        if (currentPasswordEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.current_password_edit_text));
        }
        Button changePasswordBtn = ViewBindings.findChildViewById(rootView, R.id.change_password_btn);
        if (changePasswordBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.change_password_btn));
        }
        return new FragmentCurrentPasswordBinding((LinearLayout) rootView, currentPasswordEditText, changePasswordBtn);
    }
}
