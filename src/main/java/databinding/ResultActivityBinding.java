/*
 * View binding of R.layout.result_activity (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.tickerview.OneTickerView;
import com.brivevex.onemobileapp.R;

public final class ResultActivityBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final OneTickerView infoOneTicker;

    public ResultActivityBinding(@NonNull View rootView, @NonNull Button continueButton, @NonNull OneTickerView infoOneTicker) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.infoOneTicker = infoOneTicker;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.result_activity, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResultActivityBinding bind(@NonNull View rootView) {
        Button continueButton = ViewBindings.findChildViewById(rootView, R.id.continue_button);
        if (continueButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.continue_button));
        }
        OneTickerView infoOneTicker = ViewBindings.findChildViewById(rootView, R.id.info_one_ticker);
        if (infoOneTicker == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.info_one_ticker));
        }
        return new ResultActivityBinding(rootView, continueButton, infoOneTicker);
    }
}
