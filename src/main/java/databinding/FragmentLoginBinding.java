/*
 * View binding of R.layout.fragment_login (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class FragmentLoginBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView loginUserNameTxt;

    @NonNull
    public final EditText passwordEditText;

    @NonNull
    public final Button loginBtn;

    @NonNull
    public final TextView forgotPasswordTxt;

    public FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView loginUserNameTxt, @NonNull EditText passwordEditText, @NonNull Button loginBtn, @NonNull TextView forgotPasswordTxt) {
        this.rootView = rootView;
        this.loginUserNameTxt = loginUserNameTxt;
        this.passwordEditText = passwordEditText;
        this.loginBtn = loginBtn;
        this.forgotPasswordTxt = forgotPasswordTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        TextView loginUserNameTxt = ViewBindings.findChildViewById(rootView, R.id.login_user_name_txt);
        if (loginUserNameTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.login_user_name_txt));
        }
        EditText passwordEditText = ViewBindings.findChildViewById(rootView, R.id.password_edit_text);
        if (passwordEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.password_edit_text));
        }
        Button loginBtn = ViewBindings.findChildViewById(rootView, R.id.login_btn);
        if (loginBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.login_btn));
        }
        TextView forgotPasswordTxt = ViewBindings.findChildViewById(rootView, R.id.forgot_password_txt);
        if (forgotPasswordTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.forgot_password_txt));
        }
        return new FragmentLoginBinding((LinearLayout) rootView, loginUserNameTxt, passwordEditText, loginBtn, forgotPasswordTxt);
    }
}
