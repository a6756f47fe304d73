/*
 * View binding of R.layout.item_linked_device (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class ItemLinkedDeviceBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox selectCheck;

    @NonNull
    public final TextView modelText;

    @NonNull
    public final TextView dateText;

    public ItemLinkedDeviceBinding(@NonNull LinearLayout rootView, @NonNull CheckBox selectCheck, @NonNull TextView modelText, @NonNull TextView dateText) {
        this.rootView = rootView;
        this.selectCheck = selectCheck;
        this.modelText = modelText;
        this.dateText = dateText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLinkedDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_linked_device, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLinkedDeviceBinding bind(@NonNull View rootView) {
        CheckBox selectCheck = ViewBindings.findChildViewById(rootView, R.id.select_check);
        if (selectCheck == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.select_check));
        }
        TextView modelText = ViewBindings.findChildViewById(rootView, R.id.model_text);
        if (modelText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.model_text));
        }
        TextView dateText = ViewBindings.findChildViewById(rootView, R.id.date_text);
        if (dateText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.date_text));
        }
        return new ItemLinkedDeviceBinding((LinearLayout) rootView, selectCheck, modelText, dateText);
    }
}
