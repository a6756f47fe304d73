/*
 * Movie choice step, reached from the city screen or the theater step. It shows the movies passed
 * in the intent, or from saved state, by title, using the movie code as key. A tap stores the
 * movie code. If no cinema has been chosen yet, theaters for the city and movie are fetched next;
 * otherwise show dates for the full selection are fetched.
 */
package com.norlanix.brivevex.mbanking2.activity.cinema;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.SCinMovieList;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetCinemaList;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetMovieList;

import java.util.ArrayList;

public class CinemaChooseMovieActivity extends BaseCinemaListActivity {
    protected static final String KEY_CINEMA_LIST = "key cinema list";

    private ArrayList<MapPojo> mapPojos;
    private SCinGetMovieList sCinGetMovieList;


    public CinemaChooseMovieActivity() {
    }

    @Override
    public ArrayList<MapPojo> getMapPojo() {
        return mapPojos;
    }

    @Override
    public String getHeader() {
        return getString(R.string.mb2_cinema_lbl_chooseMovieCaps);
    }

    @Override
    public void onClickListener(MapPojo mapPojo) {
        defineNextActivityData(mapPojo);
        // An empty or null cinema code means the user came by movie first, so a theater must still
        // be chosen. When the code is already set, the flow can skip straight to dates.
        if(TextUtils.isEmpty(cinemaResultBean.getCinemaCode())){
            // Uses the movie code stored just above together with the city from the first screen.
            new FetchTheaterList(this, cinemaResultBean.getCityName(), cinemaResultBean.getMovieCode()) {
                @Override
                public void result(SCinGetCinemaList result) {
                    Intent intent = new Intent(CinemaChooseMovieActivity.this, CinemaChooseTheaterActivity.class);
                    intent.putExtra("key theater list", result);
                    startActivity(intent);
                }
            };
        } else{
            // The three codes come from the bean. goToChooseDate then overwrites them with the
            // values in the server response before opening the date screen.
            goToChooseDate(this, cinemaResultBean.getCityName(), cinemaResultBean.getMovieCode(), cinemaResultBean.getCinemaCode());
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_CINEMA_LIST, sCinGetMovieList);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sCinGetMovieList = (SCinGetMovieList) getIntent().getSerializableExtra(KEY_CINEMA_LIST);
        } else {
            sCinGetMovieList = (SCinGetMovieList) savedInstanceState.getSerializable(KEY_CINEMA_LIST);
        }
    }

    /**
     * Rows show the movie title, and the key holds the movie code that defineNextActivityData
     * stores.
     */
    private void makeList(SCinGetMovieList sCinGetShowDate) {
        mapPojos = new ArrayList<>();
        for (SCinMovieList sCinMovieList : sCinGetShowDate.getMovieList()) {
            MapPojo mapPojo = new MapPojo(sCinMovieList.getMovieCode(), sCinMovieList.getMovieTitle());
            mapPojos.add(mapPojo);
        }
        refresh();
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        showBack();
        // Needs the list read in setupData. Like the date screen, this is where the real list is
        // built and refresh actually fills the RecyclerView.
        makeList(sCinGetMovieList);
    }

    private void defineNextActivityData(MapPojo mapPojo) {
        cinemaResultBean.setMovieCode(mapPojo.getKey());
    }

    @Override
    public boolean isShowSearch(boolean is) {
        return false;
    }

}
