/*
 * View binding of R.layout.base_error_activity (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.text_view_wrapper.OneInfoTextViewWrapper;
import com.brivevex.onemobileapp.R;

public final class ErrorBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View descriptionsCardField;

    @NonNull
    public final OneInfoTextViewWrapper descriptionsInfoViewWrapper;

    @NonNull
    public final Button doneBtn;

    @NonNull
    public final TextView errorAdditionalMsgTxt;

    @NonNull
    public final ImageView errorImg;

    @NonNull
    public final TextView errorMsgTxt;

    @NonNull
    public final TextView errorTitleTxt;

    @NonNull
    public final TextView footnoteTxt;

    @NonNull
    public final Button laterBtn;

    @NonNull
    public final Button nextBtn;

    public ErrorBinding(@NonNull ConstraintLayout rootView, @NonNull View descriptionsCardField, @NonNull OneInfoTextViewWrapper descriptionsInfoViewWrapper, @NonNull Button doneBtn, @NonNull TextView errorAdditionalMsgTxt, @NonNull ImageView errorImg, @NonNull TextView errorMsgTxt, @NonNull TextView errorTitleTxt, @NonNull TextView footnoteTxt, @NonNull Button laterBtn, @NonNull Button nextBtn) {
        this.rootView = rootView;
        this.descriptionsCardField = descriptionsCardField;
        this.descriptionsInfoViewWrapper = descriptionsInfoViewWrapper;
        this.doneBtn = doneBtn;
        this.errorAdditionalMsgTxt = errorAdditionalMsgTxt;
        this.errorImg = errorImg;
        this.errorMsgTxt = errorMsgTxt;
        this.errorTitleTxt = errorTitleTxt;
        this.footnoteTxt = footnoteTxt;
        this.laterBtn = laterBtn;
        this.nextBtn = nextBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.base_error_activity, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorBinding bind(@NonNull View rootView) {
        View descriptionsCardField = ViewBindings.findChildViewById(rootView, R.id.descriptions_card_field);
        if (descriptionsCardField == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.descriptions_card_field));
        }
        OneInfoTextViewWrapper descriptionsInfoViewWrapper = ViewBindings.findChildViewById(rootView, R.id.descriptions_info_view_wrapper);
        if (descriptionsInfoViewWrapper == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.descriptions_info_view_wrapper));
        }
        Button doneBtn = ViewBindings.findChildViewById(rootView, R.id.done_btn);
        if (doneBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.done_btn));
        }
        TextView errorAdditionalMsgTxt = ViewBindings.findChildViewById(rootView, R.id.error_additional_msg_txt);
        if (errorAdditionalMsgTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_additional_msg_txt));
        }
        ImageView errorImg = ViewBindings.findChildViewById(rootView, R.id.error_img);
        if (errorImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_img));
        }
        TextView errorMsgTxt = ViewBindings.findChildViewById(rootView, R.id.error_msg_txt);
        if (errorMsgTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_msg_txt));
        }
        TextView errorTitleTxt = ViewBindings.findChildViewById(rootView, R.id.error_title_txt);
        if (errorTitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_title_txt));
        }
        TextView footnoteTxt = ViewBindings.findChildViewById(rootView, R.id.footnote_txt);
        if (footnoteTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footnote_txt));
        }
        Button laterBtn = ViewBindings.findChildViewById(rootView, R.id.later_btn);
        if (laterBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.later_btn));
        }
        Button nextBtn = ViewBindings.findChildViewById(rootView, R.id.next_btn);
        if (nextBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.next_btn));
        }
        return new ErrorBinding((ConstraintLayout) rootView, descriptionsCardField, descriptionsInfoViewWrapper, doneBtn, errorAdditionalMsgTxt, errorImg, errorMsgTxt, errorTitleTxt, footnoteTxt, laterBtn, nextBtn);
    }
}
