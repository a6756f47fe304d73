/*
 * Wraps a titled list of SListProduct items as an SHExpandableGroup, with no logic of its own;
 * both constructors only forward to the superclass and always pass true as its third argument.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.bean;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SListProduct;

import java.util.List;

public class BrowseProductExpandBean extends SHExpandableGroup<SListProduct> {

    public BrowseProductExpandBean(String title, List<SListProduct> items) {
        super(title, items, true);
    }

    /**
     * Adds an explicit isExpand flag; the two-argument constructor leaves that choice to the
     * superclass's three-argument constructor.
     */
    public BrowseProductExpandBean(String title, List<SListProduct> items, boolean isExpand) {
        super(title, items, true, isExpand);
    }
}
