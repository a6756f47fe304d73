/*
 * Abstract RecyclerView row holder: onBind stores the adapter position and then calls the
 * subclass's bindView, so bindView can read it through getCurrentPosition.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.ui.base.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    private int mCurrentPosition;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void onBind(int position) {
        mCurrentPosition = position;
        bindView();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /* To implement in child */
    protected abstract void bindView();

}
