/*
 * View binding of R.layout.activity_uncaught_report (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.byon.common_ui.widget.PrimaryButton;
import com.brivevex.onemobileapp.R;

public final class UncaughtCrashReportBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnCopyLog;

    @NonNull
    public final PrimaryButton btnFinish;

    @NonNull
    public final OneToolbar oneToolbar;

    @NonNull
    public final TextView tvLog;

    public UncaughtCrashReportBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnCopyLog, @NonNull PrimaryButton btnFinish, @NonNull OneToolbar oneToolbar, @NonNull TextView tvLog) {
        this.rootView = rootView;
        this.btnCopyLog = btnCopyLog;
        this.btnFinish = btnFinish;
        this.oneToolbar = oneToolbar;
        this.tvLog = tvLog;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UncaughtCrashReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UncaughtCrashReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_uncaught_report, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UncaughtCrashReportBinding bind(@NonNull View rootView) {
        AppCompatButton btnCopyLog = ViewBindings.findChildViewById(rootView, R.id.btn_copy_log);
        if (btnCopyLog == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_copy_log));
        }
        PrimaryButton btnFinish = ViewBindings.findChildViewById(rootView, R.id.btn_finish);
        if (btnFinish == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_finish));
        }
        OneToolbar oneToolbar = ViewBindings.findChildViewById(rootView, R.id.one_toolbar);
        if (oneToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.one_toolbar));
        }
        TextView tvLog = ViewBindings.findChildViewById(rootView, R.id.tv_log);
        if (tvLog == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_log));
        }
        return new UncaughtCrashReportBinding((ConstraintLayout) rootView, btnCopyLog, btnFinish, oneToolbar, tvLog);
    }
}
