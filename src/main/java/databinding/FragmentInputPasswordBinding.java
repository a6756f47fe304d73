/*
 * View binding of R.layout.fragment_input_password (the layout and this class stand where the build would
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

public final class FragmentInputPasswordBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText newUserNameEditText;

    @NonNull
    public final EditText newPasswordEditText;

    @NonNull
    public final EditText confirmPasswordEditText;

    @NonNull
    public final Button savePasswordBtn;

    public FragmentInputPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText newUserNameEditText, @NonNull EditText newPasswordEditText, @NonNull EditText confirmPasswordEditText, @NonNull Button savePasswordBtn) {
        this.rootView = rootView;
        this.newUserNameEditText = newUserNameEditText;
        this.newPasswordEditText = newPasswordEditText;
        this.confirmPasswordEditText = confirmPasswordEditText;
        this.savePasswordBtn = savePasswordBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInputPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_input_password, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInputPasswordBinding bind(@NonNull View rootView) {
        EditText newUserNameEditText = ViewBindings.findChildViewById(rootView, R.id.new_user_name_edit_text);
        if (newUserNameEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.new_user_name_edit_text));
        }
        EditText newPasswordEditText = ViewBindings.findChildViewById(rootView, R.id.new_password_edit_text);
        if (newPasswordEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.new_password_edit_text));
        }
        EditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, R.id.confirm_password_edit_text);
        if (confirmPasswordEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirm_password_edit_text));
        }
        Button savePasswordBtn = ViewBindings.findChildViewById(rootView, R.id.save_password_btn);
        if (savePasswordBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.save_password_btn));
        }
        return new FragmentInputPasswordBinding((LinearLayout) rootView, newUserNameEditText, newPasswordEditText, confirmPasswordEditText, savePasswordBtn);
    }
}
