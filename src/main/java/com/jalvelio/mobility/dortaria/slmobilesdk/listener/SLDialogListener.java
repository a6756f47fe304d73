package com.jalvelio.mobility.dortaria.slmobilesdk.listener;

public interface SLDialogListener {
    /**
     * @param requestCode : identifier of this particular call
     * @param object object to be passed to callback method for further processing
     */
    void onDialogNeutralClick (int requestCode, Object object);

    /**
     * @param requestCode : identifier of this particular call
     * @param object object to be passed to callback method for further processing
     */
    void onDialogPositiveClick(int requestCode, Object object);

    /**
     * @param requestCode : identifier of this particular call
     * @param object object to be passed to callback method for further processing
     */
    void onDialogNegativeClick(int requestCode, Object object);

}
