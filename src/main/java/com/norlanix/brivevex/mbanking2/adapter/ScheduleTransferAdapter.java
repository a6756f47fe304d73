/*
 * Shows scheduled transfers and payments as expandable groups of child rows, where each row is
 * drawn from whichever of four detail objects its bean carries. bindChildViewHolder picks the
 * first non-null detail in a fixed order and hands it to a matching bind method. That method fills
 * the same three views and sends clicks to one of two listener interfaces. getFilter builds a
 * ScheduleFilter on first use. The filter rebuilds the groups, keeping only children whose checked
 * name contains the search text, swaps them into expandableList.groups and refreshes the list.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFilter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.SFTBeanList;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SFTBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SFutureDatedPymt;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SFuturePymtDetail;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SRecurringDetail;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SRecurringPymtDetail;
import com.norlanix.brivevex.mbanking2.component.GreatMBProfile;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.norlanix.brivevex.mbanking2.util.MB2Util;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ScheduleTransferAdapter extends ExpandableViewBaseAdapter implements Filterable {

    /**
     * Receives clicks on future-dated and recurring transfer rows. It may stay null, in which case
     * those clicks do nothing.
     */
    private DatedPymtClickListener datedPymtListener;
    /**
     * Receives clicks on future and recurring payment rows. A null value drops those clicks, as
     * with datedPymtListener.
     */
    private PymtDetailClickListener pymtDetailListener;
    /**
     * Created on the first getFilter call and kept for the adapter's lifetime.
     */
    private ScheduleFilter filter;
    /**
     * The group list given to the constructor, handed to the filter as the list it searches.
     */
    private List<? extends ExpandableGroup> items;

    /**
     * Group children must be SFTBean objects, because bindChildViewHolder casts each child to that
     * type.
     */
    public ScheduleTransferAdapter(Context context, List items) {
        super(context, items);
        this.items = items;
    }

    public void setDatedPymtClickListener(DatedPymtClickListener datedPymtListener) {
        this.datedPymtListener = datedPymtListener;
    }

    public void setPymtDetailClickListener(PymtDetailClickListener pymtDetailListener) {
        this.pymtDetailListener = pymtDetailListener;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The cast holds because child holders come from createChildViewHolder, which only builds
        // ScheduleViewHolder.
        bindChildViewHolder((ScheduleViewHolder) holder, flatPosition, group, childIndex);
    }

    @Override
    public Filter getFilter() {
        return getScheduleFilter();
    }

    public ScheduleViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        return new ScheduleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_schedule_transfer, parent, false));
    }

    /**
     * The checks run in a fixed order, and the first non-null detail decides the row's text and
     * listener. A bean with several details set shows only the earliest one, and a bean with none
     * set binds nothing.
     */
    public void bindChildViewHolder(ScheduleViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        final SFTBean sftBean = (SFTBean) getChild(group, childIndex);
        if (sftBean.getFutureDatedPymt() != null)
            bindDatedPymt(holder, sftBean.getFutureDatedPymt());
        else if(sftBean.getRecurringDetail() != null)
            bindRecurringDetail(holder, sftBean.getRecurringDetail());
        else if(sftBean.getFuturePymtDetail() != null)
            bindFuturePymtDetail(holder, sftBean.getFuturePymtDetail());
        else if(sftBean.getRecurringPymtDetail() != null)
            bindRecurringPymtDetail(holder, sftBean.getRecurringPymtDetail());
    }

    /**
     * Fills a future-dated transfer row with the name in the middle line, the bank and account in
     * the bottom line and the next transfer date. A click goes to datedPymtListener.onFutureClick.
     */
    private void bindDatedPymt(ScheduleViewHolder holder, final SFutureDatedPymt futureDatedPymt) {
        // The colour index is the trimmed name's length minus one. For example, "Ann" gives index
        // 2. A null name counts as empty.
        holder.profileIcon.setDefaultColor(ContextCompat.getColor(context, MB2Util.circleRandomColor(TextUtils.isEmpty(futureDatedPymt.getCheckedName()) ? -1 : futureDatedPymt.getCheckedName().trim().length() - 1)));
        // Resets the icon's image and text, which a recycled holder may still carry from an
        // earlier bean. The text is set again further down.
        holder.profileIcon.setImageResource(0);
        holder.profileIcon.setText(null);

        holder.detailText.setMiddleText(futureDatedPymt.getCheckedName());
        // Joined as bank name, a space, then the account number in brackets, so bank "X" with
        // account "12" reads "X (12)".
        holder.detailText.setBottomText(futureDatedPymt.getBeneficiaryBankName() + " (" + futureDatedPymt.getBeneAccountNo() + ")");
        // The stored date text is parsed with the long month-name pattern and shown as
        // day/month/year after the next-payment label and a space.
        holder.dateText.setText(context.getString(R.string.mb2_settings_lbl_nextPayment_semi) + " " + SHDateTime.Formatter.fromValueToValue(futureDatedPymt.getTransferDate(), "MMM dd, yyyy hh:mm:ss a", "dd/MM/yyyy"));
        // An empty or null name shows "#" in the icon instead.
        holder.profileIcon.setText(!TextUtils.isEmpty(futureDatedPymt.getCheckedName()) ? futureDatedPymt.getCheckedName() : "#");

        // The listener field is read when the click happens, not when the row is bound, so a
        // listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datedPymtListener != null)
                    datedPymtListener.onFutureClick(futureDatedPymt);
            }
        });
    }

    /**
     * Same layout as bindDatedPymt, but for a recurring transfer. The date comes from getTrxDate
     * and clicks go to datedPymtListener.onRecurringClick.
     */
    private void bindRecurringDetail(ScheduleViewHolder holder, final SRecurringDetail recurringTransferDetail) {
        holder.profileIcon.setDefaultColor(ContextCompat.getColor(context, MB2Util.circleRandomColor(TextUtils.isEmpty(recurringTransferDetail.getCheckedName()) ? -1 : recurringTransferDetail.getCheckedName().trim().length() - 1)));
        holder.profileIcon.setImageResource(0);
        holder.profileIcon.setText(null);

        holder.detailText.setMiddleText(recurringTransferDetail.getCheckedName());
        holder.detailText.setBottomText(recurringTransferDetail.getBeneficiaryBankName() + " (" + recurringTransferDetail.getBeneAccountNo() + ")");
        holder.dateText.setText(context.getString(R.string.mb2_settings_lbl_nextPayment_semi) + " " + SHDateTime.Formatter.fromValueToValue(recurringTransferDetail.getTrxDate(), "MMM dd, yyyy hh:mm:ss a", "dd/MM/yyyy"));
        holder.profileIcon.setText(!TextUtils.isEmpty(recurringTransferDetail.getCheckedName()) ? recurringTransferDetail.getCheckedName() : "#");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datedPymtListener != null)
                    datedPymtListener.onRecurringClick(recurringTransferDetail);
            }
        });
    }

    /**
     * Payment version. The bottom line shows biller name and customer id, the date comes from
     * getBillingDate, and clicks go to pymtDetailListener.onFutureClick.
     */
    private void bindFuturePymtDetail(ScheduleViewHolder holder, final SFuturePymtDetail futurePymtBean) {
        holder.profileIcon.setDefaultColor(ContextCompat.getColor(context, MB2Util.circleRandomColor(TextUtils.isEmpty(futurePymtBean.getCheckedName()) ? -1 : futurePymtBean.getCheckedName().trim().length() - 1)));
        holder.profileIcon.setImageResource(0);
        holder.profileIcon.setText(null);

        holder.detailText.setMiddleText(futurePymtBean.getCheckedName());
        holder.detailText.setBottomText(futurePymtBean.getBillerName() + " (" + futurePymtBean.getBillerCustId() + ")");
        holder.dateText.setText(context.getString(R.string.mb2_settings_lbl_nextPayment_semi) + " " + SHDateTime.Formatter.fromValueToValue(futurePymtBean.getBillingDate(), "MMM dd, yyyy hh:mm:ss a", "dd/MM/yyyy"));
        holder.profileIcon.setText(!TextUtils.isEmpty(futurePymtBean.getCheckedName()) ? futurePymtBean.getCheckedName() : "#");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pymtDetailListener != null)
                    pymtDetailListener.onFutureClick(futurePymtBean);
            }
        });
    }

    /**
     * Recurring payment version. The bottom line is the product name and biller customer id, the
     * date comes from getDetailTrxDate, and clicks go to pymtDetailListener.onRecurringClick.
     */
    private void bindRecurringPymtDetail(ScheduleViewHolder holder, final SRecurringPymtDetail recurringPymtBean) {
        holder.profileIcon.setDefaultColor(ContextCompat.getColor(context, MB2Util.circleRandomColor(TextUtils.isEmpty(recurringPymtBean.getCheckedName()) ? -1 : recurringPymtBean.getCheckedName().trim().length() - 1)));
        holder.profileIcon.setImageResource(0);
        holder.profileIcon.setText(null);

        holder.detailText.setMiddleText(recurringPymtBean.getCheckedName());
        holder.detailText.setBottomText(recurringPymtBean.getProdName() + " (" + recurringPymtBean.getBillerCustId() + ")");
        holder.dateText.setText(context.getString(R.string.mb2_settings_lbl_nextPayment_semi) + " " + SHDateTime.Formatter.fromValueToValue(recurringPymtBean.getDetailTrxDate(), "MMM dd, yyyy hh:mm:ss a", "dd/MM/yyyy"));
        holder.profileIcon.setText(!TextUtils.isEmpty(recurringPymtBean.getCheckedName()) ? recurringPymtBean.getCheckedName() : "#");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pymtDetailListener != null)
                    pymtDetailListener.onRecurringClick(recurringPymtBean);
            }
        });
    }

    /**
     * Built on the first call and returned unchanged afterwards, so it keeps the group list and
     * item list references passed at that time.
     */
    public SHFilter getScheduleFilter() {
        if (filter == null)
            filter = new ScheduleFilter(expandableList.groups, this.items, ScheduleTransferAdapter.this);
        return filter;
    }

    private class ScheduleFilter extends SHFilter<SFTBeanList> {

        public ScheduleFilter(List groups, List items, RecyclerView.Adapter adapter) {
            super(groups, items, adapter);
        }

        /**
         * Each group is rebuilt under the same title with only its matching children, and groups
         * left empty are dropped, so the count is groups, not children. For example, with
         * constraint "an", a group holding "Ann" and "Bob" becomes a group with just "Ann". A
         * group holding only "Bob" disappears.
         */
        @Override
        public FilterResults filtering(CharSequence constraint, FilterResults filterResults, List copyItems) {
            List<SFTBeanList> newList = new ArrayList<>();
            for (int i = 0; i < copyItems.size(); i++) {
                SFTBeanList listBean = (SFTBeanList) copyItems.get(i);

                ArrayList<SFTBean> arrList = new ArrayList<>();
                for (int j = 0; j < listBean.getItemCount(); j++)
                {
                    SFTBean bean = listBean.getItems().get(j);
                    // Uses the same detail order as bindChildViewHolder to pick the name, so a row
                    // is matched on the name it displays.
                    if(bean.getFutureDatedPymt() != null)
                        matchBean(bean.getFutureDatedPymt().getCheckedName(), bean, constraint, arrList);
                    else if(bean.getRecurringDetail() != null)
                        matchBean(bean.getRecurringDetail().getCheckedName(), bean, constraint, arrList);
                    else if(bean.getFuturePymtDetail() != null)
                        matchBean(bean.getFuturePymtDetail().getCheckedName(), bean, constraint, arrList);
                    else if(bean.getRecurringPymtDetail() != null)
                        matchBean(bean.getRecurringPymtDetail().getCheckedName(), bean, constraint, arrList);
                }
                if (arrList.size() != 0)
                    newList.add(new SFTBeanList(listBean.getTitle(), arrList));
            }
            filterResults.count = newList.size();
            filterResults.values = newList;
            return filterResults;
        }

        /**
         * Case is ignored by upper-casing both sides. An empty constraint matches every non-empty
         * name, while a null or empty name never matches, whatever the constraint.
         */
        private void matchBean(String name, SFTBean bean, CharSequence constraint, ArrayList<SFTBean> arrayList) {
            if (!TextUtils.isEmpty(name) && name.toUpperCase().contains(constraint.toString().toUpperCase())) {
                arrayList.add(bean);
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {
            // The filtered groups replace the adapter's group list, and notifyDataSetChanged
            // redraws every row from it.
            expandableList.groups = (List<SFTBeanList>) filterResults.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the three child views once, when the holder is created, so binding only sets their
     * content.
     */
    public static class ScheduleViewHolder extends ChildViewHolder {

        private GreatMBProfile profileIcon;
        private GreatMBTextView3T detailText;
        private GreatMBTextView dateText;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            profileIcon = (GreatMBProfile) itemView.findViewById(R.id.gmpLeftIcon);
            detailText = (GreatMBTextView3T) itemView.findViewById(R.id.ItemGtv3TTransferDetail);
            dateText = (GreatMBTextView) itemView.findViewById(R.id.gtvNextTransferDate);
        }
    }

    /**
     * Callbacks for the two transfer row kinds. Each receives the detail object its row was bound
     * from.
     */
    public interface DatedPymtClickListener {
        void onFutureClick(SFutureDatedPymt futureDatedPymt);
        void onRecurringClick(SRecurringDetail recurringDetail);
    }

    /**
     * Callbacks for the two payment row kinds. Each receives the detail object its row was bound
     * from.
     */
    public interface PymtDetailClickListener {
        void onFutureClick(SFuturePymtDetail futurePymtDetail);
        void onRecurringClick(SRecurringPymtDetail recurringPymtDetail);
    }
}
