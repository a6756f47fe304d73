package com.norlanix.brivevex.mbanking2.activity.cinema;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean.MBModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cinema tickets as the drawer opens them: the cities with a cinema, then the movies shown in the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class CinemaTest {

    @Test
    public void cityShowsOnlyItsMovies() {
        MBankingStandIn.login("budi01", "budi1234");
        CinemaChooseCityActivity cities = MBankingStandIn.open(MBModules.MBModuleCinema, CinemaChooseCityActivity.class).get();
        await(() -> texts(cities).contains("BANDUNG"));
        assertTrue(texts(cities), texts(cities).contains("JAKARTA"));
        clickText(cities, "BANDUNG");
        clickText(cities, cities.getString(R.string.mb2_cinema_lbl_movie));
        CinemaChooseMovieActivity movies = next(cities, CinemaChooseMovieActivity.class).get();
        await(() -> texts(movies).contains("The Long Road"));
        assertFalse(texts(movies), texts(movies).contains("Harbour Lights"));
    }
}
