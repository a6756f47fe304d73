/*
 * Read-only seat state contract: selected, on sale, sold or unavailable; serializable.
 */
package com.norlanix.brivevex.mbanking2.component.cinemaSeat;

import java.io.Serializable;

public interface BaseSeatMo extends Serializable {
    boolean isSelected();

    boolean isOnSale();

    boolean isSold();

    boolean isUnavailable();
}
