/*
 * View binding of R.layout.one_transaction_destination_item_view (the layout and this class stand where the build would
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

public final class ItemViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.OneAccountHeaderView accountHeaderLayout;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.text_view_wrapper.OneInfoTextViewWrapper additionalInfoTextWrapper;

    @NonNull
    public final android.widget.ImageView collapseImg;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout destinationDetailLayout;

    @NonNull
    public final android.view.View divider2View;

    @NonNull
    public final android.view.View divider3View;

    @NonNull
    public final android.widget.TextView equivalentValueText;

    @NonNull
    public final android.widget.TextView errorTextView;

    @NonNull
    public final android.widget.TextView footNoteTextView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView groupSummaryRecyclerView;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.PointDeductionView loyaltyDeductionView;

    @NonNull
    public final android.widget.TextView noteTitleTxt;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView noteValueTxt;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView summaryRecyclerView;

    @NonNull
    public final android.widget.ImageView totalIconImageView;

    @NonNull
    public final android.widget.TextView totalTitleTextView;

    @NonNull
    public final android.widget.TextView totalValueTxt;

    public ItemViewBinding(@NonNull View rootView, @NonNull com.brivevex.byon.common_ui.widget.OneAccountHeaderView accountHeaderLayout, @NonNull com.brivevex.byon.common_ui.widget.text_view_wrapper.OneInfoTextViewWrapper additionalInfoTextWrapper, @NonNull android.widget.ImageView collapseImg, @NonNull androidx.constraintlayout.widget.ConstraintLayout destinationDetailLayout, @NonNull android.view.View divider2View, @NonNull android.view.View divider3View, @NonNull android.widget.TextView equivalentValueText, @NonNull android.widget.TextView errorTextView, @NonNull android.widget.TextView footNoteTextView, @NonNull androidx.recyclerview.widget.RecyclerView groupSummaryRecyclerView, @NonNull com.brivevex.byon.common_ui.widget.PointDeductionView loyaltyDeductionView, @NonNull android.widget.TextView noteTitleTxt, @NonNull androidx.appcompat.widget.AppCompatTextView noteValueTxt, @NonNull androidx.recyclerview.widget.RecyclerView summaryRecyclerView, @NonNull android.widget.ImageView totalIconImageView, @NonNull android.widget.TextView totalTitleTextView, @NonNull android.widget.TextView totalValueTxt) {
        this.rootView = rootView;
        this.accountHeaderLayout = accountHeaderLayout;
        this.additionalInfoTextWrapper = additionalInfoTextWrapper;
        this.collapseImg = collapseImg;
        this.destinationDetailLayout = destinationDetailLayout;
        this.divider2View = divider2View;
        this.divider3View = divider3View;
        this.equivalentValueText = equivalentValueText;
        this.errorTextView = errorTextView;
        this.footNoteTextView = footNoteTextView;
        this.groupSummaryRecyclerView = groupSummaryRecyclerView;
        this.loyaltyDeductionView = loyaltyDeductionView;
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
        View root = inflater.inflate(R.layout.one_transaction_destination_item_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewBinding bind(@NonNull View rootView) {
        com.brivevex.byon.common_ui.widget.OneAccountHeaderView accountHeaderLayout = ViewBindings.findChildViewById(rootView, R.id.account_header_layout);
        if (accountHeaderLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account_header_layout));
        }
        com.brivevex.byon.common_ui.widget.text_view_wrapper.OneInfoTextViewWrapper additionalInfoTextWrapper = ViewBindings.findChildViewById(rootView, R.id.additional_info_text_wrapper);
        if (additionalInfoTextWrapper == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.additional_info_text_wrapper));
        }
        android.widget.ImageView collapseImg = ViewBindings.findChildViewById(rootView, R.id.collapse_img);
        if (collapseImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.collapse_img));
        }
        androidx.constraintlayout.widget.ConstraintLayout destinationDetailLayout = ViewBindings.findChildViewById(rootView, R.id.destination_detail_layout);
        if (destinationDetailLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.destination_detail_layout));
        }
        android.view.View divider2View = ViewBindings.findChildViewById(rootView, R.id.divider2_view);
        if (divider2View == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.divider2_view));
        }
        android.view.View divider3View = ViewBindings.findChildViewById(rootView, R.id.divider3_view);
        if (divider3View == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.divider3_view));
        }
        android.widget.TextView equivalentValueText = ViewBindings.findChildViewById(rootView, R.id.equivalent_value_text);
        if (equivalentValueText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.equivalent_value_text));
        }
        android.widget.TextView errorTextView = ViewBindings.findChildViewById(rootView, R.id.error_text_view);
        if (errorTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_text_view));
        }
        android.widget.TextView footNoteTextView = ViewBindings.findChildViewById(rootView, R.id.foot_note_text_view);
        if (footNoteTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.foot_note_text_view));
        }
        androidx.recyclerview.widget.RecyclerView groupSummaryRecyclerView = ViewBindings.findChildViewById(rootView, R.id.group_summary_recycler_view);
        if (groupSummaryRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.group_summary_recycler_view));
        }
        com.brivevex.byon.common_ui.widget.PointDeductionView loyaltyDeductionView = ViewBindings.findChildViewById(rootView, R.id.loyalty_deduction_view);
        if (loyaltyDeductionView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loyalty_deduction_view));
        }
        android.widget.TextView noteTitleTxt = ViewBindings.findChildViewById(rootView, R.id.note_title_txt);
        if (noteTitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.note_title_txt));
        }
        androidx.appcompat.widget.AppCompatTextView noteValueTxt = ViewBindings.findChildViewById(rootView, R.id.note_value_txt);
        if (noteValueTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.note_value_txt));
        }
        androidx.recyclerview.widget.RecyclerView summaryRecyclerView = ViewBindings.findChildViewById(rootView, R.id.summary_recycler_view);
        if (summaryRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.summary_recycler_view));
        }
        android.widget.ImageView totalIconImageView = ViewBindings.findChildViewById(rootView, R.id.total_icon_image_view);
        if (totalIconImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.total_icon_image_view));
        }
        android.widget.TextView totalTitleTextView = ViewBindings.findChildViewById(rootView, R.id.total_title_text_view);
        if (totalTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.total_title_text_view));
        }
        android.widget.TextView totalValueTxt = ViewBindings.findChildViewById(rootView, R.id.total_value_txt);
        if (totalValueTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.total_value_txt));
        }
        return new ItemViewBinding(rootView, accountHeaderLayout, additionalInfoTextWrapper, collapseImg, destinationDetailLayout, divider2View, divider3View, equivalentValueText, errorTextView, footNoteTextView, groupSummaryRecyclerView, loyaltyDeductionView, noteTitleTxt, noteValueTxt, summaryRecyclerView, totalIconImageView, totalTitleTextView, totalValueTxt);
    }
}
