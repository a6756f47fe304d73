/*
 * Binds Menu entries into side-bar rows with an icon, a title, and either a progress spinner or a
 * chevron. Entries flagged isLoadingBasedOnDashboard follow StaticDataApp.statusDashboard, and the
 * rest follow their own isLoading value. WealthManagementActivity later switches the first two
 * rows to the chevron directly by view id.
 */
package com.brivevex.onemobileapp.app.Main.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.models.Menu;
import com.brivevex.onemobileapp.config.StaticDataApp;

import java.util.ArrayList;

public class BarMenuAdapter extends BaseAdapter {

    Context context;
    private ArrayList<Menu> listMenu;
    /**
     * These two fields point at the views of the row most recently bound; getView sets them just
     * before showLoading, which depends on that order.
     */
    private ProgressBar progressSideBar;
    private ImageView ivChevronRight;

    public BarMenuAdapter(Context context, ArrayList<Menu> listMenu) {
        super();
        this.context = context;
        this.listMenu = listMenu;
    }

    @Override
    public int getCount() {
        return this.listMenu.size();
    }

    @Override
    public Object getItem(int position) {
        return this.listMenu.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.onemobile_sidebar_menu_adt, null);
        }

        Menu menu = (Menu) this.getItem(position);
        // A null item returns the row unbound, so a recycled row keeps what it showed before.
        if (menu != null) {
            ImageView ivMenu = view.findViewById(R.id.ivMenu);
            TextView tvTitle = view.findViewById(R.id.tvTitleMenu);
            progressSideBar = view.findViewById(R.id.progressSideBar);
            ivChevronRight = view.findViewById(R.id.ivChevronRight);

            ivMenu.setImageResource(menu.getImage());
            tvTitle.setText(menu.getTitle());

            // Example: with isLoadingBasedOnDashboard true and statusDashboard true,
            // showLoading(true) shows the spinner and hides the chevron; with both false,
            // isLoading decides instead.
            if (menu.isLoadingBasedOnDashboard()) showLoading(StaticDataApp.statusDashboard);
            else showLoading(menu.isLoading());
        }
        return view;
    }

    /**
     * After each call exactly one of the spinner and the chevron is visible; GONE also frees the
     * hidden view's space.
     */
    private void showLoading(boolean isLoading) {
        if (isLoading) {
            progressSideBar.setVisibility(View.VISIBLE);
            ivChevronRight.setVisibility(View.GONE);
        } else {
            progressSideBar.setVisibility(View.GONE);
            ivChevronRight.setVisibility(View.VISIBLE);
        }
    }
}
