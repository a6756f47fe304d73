/*
 * Expandable group of MapPojo items under a title, always passing true as the superclass's third
 * argument.
 */
package com.norlanix.brivevex.mbanking2.bean;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;

import java.util.List;

public class EstatementListBean extends SHExpandableGroup<MapPojo> {
    public EstatementListBean(String title, List<MapPojo> items) {
        super(title, items, true);
    }
}
