/*
 * Shows the transfer menu as a list that mixes section headers and item rows, each kind inflated
 * from its own transfer layout. Each inflated row is tagged Boolean.TRUE or Boolean.FALSE by kind.
 * getView reuses a passed-in view only when its tag matches the kind needed at that position.
 * While an item's Menu reports loading, its row shows a progress bar instead of the chevron.
 */
package com.brivevex.onemobileapp.app.Main.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.models.Menu;

import java.util.ArrayList;

public class TransferMenuAdapter extends BaseAdapter {

    ArrayList<Menu> menus;
    Context context;
    /**
     * Overwritten on every getView call, so neither field carries state from one row to the next.
     */
    View rowView;
    LayoutInflater inflater;

    public TransferMenuAdapter(Context context, ArrayList<Menu> menus) {
        this.context =context;
        this.menus = menus;
    }

    @Override
    public int getCount() {
        return this.menus.size();
    }

    @Override
    public Object getItem(int position) {
        return this.menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rowView = convertView;

        // Every row gets the menu's title and loading state. A passed-in view is reused only when
        // it was inflated from the same layout.
            Menu menu = this.menus.get(position);

            if(menu.isSectionHeader()){

                if(convertView==null || !Boolean.TRUE.equals(convertView.getTag())){
                    rowView = inflater.inflate(R.layout.onemobile_transfermenu_header_adt, null);
                    rowView.setTag(Boolean.TRUE);
                    rowView.setClickable(false);
                }

                CTextView tvTitle = (CTextView)rowView.findViewById(R.id.tvTitle);
                tvTitle.setText(menu.getTitle());
            }else{

                // A null view, an untagged view or a recycled header forces a fresh item layout
                // tagged FALSE. A header view handed to an item position is therefore replaced
                // rather than reused.
                if(convertView==null || !Boolean.FALSE.equals(convertView.getTag())){
                    rowView = inflater.inflate(R.layout.onemobile_transfermenu_item_adt, null);
                    rowView.setTag(Boolean.FALSE);
                }

                CTextView tvTitle = (CTextView)rowView.findViewById(R.id.tvTitle);
                ProgressBar progressBar = (ProgressBar)rowView.findViewById(R.id.progressSideBar);
                ImageView ivMore = (ImageView)rowView.findViewById(R.id.ivChevronRight);

                tvTitle.setText(menu.getTitle());

                // Loading shows the progress bar and hides the chevron, and otherwise the reverse.
                // Both are set on each bind so a recycled row reflects the current entry, and
                // nothing changes if the layout lacks either view.
                if(progressBar!=null&&ivMore!=null){
                    if(menu.isLoading()){
                        progressBar.setVisibility(View.VISIBLE);
                        ivMore.setVisibility(View.GONE);
                    }else{
                        progressBar.setVisibility(View.GONE);
                        ivMore.setVisibility(View.VISIBLE);
                    }
                }
            }

        return rowView;
    }
}
