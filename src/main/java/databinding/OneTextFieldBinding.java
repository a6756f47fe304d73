/*
 * View binding of R.layout.one_field_text_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneTextFieldBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.TextView counterTxt;

    @NonNull
    public final androidx.cardview.widget.CardView cvButton;

    @NonNull
    public final androidx.cardview.widget.CardView cvIconLeft;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editTxt;

    @NonNull
    public final android.widget.TextView errorTxt;

    @NonNull
    public final android.widget.ImageView fieldStatusImageView;

    @NonNull
    public final android.widget.ImageView hintIconImageView;

    @NonNull
    public final android.widget.TextView hintTxt;

    @NonNull
    public final android.widget.ImageView iconLeft;

    @NonNull
    public final android.view.View lineView;

    @NonNull
    public final android.widget.ProgressBar oneTextFieldLoadingView;

    @NonNull
    public final android.widget.TextView textLeft;

    @NonNull
    public final android.widget.TextView tvFunction;

    public OneTextFieldBinding(@NonNull View rootView, @NonNull android.widget.TextView counterTxt, @NonNull androidx.cardview.widget.CardView cvButton, @NonNull androidx.cardview.widget.CardView cvIconLeft, @NonNull androidx.appcompat.widget.AppCompatEditText editTxt, @NonNull android.widget.TextView errorTxt, @NonNull android.widget.ImageView fieldStatusImageView, @NonNull android.widget.ImageView hintIconImageView, @NonNull android.widget.TextView hintTxt, @NonNull android.widget.ImageView iconLeft, @NonNull android.view.View lineView, @NonNull android.widget.ProgressBar oneTextFieldLoadingView, @NonNull android.widget.TextView textLeft, @NonNull android.widget.TextView tvFunction) {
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
        View root = inflater.inflate(R.layout.one_field_text_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneTextFieldBinding bind(@NonNull View rootView) {
        android.widget.TextView counterTxt = ViewBindings.findChildViewById(rootView, R.id.counter_txt);
        if (counterTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.counter_txt));
        }
        androidx.cardview.widget.CardView cvButton = ViewBindings.findChildViewById(rootView, R.id.cv_button);
        if (cvButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cv_button));
        }
        androidx.cardview.widget.CardView cvIconLeft = ViewBindings.findChildViewById(rootView, R.id.cv_iconLeft);
        if (cvIconLeft == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cv_iconLeft));
        }
        androidx.appcompat.widget.AppCompatEditText editTxt = ViewBindings.findChildViewById(rootView, R.id.edit_txt);
        if (editTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.edit_txt));
        }
        android.widget.TextView errorTxt = ViewBindings.findChildViewById(rootView, R.id.error_txt);
        if (errorTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_txt));
        }
        android.widget.ImageView fieldStatusImageView = ViewBindings.findChildViewById(rootView, R.id.field_status_image_view);
        if (fieldStatusImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.field_status_image_view));
        }
        android.widget.ImageView hintIconImageView = ViewBindings.findChildViewById(rootView, R.id.hint_icon_image_view);
        if (hintIconImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hint_icon_image_view));
        }
        android.widget.TextView hintTxt = ViewBindings.findChildViewById(rootView, R.id.hint_txt);
        if (hintTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hint_txt));
        }
        android.widget.ImageView iconLeft = ViewBindings.findChildViewById(rootView, R.id.iconLeft);
        if (iconLeft == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconLeft));
        }
        android.view.View lineView = ViewBindings.findChildViewById(rootView, R.id.line_view);
        if (lineView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.line_view));
        }
        android.widget.ProgressBar oneTextFieldLoadingView = ViewBindings.findChildViewById(rootView, R.id.one_text_field_loading_view);
        if (oneTextFieldLoadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.one_text_field_loading_view));
        }
        android.widget.TextView textLeft = ViewBindings.findChildViewById(rootView, R.id.textLeft);
        if (textLeft == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textLeft));
        }
        android.widget.TextView tvFunction = ViewBindings.findChildViewById(rootView, R.id.tv_function);
        if (tvFunction == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_function));
        }
        return new OneTextFieldBinding(rootView, counterTxt, cvButton, cvIconLeft, editTxt, errorTxt, fieldStatusImageView, hintIconImageView, hintTxt, iconLeft, lineView, oneTextFieldLoadingView, textLeft, tvFunction);
    }
}
