/*
 * View binding of R.layout.fragment_rating_menu (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class FragmentRatingMenuBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ratingTitleTxt;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final EditText ratingCommentEditText;

    @NonNull
    public final Button ratingSubmitBtn;

    public FragmentRatingMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView ratingTitleTxt, @NonNull RatingBar ratingBar, @NonNull EditText ratingCommentEditText, @NonNull Button ratingSubmitBtn) {
        this.rootView = rootView;
        this.ratingTitleTxt = ratingTitleTxt;
        this.ratingBar = ratingBar;
        this.ratingCommentEditText = ratingCommentEditText;
        this.ratingSubmitBtn = ratingSubmitBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRatingMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rating_menu, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRatingMenuBinding bind(@NonNull View rootView) {
        TextView ratingTitleTxt = ViewBindings.findChildViewById(rootView, R.id.rating_title_txt);
        if (ratingTitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rating_title_txt));
        }
        RatingBar ratingBar = ViewBindings.findChildViewById(rootView, R.id.rating_bar);
        if (ratingBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rating_bar));
        }
        EditText ratingCommentEditText = ViewBindings.findChildViewById(rootView, R.id.rating_comment_edit_text);
        if (ratingCommentEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rating_comment_edit_text));
        }
        Button ratingSubmitBtn = ViewBindings.findChildViewById(rootView, R.id.rating_submit_btn);
        if (ratingSubmitBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rating_submit_btn));
        }
        return new FragmentRatingMenuBinding((LinearLayout) rootView, ratingTitleTxt, ratingBar, ratingCommentEditText, ratingSubmitBtn);
    }
}
