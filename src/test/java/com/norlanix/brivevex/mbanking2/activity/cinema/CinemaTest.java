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

/** Cinema tickets as the drawer opens them: the cities with a cinema, the movies shown in the chosen one, a cinema's days, halls and shows, the accounts to pay from. */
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
        // the movie at the city's cinema, today, in the premiere hall: its show and price, then the accounts to pay from
        clickText(movies, "The Long Road");
        CinemaChooseTheaterActivity theaters = next(movies, CinemaChooseTheaterActivity.class).get();
        clickText(theaters, "Cinema Grand Bandung");
        CinemaChooseDateActivity days = next(theaters, CinemaChooseDateActivity.class).get();
        clickText(days, new java.text.SimpleDateFormat("dd MMMM").format(new java.util.Date()));
        CinemaChooseTypeActivity halls = next(days, CinemaChooseTypeActivity.class).get();
        assertTrue(texts(halls), texts(halls).contains("Regular"));
        clickText(halls, "Premiere");
        CinemaChooseTimeActivity shows = next(halls, CinemaChooseTimeActivity.class).get();
        assertTrue(texts(shows), texts(shows).contains("20:30"));
        clickText(shows, "20:30");
        CinemaChooseSOFActivity accounts = next(shows, CinemaChooseSOFActivity.class).get();
        MBankingStandIn.laidOut(accounts);
        assertTrue(texts(accounts), texts(accounts).contains("1001000011"));
    }
}
