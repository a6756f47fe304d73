/*
 * Binds a fixed list of afternoon time slots as rows. defaultList gives every row and its text,
 * and arrayList gives the values that can be picked. Each bind first resets the row to disabled
 * gray, then enables it if its value equals a value in arrayList, and then draws the check circle
 * from the row's selected flag. Taps on the row or on its circle reach the listener with the
 * adapter position. Both lists are the caller's own objects, so changes to them are redrawn only
 * after a notify call.
 */
package com.brivevex.onemobileapp.app.VKYCScheduler.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ScheduleAfternoonAdapter extends RecyclerView.Adapter<ScheduleAfternoonAdapter.MyViewHolder> {
    /**
     * Held per adapter instance, so it lives only as long as this adapter.
     */
    private RecyclerViewOnClickListener itemListener;
    public ArrayList<MapPojo> arrayList;
    public ArrayList<MapPojo> defaultList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView checkCircle;
        RelativeLayout timeLayout;
        CTextView timeText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tvTime);
            checkCircle = itemView.findViewById(R.id.ivCheckBox);
            timeLayout = itemView.findViewById(R.id.rlTime);
            timeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, when the
                    // holder has no position at tap time, and that value is passed on unchanged.
                    if (itemListener != null)
                        itemListener.recyclerViewListClicked(v, getAdapterPosition());
                }
            });
            checkCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null)
                        itemListener.recyclerViewListClicked(v, getAdapterPosition());
                }
            });
        }
    }
    
    public interface RecyclerViewOnClickListener {
        void recyclerViewListClicked(View v, int position);
    }

    public ScheduleAfternoonAdapter(ArrayList<MapPojo> defaultList, ArrayList<MapPojo> arrayList) {
        this.defaultList = defaultList;
        this.arrayList = arrayList;
    }

    public void setRecycleViewOnClickListener(RecyclerViewOnClickListener recycleViewOnClickListener) {
        itemListener = recycleViewOnClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_choose_schedule_time, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // Holders are recycled, so the disabled state is reset on every bind; otherwise a row
        // could keep the enabled look of the slot it showed before.
        myViewHolder.timeText.setTextColor(myViewHolder.itemView.getResources().getColor(R.color.gray));
        myViewHolder.checkCircle.setEnabled(false);
        myViewHolder.timeLayout.setEnabled(false);

        // A null or empty arrayList leaves every row disabled.
        if (arrayList != null && !arrayList.isEmpty()) {
            for (int j = 0; j < arrayList.size(); j++) {
                // Matches by value with equals. If defaultList holds A, B and C and arrayList
                // holds only B, only the second row is enabled.
                if (defaultList.get(i).getValue().equals(arrayList.get(j).getValue())) {
                    myViewHolder.timeText.setTextColor(myViewHolder.itemView.getResources().getColor(R.color.colorHardDark));
                    myViewHolder.checkCircle.setEnabled(true);
                    myViewHolder.timeLayout.setEnabled(true);
                    break;
                }
            }
        }

        // Selection is drawn separately from availability, so a selected row stays checked even
        // when it is disabled.
        if (defaultList.get(i).isSelected()) {
            myViewHolder.checkCircle.setImageResource(R.drawable.ic_check_on_circle);
            myViewHolder.checkCircle.setBorderColor(myViewHolder.itemView.getResources().getColor(R.color.white));
            myViewHolder.checkCircle.setBorderWidth(0);
        } else {
            myViewHolder.checkCircle.setImageResource(R.color.white);
            myViewHolder.checkCircle.setBorderColor(myViewHolder.itemView.getResources().getColor(R.color.gray));
            myViewHolder.checkCircle.setBorderWidth(2);
        }

        myViewHolder.timeText.setText(defaultList.get(i).getValue());
    }

    @Override
    public int getItemCount() {
        // The row count comes from defaultList alone; arrayList only decides which rows are
        // enabled.
        return defaultList.size();
    }
}
