/*
 * View binding of R.layout.fragment_user_name (the layout and this class stand where the build would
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

public final class FragmentUserNameBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView userNameTitleTxt;

    @NonNull
    public final EditText userNameEditText;

    @NonNull
    public final Button userNameNextBtn;

    @NonNull
    public final TextView forgotUserIdTxt;

    @NonNull
    public final TextView userIdFaqTxt;

    public FragmentUserNameBinding(@NonNull LinearLayout rootView, @NonNull TextView userNameTitleTxt, @NonNull EditText userNameEditText, @NonNull Button userNameNextBtn, @NonNull TextView forgotUserIdTxt, @NonNull TextView userIdFaqTxt) {
        this.rootView = rootView;
        this.userNameTitleTxt = userNameTitleTxt;
        this.userNameEditText = userNameEditText;
        this.userNameNextBtn = userNameNextBtn;
        this.forgotUserIdTxt = forgotUserIdTxt;
        this.userIdFaqTxt = userIdFaqTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_name, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserNameBinding bind(@NonNull View rootView) {
        TextView userNameTitleTxt = ViewBindings.findChildViewById(rootView, R.id.user_name_title_txt);
        if (userNameTitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.user_name_title_txt));
        }
        EditText userNameEditText = ViewBindings.findChildViewById(rootView, R.id.user_name_edit_text);
        if (userNameEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.user_name_edit_text));
        }
        Button userNameNextBtn = ViewBindings.findChildViewById(rootView, R.id.user_name_next_btn);
        if (userNameNextBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.user_name_next_btn));
        }
        TextView forgotUserIdTxt = ViewBindings.findChildViewById(rootView, R.id.forgot_user_id_txt);
        if (forgotUserIdTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.forgot_user_id_txt));
        }
        TextView userIdFaqTxt = ViewBindings.findChildViewById(rootView, R.id.user_id_faq_txt);
        if (userIdFaqTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.user_id_faq_txt));
        }
        return new FragmentUserNameBinding((LinearLayout) rootView, userNameTitleTxt, userNameEditText, userNameNextBtn, forgotUserIdTxt, userIdFaqTxt);
    }
}
