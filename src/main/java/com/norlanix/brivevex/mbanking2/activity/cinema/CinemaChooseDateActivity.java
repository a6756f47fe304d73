/*
 * Date choice step. It receives a show-date list through the intent, or from saved state, and
 * lists each date in a readable form. A tap stores the raw date in the bean, then requests
 * auditorium types for the city, movie, cinema and date gathered so far. The type screen opens
 * when the response arrives.
 */
package com.norlanix.brivevex.mbanking2.activity.cinema;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetAudiTypes;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetShowDateList;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class CinemaChooseDateActivity extends BaseCinemaListActivity {
    /**
     * Extra key for the show-date list, shared with the goToChooseDate caller in the base class.
     */
    protected static final String KEY_DATE_LIST = "key date list";

    private ArrayList<MapPojo> mapPojos;
    private SCinGetShowDateList sCinGetShowDateList;


    public CinemaChooseDateActivity() {
    }

    @Override
    public ArrayList<MapPojo> getMapPojo() {
        return mapPojos;
    }

    @Override
    public String getHeader() {
        return getString(R.string.mb2_cinema_lbl_chooseDateCaps);
    }

    @Override
    public void onClickListener(MapPojo mapPojo) {
        defineNextActivityData(mapPojo);
        goToAudiTypeList();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is saved so that recreation rebuilds the same rows without a new request.
        outState.putSerializable(KEY_DATE_LIST, sCinGetShowDateList);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sCinGetShowDateList = (SCinGetShowDateList) getIntent().getSerializableExtra(KEY_DATE_LIST);
        } else {
            sCinGetShowDateList = (SCinGetShowDateList) savedInstanceState.getSerializable(KEY_DATE_LIST);
        }
    }

    /**
     * Each key keeps the server's yyyy-MM-dd string so it can be sent back unchanged; only the
     * label is reformatted to day and full month name.
     */
    private void makeList(SCinGetShowDateList sCinGetShowDateList) {
        mapPojos = new ArrayList<>();
        for (String cityList : sCinGetShowDateList.getShowDateList()) {
            String date = SHDateTime.Formatter.fromValueToValue(cityList, "yyyy-MM-dd", "dd MMMM");
            MapPojo mapPojo = new MapPojo(cityList, date);
            mapPojos.add(mapPojo);
        }
        refresh();
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        showBack();
        // Relies on setupData having filled sCinGetShowDateList. The base refresh inside
        // super.setupLayout does nothing because mapPojos is still null at that point.
        makeList(sCinGetShowDateList);
    }

    private void defineNextActivityData(MapPojo mapPojo) {
        // The stored value is the raw key, not the formatted label, because it goes straight into
        // the next request.
        cinemaResultBean.setShowDate(mapPojo.getKey());
    }

    private void goToAudiTypeList(){
        Loading.showLoading(this);
        SetupWS setupWS = new SetupWS();
        // All four request values come from the bean, so the city, movie and cinema set on earlier
        // screens must already be in it.
        setupWS.blitzGetAudiTypes(cinemaResultBean.getCityName(), cinemaResultBean.getMovieCode(), cinemaResultBean.getCinemaCode(), cinemaResultBean.getShowDate(), new SimpleSoapResult<SCinGetAudiTypes>(this) {
            @Override
            public void taskEndResult(SCinGetAudiTypes result) {
                Intent intent = new Intent(CinemaChooseDateActivity.this, CinemaChooseTypeActivity.class);
                intent.putExtra("key audi type bean", result);
                startActivity(intent);
                Loading.cancelLoading();
            }
        });
    }

    @Override
    public boolean isShowSearch(boolean is) {
        return false;
    }

}
