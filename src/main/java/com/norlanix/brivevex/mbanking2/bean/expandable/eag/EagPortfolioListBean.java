/*
 * Wraps a titled list of EagPortfolioResultBean items as an SHExpandableGroup, passing the
 * caller's initiallyExpanded flag straight to the superclass.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.eag;

import com.dortaria.greatbase.shutil.SHExpandableGroup;

import java.util.List;

public class EagPortfolioListBean extends SHExpandableGroup<EagPortfolioResultBean> {

    public EagPortfolioListBean(String title, List<EagPortfolioResultBean> items, boolean initiallyExpanded) {
        super(title, items, initiallyExpanded);
    }
}
