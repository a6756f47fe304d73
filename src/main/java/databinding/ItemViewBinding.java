/*
 * View binding of R.layout.item_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class ItemViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout accountHeaderLayout;

    @NonNull
    public final LinearLayout additionalInfoTextWrapper;

    @NonNull
    public final ImageView collapseImg;

    @NonNull
    public final LinearLayout destinationDetailLayout;

    @NonNull
    public final View divider2View;

    @NonNull
    public final TextView equivalentValueText;

    @NonNull
    public final TextView errorTextView;

    @NonNull
    public final TextView footNoteTextView;

    @NonNull
    public final RecyclerView groupSummaryRecyclerView;

    @NonNull
    public final TextView noteTitleTxt;

    @NonNull
    public final TextView noteValueTxt;

    @NonNull
    public final RecyclerView summaryRecyclerView;

    @NonNull
    public final ImageView totalIconImageView;

    @NonNull
    public final TextView totalTitleTextView;

    @NonNull
    public final TextView totalValueTxt;

    public ItemViewBinding(@NonNull View rootView, @NonNull LinearLayout accountHeaderLayout, @NonNull LinearLayout additionalInfoTextWrapper, @NonNull ImageView collapseImg, @NonNull LinearLayout destinationDetailLayout, @NonNull View divider2View, @NonNull TextView equivalentValueText, @NonNull TextView errorTextView, @NonNull TextView footNoteTextView, @NonNull RecyclerView groupSummaryRecyclerView, @NonNull TextView noteTitleTxt, @NonNull TextView noteValueTxt, @NonNull RecyclerView summaryRecyclerView, @NonNull ImageView totalIconImageView, @NonNull TextView totalTitleTextView, @NonNull TextView totalValueTxt) {
        this.rootView = rootView;
        this.accountHeaderLayout = accountHeaderLayout;
        this.additionalInfoTextWrapper = additionalInfoTextWrapper;
        this.collapseImg = collapseImg;
        this.destinationDetailLayout = destinationDetailLayout;
        this.divider2View = divider2View;
        this.equivalentValueText = equivalentValueText;
        this.errorTextView = errorTextView;
        this.footNoteTextView = footNoteTextView;
        this.groupSummaryRecyclerView = groupSummaryRecyclerView;
        this.noteTitleTxt = noteTitleTxt;
        this.noteValueTxt = noteValueTxt;
        this.summaryRecyclerView = summaryRecyclerView;
        this.totalIconImageView = totalIconImageView;
        this.totalTitleTextView = totalTitleTextView;
        this.totalValueTxt = totalValueTxt;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewBinding bind(@NonNull View rootView) {
        LinearLayout accountHeaderLayout = ViewBindings.findChildViewById(rootView, R.id.account_header_layout);
        if (accountHeaderLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account_header_layout));
        }
        LinearLayout additionalInfoTextWrapper = ViewBindings.findChildViewById(rootView, R.id.additional_info_text_wrapper);
        if (additionalInfoTextWrapper == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.additional_info_text_wrapper));
        }
        ImageView collapseImg = ViewBindings.findChildViewById(rootView, R.id.collapse_img);
        if (collapseImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.collapse_img));
        }
        LinearLayout destinationDetailLayout = ViewBindings.findChildViewById(rootView, R.id.destination_detail_layout);
        if (destinationDetailLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.destination_detail_layout));
        }
        View divider2View = ViewBindings.findChildViewById(rootView, R.id.divider2_view);
        if (divider2View == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.divider2_view));
        }
        TextView equivalentValueText = ViewBindings.findChildViewById(rootView, R.id.equivalent_value_text);
        if (equivalentValueText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.equivalent_value_text));
        }
        TextView errorTextView = ViewBindings.findChildViewById(rootView, R.id.error_text_view);
        if (errorTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_text_view));
        }
        TextView footNoteTextView = ViewBindings.findChildViewById(rootView, R.id.foot_note_text_view);
        if (footNoteTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.foot_note_text_view));
        }
        RecyclerView groupSummaryRecyclerView = ViewBindings.findChildViewById(rootView, R.id.group_summary_recycler_view);
        if (groupSummaryRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.group_summary_recycler_view));
        }
        TextView noteTitleTxt = ViewBindings.findChildViewById(rootView, R.id.note_title_txt);
        if (noteTitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.note_title_txt));
        }
        TextView noteValueTxt = ViewBindings.findChildViewById(rootView, R.id.note_value_txt);
        if (noteValueTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.note_value_txt));
        }
        RecyclerView summaryRecyclerView = ViewBindings.findChildViewById(rootView, R.id.summary_recycler_view);
        if (summaryRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.summary_recycler_view));
        }
        ImageView totalIconImageView = ViewBindings.findChildViewById(rootView, R.id.total_icon_image_view);
        if (totalIconImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.total_icon_image_view));
        }
        TextView totalTitleTextView = ViewBindings.findChildViewById(rootView, R.id.total_title_text_view);
        if (totalTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.total_title_text_view));
        }
        TextView totalValueTxt = ViewBindings.findChildViewById(rootView, R.id.total_value_txt);
        if (totalValueTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.total_value_txt));
        }
        return new ItemViewBinding(rootView, accountHeaderLayout, additionalInfoTextWrapper, collapseImg, destinationDetailLayout, divider2View, equivalentValueText, errorTextView, footNoteTextView, groupSummaryRecyclerView, noteTitleTxt, noteValueTxt, summaryRecyclerView, totalIconImageView, totalTitleTextView, totalValueTxt);
    }
}
