/*
 * Wraps a titled list of SPPObPaymentBillerBean items as an SHExpandableGroup. The two
 * constructors use different superclass constructors, but both keep the third argument true.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.pymtPurchase;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObPaymentBillerBean;

import java.util.List;

public class PPRegBillerExpandBean extends SHExpandableGroup<SPPObPaymentBillerBean> {
    public PPRegBillerExpandBean(String title, List<SPPObPaymentBillerBean> sppObPaymentBillerBeanList) {
        super(title, sppObPaymentBillerBeanList, true);
    }

    /**
     * Calls the four-argument superclass constructor, keeping the third argument true and
     * forwarding enabled as the fourth.
     */
    public PPRegBillerExpandBean(String title, List<SPPObPaymentBillerBean> sppObPaymentBillerBeanList, boolean enabled) {
        super(title, sppObPaymentBillerBeanList, true, enabled);
    }
}
