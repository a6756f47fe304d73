/*
 * View binding of R.layout.inbox_notification_item_view (the layout and this class stand where the build would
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

public final class InboxNotificationItemViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final View viewRead;

    public InboxNotificationItemViewBinding(@NonNull View rootView, @NonNull TextView tvCategory, @NonNull TextView tvDate, @NonNull TextView tvDescription, @NonNull View viewRead) {
        this.rootView = rootView;
        this.tvCategory = tvCategory;
        this.tvDate = tvDate;
        this.tvDescription = tvDescription;
        this.viewRead = viewRead;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InboxNotificationItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InboxNotificationItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.inbox_notification_item_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InboxNotificationItemViewBinding bind(@NonNull View rootView) {
        TextView tvCategory = ViewBindings.findChildViewById(rootView, R.id.tv_category);
        if (tvCategory == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_category));
        }
        TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
        if (tvDate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_date));
        }
        TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tv_description);
        if (tvDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_description));
        }
        View viewRead = ViewBindings.findChildViewById(rootView, R.id.view_read);
        if (viewRead == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.view_read));
        }
        return new InboxNotificationItemViewBinding(rootView, tvCategory, tvDate, tvDescription, viewRead);
    }
}
