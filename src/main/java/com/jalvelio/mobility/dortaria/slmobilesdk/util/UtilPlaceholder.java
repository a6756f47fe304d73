/*
 * An empty package-private class; its constructor does nothing.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.util;

final class UtilPlaceholder {
    public UtilPlaceholder() {
    }
}
