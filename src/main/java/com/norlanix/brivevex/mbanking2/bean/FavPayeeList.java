/*
 * Pairs a payee id with a favourite flag, extending SoapBaseBean rather than BaseBean.
 */
package com.norlanix.brivevex.mbanking2.bean;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class FavPayeeList extends SoapBaseBean{

    private static final long serialVersionUID = 5553122088218633338L;
    private boolean isFavFlag;
    private String payeeId;

    /**
     * Leaves the flag false and the id null, to be filled in later through the setters.
     */
    public FavPayeeList(){

    }

    public FavPayeeList(boolean isFavflag, String payeeId){
        this.isFavFlag  = isFavflag;
        this.payeeId    = payeeId;
    }

    public boolean isFavFlag() {
        return isFavFlag;
    }

    public void setFavFlag(boolean favFlag) {
        isFavFlag = favFlag;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }
}
