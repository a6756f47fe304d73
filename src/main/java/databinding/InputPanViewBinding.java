/*
 * View binding of R.layout.input_pan_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class InputPanViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.TextView panSection1;

    @NonNull
    public final android.widget.TextView panSection2;

    @NonNull
    public final android.widget.TextView panSection3;

    @NonNull
    public final android.widget.TextView panSection4;

    private InputPanViewBinding(@NonNull View rootView, @NonNull android.widget.TextView panSection1, @NonNull android.widget.TextView panSection2, @NonNull android.widget.TextView panSection3, @NonNull android.widget.TextView panSection4) {
        this.rootView = rootView;
        this.panSection1 = panSection1;
        this.panSection2 = panSection2;
        this.panSection3 = panSection3;
        this.panSection4 = panSection4;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InputPanViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputPanViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.input_pan_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputPanViewBinding bind(@NonNull View rootView) {
        android.widget.TextView panSection1 = ViewBindings.findChildViewById(rootView, R.id.pan_section1);
        if (panSection1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pan_section1));
        }
        android.widget.TextView panSection2 = ViewBindings.findChildViewById(rootView, R.id.pan_section2);
        if (panSection2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pan_section2));
        }
        android.widget.TextView panSection3 = ViewBindings.findChildViewById(rootView, R.id.pan_section3);
        if (panSection3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pan_section3));
        }
        android.widget.TextView panSection4 = ViewBindings.findChildViewById(rootView, R.id.pan_section4);
        if (panSection4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pan_section4));
        }
        return new InputPanViewBinding(rootView, panSection1, panSection2, panSection3, panSection4);
    }
}
