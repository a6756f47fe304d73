/*
 * View binding of R.layout.fragment_sof (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class FragmentSofBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText cardNumberEditText;

    @NonNull
    public final EditText phoneNumberEditText;

    @NonNull
    public final EditText birthDateEditText;

    @NonNull
    public final CheckBox creditCardRadio;

    @NonNull
    public final Button sofNextBtn;

    public FragmentSofBinding(@NonNull LinearLayout rootView, @NonNull EditText cardNumberEditText, @NonNull EditText phoneNumberEditText, @NonNull EditText birthDateEditText, @NonNull CheckBox creditCardRadio, @NonNull Button sofNextBtn) {
        this.rootView = rootView;
        this.cardNumberEditText = cardNumberEditText;
        this.phoneNumberEditText = phoneNumberEditText;
        this.birthDateEditText = birthDateEditText;
        this.creditCardRadio = creditCardRadio;
        this.sofNextBtn = sofNextBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSofBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSofBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sof, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSofBinding bind(@NonNull View rootView) {
        EditText cardNumberEditText = ViewBindings.findChildViewById(rootView, R.id.card_number_edit_text);
        if (cardNumberEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_number_edit_text));
        }
        EditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, R.id.phone_number_edit_text);
        if (phoneNumberEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.phone_number_edit_text));
        }
        EditText birthDateEditText = ViewBindings.findChildViewById(rootView, R.id.birth_date_edit_text);
        if (birthDateEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.birth_date_edit_text));
        }
        CheckBox creditCardRadio = ViewBindings.findChildViewById(rootView, R.id.credit_card_radio);
        if (creditCardRadio == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.credit_card_radio));
        }
        Button sofNextBtn = ViewBindings.findChildViewById(rootView, R.id.sof_next_btn);
        if (sofNextBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sof_next_btn));
        }
        return new FragmentSofBinding((LinearLayout) rootView, cardNumberEditText, phoneNumberEditText, birthDateEditText, creditCardRadio, sofNextBtn);
    }
}
