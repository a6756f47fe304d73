package com.tormero.onevcn_android.helper;

import com.tormero.onevcn_android.model.VDCCard;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's virtual cards as the card pager last loaded them, shared by the pager and its pages.
 */
public class StaticCard {
    public static List<VDCCard> list = new ArrayList<>();
}
