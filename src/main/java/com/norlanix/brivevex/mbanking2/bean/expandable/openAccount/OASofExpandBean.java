/*
 * Wraps a titled list of SOAObAccList items as an SHExpandableGroup, passing both unchanged to the
 * superclass with its third argument always true.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.openAccount;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SOAObAccList;

import java.util.List;

public class OASofExpandBean extends SHExpandableGroup<SOAObAccList> {
    public OASofExpandBean(String title, List<SOAObAccList> SOFAccList) {
        super(title, SOFAccList, true);
    }
}
