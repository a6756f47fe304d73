/*
 * Shows the show time from an SCinGetSchedules as a one-row list on the shared cinema list screen.
 * Tapping the row fetches the source-of-fund list and opens CinemaChooseSOFActivity with it. The
 * schedule is read from the intent on a fresh start, or from saved state after recreation, and
 * saved again under KEY_SCHEDULES_TYPE_BEAN.
 */
package com.norlanix.brivevex.mbanking2.activity.cinema;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetSchedules;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPSOFList;

import java.util.ArrayList;

public class CinemaChooseTimeActivity extends BaseCinemaListActivity {
    /**
     * Key CinemaChooseTypeActivity uses to pass the schedule, and the key for saved state.
     */
    protected static final String KEY_SCHEDULES_TYPE_BEAN = "key schedules type bean";

    private ArrayList<MapPojo> mapPojos;
    private SCinGetSchedules sCinGetSchedules;

    @Override
    public ArrayList<MapPojo> getMapPojo() {
        return mapPojos;
    }

    @Override
    public String getHeader() {
        return this.getString(R.string.mb2_cinema_lbl_chooseTimeCaps);
    }

    @Override
    public void onClickListener(MapPojo mapPojo) {
        // Every row leads to the same source-of-fund request.
        requestSofWs();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_SCHEDULES_TYPE_BEAN, sCinGetSchedules);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null)
            sCinGetSchedules = (SCinGetSchedules) getIntent().getSerializableExtra(KEY_SCHEDULES_TYPE_BEAN);
        else
            sCinGetSchedules = (SCinGetSchedules) savedInstanceState.getSerializable(KEY_SCHEDULES_TYPE_BEAN);
    }

    /**
     * Builds exactly one row, using the show time as both key and label, then refreshes the list
     * that getMapPojo feeds.
     */
    private void makeList(SCinGetSchedules sCinGetSchedules) {
        mapPojos = new ArrayList<>();
        MapPojo mapPojo = new MapPojo(sCinGetSchedules.getShowTime(), sCinGetSchedules.getShowTime());
        mapPojos.add(mapPojo);
        refresh();
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        showBack();
        makeList(sCinGetSchedules);
    }

    private void requestSofWs() {
        // Only the result callback is overridden here. It passes the fetched list on under the
        // source-of-fund screen's own key, so that screen's setupData finds it.
        new FetchCinemaSOF(this) {
            @Override
            public void result(SPPSOFList sPPSOFList) {
                Intent x = new Intent(CinemaChooseTimeActivity.this, CinemaChooseSOFActivity.class);
                x.putExtra(CinemaChooseSOFActivity.KEY_CINEMA_SOF, sPPSOFList);
                startActivity(x);
            }
        };
    }

    @Override
    public boolean isShowSearch(boolean isFromBoj) {
        // No search box on this screen.
        return false;
    }
}
