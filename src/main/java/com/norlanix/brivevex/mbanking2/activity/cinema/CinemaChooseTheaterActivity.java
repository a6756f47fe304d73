/*
 * Lists theaters from an SCinGetCinemaList as code/name rows for the shared cinema list screen.
 * Tapping a row stores the cinema code in cinemaResultBean. If no movie code is set yet, it then
 * fetches the movie list for the city and cinema and opens the movie screen. Otherwise it goes
 * straight to date selection. The cinema list is restored from the intent or from saved state
 * under KEY_THEATER_LIST.
 */
package com.norlanix.brivevex.mbanking2.activity.cinema;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.SCinCinemaList;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetCinemaList;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetMovieList;

import java.util.ArrayList;

public class CinemaChooseTheaterActivity extends BaseCinemaListActivity {
    /**
     * Shared by the intent extra and the saved-state bundle.
     */
    protected static final String KEY_THEATER_LIST = "key theater list";

    private ArrayList<MapPojo> mapPojos;
    private SCinGetCinemaList sCinGetCinemaList;



    @Override
    public ArrayList<MapPojo> getMapPojo() {
        return mapPojos;
    }

    @Override
    public String getHeader() {
        return this.getString(R.string.mb2_cinema_lbl_chooseTheaterCaps);
    }

    @Override
    public void onClickListener(MapPojo mapPojo) {
        // The cinema code has to be stored first, since both branches below read it from
        // cinemaResultBean.
        defineNextActivityData(mapPojo);

        // TextUtils.isEmpty treats both null and "" as having no movie chosen yet.
        if (TextUtils.isEmpty(cinemaResultBean.getMovieCode()))
            new FetchMovieList(this, cinemaResultBean.getCityName(), cinemaResultBean.getCinemaCode()) {
                @Override
                public void result(SCinGetMovieList sCinGetMovieList) {
                    Intent x = new Intent(CinemaChooseTheaterActivity.this, CinemaChooseMovieActivity.class);
                    x.putExtra("key cinema list", sCinGetMovieList);
                    startActivity(x);
                }
            };
        else
            goToChooseDate(CinemaChooseTheaterActivity.this,
                    cinemaResultBean.getCityName(),
                    cinemaResultBean.getMovieCode(),
                    cinemaResultBean.getCinemaCode());
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_THEATER_LIST, sCinGetCinemaList);
    }

    @Override
    protected void setupData() {
        super.setupData();
        if (savedInstanceState == null)
            sCinGetCinemaList = (SCinGetCinemaList) getIntent().getSerializableExtra(KEY_THEATER_LIST);
        else sCinGetCinemaList = (SCinGetCinemaList) savedInstanceState.getSerializable(KEY_THEATER_LIST);
    }

    /**
     * Each row's key is the cinema code and its label the cinema name. refresh runs after mapPojos
     * is rebuilt, since getMapPojo returns this field.
     */
    private void makeList(SCinGetCinemaList sCinGetCinemaList) {
        mapPojos = new ArrayList<>();
        for (SCinCinemaList list : sCinGetCinemaList.getCinemaList()) {
            MapPojo mapPojo = new MapPojo(list.getCinemaCode(), list.getCinemaName());
            mapPojos.add(mapPojo);
        }
        refresh();
    }

    @Override
    protected void setupLayout() {
        // The parent layout is set up before the list is built and refreshed.
        super.setupLayout();
        showBack();
        makeList(sCinGetCinemaList);
    }

    private void defineNextActivityData(MapPojo mapPojo) {
        // The key holds the cinema code, as set in makeList.
        cinemaResultBean.setCinemaCode(mapPojo.getKey());
    }

    @Override
    public boolean isShowSearch(boolean isFromBoj) {
        // The search box is shown whatever the argument is.
        return true;
    }
}
