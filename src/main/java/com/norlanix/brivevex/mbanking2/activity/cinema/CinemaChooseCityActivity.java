/*
 * First screen of the cinema flow. It starts a new result bean, loads the city list from the
 * server and shows one row per city. Tapping a city opens a dialog asking whether to browse by
 * movie or by theater. The city is stored in the bean, and then either the movie list or the
 * theater list for that city is fetched and opened.
 */
package com.norlanix.brivevex.mbanking2.activity.cinema;

import android.content.Intent;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.share.CinemaDialogFragment;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinCityList;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetCinemaList;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetMovieList;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class CinemaChooseCityActivity extends BaseCinemaListActivity {

    private ArrayList<MapPojo> mapPojos;

    public CinemaChooseCityActivity() {
    }

    @Override
    public ArrayList<MapPojo> getMapPojo() {
        return mapPojos;
    }

    @Override
    public String getHeader() {
        return getString(R.string.mb2_cinema_lbl_chooseCityCaps);
    }

    @Override
    public void onClickListener(final MapPojo mapPojo) {
        // The dialog offers the two options from makeCinemaDialogList. Its callback receives the
        // tapped option, while mapPojo is still the city row.
        final CinemaDialogFragment dialogFragment = CinemaDialogFragment.newInstance(new CinemaDialogFragment.CinemaDialogBean(getString(R.string.mb2_cinema_lbl_viewByCaps), makeCinemaDialogList()));
        dialogFragment.show(getSupportFragmentManager(), "CinemaDialogFragment");
        dialogFragment.setmListener(new CinemaDialogFragment.OnCinemaDialogFragmentCallback() {
            @Override
            public void onClick(MapPojo cinemaDialogMapPojo) {
                // The city is stored before the fetch starts, so the intent built in the fetch
                // callback carries it through startActivity.
                defineNextActivityData(mapPojo.getValue());
                dialogFragment.dismiss();

                // Keys are compared as strings; an option with any other key just closes the
                // dialog.
                if(cinemaDialogMapPojo.getKey().equals(KEY_MOVIE)){
                    goToMovie(mapPojo.getValue());

                } else if(cinemaDialogMapPojo.getKey().equals(KEY_THEATER)){
                    goToTheater(mapPojo.getValue());
                }

            }
        });
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();
        // On a fresh start, this replaces whatever super read from the intent with an empty bean.
        // After recreation, the saved bean is kept.
        if (savedInstanceState == null) {
            initCinemaResultBean();
        }
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        // Back leaves the whole flow for the account overview rather than just finishing this
        // screen.
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToAccountOverview();
            }
        });
        requestCinemaCityWs();
    }

    /**
     * Each city name serves as both key and label. After the list is built, refresh replaces the
     * no-op first refresh from setupLayout.
     */
    private void makeList(SCinCityList sCinCityList) {
        mapPojos = new ArrayList<>();
        for (String cityList : sCinCityList.getCityList()) {
            MapPojo mapPojo = new MapPojo(cityList, cityList);
            mapPojos.add(mapPojo);
        }
        refresh();
    }

    private ArrayList<MapPojo> makeCinemaDialogList() {
        ArrayList<MapPojo> mapPojos = new ArrayList<>();
        mapPojos.add(new MapPojo(KEY_MOVIE, getString(R.string.mb2_cinema_lbl_movie)));
        mapPojos.add(new MapPojo(KEY_THEATER, getString(R.string.mb2_cinema_lbl_theater)));
        return mapPojos;
    }

    private void goToMovie(String value) {
        // A null cinema code asks for all movies in the city. The movie screen later sees an empty
        // cinema code in the bean and goes on to theater selection.
        new FetchMovieList(this, value, null) {
            @Override
            public void result(SCinGetMovieList result) {
                Intent intent = new Intent(CinemaChooseCityActivity.this, CinemaChooseMovieActivity.class);
                intent.putExtra(CinemaChooseMovieActivity.KEY_CINEMA_LIST, result);
                startActivity(intent);
            }
        };
    }

    private void goToTheater(String value) {
        // A null movie code asks for all theaters in the city, with no movie chosen yet.
        new FetchTheaterList(this, value, null) {
            @Override
            public void result(SCinGetCinemaList result) {
                Intent intent = new Intent(CinemaChooseCityActivity.this, CinemaChooseTheaterActivity.class);
                // The string key is written out here; the movie screen uses the same string for
                // the same extra.
                intent.putExtra("key theater list", result);
                startActivity(intent);
            }
        };
    }

    private void defineNextActivityData(String value) {
        cinemaResultBean.setCityName(value);
    }

    @Override
    public boolean isShowSearch(boolean is) {
        return false;
    }

    private void requestCinemaCityWs() {
        Loading.showLoading(this);
        SetupWS setupWS = new SetupWS();
        setupWS.blitzGetCityList(new SimpleSoapResult<SCinCityList>(this) {
            @Override
            public void taskEndResult(SCinCityList result) {
                makeList(result);
                Loading.cancelLoading();
            }
        });
    }

}
