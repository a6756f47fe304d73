/*
 * Shared list screen used by the cinema choice steps. setupLayout builds the top bar, header,
 * optional search action and RecyclerView, then calls refresh. Subclasses supply the header text,
 * the rows through getMapPojo, the row click handling and whether search is shown. Subclasses that
 * load rows after setupLayout call refresh again once the list exists.
 */
package com.norlanix.brivevex.mbanking2.activity.cinema;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.CinemaListAdapter;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;

import java.util.ArrayList;

public abstract class BaseCinemaListActivity extends BaseCinemaActivity {

    private static final String KEY_MAP_POJO = "mapPojo";
    private GreatMBHeaderWithArrow ghwaHeader;
    private RecyclerView rvCinema;
    private CinemaListAdapter adpCinemaList;

    public BaseCinemaListActivity() {
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {

    }

    public abstract ArrayList<MapPojo> getMapPojo();

    @Override
    protected int innerContentId() {
        return R.layout.content_base_cinema_list;
    }

    public abstract String getHeader();

    /**
     * isShowSearch is always asked with true. Each subclass shown here returns false, so the
     * search icon is skipped.
     */
    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_cinema_lbl_cinemaCaps));

        ghwaHeader = (GreatMBHeaderWithArrow) findViewById(R.id.ghwaHeader);
        ghwaHeader.getGtvHeader().setText(getHeader());

        if(isShowSearch(true)) {
            showRight(image(R.drawable.ic_search, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header is hidden while the search field is open and shown again when the
                    // search is dismissed.
                    ghwaHeader.setVisibility(View.GONE);
                    // Search narrows the current adapter through its Filter, so it works on the
                    // adapter built by the latest refresh.
                    normalFilter(getString(R.string.mb2_cinema_lbl_typeToSearchCinema), adpCinemaList.getFilter(), null, new OnSearchDismiss() {
                        @Override
                        public void onDismiss() {
                            ghwaHeader.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }));
        }

        rvCinema = (RecyclerView) findViewById(R.id.rvCinema);
        rvCinema.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        rvCinema.setLayoutManager(new LinearLayoutManager(this));
        refresh();
    }

    /**
     * Returns without doing anything while the subclass has no list yet. This happens on the call
     * from setupLayout when rows are built later. Each call builds a new adapter and routes row
     * taps to onClickListener.
     */
    public void refresh(){
        if(getMapPojo() == null) return;
        adpCinemaList = new CinemaListAdapter(this, getMapPojo());
        adpCinemaList.setClickListener(new CinemaListAdapter.CinemaListClickListener() {
            @Override
            public void onClick(MapPojo mapPojo) {
                onClickListener(mapPojo);
            }
        });
        rvCinema.setAdapter(adpCinemaList);
    }

    public abstract void onClickListener (MapPojo mapPojo);

    public abstract boolean isShowSearch(boolean is);

}
