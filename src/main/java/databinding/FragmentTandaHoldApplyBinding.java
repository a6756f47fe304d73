/*
 * View binding of R.layout.fragment_tanda_hold_apply (the layout and this class stand where the build would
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class FragmentTandaHoldApplyBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView holdProgramList;

    @NonNull
    public final TextView holdProgramTxt;

    @NonNull
    public final Button holdAccountBtn;

    @NonNull
    public final TextView holdAccountTxt;

    @NonNull
    public final TextView holdErrorTxt;

    @NonNull
    public final Button holdNextBtn;

    private FragmentTandaHoldApplyBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView holdProgramList, @NonNull TextView holdProgramTxt, @NonNull Button holdAccountBtn, @NonNull TextView holdAccountTxt, @NonNull TextView holdErrorTxt, @NonNull Button holdNextBtn) {
        this.rootView = rootView;
        this.holdProgramList = holdProgramList;
        this.holdProgramTxt = holdProgramTxt;
        this.holdAccountBtn = holdAccountBtn;
        this.holdAccountTxt = holdAccountTxt;
        this.holdErrorTxt = holdErrorTxt;
        this.holdNextBtn = holdNextBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTandaHoldApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTandaHoldApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tanda_hold_apply, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTandaHoldApplyBinding bind(@NonNull View rootView) {
        RecyclerView holdProgramList = ViewBindings.findChildViewById(rootView, R.id.hold_program_list);
        if (holdProgramList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hold_program_list));
        }
        TextView holdProgramTxt = ViewBindings.findChildViewById(rootView, R.id.hold_program_txt);
        if (holdProgramTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hold_program_txt));
        }
        Button holdAccountBtn = ViewBindings.findChildViewById(rootView, R.id.hold_account_btn);
        if (holdAccountBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hold_account_btn));
        }
        TextView holdAccountTxt = ViewBindings.findChildViewById(rootView, R.id.hold_account_txt);
        if (holdAccountTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hold_account_txt));
        }
        TextView holdErrorTxt = ViewBindings.findChildViewById(rootView, R.id.hold_error_txt);
        if (holdErrorTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hold_error_txt));
        }
        Button holdNextBtn = ViewBindings.findChildViewById(rootView, R.id.hold_next_btn);
        if (holdNextBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hold_next_btn));
        }
        return new FragmentTandaHoldApplyBinding((LinearLayout) rootView, holdProgramList, holdProgramTxt, holdAccountBtn, holdAccountTxt, holdErrorTxt, holdNextBtn);
    }
}
