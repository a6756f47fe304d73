/*
 * View binding of R.layout.task_list (the layout and this class stand where the build would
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
import com.brivevex.byon.common_ui.widget.ErrorView;
import com.brivevex.onemobileapp.R;

public final class TaskListBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout congratulationLayout;

    @NonNull
    public final ErrorView errorView;

    @NonNull
    public final View loadingView;

    @NonNull
    public final RecyclerView taskListRecyclerView;

    public TaskListBinding(@NonNull View rootView, @NonNull LinearLayout congratulationLayout, @NonNull ErrorView errorView, @NonNull View loadingView, @NonNull RecyclerView taskListRecyclerView) {
        this.rootView = rootView;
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
        View root = inflater.inflate(R.layout.task_list, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskListBinding bind(@NonNull View rootView) {
        LinearLayout congratulationLayout = ViewBindings.findChildViewById(rootView, R.id.congratulation_layout);
        if (congratulationLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.congratulation_layout));
        }
        ErrorView errorView = ViewBindings.findChildViewById(rootView, R.id.error_view);
        if (errorView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_view));
        }
        View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        RecyclerView taskListRecyclerView = ViewBindings.findChildViewById(rootView, R.id.task_list_recycler_view);
        if (taskListRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.task_list_recycler_view));
        }
        return new TaskListBinding(rootView, congratulationLayout, errorView, loadingView, taskListRecyclerView);
    }
}
