/*
 * View binding of R.layout.one_amount_field (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneAmountFieldBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final com.brivevex.byon.common_ui.view.edittext.AmountInputEditText oafAmount;

    @NonNull
    public final TextView oafCurText;

    @NonNull
    public final TextView oafError;

    @NonNull
    public final TextView oafHintTitle;

    @NonNull
    public final TextView oafMinAmount;

    public OneAmountFieldBinding(@NonNull View rootView, @NonNull com.brivevex.byon.common_ui.view.edittext.AmountInputEditText oafAmount, @NonNull TextView oafCurText, @NonNull TextView oafError, @NonNull TextView oafHintTitle, @NonNull TextView oafMinAmount) {
        this.rootView = rootView;
        this.oafAmount = oafAmount;
        this.oafCurText = oafCurText;
        this.oafError = oafError;
        this.oafHintTitle = oafHintTitle;
        this.oafMinAmount = oafMinAmount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneAmountFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneAmountFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_amount_field, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneAmountFieldBinding bind(@NonNull View rootView) {
        com.brivevex.byon.common_ui.view.edittext.AmountInputEditText oafAmount = ViewBindings.findChildViewById(rootView, R.id.oaf_amount);
        if (oafAmount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.oaf_amount));
        }
        TextView oafCurText = ViewBindings.findChildViewById(rootView, R.id.oaf_cur_text);
        if (oafCurText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.oaf_cur_text));
        }
        TextView oafError = ViewBindings.findChildViewById(rootView, R.id.oaf_error);
        if (oafError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.oaf_error));
        }
        TextView oafHintTitle = ViewBindings.findChildViewById(rootView, R.id.oaf_hint_title);
        if (oafHintTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.oaf_hint_title));
        }
        TextView oafMinAmount = ViewBindings.findChildViewById(rootView, R.id.oaf_min_amount);
        if (oafMinAmount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.oaf_min_amount));
        }
        return new OneAmountFieldBinding(rootView, oafAmount, oafCurText, oafError, oafHintTitle, oafMinAmount);
    }
}
