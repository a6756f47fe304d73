/*
 * View binding of R.layout.fragment_credit_card (the layout and this class stand where the build would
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

public final class FragmentCreditCardBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText expiryEditText;

    @NonNull
    public final Button expiryNextBtn;

    public FragmentCreditCardBinding(@NonNull LinearLayout rootView, @NonNull EditText expiryEditText, @NonNull Button expiryNextBtn) {
        this.rootView = rootView;
        this.expiryEditText = expiryEditText;
        this.expiryNextBtn = expiryNextBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_credit_card, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreditCardBinding bind(@NonNull View rootView) {
        EditText expiryEditText = ViewBindings.findChildViewById(rootView, R.id.expiry_edit_text);
        if (expiryEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.expiry_edit_text));
        }
        Button expiryNextBtn = ViewBindings.findChildViewById(rootView, R.id.expiry_next_btn);
        if (expiryNextBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.expiry_next_btn));
        }
        return new FragmentCreditCardBinding((LinearLayout) rootView, expiryEditText, expiryNextBtn);
    }
}
