/*
 * Holds the widgets of the schedule-picking screen, looked up once in the constructor from the
 * inflated content view. Getters hand them to a controller, which attaches adapters and listeners;
 * nothing here sets data or listeners.
 */
package com.brivevex.onemobileapp.app.VKYCScheduler.views;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.ocbcnispmodule.component.ui.CButton;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class ChooseScheduleView extends BaseView {

    /**
     * The morning, afternoon and evening buttons pair with the three lists below. Each field stays
     * null if the layout has no view with the matching id, because findViewById returns null in
     * that case.
     */
    ImageButton backButton = null, morningButton = null, afternoonButton = null, eveningButton = null;
    RecyclerView scheduleDateList = null, morningList = null, afternoonList = null, eveningList = null;
    CButton submitButton = null;


    /**
     * Each cast assumes its id holds the named widget type; a layout with a different widget under
     * one of these ids throws ClassCastException here.
     */
    public ChooseScheduleView(View contentView) {
        super(contentView);
        backButton = (ImageButton) contentView.findViewById(R.id.ibtnBack);
        morningButton = (ImageButton) contentView.findViewById(R.id.ibtnMorning);
        afternoonButton = (ImageButton) contentView.findViewById(R.id.ibtnAfternoon);
        eveningButton = (ImageButton) contentView.findViewById(R.id.ibtnEvening);
        scheduleDateList = (RecyclerView) contentView.findViewById(R.id.rvScheduleDate);
        morningList = (RecyclerView) contentView.findViewById(R.id.rvMorning);
        afternoonList = (RecyclerView) contentView.findViewById(R.id.rvAfternoon);
        eveningList = (RecyclerView) contentView.findViewById(R.id.rvEvening);
        submitButton = (CButton) contentView.findViewById(R.id.btnSubmit);
    }

    public CButton getBtnSubmit() {
        return submitButton;
    }

    /**
     * Overrides the BaseView accessor, so callers holding this object as a BaseView get this
     * screen's back button.
     */
    @Override
    public ImageButton getIbtnBack() {
        return backButton;
    }

    public ImageButton getIbtnMorning() {
        return morningButton;
    }

    public ImageButton getIbtnAfternoon() {
        return afternoonButton;
    }

    public ImageButton getIbtnEvening() {
        return eveningButton;
    }

    public RecyclerView getRvScheduleDate() {
        return scheduleDateList;
    }

    public RecyclerView getRvMorning() {
        return morningList;
    }

    public RecyclerView getRvAfternoon() {
        return afternoonList;
    }

    public RecyclerView getRvEvening() {
        return eveningList;
    }
}
