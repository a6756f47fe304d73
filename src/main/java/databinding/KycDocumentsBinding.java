/*
 * View binding of R.layout.tasklist_kyc_branch (the layout and this class stand where the build would generate
 * them); the screen looks its views up itself and builds this from them.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brivevex.byon.common_ui.widget.OneSecondarySideMenuView;
import com.brivevex.byon.common_ui.widget.OneTextField;

public final class KycDocumentsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final OneSecondarySideMenuView ektpDoc;

    @NonNull
    public final View lineKtp;

    @NonNull
    public final View lineNpwp;

    @NonNull
    public final OneSecondarySideMenuView npwpDoc;

    @NonNull
    public final OneTextField operationalTime;

    public KycDocumentsBinding(@NonNull ConstraintLayout rootView, @NonNull OneSecondarySideMenuView ektpDoc, @NonNull View lineKtp, @NonNull View lineNpwp, @NonNull OneSecondarySideMenuView npwpDoc, @NonNull OneTextField operationalTime) {
        this.rootView = rootView;
        this.ektpDoc = ektpDoc;
        this.lineKtp = lineKtp;
        this.lineNpwp = lineNpwp;
        this.npwpDoc = npwpDoc;
        this.operationalTime = operationalTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
