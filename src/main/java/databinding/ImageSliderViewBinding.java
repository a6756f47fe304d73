/*
 * View binding of R.layout.image_slider_view (the layout and this class stand where the build would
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

public final class ImageSliderViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView imageRecyclerView;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.OneStepperView oneStepper;

    public ImageSliderViewBinding(@NonNull View rootView, @NonNull androidx.recyclerview.widget.RecyclerView imageRecyclerView, @NonNull com.brivevex.byon.common_ui.widget.OneStepperView oneStepper) {
        this.rootView = rootView;
        this.imageRecyclerView = imageRecyclerView;
        this.oneStepper = oneStepper;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageSliderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageSliderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_slider_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageSliderViewBinding bind(@NonNull View rootView) {
        androidx.recyclerview.widget.RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, R.id.image_recycler_view);
        if (imageRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_recycler_view));
        }
        com.brivevex.byon.common_ui.widget.OneStepperView oneStepper = ViewBindings.findChildViewById(rootView, R.id.one_stepper);
        if (oneStepper == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.one_stepper));
        }
        return new ImageSliderViewBinding(rootView, imageRecyclerView, oneStepper);
    }
}
