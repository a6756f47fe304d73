/*
 * Handles the seat map for a cinema booking. setupLayout gives fixed row strings to
 * GreatMovieSeatView and registers seatPresenter as its click handler. The handler switches a
 * clicked seat between on-sale and selected and keeps selectedSeats in step. It allows at most
 * MAX_SEATS selected seats. setupData does nothing, so everything is set up in setupLayout.
 */
package com.norlanix.brivevex.mbanking2.activity.cinema;

import android.os.Bundle;
import android.widget.Toast;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.ui.SeatMo;
import com.norlanix.brivevex.mbanking2.component.GreatMovieSeatView;
import com.norlanix.brivevex.mbanking2.component.cinemaSeat.BaseSeatMo;
import com.norlanix.brivevex.mbanking2.component.cinemaSeat.SeatClickListener;

import java.util.ArrayList;
import java.util.List;

public class CinemaSeatSelectActivity extends BaseCinemaActivity {

    private static final String TAG = "SelectMovieSeat";
    /**
     * Most seats one user can hold selected at the same time.
     */
    private static final int MAX_SEATS = 5;

    /**
     * Holds exactly the seats currently in the selected state, added and removed by seatPresenter.
     */
    public List<SeatMo> selectedSeats;
    GreatMovieSeatView mGreatMovieSeatView;

    private SeatClickListener seatPresenter = new SeatClickListener() {

        @Override
        public boolean onClickSeat(int row, int column, BaseSeatMo baseSeatMo) {

            // Row and column index the view's seat table. A null cell has no seat and is ignored.
            SeatMo seatMo = mGreatMovieSeatView.getSeatTable()[row][column];
            if (seatMo != null) {
                if (seatMo.isOnSale()) {
                    if (selectedSeats.size() < MAX_SEATS) {
                        seatMo.setSelected();
                        selectedSeats.add(seatMo);
                        return true;
                    } else {
                        Toast.makeText(CinemaSeatSelectActivity.this, "Maximum seat " + MAX_SEATS, Toast.LENGTH_SHORT).show();
                    }
                } else if (seatMo.isSelected()) {
                    // Tapping a selected seat puts it back on sale and drops it from the list. A
                    // seat that is neither on sale nor selected falls through to false.
                    seatMo.setOnSale();
                    selectedSeats.remove(seatMo);
                    return true;
                }
            }
            return false;
        }
    };

    @Override
    protected int innerContentId() {
        return R.layout.content_cinema_seat_select;
    }

    @Override
    protected void setupLayout() {
        showBack();
        // Five rows, one string each, in the form setSeats reads.
        ArrayList<String> seats = new ArrayList<>();
        seats.add("_AAAAA_DAAAA/");
        seats.add("_UAAAA_DAADDDA//");
        seats.add("_UUUUU_DAAAA///");
        seats.add("_UAAAA_AAAAAAAA/");
        seats.add("_AAAAA_AAAAA/////");

        // The list is created before the presenter is set, so the first click finds it ready.
        selectedSeats = new ArrayList<>();

        mGreatMovieSeatView = findViewById(R.id.seat_view);
        mGreatMovieSeatView.setSeats(seats);
        mGreatMovieSeatView.setPresenter(seatPresenter);
    }

    @Override
    protected void setupData() {

    }
}
