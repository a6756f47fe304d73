/*
 * View binding of R.layout.act_tasklist (the layout and this class stand where the build would generate
 * them); the screen looks its views up itself and builds this from them.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.brivevex.byon.common_ui.widget.OneToolbar;

public final class ActivityTasklistBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonNext;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageView imgTask;

    @NonNull
    public final CoordinatorLayout snackbarCoordinator;

    @NonNull
    public final OneToolbar toolbar;

    public ActivityTasklistBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonNext, @NonNull FrameLayout frameContainer, @NonNull ImageView imgTask, @NonNull CoordinatorLayout snackbarCoordinator, @NonNull OneToolbar toolbar) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.frameContainer = frameContainer;
        this.imgTask = imgTask;
        this.snackbarCoordinator = snackbarCoordinator;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
