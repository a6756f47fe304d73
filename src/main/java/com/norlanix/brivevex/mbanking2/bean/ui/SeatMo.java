/*
 * Represents one seat on a cinema seat map. The BaseSeatMo query methods all read a single status
 * field. Each of the four setters moves the seat into one state, so once status is set, exactly
 * one of isSold, isOnSale, isSelected and isUnavailable is true.
 */
package com.norlanix.brivevex.mbanking2.bean.ui;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.component.cinemaSeat.BaseSeatMo;

public class SeatMo extends BaseBean implements BaseSeatMo {
    private static final long serialVersionUID = 4852012542164379933L;

    public String getSeatName() {
        return seatName;
    }

    public String getRowName() {
        return rowName;
    }

    @Override
    public boolean isSold() {
        return status == TypeSeat.SOLD;
    }

    @Override
    public boolean isOnSale() {
        return status == TypeSeat.AVAILABLE;
    }

    @Override
    public boolean isSelected() {
        return status == TypeSeat.SELECTED;
    }

    @Override
    public boolean isUnavailable() {
        return status == TypeSeat.UNAVAILABLE;
    }

    public void setUnavailable() {
        status = TypeSeat.UNAVAILABLE;
    }

    public void setSold() {
        status = TypeSeat.SOLD;
    }

    public void setOnSale() {
        status = TypeSeat.AVAILABLE;
    }

    public void setSelected() {
        status = TypeSeat.SELECTED;
    }

    public String seatName, rowName;

    public int row, column;

    /**
     * Public and null by default; while it is null, all four status queries return false.
     */
    public TypeSeat status;

    public enum TypeSeat{
        UNAVAILABLE, AVAILABLE, SOLD, SELECTED
    }
}
