/*
 * View binding of R.layout.task_list_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class TaskListBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.PrimaryButton congratulationCloseButton;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout congratulationLayout;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.ErrorView errorView;

    @NonNull
    public final android.widget.ProgressBar loadingView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView taskListRecyclerView;

    public TaskListBinding(@NonNull View rootView, @NonNull com.brivevex.byon.common_ui.widget.PrimaryButton congratulationCloseButton, @NonNull androidx.constraintlayout.widget.ConstraintLayout congratulationLayout, @NonNull com.brivevex.byon.common_ui.widget.ErrorView errorView, @NonNull android.widget.ProgressBar loadingView, @NonNull androidx.recyclerview.widget.RecyclerView taskListRecyclerView) {
        this.rootView = rootView;
        this.congratulationCloseButton = congratulationCloseButton;
        this.congratulationLayout = congratulationLayout;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.taskListRecyclerView = taskListRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.task_list_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskListBinding bind(@NonNull View rootView) {
        com.brivevex.byon.common_ui.widget.PrimaryButton congratulationCloseButton = ViewBindings.findChildViewById(rootView, R.id.congratulation_close_button);
        if (congratulationCloseButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.congratulation_close_button));
        }
        androidx.constraintlayout.widget.ConstraintLayout congratulationLayout = ViewBindings.findChildViewById(rootView, R.id.congratulation_layout);
        if (congratulationLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.congratulation_layout));
        }
        com.brivevex.byon.common_ui.widget.ErrorView errorView = ViewBindings.findChildViewById(rootView, R.id.error_view);
        if (errorView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_view));
        }
        android.widget.ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        androidx.recyclerview.widget.RecyclerView taskListRecyclerView = ViewBindings.findChildViewById(rootView, R.id.task_list_recycler_view);
        if (taskListRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.task_list_recycler_view));
        }
        return new TaskListBinding(rootView, congratulationCloseButton, congratulationLayout, errorView, loadingView, taskListRecyclerView);
    }
}
