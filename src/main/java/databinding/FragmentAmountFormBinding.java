/*
 * View binding of R.layout.fragment_amount_form (the layout and this class stand where the build would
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

public final class FragmentAmountFormBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView formTitleTxt;

    @NonNull
    public final TextView formDescriptionTxt;

    @NonNull
    public final EditText amountEditText;

    @NonNull
    public final Button formNextBtn;

    public FragmentAmountFormBinding(@NonNull LinearLayout rootView, @NonNull TextView formTitleTxt, @NonNull TextView formDescriptionTxt, @NonNull EditText amountEditText, @NonNull Button formNextBtn) {
        this.rootView = rootView;
        this.formTitleTxt = formTitleTxt;
        this.formDescriptionTxt = formDescriptionTxt;
        this.amountEditText = amountEditText;
        this.formNextBtn = formNextBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAmountFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAmountFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_amount_form, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAmountFormBinding bind(@NonNull View rootView) {
        TextView formTitleTxt = ViewBindings.findChildViewById(rootView, R.id.form_title_txt);
        if (formTitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.form_title_txt));
        }
        TextView formDescriptionTxt = ViewBindings.findChildViewById(rootView, R.id.form_description_txt);
        if (formDescriptionTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.form_description_txt));
        }
        EditText amountEditText = ViewBindings.findChildViewById(rootView, R.id.amount_edit_text);
        if (amountEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.amount_edit_text));
        }
        Button formNextBtn = ViewBindings.findChildViewById(rootView, R.id.form_next_btn);
        if (formNextBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.form_next_btn));
        }
        return new FragmentAmountFormBinding((LinearLayout) rootView, formTitleTxt, formDescriptionTxt, amountEditText, formNextBtn);
    }
}
