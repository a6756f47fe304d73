/*
 * Shows the transaction-history filter screen as one flat RecyclerView list of header rows and
 * content rows, where each content row belongs to one of four groups: accounts, time range,
 * transaction type or transaction record. The inner FilterListBuilder fills the list from the
 * history data when the adapter is constructed, and it owns the selection rules after that. Each
 * row's click listener toggles the bean it was bound with, asks the builder to reconcile the
 * group's select-all row or rebuild the record rows, then refreshes the whole list. Record rows
 * are derived from the selected transaction types, so they are removed and re-added whenever the
 * type selection changes. The screen reads the result back through the three getSelected methods.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import static com.norlanix.brivevex.mbanking2.bean.itr.ITRFilterAllBean.FilterGroupType.CHOOSE_ACC;
import static com.norlanix.brivevex.mbanking2.bean.itr.ITRFilterAllBean.FilterGroupType.SELECTED_RANGE;
import static com.norlanix.brivevex.mbanking2.bean.itr.ITRFilterAllBean.FilterGroupType.TRANSACTION_RECORD;
import static com.norlanix.brivevex.mbanking2.bean.itr.ITRFilterAllBean.FilterGroupType.TRANSACTION_TYPE;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHCalendarDialog;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.itr.ITRChooseAccBean;
import com.norlanix.brivevex.mbanking2.bean.itr.ITRFilterAllBean;
import com.norlanix.brivevex.mbanking2.bean.itr.ITRFilterAllBean.FilterGroupType;
import com.norlanix.brivevex.mbanking2.bean.itr.ITRSelectTimeRangeBean;
import com.norlanix.brivevex.mbanking2.bean.itr.ITRTransRecordBean;
import com.norlanix.brivevex.mbanking2.bean.itr.ITRTransTypeBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SInternetTransactionHistoryList;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SObListDebitAccountBean;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SObListParameterTransactionHistoryBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ITRFilterAdapter extends SHRecyclerArrayAdapter<ITRFilterAllBean, RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Holds the grouping and selection logic; it is created in the constructor and shared by every
     * click listener bound later.
     */
    private ITRFilterAdapter.FilterListBuilder builder;

    public ITRFilterAdapter(Context context, SInternetTransactionHistoryList historyList) {
        super(context);

        this.context = context;
        this.builder = new FilterListBuilder(this, historyList);
        // The list is filled here, so the adapter has its rows as soon as it is constructed;
        // buildList also calls notifyDataSetChanged itself.
        this.builder.buildList();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the numeric value of the row's content type, which onCreateViewHolder
        // maps back to a layout.
        return getItem(position).getContentType().getValue();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITRFilterAllBean.ContentType.HEADER.getValue()) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_itr_all_filter_header, parent, false));
        } else if (viewType == ITRFilterAllBean.ContentType.CONTENT.getValue()) {
            return new FilterViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_itr_all_filter_child, parent, false));
        } else {
            // Any content type other than HEADER or CONTENT has no layout, so it fails here
            // instead of returning a null holder.
            throw new RuntimeException("missing ITRFilterAllBean.ContentType");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts below follow the same view-type mapping as onCreateViewHolder, so a HEADER
        // position always receives a HeaderViewHolder.
        int viewType = getItemViewType(position);
        ITRFilterAllBean bean = getItem(position);

        if (viewType == ITRFilterAllBean.ContentType.HEADER.getValue()) {
            bindHeader((HeaderViewHolder) holder, bean);
        } else if (viewType == ITRFilterAllBean.ContentType.CONTENT.getValue()) { // content
            bindContent((FilterViewHolder) holder, bean);
        }
    }

    private void bindHeader(HeaderViewHolder vh, ITRFilterAllBean bean) {
        vh.headerView.getGtvHeader().setText(bean.getDisplayValue());
        // The font, colour and 12-unit size are reapplied on every bind, so a recycled header view
        // always looks the same.
        vh.headerView.getGtvHeader().setTypeface("TheSans-B8ExtraBold.otf");
        vh.headerView.getGtvHeader().setTextColor(ContextCompat.getColor(context, R.color.color333333));
        vh.headerView.getGtvHeader().setTextSize(12);
    }

    private void bindContent(FilterViewHolder vh, ITRFilterAllBean bean) {
        // Setup default views
        vh.valueView.setMiddleText(null);
        vh.valueView.setBottomText(null);
        vh.tickImage.setImageResource(R.drawable.md_transparent);
        vh.dateLayout.setVisibility(View.GONE);
        vh.fromLayout.setContentText("");
        vh.toLayout.setContentText("");

        // Rows with any other group type keep only the reset state set above.
        switch (bean.getFilterGroupType()) {
            case CHOOSE_ACC:
                bindChooseAccount(vh, bean.getItrChooseAccBean());
                break;
            case SELECTED_RANGE:
                bindTimeRange(vh, bean.getItrSelectTimeRangeBean());
                break;
            case TRANSACTION_TYPE:
                bindTransType(vh, bean.getItrTransTypeBean());
                break;
            case TRANSACTION_RECORD:
                bindTransRecord(vh, bean.getItrTransRecordBean());
                break;
        }
    }

    private void bindChooseAccount(FilterViewHolder vh, ITRChooseAccBean chooseAcc) {
        vh.tickImage.setImageResource(chooseAcc.isSelected() ? R.drawable.ic_radio_button_checked :
                R.drawable.md_transparent);

        // The all-accounts row shows only its label, while an individual account adds a second
        // line in the form number (currency).
        if (chooseAcc.isSelectedAll()) {
            vh.valueView.setMiddleText(chooseAcc.getDisplayValue());
        } else {
            vh.valueView.setMiddleText(chooseAcc.getDisplayValue());
            vh.valueView.setBottomText(chooseAcc.getAccountNumber() + " ("
                    + chooseAcc.getAccountCcy() + ")");
        }

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap flips this row first and then fixes the rest of the group. The all row
                // pushes its new state to every account row, while an individual row makes the
                // builder recompute whether the all row should be ticked. A full refresh is used
                // because several rows can change from one tap.
                chooseAcc.setSelected(!chooseAcc.isSelected());
                if (chooseAcc.isSelectedAll()) {
                    builder.selectAllAccounts(chooseAcc.isSelected());
                } else {
                    builder.updateAccountSelectAll();
                }
                notifyDataSetChanged();
            }
        });
    }

    private void bindTimeRange(FilterViewHolder vh, ITRSelectTimeRangeBean timeRange) {
        vh.tickImage.setImageResource(timeRange.isSelected() ? R.drawable.ic_radio_button_checked :
                R.drawable.md_transparent);
        vh.valueView.setMiddleText(timeRange.getDisplayValue());
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Time ranges behave as radio buttons: the builder unticks every range and ticks
                // only this one.
                builder.selectTimeRange(timeRange);
                notifyDataSetChanged();
            }
        });

        // Handle calendar date selection
        if (timeRange.getDateType() == ITRSelectTimeRangeBean.DateType.$Date_Range) {
            // The From and To pickers appear only on the date-range row, and only while it is the
            // selected range.
            if (timeRange.isSelected()) vh.dateLayout.setVisibility(View.VISIBLE);
            // Dates that were already picked are shown again after a rebind; when a date is null,
            // the reset above leaves its field empty.
            if (timeRange.getStartDate() != null) vh.fromLayout.setContentText(timeRange.getStartDateToString());
            if (timeRange.getEndDate() != null) vh.toLayout.setContentText(timeRange.getEndDateToString());

            vh.fromLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The start picker receives the server date and the date 24 months before it.
                    // Choosing a start clears any end date and enables the To field, so an end
                    // date picked against an older start never survives.
                    new SHCalendarDialog(mContext,
                            ISubject.getInstance().getServerDate(),
                            SHDateTime.DateCalculation.getDatePlusMonths(ISubject.getInstance()
                                    .getServerDate(), -24)) {
                        @Override
                        public void onDateSet(Date date, String viewDate, long timeInMillis) {
                            timeRange.setStartDate(date);
                            timeRange.setEndDate(null);
                            vh.fromLayout.setContentText(timeRange.getStartDateToString());
                            vh.toLayout.setContentText("");
                            vh.toLayout.setEnableClick();
                        }
                    };
                }
            });

            vh.toLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The end picker receives the server date and the chosen start date, which
                    // ties the end choice to the current start.
                    new SHCalendarDialog(mContext,
                            ISubject.getInstance().getServerDate(),
                            timeRange.getStartDate()) {
                        @Override
                        public void onDateSet(Date date, String viewDate, long timeInMillis) {
                            // The end date is stored only when the clicked view is a
                            // GreatMBTextLayout, and that view's text is updated directly without
                            // a list refresh.
                            if (view instanceof GreatMBTextLayout) {
                                timeRange.setEndDate(date);
                                ((GreatMBTextLayout) view).setContentText(timeRange.getEndDateToString());
                            }
                        }
                    };
                }
            });

            // Until a start date exists the To field can't be tapped; once one exists, the field
            // is enabled again on each bind.
            if (timeRange.getStartDate() == null) vh.toLayout.setDisableClickWithHideImg(false);
            else vh.toLayout.setEnableClick();
        }
    }

    private void bindTransType(FilterViewHolder vh, ITRTransTypeBean transType) {
        vh.tickImage.setImageResource(transType.isSelected() ? R.drawable.ic_radio_button_checked :
                R.drawable.md_transparent);
        vh.valueView.setMiddleText(transType.getDisplayValue());

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with accounts, this row's state is flipped first. Both builder paths also
                // reset every transaction record to selected and rebuild the record rows, so
                // earlier record choices are discarded whenever the type selection changes.
                transType.setSelected(!transType.isSelected());
                if (transType.isSelectedAll()) {
                    builder.selectAllTransTypes(transType.isSelected());
                } else {
                    builder.updateTransTypeSelectAll();
                }
                notifyDataSetChanged();
            }
        });
    }

    private void bindTransRecord(FilterViewHolder vh, ITRTransRecordBean transRecord) {
        vh.tickImage.setImageResource(transRecord.isSelected() ? R.drawable.ic_radio_button_checked :
                R.drawable.md_transparent);
        vh.valueView.setMiddleText(transRecord.getDisplayValue());

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A record tap only reconciles the record group's select-all row; the record rows
                // themselves are not rebuilt here.
                transRecord.setSelected(!transRecord.isSelected());
                if (transRecord.isSelectedAll()) {
                    builder.selectAllTransRecords(transRecord.isSelected());
                } else {
                    builder.updateTransRecordSelectAll();
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the individually ticked accounts and skips any row flagged as select-all. Ticking
     * the all row therefore yields every account, and ticking nothing yields an empty list.
     */
    public ArrayList<ITRChooseAccBean> getSelectedAccounts() {
        ArrayList<ITRChooseAccBean> accList = new ArrayList<>();
        for (ITRFilterAllBean bean : builder.getGroup(CHOOSE_ACC)) {
            if (bean.getItrChooseAccBean().isSelectedAll()) continue;
            if (bean.getItrChooseAccBean().isSelected()) {
                accList.add(bean.getItrChooseAccBean());
            }
        }
        return accList;
    }

    /**
     * Returns the ticked range, or null if none is ticked; if several were ticked, the last one in
     * list order would win. As a side effect, it clears the start and end dates of the date-range
     * row whenever that row is not selected, so an abandoned custom range doesn't show again.
     */
    public ITRSelectTimeRangeBean getSelectedTimeRange() {
        ITRSelectTimeRangeBean timeRange = null;
        for (ITRFilterAllBean bean : builder.getGroup(SELECTED_RANGE)) {
            if (bean.getItrSelectTimeRangeBean().isSelected()) {
                timeRange = bean.getItrSelectTimeRangeBean();
            } else {
                // Clean up date range
                if (bean.getItrSelectTimeRangeBean().getDateType().equals(ITRSelectTimeRangeBean.DateType.$Date_Range)) {
                    bean.getItrSelectTimeRangeBean().setStartDate(null);
                    bean.getItrSelectTimeRangeBean().setEndDate(null);
                }
            }
        }
        return timeRange;
    }

    /**
     * Only record rows currently in the list are seen, and rebuildTransRecords limits those to the
     * records of the ticked types; the select-all record row is skipped.
     */
    public ArrayList<ITRTransRecordBean> getSelectedTransactionRecords() {
        ArrayList<ITRTransRecordBean> transRecordList = new ArrayList<>();
        for (ITRFilterAllBean bean : builder.getGroup(TRANSACTION_RECORD)) {
            if (bean.getItrTransRecordBean().isSelectedAll()) continue;
            if (bean.getItrTransRecordBean().isSelected()) {
                transRecordList.add(bean.getItrTransRecordBean());
            }
        }
        return transRecordList;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private GreatMBHeaderWithArrow headerView;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            headerView = itemView.findViewById(R.id.ItemGhwaHeaderWithArrow);
        }
    }

    /**
     * Holds the views of a content row; dateLayout and its From and To fields are used only by the
     * date-range row.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {
        private ImageView tickImage;
        private GreatMBTextView3T valueView;
        private LinearLayout dateLayout;
        private GreatMBTextLayout fromLayout;
        private GreatMBTextLayout toLayout;

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);

            tickImage = itemView.findViewById(R.id.ItemIvTick);
            valueView = itemView.findViewById(R.id.ItemGTV3TValue);
            dateLayout = itemView.findViewById(R.id.llFilterDate);
            fromLayout = itemView.findViewById(R.id.gtlFrom);
            toLayout = itemView.findViewById(R.id.gtlTo);
        }
    }

    /**
     * A non-static inner class, so it can read mContext. It keeps no state besides the history
     * data, and every list change goes through the adapter passed in.
     */
    private class FilterListBuilder {
        private ITRFilterAdapter adapter;
        private SInternetTransactionHistoryList historyList;

        private FilterListBuilder(ITRFilterAdapter adapter, SInternetTransactionHistoryList historyList) {
            this.adapter = adapter;
            this.historyList = historyList;
        }

        private void buildList() {
            // The list starts empty and the groups are appended in display order. The record group
            // must come last, because rebuildTransRecords appends its rows to the end of the list.
            adapter.clear();
            addAccountItems();
            addTimeRangeItems();
            addTransTypeItems();
            addTransRecordHeader();

            // Starts with every account row ticked, including the all-accounts row.
            selectAllAccounts(true);

            adapter.notifyDataSetChanged();
        }

        private void addAccountItems() {
            // Adds the header, then an all-accounts row, then one row per debit account with its
            // number formatted according to its account type.
            adapter.add(ITRFilterAllBean.newHeader(mContext.getString(R.string.mb2_ao_lbl_choose_account)));
            adapter.add(ITRFilterAllBean.newChooseAcc(new ITRChooseAccBean(mContext.getString(R.string.mb2_ao_lbl_all_acc))));

            for (SObListDebitAccountBean bean : historyList.getObListDebitAccountBeanList()) {
                adapter.add(ITRFilterAllBean.newChooseAcc(new ITRChooseAccBean(
                        bean.getAccountType(), bean.getAccountCcy(),
                        Formatter.Account.format(bean.getAccountNo(), bean.getAccountType()),
                        bean.getProductName(), false)));
            }
        }

        private void addTimeRangeItems() {
            Calendar calLess = Calendar.getInstance();
            Calendar calPlus = Calendar.getInstance();
            // Both calendars start at the server date, so each preset range ends on that date.
            calLess.setTime(ISubject.getInstance().getServerDate());
            calPlus.setTime(ISubject.getInstance().getServerDate());

            adapter.add(ITRFilterAllBean.newHeader(mContext.getString(R.string.mb2_ao_lbl_select_time_range)));
            // The 30-day range starts 30 days before the server date and ends on it; for a server
            // date of 31 March, the start is 1 March. The 90-day row below is built the same way
            // with 90 days.
            adapter.add(ITRFilterAllBean.newSelectTimeRange(new ITRSelectTimeRangeBean(ITRSelectTimeRangeBean.DateType.$30_Day,
                    mContext.getString(R.string.mb2_ao_lbl_last_30_days),
                    SHDateTime.DateCalculation.getDatePlusDay(calLess.getTime(), -30),
                    calPlus.getTime(), true), false));

            adapter.add(ITRFilterAllBean.newSelectTimeRange(new ITRSelectTimeRangeBean(ITRSelectTimeRangeBean.DateType.$90_Day,
                    mContext.getString(R.string.mb2_ao_lbl_last_90_days),
                    SHDateTime.DateCalculation.getDatePlusDay(calLess.getTime(), -90),
                    calPlus.getTime(), false), false));

            // The date-range row starts with no dates; bindTimeRange fills them in from the
            // pickers.
            adapter.add(ITRFilterAllBean.newSelectTimeRange(new ITRSelectTimeRangeBean(ITRSelectTimeRangeBean.DateType.$Date_Range,
                    mContext.getString(R.string.mb2_ao_lbl_date_range), null, null, false), true));
        }

        private void addTransTypeItems() {
            // The header text is upper-cased with the device's default locale.
            adapter.add(ITRFilterAllBean.newHeader(mContext.getString(R.string.mb2_ao_lbl_transaction_type).toUpperCase()));
            adapter.add(ITRFilterAllBean.newTransType(new ITRTransTypeBean(mContext.getString(R.string.mb2_ao_lbl_all_trans))));

            // Each parameter entry becomes one type row that carries its own record beans, built
            // from the MapPojo entries of its sub-parameter; these same bean objects are later
            // shown as record rows.
            for (SObListParameterTransactionHistoryBean bean : historyList.getObListParameterTransactionHistoryBeanList()) {
                ArrayList<ITRTransRecordBean> transRecordList = new ArrayList<>();
                for (MapPojo pojo : bean.getParameterSub().getMapPojo()) {
                    transRecordList.add(new ITRTransRecordBean(pojo, true));
                }
                adapter.add(ITRFilterAllBean.newTransType(new ITRTransTypeBean(
                        bean.getParamDesc(),  transRecordList, true)));
            }
        }

        private void addTransRecordHeader() {
            adapter.add(ITRFilterAllBean.newHeader(mContext.getString(R.string.mb2_ao_lbl_filter_trans_record)));
            // Record rows are derived from the type selection, so they come from
            // rebuildTransRecords instead of being added directly.
            rebuildTransRecords();
        }

        private void selectAllAccounts(boolean isSelected) {
            // Applies the same state to every account row, including the all row.
            for (ITRFilterAllBean bean : getGroup(CHOOSE_ACC)) {
                bean.getItrChooseAccBean().setSelected(isSelected);
            }
        }

        /**
         * Ticks the first select-all account row exactly when every other account row is ticked.
         * For example, with three accounts all ticked, unticking one stops the loop at that row
         * and the all row becomes unticked. With no individual accounts, the all row stays ticked.
         */
        private void updateAccountSelectAll() {
            ArrayList<ITRFilterAllBean> accounts = getGroup(CHOOSE_ACC);
            ITRFilterAllBean selectAll = null;
            for (ITRFilterAllBean bean : accounts) {
                if (bean.getItrChooseAccBean().isSelectedAll()) {
                    selectAll = bean;
                    break;
                }
            }

            // Check select all value
            boolean isSelectAll = true;
            for (ITRFilterAllBean bean : accounts) {
                if (!bean.getItrChooseAccBean().isSelectedAll() && !bean.getItrChooseAccBean().isSelected()) {
                    isSelectAll = false;
                    break;
                }
            }

            if (selectAll != null) selectAll.getItrChooseAccBean().setSelected(isSelectAll);
        }

        private void selectTimeRange(ITRSelectTimeRangeBean timeRange) {
            // Unticking every range before ticking the chosen one leaves exactly one range
            // selected after a tap.
            for (ITRFilterAllBean bean : getGroup(SELECTED_RANGE)) {
                bean.getItrSelectTimeRangeBean().setSelected(false);
            }

            timeRange.setSelected(true);
        }

        /**
         * Sets every type row to the given state, but always resets each record to selected before
         * rebuilding the record rows. Unticking all types therefore leaves no record rows at all.
         */
        private void selectAllTransTypes(boolean isSelected) {
            for (ITRFilterAllBean bean : getGroup(TRANSACTION_TYPE)) {
                bean.getItrTransTypeBean().setSelected(isSelected);
                for (ITRTransRecordBean recordBean : bean.getItrTransTypeBean().getItrTransRecordBeans()) {
                    recordBean.setSelected(true);
                }
            }

            rebuildTransRecords();
        }

        /**
         * Applies the same reconciliation as updateAccountSelectAll, but to the types. It then
         * performs the same record reset and rebuild as selectAllTransTypes.
         */
        private void updateTransTypeSelectAll() {
            ArrayList<ITRFilterAllBean> transTypes = getGroup(TRANSACTION_TYPE);
            ITRFilterAllBean selectAll = null;
            for (ITRFilterAllBean bean : transTypes) {
                if (bean.getItrTransTypeBean().isSelectedAll()) {
                    selectAll = bean;
                    break;
                }
            }

            // Check select all value
            boolean isSelectAll = true;
            for (ITRFilterAllBean bean : transTypes) {
                if (!bean.getItrTransTypeBean().isSelectedAll() &&
                        !bean.getItrTransTypeBean().isSelected()) {
                    isSelectAll = false;
                    break;
                }
            }

            if (selectAll != null) selectAll.getItrTransTypeBean().setSelected(isSelectAll);

            // Select all trans records
            for (ITRFilterAllBean bean : transTypes) {
                for (ITRTransRecordBean recordBean : bean.getItrTransTypeBean().getItrTransRecordBeans()) {
                    recordBean.setSelected(true);
                }
            }

            rebuildTransRecords();
        }

        private void selectAllTransRecords(boolean isSelected) {
            // Only rows currently in the list change, which means the records of the ticked types
            // plus the select-all record row.
            for (ITRFilterAllBean bean : getGroup(TRANSACTION_RECORD)) {
                bean.getItrTransRecordBean().setSelected(isSelected);
            }
        }

        /**
         * Ticks the first select-all record row exactly when every other record row in the list is
         * ticked.
         */
        private void updateTransRecordSelectAll() {
            ArrayList<ITRFilterAllBean> transRecords = getGroup(TRANSACTION_RECORD);
            ITRFilterAllBean selectAll = null;
            for (ITRFilterAllBean bean : transRecords) {
                if (bean.getItrTransRecordBean().isSelectedAll()) {
                    selectAll = bean;
                    break;
                }
            }

            // Check select all value
            boolean isSelectAll = true;
            for (ITRFilterAllBean bean : transRecords) {
                if (!bean.getItrTransRecordBean().isSelectedAll() &&
                        !bean.getItrTransRecordBean().isSelected()) {
                    isSelectAll = false;
                    break;
                }
            }

            if (selectAll != null) selectAll.getItrTransRecordBean().setSelected(isSelectAll);
        }

        private void removeGroup(FilterGroupType type) {
            // Walks backwards so that removing a row doesn't shift the next unvisited row into the
            // index just checked; a forward loop would skip adjacent rows of the group.
            for (int i = adapter.getList().size() - 1; i >= 0; i--) {
                ITRFilterAllBean bean = adapter.getList().get(i);
                if (type == bean.getFilterGroupType()) {
                    adapter.remove(bean);
                }
            }
        }

        /**
         * Returns a new list rather than the adapter's own list, so callers can add or remove
         * adapter rows while looping over the result.
         */
        private ArrayList<ITRFilterAllBean> getGroup(FilterGroupType type) {
            ArrayList<ITRFilterAllBean> items = new ArrayList<>();

            for (ITRFilterAllBean bean : adapter.getList()) {
                if (bean.getFilterGroupType() == type) items.add(bean);
            }

            return items;
        }

        private void rebuildTransRecords() {
            // Old record rows are dropped first, so a rebuild never duplicates them.
            removeGroup(TRANSACTION_RECORD);
            // Check if any transaction type is selected
            ArrayList<ITRFilterAllBean> transTypes = getGroup(TRANSACTION_TYPE);

            boolean isNotSelectedType = true;
            for (ITRFilterAllBean bean : transTypes) {
                if (bean.getItrTransTypeBean().isSelected()) isNotSelectedType = false;
            }

            // With no type ticked, the record group is left empty, without even its select-all
            // row.
            if (isNotSelectedType) return;

            // Add select all record
            adapter.add(ITRFilterAllBean.newTransRecord(new ITRTransRecordBean(mContext.getString(R.string.mb2_ao_lbl_select_all))));

            // Is Select All in Type or not
            boolean isSelectedAll = false;
            // If the type select-all row is ticked, the records of every type row are added in
            // type order; otherwise only the records of ticked types are added. For example, with
            // type A holding a1 and a2 and type B holding b1, ticking only B gives select-all then
            // b1, while ticking the all row gives select-all, a1, a2, b1.
            for (ITRFilterAllBean bean : transTypes) {
                if (!bean.getItrTransTypeBean().isSelectedAll()) continue;

                // Select All, add every records
                if (bean.getItrTransTypeBean().isSelected()) {
                    for (ITRFilterAllBean bean2 : transTypes) {
                        for (ITRTransRecordBean recordBean : bean2.getItrTransTypeBean().getItrTransRecordBeans()) {
                            // These rows wrap the same record beans the type rows hold, so
                            // toggling a record row changes the bean inside its type.
                            adapter.add(ITRFilterAllBean.newTransRecord(recordBean));
                        }
                    }

                    isSelectedAll = true;
                    break;
                }
            }

            if (!isSelectedAll) {
                // Add only selected
                for (ITRFilterAllBean bean : transTypes) {
                    ITRTransTypeBean transTypeBean = bean.getItrTransTypeBean();
                    if (transTypeBean.isSelectedAll()) continue;

                    if (transTypeBean.isSelected()) {
                        for (ITRTransRecordBean recordBean : bean.getItrTransTypeBean().getItrTransRecordBeans()) {
                            adapter.add(ITRFilterAllBean.newTransRecord(recordBean));
                        }
                    }
                }
            }
        }
    }
}
