/*
 * Shows a list of questions, each in a text layout with its current answer below, and lets the
 * user pick Yes or No from a pop-up list. A pick updates the row text and stores the answer text
 * and a Y or N code on that question object. It then passes the whole list to the registered
 * userAction listener. Answers are written into the list given at construction, so the caller's
 * objects hold the choices.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.QuestionAndAnswer;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;

public class AdpQuestionaire   extends RecyclerView.Adapter<AdpQuestionaire.MyViewHolder> {

    public ArrayList<QuestionAndAnswer> data ;
    public Context context;

    private userAction userActionListener;

    public AdpQuestionaire(Context context, ArrayList<QuestionAndAnswer> data) {
        this.context = context;
        this.data = data;
    }

    public void setUserActionListener(userAction userAction){
        this.userActionListener = userAction;
    }

    public userAction getUserActionListener(){
        return this.userActionListener;
    }

    @Override
    public AdpQuestionaire.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_partner_questionaire_list, parent, false);
        return new AdpQuestionaire.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdpQuestionaire.MyViewHolder holder,@SuppressLint("RecyclerView") int position) {

        final AdpQuestionaire.MyViewHolder holderview = holder;

        holder.gtlQuesionaire1.setHeaderText(data.get(position).getQuestion());
        // Content text shows the answer when one exists, and is cleared otherwise.
        if(data.get(position).getAnswer() != null) holder.gtlQuesionaire1.setContentText(data.get(position).getAnswer());
        else holder.gtlQuesionaire1.setContentText("");
        holder.gtlQuesionaire1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row's layout is passed along, so the pop-up anchors to it and its
                // text is updated once a choice is made.
                popOutAnswer(holderview.gtlQuesionaire1,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        GreatMBTextLayout gtlQuesionaire1;


        MyViewHolder(View itemView) {
            super(itemView);

            gtlQuesionaire1 = (GreatMBTextLayout) itemView.findViewById(R.id.gtlQuesionaire1);

        }
    }

    private void popOutAnswer(final GreatMBTextLayout gtlQuesionaire1,final int currentQuestionPosition){
        // This local array shadows the adapter's data field, which is why the question list is
        // reached through AdpQuestionaire.this.data below.
        final String[] data;
        data = new String[]{
                context.getString(R.string.mb2_banca_share_questionnaire_yes),
                context.getString(R.string.mb2_banca_share_questionnaire_no)
        };

        new PopListView(context, gtlQuesionaire1, data, new PopListView.OnSelectedStringPosition() {
            @Override
            public void onSelected(int position, String val) {
                gtlQuesionaire1.setContentText(val);
                AdpQuestionaire.this.data.get(currentQuestionPosition).setAnswer(val);
                // The code is Y only when the chosen text equals the localized yes string,
                // ignoring case, and N for any other choice.
                AdpQuestionaire.this.data.get(currentQuestionPosition).setAnswerCodeToBE( val.equalsIgnoreCase(context.getString(R.string.mb2_banca_share_questionnaire_yes))?"Y":"N");
                // The listener is called without a null check, so setUserActionListener must be
                // called before any answer can be picked.
                userActionListener.userClick(AdpQuestionaire.this.data);
            }
        });
    }

    public interface userAction {
        void userClick(ArrayList<QuestionAndAnswer> data);
    }
}
