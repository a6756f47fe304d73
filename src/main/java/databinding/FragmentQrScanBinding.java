/*
 * View binding of R.layout.fragment_qr_scan (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

public final class FragmentQrScanBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final QRCodeReaderView qrReaderView;

    public FragmentQrScanBinding(@NonNull FrameLayout rootView, @NonNull QRCodeReaderView qrReaderView) {
        this.rootView = rootView;
        this.qrReaderView = qrReaderView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQrScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQrScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_qr_scan, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQrScanBinding bind(@NonNull View rootView) {
        QRCodeReaderView qrReaderView = ViewBindings.findChildViewById(rootView, R.id.qr_reader_view);
        if (qrReaderView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.qr_reader_view));
        }
        return new FragmentQrScanBinding((FrameLayout) rootView, qrReaderView);
    }
}
