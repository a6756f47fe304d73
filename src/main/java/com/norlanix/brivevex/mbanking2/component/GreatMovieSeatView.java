package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.bean.ui.SeatMo;
import com.norlanix.brivevex.mbanking2.component.cinemaSeat.SeatClickListener;

import java.util.List;

/**
 * The seat map of a cinema auditorium. Each row is given as a string, one character per place:
 * 'A' a free seat, 'D' a sold one, 'U' one that can't be booked, and '_' or '/' an aisle or empty
 * place (no seat). Seats are named by row letter and number ("A1"). A tap on a seat goes to the
 * presenter, which changes the seat's state; the map is redrawn when it says so.
 */
public class GreatMovieSeatView extends View {
    private static final int SEAT_DP = 28;
    private static final int GAP_DP = 4;

    private SeatMo[][] seatTable = new SeatMo[0][0];
    private int columns;
    private SeatClickListener presenter;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public GreatMovieSeatView(Context context) {
        super(context);
    }

    public GreatMovieSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GreatMovieSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSeats(List<String> rows) {
        columns = 0;
        for (String row : rows) {
            columns = Math.max(columns, row.length());
        }
        seatTable = new SeatMo[rows.size()][columns];
        for (int r = 0; r < rows.size(); r++) {
            String row = rows.get(r);
            int number = 0;
            for (int c = 0; c < row.length(); c++) {
                char place = row.charAt(c);
                if (place != 'A' && place != 'D' && place != 'U') {
                    continue;
                }
                SeatMo seat = new SeatMo();
                seat.row = r;
                seat.column = c;
                seat.rowName = String.valueOf((char) ('A' + r));
                seat.seatName = seat.rowName + (++number);
                if (place == 'A') {
                    seat.setOnSale();
                } else if (place == 'D') {
                    seat.setSold();
                } else {
                    seat.setUnavailable();
                }
                seatTable[r][c] = seat;
            }
        }
        requestLayout();
        invalidate();
    }

    public SeatMo[][] getSeatTable() {
        return seatTable;
    }

    public void setPresenter(SeatClickListener presenter) {
        this.presenter = presenter;
    }

    private int cell() {
        return SHUtils.applyDimensionDp(getContext(), SEAT_DP + GAP_DP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(columns * cell(), widthMeasureSpec),
                resolveSize(seatTable.length * cell(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cell = cell();
        int gap = SHUtils.applyDimensionDp(getContext(), GAP_DP);
        for (SeatMo[] row : seatTable) {
            for (SeatMo seat : row) {
                if (seat == null) {
                    continue;
                }
                if (seat.isSelected()) {
                    paint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
                } else if (seat.isOnSale()) {
                    paint.setColor(Color.rgb(0xBD, 0xBD, 0xBD));
                } else if (seat.isSold()) {
                    paint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
                } else {
                    paint.setColor(Color.rgb(0x42, 0x42, 0x42));
                }
                rect.set(seat.column * cell, seat.row * cell, (seat.column + 1) * cell - gap, (seat.row + 1) * cell - gap);
                canvas.drawRoundRect(rect, gap, gap, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        int row = (int) (event.getY() / cell());
        int column = (int) (event.getX() / cell());
        if (presenter != null && row >= 0 && row < seatTable.length && column >= 0 && column < columns
                && seatTable[row][column] != null
                && presenter.onClickSeat(row, column, seatTable[row][column])) {
            invalidate();
        }
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
