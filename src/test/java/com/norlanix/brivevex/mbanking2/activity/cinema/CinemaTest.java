package com.norlanix.brivevex.mbanking2.activity.cinema;

import static com.norlanix.brivevex.mbanking2.MBankingStandIn.await;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.clickText;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.next;
import static com.norlanix.brivevex.mbanking2.MBankingStandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.norlanix.brivevex.mbanking2.MBankingStandIn;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.ui.SeatMo;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean.MBModules;
import com.norlanix.brivevex.mbanking2.component.GreatMovieSeatView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Cinema tickets as the drawer opens them: the cities with a cinema, the movies shown in the chosen one, a cinema's days, halls and shows, the accounts to pay from, and the seats picked on the hall's map (five at most). */
@RunWith(RobolectricTestRunner.class)
public class CinemaTest {

    @Test
    public void cityShowsOnlyItsMoviesThenFiveSeatsAtMost() {
        MBankingStandIn.login("budi01", "budi1234");
        CinemaChooseCityActivity cities = MBankingStandIn.open(MBModules.MBModuleCinema, CinemaChooseCityActivity.class).get();
        await(() -> texts(cities).contains("BANDUNG"));
        assertTrue(texts(cities), texts(cities).contains("JAKARTA"));
        clickText(cities, "BANDUNG");
        clickText(cities, cities.getString(R.string.mb2_cinema_lbl_movie));
        CinemaChooseMovieActivity movies = next(cities, CinemaChooseMovieActivity.class).get();
        await(() -> texts(movies).contains("The Long Road"));
        assertFalse(texts(movies), texts(movies).contains("Harbour Lights"));
        // the movie at the city's cinema, today, in the premiere hall: its show, the accounts to pay from, then the seats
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
        clickText(accounts, "1001000011");
        CinemaSeatSelectActivity seats = next(accounts, CinemaSeatSelectActivity.class).get();
        GreatMovieSeatView map = seats.findViewById(R.id.seat_view);
        MBankingStandIn.laidOut(seats);
        // row A: five free seats, a sold one (A6), free ones again; a tap on a picked seat frees it
        tap(map, 0, 1);
        tap(map, 0, 2);
        tap(map, 0, 7);
        tap(map, 0, 1);
        assertEquals("[A2]", names(seats.selectedSeats));
        tap(map, 0, 3);
        tap(map, 0, 4);
        tap(map, 0, 5);
        tap(map, 0, 8);
        assertEquals("[A2, A3, A4, A5, A7]", names(seats.selectedSeats));
        tap(map, 0, 9);
        assertEquals("Maximum seat 5", ShadowToast.getTextOfLatestToast());
        assertEquals("[A2, A3, A4, A5, A7]", names(seats.selectedSeats));
        assertTrue(map.getSeatTable()[0][9].isOnSale());
        assertTrue(map.getSeatTable()[0][1].isOnSale());
    }

    /** A finger's tap on the middle of the map's place in that row and column. */
    private static void tap(GreatMovieSeatView map, int row, int column) {
        float cell = (float) map.getHeight() / map.getSeatTable().length;
        float x = (column + 0.5f) * cell, y = (row + 0.5f) * cell;
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String names(List<SeatMo> picked) {
        List<String> names = new ArrayList<>();
        for (SeatMo seat : picked) names.add(seat.getSeatName());
        return names.toString();
    }
}
