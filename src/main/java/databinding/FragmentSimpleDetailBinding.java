/*
 * View binding of R.layout.fragment_simple_detail (the layout and this class stand where the build would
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

public final class FragmentSimpleDetailBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView detailTitleTxt;

    @NonNull
    public final TextView detailBodyTxt;

    @NonNull
    public final Button detailActionBtn;

    public FragmentSimpleDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView detailTitleTxt, @NonNull TextView detailBodyTxt, @NonNull Button detailActionBtn) {
        this.rootView = rootView;
        this.detailTitleTxt = detailTitleTxt;
        this.detailBodyTxt = detailBodyTxt;
        this.detailActionBtn = detailActionBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSimpleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSimpleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_simple_detail, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSimpleDetailBinding bind(@NonNull View rootView) {
        TextView detailTitleTxt = ViewBindings.findChildViewById(rootView, R.id.detail_title_txt);
        if (detailTitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.detail_title_txt));
        }
        TextView detailBodyTxt = ViewBindings.findChildViewById(rootView, R.id.detail_body_txt);
        if (detailBodyTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.detail_body_txt));
        }
        Button detailActionBtn = ViewBindings.findChildViewById(rootView, R.id.detail_action_btn);
        if (detailActionBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.detail_action_btn));
        }
        return new FragmentSimpleDetailBinding((LinearLayout) rootView, detailTitleTxt, detailBodyTxt, detailActionBtn);
    }
}
