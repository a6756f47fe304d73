/*
 * Base screen for the cinema booking flow that carries one CinemaResultBean from screen to screen.
 * setupTopbar takes the bean from the launching intent on a fresh start, or from the saved state
 * after recreation. onSaveInstanceState writes it back, and startActivityForResult attaches it to
 * every outgoing intent. Subclasses fill in fields as the user picks city, movie, cinema and date,
 * so each later screen starts with all earlier choices. The inner Fetch classes start a SOAP
 * request as soon as they are constructed and hand the response to the subclass's result method.
 */
package com.norlanix.brivevex.mbanking2.activity.cinema;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetCinemaList;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetMovieList;
import com.norlanix.brivevex.mbanking2.bean.result.cinema.sreturn.SCinGetShowDateList;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.CinemaResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPSOFList;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public abstract class BaseCinemaActivity extends BaseTopbarActivity {

    /**
     * Keys for the two "view by" options offered in the city screen's dialog, compared against the
     * key of the option the user taps.
     */
    protected static final String KEY_MOVIE = "001";
    protected static final String KEY_THEATER = "002";
    protected static final String KEY_CINEMA_RESULT_BEAN = "cinema result bean";

    protected CinemaResultBean cinemaResultBean;
    public BaseCinemaActivity() {
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Needed so the choices made so far survive recreation; setupTopbar reads this same key
        // back.
        outState.putSerializable(KEY_CINEMA_RESULT_BEAN, cinemaResultBean);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();
        // savedInstanceState is non-null only when the activity is being recreated, so the saved
        // copy wins over the original intent extra.
        if (savedInstanceState == null) {
            cinemaResultBean = (CinemaResultBean) getIntent().getSerializableExtra(KEY_CINEMA_RESULT_BEAN);
        } else {
            cinemaResultBean = (CinemaResultBean) savedInstanceState.getSerializable(KEY_CINEMA_RESULT_BEAN);
        }
    }

    /**
     * Only the first screen of the flow calls this, to start with an empty bean instead of one
     * from the intent.
     */
    protected void initCinemaResultBean() {
        cinemaResultBean = new CinemaResultBean();
    }

    /**
     * Activity.startActivity without options goes through this two-argument method, so the plain
     * startActivity calls in subclasses also carry the bean.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        passData(intent);
        super.startActivityForResult(intent, requestCode);
    }

    private void passData(Intent intent){
        intent.putExtra(KEY_CINEMA_RESULT_BEAN, cinemaResultBean);

    }

    /**
     * Fetches the show dates for the given city, movie and cinema, then opens the date screen with
     * the response attached.
     */
    public void goToChooseDate(final Context context, String cityName, String movieCode, String cinemaCode) {
        Loading.showLoading(context);
        SetupWS setupWS = new SetupWS();
        setupWS.blitzGetShowDateList(cityName, movieCode, cinemaCode, new SimpleSoapResult<SCinGetShowDateList>(this) {
            @Override
            public void taskEndResult(SCinGetShowDateList result) {

                // The bean is updated from the response before startActivity, so the date screen
                // gets these values through passData.
                cinemaResultBean.setCityName(result.getCity());
                cinemaResultBean.setCinemaCode(result.getCinemaCode());
                cinemaResultBean.setMovieCode(result.getMovieCode());

                Intent intent = new Intent(context, CinemaChooseDateActivity.class);
                intent.putExtra(CinemaChooseDateActivity.KEY_DATE_LIST, result);
                startActivity(intent);
                Loading.cancelLoading();
            }
        });
    }

    /**
     * Inner class bound to the enclosing activity. Constructing an anonymous subclass is what
     * sends the request, and result is then called with the response.
     */
    public abstract class FetchMovieList {
        public FetchMovieList(final Context context, String cityName, String cinemaCode) {
            Loading.showLoading(context);
            SetupWS setupWS = new SetupWS();
            setupWS.blitzGetMovieList(cityName, cinemaCode, new SimpleSoapResult<SCinGetMovieList>(context) {
                @Override
                public void taskEndResult(SCinGetMovieList result) {
                    // The loading dialog is cancelled only after the subclass has handled the
                    // result.
                    FetchMovieList.this.result(result);
                    Loading.cancelLoading();
                }
            });
        }
        public abstract void result(SCinGetMovieList result);
    }

    public abstract class FetchTheaterList {
        public FetchTheaterList(final Context context, String cityName, String movieCode) {
            Loading.showLoading(context);
            SetupWS setupWS = new SetupWS();
            setupWS.blitzGetCinemaList(cityName, movieCode, new SimpleSoapResult<SCinGetCinemaList>(context) {
                @Override
                public void taskEndResult(SCinGetCinemaList result) {
                    FetchTheaterList.this.result(result);
                    Loading.cancelLoading();
                }
            });
        }
        public abstract void result(SCinGetCinemaList result);
    }

    public abstract class FetchCinemaSOF {
        /**
         * Unlike the other fetchers, this shows no loading indicator.
         */
        public FetchCinemaSOF(final Context context) {
            SetupWS setupWS = new SetupWS();
            setupWS.ppSourceOfFund(new SimpleSoapResult<SPPSOFList>(context) {
                @Override
                public void taskEndResult(SPPSOFList result) {
                    FetchCinemaSOF.this.result(result);
                }
            });
        }
        public abstract void result(SPPSOFList result);
    }

}
