/*
 * Lists Taka saving-plan accounts under expandable groups and binds the product name, formatted
 * account number and available balance into each child row. A child click maps the flat adapter
 * position back to the group and child index and gives the STakaListAccount to the optional
 * listener. disableCategoryClick answers true for every group to turn off header clicks.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.expandable.openAccount.OASavingPlanExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaListAccount;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.List;

public class TakaSavingPlanAdapter extends ExpandableViewBaseAdapter {
  private List<? extends ExpandableGroup> groups;
  private OnTakaAccountClickListener listener;

  public interface OnTakaAccountClickListener {
    void onRecyclerClick(STakaListAccount account);
  }

  public void setListener (OnTakaAccountClickListener listener) {
    this.listener = listener;
  }

  public TakaSavingPlanAdapter (Context context, List<? extends ExpandableGroup> groups) {
    super(context, groups);
    this.groups = groups;
  }

  @Override public ChildViewHolder onCreateChildViewHolder (ViewGroup viewGroup, int viewType) {
    return createAccountViewHolder(viewGroup, viewType);
  }

  @Override public void onBindChildViewHolder (ChildViewHolder holder, int flatPosition,
      ExpandableGroup group, int childIndex) {
    bindAccountViewHolder((TakaAccountViewHolder) holder, flatPosition, group, childIndex);
  }

  public TakaAccountViewHolder createAccountViewHolder (ViewGroup parent, int viewType) {
    View v =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_saving_plan_csof_content,
            parent, false);
    return new TakaAccountViewHolder(v);
  }

  public void bindAccountViewHolder (TakaAccountViewHolder holder, int flatPosition,
      ExpandableGroup group, int childIndex) {
    // The cast holds only when the group's children are STakaListAccount objects.
    STakaListAccount details = (STakaListAccount) getChild(group, childIndex);
    holder.accountView.setMiddleText(details.getProductName());
    // Formatter.Account formats the account number and account type together.
    holder.accountView.setBottomText(
        Formatter.Account.format(details.getAccountNumber(), details.getAccountType()));
    // Shown as the currency code, a space, then the formatted available balance.
    holder.accountView.setAmount(
        details.getCurrencyCode() + " " + SHFormatter.Amount.format(details.getAvailableBalance()));
  }

  public class TakaAccountViewHolder extends ChildViewHolder {
    private GreatMBAccountCustomView accountView;

    public TakaAccountViewHolder (View itemView) {
      super(itemView);
      accountView = itemView.findViewById(R.id.ItemGacvProfile);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick (View v) {
          // Converts the flat position, headers included, into a group and child index; the child
          // index picks the clicked account from that group.
          int position = getAdapterPosition();
          ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(position);
          ExpandableGroup group = expandableList.getExpandableGroup(listPosition);
          // With no listener set, the click is ignored.
          if (listener != null) {
            listener.onRecyclerClick((STakaListAccount) getChild(group, listPosition.childPos));
          }
        }
      });
    }
  }

  // Category headers are never clickable
  public boolean shouldDisableCategory (OASavingPlanExpandBean group) {
    // The argument is never read, so the result does not depend on the group.
    return true;
  }

  @Override
  public boolean disableCategoryClick(SHExpandableGroup group) {
    // Every group passed here must be an OASavingPlanExpandBean, or the cast throws
    // ClassCastException.
    return shouldDisableCategory((OASavingPlanExpandBean) group);
  }
}
