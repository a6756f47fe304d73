/*
 * View binding of R.layout.fragment_sof_selection (the layout and this class stand where the build would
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

public final class FragmentSofSelectionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView sofDescriptionTxt;

    @NonNull
    public final RecyclerView sofList;

    public FragmentSofSelectionBinding(@NonNull LinearLayout rootView, @NonNull TextView sofDescriptionTxt, @NonNull RecyclerView sofList) {
        this.rootView = rootView;
        this.sofDescriptionTxt = sofDescriptionTxt;
        this.sofList = sofList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSofSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSofSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sof_selection, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSofSelectionBinding bind(@NonNull View rootView) {
        TextView sofDescriptionTxt = ViewBindings.findChildViewById(rootView, R.id.sof_description_txt);
        if (sofDescriptionTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sof_description_txt));
        }
        RecyclerView sofList = ViewBindings.findChildViewById(rootView, R.id.sof_list);
        if (sofList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sof_list));
        }
        return new FragmentSofSelectionBinding((LinearLayout) rootView, sofDescriptionTxt, sofList);
    }
}
