/*
 * View binding of R.layout.linked_device_layout (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.byon.common_ui.widget.PrimaryButton;
import com.brivevex.onemobileapp.R;

public final class LinkedDeviceLayoutBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView deviceRv;

    @NonNull
    public final ItemLinkedDeviceBinding itemCurrentDevice;

    @NonNull
    public final PrimaryButton nextButton;

    @NonNull
    public final OneToolbar toolbar;

    public LinkedDeviceLayoutBinding(@NonNull View rootView, @NonNull RecyclerView deviceRv, @NonNull ItemLinkedDeviceBinding itemCurrentDevice, @NonNull PrimaryButton nextButton, @NonNull OneToolbar toolbar) {
        this.rootView = rootView;
        this.deviceRv = deviceRv;
        this.itemCurrentDevice = itemCurrentDevice;
        this.nextButton = nextButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LinkedDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinkedDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.linked_device_layout, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinkedDeviceLayoutBinding bind(@NonNull View rootView) {
        RecyclerView deviceRv = ViewBindings.findChildViewById(rootView, R.id.device_rv);
        if (deviceRv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.device_rv));
        }
        View itemCurrentDeviceView = ViewBindings.findChildViewById(rootView, R.id.item_current_device);
        if (itemCurrentDeviceView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_current_device));
        }
        ItemLinkedDeviceBinding itemCurrentDevice = ItemLinkedDeviceBinding.bind(itemCurrentDeviceView);
        PrimaryButton nextButton = ViewBindings.findChildViewById(rootView, R.id.next_button);
        if (nextButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.next_button));
        }
        OneToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
        }
        return new LinkedDeviceLayoutBinding(rootView, deviceRv, itemCurrentDevice, nextButton, toolbar);
    }
}
