/* Stand-in for dm7 barcodescanner's view finder type (not served). */
package me.dm7.barcodescanner.core;

public interface IViewFinder {
    void setLaserEnabled(boolean enabled);
}
