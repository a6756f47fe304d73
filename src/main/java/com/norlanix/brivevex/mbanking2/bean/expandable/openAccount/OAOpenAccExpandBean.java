/*
 * Wraps a titled list of SProductList items as an SHExpandableGroup, handing title and list
 * unchanged to the superclass with its third argument always true.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.openAccount;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;

import java.util.List;

public class OAOpenAccExpandBean extends SHExpandableGroup<SProductList> {
    public OAOpenAccExpandBean(String title, List<SProductList> iSAccList){
        super(title, iSAccList, true);
    }
}
