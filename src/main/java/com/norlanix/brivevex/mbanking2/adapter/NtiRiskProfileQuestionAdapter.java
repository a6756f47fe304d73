/*
 * Shows risk-profile question choices as framed rows that mark the selected one. Binding reads
 * each bean's isSelected flag to pick the frame and the check icon, while a tap only reports the
 * row position and bean to the listener. The adapter itself never changes the flag, so the caller
 * updates the beans and notifies the adapter for the look to change.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.nti.NtiRiskProfileQuestionSelectionBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

/**
 * To set list of NTI_Risk_Profile_Questions (Selection)
 */
public class NtiRiskProfileQuestionAdapter extends SHRecyclerArrayAdapter<NtiRiskProfileQuestionSelectionBean,
                                                        RecyclerView.ViewHolder> {

    /**
     * Must be set before any row is tapped, since the click handler calls it without checking for
     * null.
     */
    private OnQuestionClickListener listener;

    public NtiRiskProfileQuestionAdapter(Context context, ArrayList<NtiRiskProfileQuestionSelectionBean> arrayList) {
        super(context, arrayList);
    }

    public void setListener(OnQuestionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.list_item_nti_risk_profile_question_selection, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NtiRiskProfileQuestionSelectionBean bean = getItem(position);
        QuestionViewHolder questionHolder = ((QuestionViewHolder) holder);
        // Selected rows get a red frame and a visible icon; others get a grey frame and an
        // invisible icon, which keeps its space so the row text does not shift.
        if (bean.isSelected()) {
            questionHolder.container.setBackgroundResource(R.drawable.btn_red_rectangle_frame_white_background);
            questionHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            questionHolder.container.setBackgroundResource(R.drawable.btn_grey_rectangle_frame_white_background);
            questionHolder.selectedIcon.setVisibility(View.INVISIBLE);
        }
        questionHolder.contentView.setText(bean.getRiskProfileQuestion());
        // Text colour is set on every bind, so a recycled row always shows black text whatever it
        // showed before.
        questionHolder.contentView.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
    }

    private class QuestionViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private GreatMBTextView contentView;
        private ImageView selectedIcon;

        QuestionViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.llQuestionSelection);
            contentView = itemView.findViewById(R.id.gmbtvQuestionSelectionContent);
            selectedIcon = itemView.findViewById(R.id.ivQuestionSelection);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is passed with the bean, letting the listener refresh that
                    // single row after changing it.
                    listener.onRecyclerClick(getAdapterPosition(),
                            getItem(getAdapterPosition()));
                }
            });
        }
    }

    public interface OnQuestionClickListener {
        void onRecyclerClick(int position, NtiRiskProfileQuestionSelectionBean bean);
    }
}
