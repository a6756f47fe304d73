/*
 * One tenure choice wrapping a single SMapPojo, with a getter and a setter and no XStreamAlias of
 * its own.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;

public class SPALChooseTenure extends SoapShareBaseBean {
    private static final long serialVersionUID = 2156139239792108741L;
    private SMapPojo tenor;

    public SMapPojo getTenor() {
        return tenor;
    }

    public void setTenor(SMapPojo tenor) {
        this.tenor = tenor;
    }
}
