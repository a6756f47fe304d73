/*
 * Lists payslip documents, one row per ImageInfoListRB, showing the document name in bold with a
 * tap-to-view area and a delete icon. Taps on either control go to the ActionListener given
 * through setListener, together with the row's position and item. The caller then decides how to
 * view or delete the document.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class PayslipDocAdapter extends SHRecyclerArrayAdapter<ImageInfoListRB, RecyclerView.ViewHolder> {

    /**
     * This must be set before any row can be tapped, because both click handlers call it without a
     * null check.
     */
    public ActionListener listener;
    private Context context;

    public PayslipDocAdapter(Context context, ArrayList<ImageInfoListRB> imageDatas) {
        super(context, imageDatas);
        this.context = context;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DocViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_payslip_doc, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final DocViewHolder docVH = (DocViewHolder) holder;
        // The name is read from the item's nested image data, and the bold typeface is applied
        // again on every bind.
        docVH.fileNameView.setText(getItem(position).getImageData().getName());
        docVH.fileNameView.setTypeface(Typeface.DEFAULT_BOLD);

        // Both callbacks pass the holder's current adapter position. The item is looked up
        // at that position when the tap happens.
        docVH.tapToViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than taken from the bound position
                // parameter, which would be stale after an earlier row is removed or inserted
                // without rebinding this one.
                int pos = docVH.getAdapterPosition();
                // NO_POSITION (-1) is returned while the holder's item is removed or its position
                // waits for a layout pass, so the tap is dropped rather than indexing with -1.
                if (pos == RecyclerView.NO_POSITION) return;
                listener.onTapToViewClick(pos, getItem(pos));
            }
        });

        docVH.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = docVH.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                listener.onDeleteClick(pos, getItem(pos));
            }
        });
    }

    /**
     * Both methods receive the position read at tap time and the item looked up at that position.
     */
    public interface ActionListener {
        void onTapToViewClick(int position, ImageInfoListRB imageData);

        void onDeleteClick(int position, ImageInfoListRB imageData);
    }

    /**
     * The holder finds the three views from list_item_payslip_doc once, so binding does not search
     * the view tree again.
     */
    public class DocViewHolder extends RecyclerView.ViewHolder {

        private GreatMBTextView fileNameView;
        private LinearLayout tapToViewLayout;
        private ImageView deleteIcon;

        public DocViewHolder(View itemView) {
            super(itemView);
            fileNameView = itemView.findViewById(R.id.gtvFileName);
            tapToViewLayout = itemView.findViewById(R.id.llTapToView);
            deleteIcon = itemView.findViewById(R.id.ivDelete);
        }

    }

}
