/*
 * Lists secured-loan accounts as children of expandable groups. Each row shows the product name,
 * the formatted account number and the available balance in a GreatMBAccountCustomView. A click
 * converts the flat position to a group and child index and hands the ListAccount to the optional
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
import com.norlanix.brivevex.mbanking2.bean.expandable.openAccount.OASecuredLoanExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.ListAccount;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.List;

public class SecuredLoanAccountAdapter extends ExpandableViewBaseAdapter {

  private List<? extends ExpandableGroup> groups;
  private OnLoanAccountClickListener listener;

  public interface OnLoanAccountClickListener {
    void onRecyclerClick(ListAccount account);
  }

  public void setListener (OnLoanAccountClickListener listener) {
    this.listener = listener;
  }

  public SecuredLoanAccountAdapter (Context context, List<? extends ExpandableGroup> groups) {
    super(context, groups);
    this.groups = groups;
  }

  @Override public ChildViewHolder onCreateChildViewHolder (ViewGroup viewGroup, int viewType) {
    return createAccountViewHolder(viewGroup, viewType);
  }

  @Override public void onBindChildViewHolder (ChildViewHolder holder, int flatPosition,
      ExpandableGroup group, int childIndex) {
    bindAccountViewHolder((LoanAccountViewHolder) holder, flatPosition, group, childIndex);
  }

  public LoanAccountViewHolder createAccountViewHolder (ViewGroup parent, int viewType) {
    View v =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_saving_plan_csof_content,
            parent, false);
    return new LoanAccountViewHolder(v);
  }

  public void bindAccountViewHolder (LoanAccountViewHolder holder, int flatPosition,
      ExpandableGroup group, int childIndex) {
    // The cast holds only when the group's children are ListAccount objects.
    ListAccount details = (ListAccount) getChild(group, childIndex);
    holder.accountView.setMiddleText(details.getProductName());
    // Formatter.Account builds the bottom line from the account number and account type.
    holder.accountView.setBottomText(
        Formatter.Account.format(details.getAccountNo(), details.getAccountType()));
    // The balance reads as the currency code, a space, then the formatted available balance.
    holder.accountView.setAmount(
        details.getAccountCcy() + " " + SHFormatter.Amount.format(details.getAvailableBalance()));
  }

  public class LoanAccountViewHolder extends ChildViewHolder {
    private GreatMBAccountCustomView accountView;

    public LoanAccountViewHolder (View itemView) {
      super(itemView);
      accountView = itemView.findViewById(R.id.ItemGacvProfile);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick (View v) {
          // The flat position includes group headers. getUnflattenedPosition gives the group and
          // the child index within it, and getChild uses these to fetch the clicked account.
          int position = getAdapterPosition();
          ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(position);
          ExpandableGroup group = expandableList.getExpandableGroup(listPosition);
          // With no listener set, the click does nothing.
          if (listener != null) {
            listener.onRecyclerClick((ListAccount) getChild(group, listPosition.childPos));
          }
        }
      });
    }
  }

  // Category headers are never clickable
  public boolean shouldDisableCategory (OASecuredLoanExpandBean group) {
    // The group argument is not inspected; the answer is the same for every group.
    return true;
  }

  @Override
  public boolean disableCategoryClick(SHExpandableGroup group) {
    // Groups must be OASecuredLoanExpandBean instances, otherwise this cast throws
    // ClassCastException.
    return shouldDisableCategory((OASecuredLoanExpandBean) group);
  }
}
