/*
 * View binding of R.layout.one_text_field (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneTextFieldBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView counterTxt;

    @NonNull
    public final Button cvButton;

    @NonNull
    public final View cvIconLeft;

    @NonNull
    public final TextView editTxt;

    @NonNull
    public final TextView errorTxt;

    @NonNull
    public final ImageView fieldStatusImageView;

    @NonNull
    public final ImageView hintIconImageView;

    @NonNull
    public final TextView hintTxt;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final View lineView;

    @NonNull
    public final View oneTextFieldLoadingView;

    @NonNull
    public final TextView textLeft;

    @NonNull
    public final TextView tvFunction;

    public OneTextFieldBinding(@NonNull View rootView, @NonNull TextView counterTxt, @NonNull Button cvButton, @NonNull View cvIconLeft, @NonNull TextView editTxt, @NonNull TextView errorTxt, @NonNull ImageView fieldStatusImageView, @NonNull ImageView hintIconImageView, @NonNull TextView hintTxt, @NonNull ImageView iconLeft, @NonNull View lineView, @NonNull View oneTextFieldLoadingView, @NonNull TextView textLeft, @NonNull TextView tvFunction) {
        this.rootView = rootView;
        this.counterTxt = counterTxt;
        this.cvButton = cvButton;
        this.cvIconLeft = cvIconLeft;
        this.editTxt = editTxt;
        this.errorTxt = errorTxt;
        this.fieldStatusImageView = fieldStatusImageView;
        this.hintIconImageView = hintIconImageView;
        this.hintTxt = hintTxt;
        this.iconLeft = iconLeft;
        this.lineView = lineView;
        this.oneTextFieldLoadingView = oneTextFieldLoadingView;
        this.textLeft = textLeft;
        this.tvFunction = tvFunction;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneTextFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_text_field, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneTextFieldBinding bind(@NonNull View rootView) {
        TextView counterTxt = ViewBindings.findChildViewById(rootView, R.id.counter_txt);
        if (counterTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.counter_txt));
        }
        Button cvButton = ViewBindings.findChildViewById(rootView, R.id.cv_button);
        if (cvButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cv_button));
        }
        View cvIconLeft = ViewBindings.findChildViewById(rootView, R.id.cv_icon_left);
        if (cvIconLeft == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cv_icon_left));
        }
        TextView editTxt = ViewBindings.findChildViewById(rootView, R.id.edit_txt);
        if (editTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.edit_txt));
        }
        TextView errorTxt = ViewBindings.findChildViewById(rootView, R.id.error_txt);
        if (errorTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_txt));
        }
        ImageView fieldStatusImageView = ViewBindings.findChildViewById(rootView, R.id.field_status_image_view);
        if (fieldStatusImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.field_status_image_view));
        }
        ImageView hintIconImageView = ViewBindings.findChildViewById(rootView, R.id.hint_icon_image_view);
        if (hintIconImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hint_icon_image_view));
        }
        TextView hintTxt = ViewBindings.findChildViewById(rootView, R.id.hint_txt);
        if (hintTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hint_txt));
        }
        ImageView iconLeft = ViewBindings.findChildViewById(rootView, R.id.icon_left);
        if (iconLeft == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon_left));
        }
        View lineView = ViewBindings.findChildViewById(rootView, R.id.line_view);
        if (lineView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.line_view));
        }
        View oneTextFieldLoadingView = ViewBindings.findChildViewById(rootView, R.id.one_text_field_loading_view);
        if (oneTextFieldLoadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.one_text_field_loading_view));
        }
        TextView textLeft = ViewBindings.findChildViewById(rootView, R.id.text_left);
        if (textLeft == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_left));
        }
        TextView tvFunction = ViewBindings.findChildViewById(rootView, R.id.tv_function);
        if (tvFunction == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_function));
        }
        return new OneTextFieldBinding(rootView, counterTxt, cvButton, cvIconLeft, editTxt, errorTxt, fieldStatusImageView, hintIconImageView, hintTxt, iconLeft, lineView, oneTextFieldLoadingView, textLeft, tvFunction);
    }
}
