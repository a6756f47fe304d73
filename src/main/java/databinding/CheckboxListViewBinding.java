/*
 * View binding of R.layout.view_checkbox_list (the layout and this class stand where the build would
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

public final class CheckboxListViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.TextView bottomNoteTextView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView selectionRecyclerView;

    @NonNull
    public final android.widget.TextView selectionTitleTextView;

    public CheckboxListViewBinding(@NonNull View rootView, @NonNull android.widget.TextView bottomNoteTextView, @NonNull androidx.recyclerview.widget.RecyclerView selectionRecyclerView, @NonNull android.widget.TextView selectionTitleTextView) {
        this.rootView = rootView;
        this.bottomNoteTextView = bottomNoteTextView;
        this.selectionRecyclerView = selectionRecyclerView;
        this.selectionTitleTextView = selectionTitleTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckboxListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckboxListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_checkbox_list, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckboxListViewBinding bind(@NonNull View rootView) {
        android.widget.TextView bottomNoteTextView = ViewBindings.findChildViewById(rootView, R.id.bottom_note_text_view);
        if (bottomNoteTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottom_note_text_view));
        }
        androidx.recyclerview.widget.RecyclerView selectionRecyclerView = ViewBindings.findChildViewById(rootView, R.id.selection_recycler_view);
        if (selectionRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.selection_recycler_view));
        }
        android.widget.TextView selectionTitleTextView = ViewBindings.findChildViewById(rootView, R.id.selection_title_text_view);
        if (selectionTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.selection_title_text_view));
        }
        return new CheckboxListViewBinding(rootView, bottomNoteTextView, selectionRecyclerView, selectionTitleTextView);
    }
}
