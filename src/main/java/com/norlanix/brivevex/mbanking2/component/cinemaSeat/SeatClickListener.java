/*
 * Callback for a seat tap, given its column, row and seat model.
 */
package com.norlanix.brivevex.mbanking2.component.cinemaSeat;

public interface SeatClickListener {
    boolean onClickSeat(int colIndex, int rowIndex, BaseSeatMo item);
}
