/*
 * View binding of R.layout.info_mudharabah_rate_view (the layout and this class stand where the build would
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

public final class InfoMudharabahRateViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView conventionalRateTextView;

    @NonNull
    public final TextView mudharabahRateTextView;

    @NonNull
    public final TextView subtitleConventionalRateTextView;

    @NonNull
    public final TextView subtitleMudharabahRateTextView;

    public InfoMudharabahRateViewBinding(@NonNull View rootView, @NonNull TextView conventionalRateTextView, @NonNull TextView mudharabahRateTextView, @NonNull TextView subtitleConventionalRateTextView, @NonNull TextView subtitleMudharabahRateTextView) {
        this.rootView = rootView;
        this.conventionalRateTextView = conventionalRateTextView;
        this.mudharabahRateTextView = mudharabahRateTextView;
        this.subtitleConventionalRateTextView = subtitleConventionalRateTextView;
        this.subtitleMudharabahRateTextView = subtitleMudharabahRateTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoMudharabahRateViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoMudharabahRateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.info_mudharabah_rate_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoMudharabahRateViewBinding bind(@NonNull View rootView) {
        TextView conventionalRateTextView = ViewBindings.findChildViewById(rootView, R.id.conventional_rate_text_view);
        if (conventionalRateTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.conventional_rate_text_view));
        }
        TextView mudharabahRateTextView = ViewBindings.findChildViewById(rootView, R.id.mudharabah_rate_text_view);
        if (mudharabahRateTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mudharabah_rate_text_view));
        }
        TextView subtitleConventionalRateTextView = ViewBindings.findChildViewById(rootView, R.id.subtitle_conventional_rate_text_view);
        if (subtitleConventionalRateTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitle_conventional_rate_text_view));
        }
        TextView subtitleMudharabahRateTextView = ViewBindings.findChildViewById(rootView, R.id.subtitle_mudharabah_rate_text_view);
        if (subtitleMudharabahRateTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitle_mudharabah_rate_text_view));
        }
        return new InfoMudharabahRateViewBinding(rootView, conventionalRateTextView, mudharabahRateTextView, subtitleConventionalRateTextView, subtitleMudharabahRateTextView);
    }
}
