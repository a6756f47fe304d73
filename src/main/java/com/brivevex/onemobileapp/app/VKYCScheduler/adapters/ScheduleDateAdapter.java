/*
 * Shows one cell per SListSchedule day with its day and date text. It highlights the days whose
 * selected flag is set and greys out days that have no slot list at all. A tap on a cell passes
 * its adapter position to the listener set through setRecycleViewOnClickListener. The list is the
 * caller's own object, so changes to it show only after a notify call.
 */
package com.brivevex.onemobileapp.app.VKYCScheduler.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevex.onemobileapp.R;
import com.norlanix.brivevex.mbanking2.bean.result.vkyc.SListSchedule;

import java.util.ArrayList;

public class ScheduleDateAdapter extends RecyclerView.Adapter<ScheduleDateAdapter.MyViewHolder> {
    /**
     * Per instance, so each adapter notifies only the listener set on it.
     */
    private RecyclerViewOnClickListener itemListener;
    public ArrayList<SListSchedule> arrayList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView dayText;
        LinearLayout optionLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.tvDay);
            dateText = itemView.findViewById(R.id.tvDate);
            optionLayout = itemView.findViewById(R.id.llOption);
            optionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is -1, RecyclerView.NO_POSITION, if the holder has no position
                    // when the tap happens.
                    if (itemListener != null)
                        itemListener.recyclerViewListClicked(v, getAdapterPosition());
                }
            });
        }
    }
    
    public interface RecyclerViewOnClickListener {
        void recyclerViewListClicked(View v, int position);
    }

    public ScheduleDateAdapter(ArrayList<SListSchedule> arrayList) {
        this.arrayList = arrayList;
    }

    public void setRecycleViewOnClickListener(RecyclerViewOnClickListener recycleViewOnClickListener) {
        itemListener = recycleViewOnClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_choose_schedule_date, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // Both branches enable the cell, which also clears a disabled state left over from a
        // recycled holder. A selected day gets white text on turquoise, and any other day gets
        // gray text on the bordered background.
        if (arrayList.get(i).selected) {
            myViewHolder.optionLayout.setEnabled(true);
            myViewHolder.dateText.setTextColor(ContextCompat.getColor(myViewHolder.itemView.getContext(), R.color.white));
            myViewHolder.dayText.setTextColor(ContextCompat.getColor(myViewHolder.itemView.getContext(), R.color.white));
            myViewHolder.optionLayout.setBackgroundColor(ContextCompat.getColor(myViewHolder.itemView.getContext(), R.color.ocbcTurquoise));
        } else {
            myViewHolder.optionLayout.setEnabled(true);
            myViewHolder.dateText.setTextColor(ContextCompat.getColor(myViewHolder.itemView.getContext(), R.color.gray));
            myViewHolder.dayText.setTextColor(ContextCompat.getColor(myViewHolder.itemView.getContext(), R.color.gray));
            myViewHolder.optionLayout.setBackground(ContextCompat.getDrawable(myViewHolder.itemView.getContext(), R.drawable.border_bg));
        }

        // Runs after the selection styling, so it overrides it. A day whose morning, afternoon and
        // evening are all null is disabled and grey even if selected, and a disabled view does not
        // deliver taps to its click listener. Only null is checked, so a day with empty lists
        // stays enabled.
        if (arrayList.get(i).getMorning() == null && arrayList.get(i).getAfternoon() == null && arrayList.get(i).getEvening() == null) {
            myViewHolder.optionLayout.setEnabled(false);
            myViewHolder.dateText.setTextColor(ContextCompat.getColor(myViewHolder.itemView.getContext(), R.color.colorGrey));
            myViewHolder.dayText.setTextColor(ContextCompat.getColor(myViewHolder.itemView.getContext(), R.color.colorGrey));
            myViewHolder.optionLayout.setBackgroundColor(ContextCompat.getColor(myViewHolder.itemView.getContext(), R.color.gray));
        }

        // The text is set on every bind, so a recycled cell never shows an earlier day.
        myViewHolder.dayText.setText(arrayList.get(i).getDay());
        myViewHolder.dateText.setText(arrayList.get(i).getDate());
    }

    @Override
    public int getItemCount() {
        // Every entry gets a cell, including disabled days.
        return arrayList.size();
    }
}
