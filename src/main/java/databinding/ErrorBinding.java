/*
 * View binding of R.layout.error (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class ErrorBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View descriptionsCardField;

    @NonNull
    public final LinearLayout descriptionsInfoViewWrapper;

    @NonNull
    public final Button doneBtn;

    @NonNull
    public final TextView errorAdditionalMsgTxt;

    @NonNull
    public final TextView footnoteTxt;

    @NonNull
    public final Button laterBtn;

    @NonNull
    public final Button nextBtn;

    @NonNull
    public final ImageView errorImg;

    @NonNull
    public final TextView errorTitleTxt;

    @NonNull
    public final TextView errorMsgTxt;

    private ErrorBinding(@NonNull View rootView, @NonNull TextView errorMsgTxt, @NonNull TextView errorTitleTxt, @NonNull ImageView errorImg, @NonNull View descriptionsCardField, @NonNull LinearLayout descriptionsInfoViewWrapper, @NonNull Button doneBtn, @NonNull TextView errorAdditionalMsgTxt, @NonNull TextView footnoteTxt, @NonNull Button laterBtn, @NonNull Button nextBtn) {
        this.rootView = rootView;
        this.errorMsgTxt = errorMsgTxt;
        this.errorTitleTxt = errorTitleTxt;
        this.errorImg = errorImg;
        this.descriptionsCardField = descriptionsCardField;
        this.descriptionsInfoViewWrapper = descriptionsInfoViewWrapper;
        this.doneBtn = doneBtn;
        this.errorAdditionalMsgTxt = errorAdditionalMsgTxt;
        this.footnoteTxt = footnoteTxt;
        this.laterBtn = laterBtn;
        this.nextBtn = nextBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.error, parent, false);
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
        LinearLayout descriptionsInfoViewWrapper = ViewBindings.findChildViewById(rootView, R.id.descriptions_info_view_wrapper);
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
        ImageView errorImg = ViewBindings.findChildViewById(rootView, R.id.error_img);
        if (errorImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_img));
        }
        TextView errorTitleTxt = ViewBindings.findChildViewById(rootView, R.id.error_title_txt);
        if (errorTitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_title_txt));
        }
        TextView errorMsgTxt = ViewBindings.findChildViewById(rootView, R.id.error_msg_txt);
        if (errorMsgTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_msg_txt));
        }
        return new ErrorBinding(rootView, errorMsgTxt, errorTitleTxt, errorImg, descriptionsCardField, descriptionsInfoViewWrapper, doneBtn, errorAdditionalMsgTxt, footnoteTxt, laterBtn, nextBtn);
    }
}
