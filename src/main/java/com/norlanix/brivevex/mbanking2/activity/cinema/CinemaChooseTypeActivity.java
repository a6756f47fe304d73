/*
 * Lists auditorium types from an SCinGetAudiTypes as code/description rows. Tapping one stores the
 * type code in cinemaResultBean, then asks blitzGetSchedules for schedules. The request uses city,
 * movie, cinema, show date and that type. On a result it opens CinemaChooseTimeActivity with the
 * schedule. A loading indicator covers the request and is closed in the result callback. The type
 * list is restored from the intent or from saved state under KEY_AUDI_TYPE_BEAN.
 */
package com.norlanix.brivevex.mbanking2.activity.cinema;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.SCinListAudiTypes;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetAudiTypes;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetSchedules;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class CinemaChooseTypeActivity extends BaseCinemaListActivity {
    /**
     * Shared by the intent extra and the saved-state bundle.
     */
    protected static final String KEY_AUDI_TYPE_BEAN = "key audi type bean";

    private ArrayList<MapPojo> mapPojos;
    private SCinGetAudiTypes sCinGetAudiTypes;

    @Override
    public ArrayList<MapPojo> getMapPojo() {
        return mapPojos;
    }

    @Override
    public String getHeader() {
        return this.getString(R.string.mb2_cinema_lbl_chooseTypeCaps);
    }

    @Override
    public void onClickListener(MapPojo mapPojo) {
        // The type must be stored before goToCinemaTime, which reads it back through getAudiType.
        cinemaResultBean.setAudiType(mapPojo.getKey());
        goToCinemaTime();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_AUDI_TYPE_BEAN, sCinGetAudiTypes);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null)
            sCinGetAudiTypes = (SCinGetAudiTypes) getIntent().getSerializableExtra(KEY_AUDI_TYPE_BEAN);
        else
            sCinGetAudiTypes = (SCinGetAudiTypes) savedInstanceState.getSerializable(KEY_AUDI_TYPE_BEAN);
    }

    private void makeList(SCinGetAudiTypes sCinGetAudiTypes) {
        mapPojos = new ArrayList<>();
        // The row key is the type code that onClickListener stores. The label is the description
        // shown to the user.
        for (SCinListAudiTypes list : sCinGetAudiTypes.getListAudiTypes()) {
            MapPojo mapPojo = new MapPojo(list.getAudiTypeCode(), list.getAudiTypeDescription());
            mapPojos.add(mapPojo);
        }
        refresh();
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        showBack();
        makeList(sCinGetAudiTypes);
    }

    private void goToCinemaTime() {
        // The loading indicator opened here is closed in taskEndResult, after the time screen has
        // been started.
        Loading.showLoading(this);
        // All five arguments come from cinemaResultBean, which holds the choices gathered along
        // the flow. Examples are the cinema code from the theater screen and the type set just
        // before this call.
        new SetupWS().blitzGetSchedules(
                cinemaResultBean.getCityName(),
                cinemaResultBean.getMovieCode(),
                cinemaResultBean.getCinemaCode(),
                cinemaResultBean.getShowDate(),
                cinemaResultBean.getAudiType(),
                new SimpleSoapResult<SCinGetSchedules>(this) {
                    @Override
                    public void taskEndResult(SCinGetSchedules sCinGetSchedules) {
                        Intent x = new Intent(CinemaChooseTypeActivity.this, CinemaChooseTimeActivity.class);
                        // Uses the time screen's own key so its setupData finds the schedule.
                        x.putExtra(CinemaChooseTimeActivity.KEY_SCHEDULES_TYPE_BEAN, sCinGetSchedules);
                        startActivity(x);
                        Loading.cancelLoading();
                    }
                });
    }

    @Override
    public boolean isShowSearch(boolean isFromBoj) {
        // No search box on this screen.
        return false;
    }
}
