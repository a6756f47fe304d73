/*
 * Stand-in for the barcode scanner library's view finder type (me.dm7.barcodescanner, not served):
 * the frame drawn over the camera preview.
 */
package me.dm7.barcodescanner.core;

public interface IViewFinder {
    void setLaserEnabled(boolean isLaserEnabled);
}
