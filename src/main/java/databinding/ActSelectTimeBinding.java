/*
 * View binding of R.layout.act_select_time (the layout and this class stand where the build would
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.onemobileapp.R;

public final class ActSelectTimeBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView dateEnd;

    @NonNull
    public final TextView dateStart;

    @NonNull
    public final TextView errorTvDateEndDesc;

    @NonNull
    public final TextView errorTvDateStartDesc;

    @NonNull
    public final Button selectTimeButton;

    @NonNull
    public final OneToolbar toolbar;

    @NonNull
    public final TextView transferFrequent;

    public ActSelectTimeBinding(@NonNull View rootView, @NonNull TextView dateEnd, @NonNull TextView dateStart, @NonNull TextView errorTvDateEndDesc, @NonNull TextView errorTvDateStartDesc, @NonNull Button selectTimeButton, @NonNull OneToolbar toolbar, @NonNull TextView transferFrequent) {
        this.rootView = rootView;
        this.dateEnd = dateEnd;
        this.dateStart = dateStart;
        this.errorTvDateEndDesc = errorTvDateEndDesc;
        this.errorTvDateStartDesc = errorTvDateStartDesc;
        this.selectTimeButton = selectTimeButton;
        this.toolbar = toolbar;
        this.transferFrequent = transferFrequent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActSelectTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_select_time, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActSelectTimeBinding bind(@NonNull View rootView) {
        TextView dateEnd = ViewBindings.findChildViewById(rootView, R.id.date_end);
        if (dateEnd == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.date_end));
        }
        TextView dateStart = ViewBindings.findChildViewById(rootView, R.id.date_start);
        if (dateStart == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.date_start));
        }
        TextView errorTvDateEndDesc = ViewBindings.findChildViewById(rootView, R.id.error_tv_date_end_desc);
        if (errorTvDateEndDesc == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_tv_date_end_desc));
        }
        TextView errorTvDateStartDesc = ViewBindings.findChildViewById(rootView, R.id.error_tv_date_start_desc);
        if (errorTvDateStartDesc == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_tv_date_start_desc));
        }
        Button selectTimeButton = ViewBindings.findChildViewById(rootView, R.id.select_time_button);
        if (selectTimeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.select_time_button));
        }
        OneToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
        }
        TextView transferFrequent = ViewBindings.findChildViewById(rootView, R.id.transfer_frequent);
        if (transferFrequent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.transfer_frequent));
        }
        return new ActSelectTimeBinding(rootView, dateEnd, dateStart, errorTvDateEndDesc, errorTvDateStartDesc, selectTimeButton, toolbar, transferFrequent);
    }
}
