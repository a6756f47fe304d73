/*
 * View binding of R.layout.one_carousel_view (the layout and this class stand where the build would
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

public final class OneCarouselViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.OneStepperView oneStepper;

    @NonNull
    public final android.widget.TextView textViewAction;

    @NonNull
    public final android.widget.TextView textViewTitle;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    public OneCarouselViewBinding(@NonNull View rootView, @NonNull com.brivevex.byon.common_ui.widget.OneStepperView oneStepper, @NonNull android.widget.TextView textViewAction, @NonNull android.widget.TextView textViewTitle, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager) {
        this.rootView = rootView;
        this.oneStepper = oneStepper;
        this.textViewAction = textViewAction;
        this.textViewTitle = textViewTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneCarouselViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneCarouselViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_carousel_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneCarouselViewBinding bind(@NonNull View rootView) {
        com.brivevex.byon.common_ui.widget.OneStepperView oneStepper = ViewBindings.findChildViewById(rootView, R.id.one_stepper);
        if (oneStepper == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.one_stepper));
        }
        android.widget.TextView textViewAction = ViewBindings.findChildViewById(rootView, R.id.text_view_action);
        if (textViewAction == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_view_action));
        }
        android.widget.TextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_title);
        if (textViewTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_view_title));
        }
        androidx.viewpager2.widget.ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.view_pager));
        }
        return new OneCarouselViewBinding(rootView, oneStepper, textViewAction, textViewTitle, viewPager);
    }
}
