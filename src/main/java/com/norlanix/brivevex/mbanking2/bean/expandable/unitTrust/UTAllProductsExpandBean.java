/*
 * Wraps a titled list of SUTProductInfo items as an SHExpandableGroup, passing title and list
 * unchanged to the superclass with its third argument always true.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SUTProductInfo;

import java.util.List;

public class UTAllProductsExpandBean extends SHExpandableGroup<SUTProductInfo> {

    public UTAllProductsExpandBean(String title, List<SUTProductInfo> itemList){
        super(title, itemList, true);
    }

}
