/*
 * View binding of R.layout.fragment_statement_detail (the layout and this class stand where the build would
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
import com.brivevex.onemobileapp.R;

public final class FragmentStatementDetailBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView statementInfoTxt;

    @NonNull
    public final Button statementFilterBtn;

    @NonNull
    public final Button statementSummaryBtn;

    @NonNull
    public final Button statementExportBtn;

    public FragmentStatementDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView statementInfoTxt, @NonNull Button statementFilterBtn, @NonNull Button statementSummaryBtn, @NonNull Button statementExportBtn) {
        this.rootView = rootView;
        this.statementInfoTxt = statementInfoTxt;
        this.statementFilterBtn = statementFilterBtn;
        this.statementSummaryBtn = statementSummaryBtn;
        this.statementExportBtn = statementExportBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStatementDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStatementDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_statement_detail, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStatementDetailBinding bind(@NonNull View rootView) {
        TextView statementInfoTxt = ViewBindings.findChildViewById(rootView, R.id.statement_info_txt);
        if (statementInfoTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.statement_info_txt));
        }
        Button statementFilterBtn = ViewBindings.findChildViewById(rootView, R.id.statement_filter_btn);
        if (statementFilterBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.statement_filter_btn));
        }
        Button statementSummaryBtn = ViewBindings.findChildViewById(rootView, R.id.statement_summary_btn);
        if (statementSummaryBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.statement_summary_btn));
        }
        Button statementExportBtn = ViewBindings.findChildViewById(rootView, R.id.statement_export_btn);
        if (statementExportBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.statement_export_btn));
        }
        return new FragmentStatementDetailBinding((LinearLayout) rootView, statementInfoTxt, statementFilterBtn, statementSummaryBtn, statementExportBtn);
    }
}
