/*
 * View binding of R.layout.fragment_apply_mudharabah (the layout and this class stand where the build would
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class FragmentApplyMudharabahBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mudharabahNameTxt;

    @NonNull
    public final TextView mudharabahEmailTxt;

    @NonNull
    public final TextView mudharabahPhoneTxt;

    @NonNull
    public final RecyclerView mudharabahProductList;

    private FragmentApplyMudharabahBinding(@NonNull LinearLayout rootView, @NonNull TextView mudharabahNameTxt, @NonNull TextView mudharabahEmailTxt, @NonNull TextView mudharabahPhoneTxt, @NonNull RecyclerView mudharabahProductList) {
        this.rootView = rootView;
        this.mudharabahNameTxt = mudharabahNameTxt;
        this.mudharabahEmailTxt = mudharabahEmailTxt;
        this.mudharabahPhoneTxt = mudharabahPhoneTxt;
        this.mudharabahProductList = mudharabahProductList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentApplyMudharabahBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentApplyMudharabahBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_apply_mudharabah, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentApplyMudharabahBinding bind(@NonNull View rootView) {
        TextView mudharabahNameTxt = ViewBindings.findChildViewById(rootView, R.id.mudharabah_name_txt);
        if (mudharabahNameTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mudharabah_name_txt));
        }
        TextView mudharabahEmailTxt = ViewBindings.findChildViewById(rootView, R.id.mudharabah_email_txt);
        if (mudharabahEmailTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mudharabah_email_txt));
        }
        TextView mudharabahPhoneTxt = ViewBindings.findChildViewById(rootView, R.id.mudharabah_phone_txt);
        if (mudharabahPhoneTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mudharabah_phone_txt));
        }
        RecyclerView mudharabahProductList = ViewBindings.findChildViewById(rootView, R.id.mudharabah_product_list);
        if (mudharabahProductList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mudharabah_product_list));
        }
        return new FragmentApplyMudharabahBinding((LinearLayout) rootView, mudharabahNameTxt, mudharabahEmailTxt, mudharabahPhoneTxt, mudharabahProductList);
    }
}
