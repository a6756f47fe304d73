/*
 * View binding of R.layout.success_activity (the layout and this class stand where the build would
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
import com.brivevex.onemobileapp.R;

public final class SuccessBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button laterBtn;

    @NonNull
    public final Button nextBtn;

    @NonNull
    public final TextView panTxt;

    @NonNull
    public final TextView successDescTxt;

    @NonNull
    public final ImageView successImg;

    @NonNull
    public final TextView successMsgTxt;

    @NonNull
    public final TextView successTitleTxt;

    public SuccessBinding(@NonNull ConstraintLayout rootView, @NonNull Button laterBtn, @NonNull Button nextBtn, @NonNull TextView panTxt, @NonNull TextView successDescTxt, @NonNull ImageView successImg, @NonNull TextView successMsgTxt, @NonNull TextView successTitleTxt) {
        this.rootView = rootView;
        this.laterBtn = laterBtn;
        this.nextBtn = nextBtn;
        this.panTxt = panTxt;
        this.successDescTxt = successDescTxt;
        this.successImg = successImg;
        this.successMsgTxt = successMsgTxt;
        this.successTitleTxt = successTitleTxt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.success_activity, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuccessBinding bind(@NonNull View rootView) {
        Button laterBtn = ViewBindings.findChildViewById(rootView, R.id.later_btn);
        if (laterBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.later_btn));
        }
        Button nextBtn = ViewBindings.findChildViewById(rootView, R.id.next_btn);
        if (nextBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.next_btn));
        }
        TextView panTxt = ViewBindings.findChildViewById(rootView, R.id.pan_txt);
        if (panTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pan_txt));
        }
        TextView successDescTxt = ViewBindings.findChildViewById(rootView, R.id.success_desc_txt);
        if (successDescTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.success_desc_txt));
        }
        ImageView successImg = ViewBindings.findChildViewById(rootView, R.id.success_img);
        if (successImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.success_img));
        }
        TextView successMsgTxt = ViewBindings.findChildViewById(rootView, R.id.success_msg_txt);
        if (successMsgTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.success_msg_txt));
        }
        TextView successTitleTxt = ViewBindings.findChildViewById(rootView, R.id.success_title_txt);
        if (successTitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.success_title_txt));
        }
        return new SuccessBinding((ConstraintLayout) rootView, laterBtn, nextBtn, panTxt, successDescTxt, successImg, successMsgTxt, successTitleTxt);
    }
}
