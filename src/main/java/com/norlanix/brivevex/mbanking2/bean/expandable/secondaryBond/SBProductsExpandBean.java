/*
 * Wraps a titled list of SProductDetails items as an SHExpandableGroup. Both constructors keep the
 * third superclass argument true.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.secondaryBond;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SProductDetails;

import java.util.List;

public class SBProductsExpandBean extends SHExpandableGroup<SProductDetails> {
    public SBProductsExpandBean(String title, List<SProductDetails> SProductDetailsList){
        super(title, SProductDetailsList, true);
    }

    /**
     * Uses the four-argument superclass constructor, forwarding enabled as its fourth argument
     * while the third stays true.
     */
    public SBProductsExpandBean(String title, List<SProductDetails> SProductDetailsList, boolean enabled){
        super(title, SProductDetailsList, true, enabled);
    }
}
