/*
 * Describes an account product by name and description, and can also build a fixed list of five
 * generated products.
 */
package com.norlanix.brivevex.mbanking2.bean;

import java.util.ArrayList;

public class OpenAccountBean extends BaseBean {

    private String productName;
    private String productDescription;

    public OpenAccountBean(){

    }
    /**
     * Assigned only by getOpenAccountList, so it is null until that method is first called.
     */
    private ArrayList<OpenAccountBean> openAccountBeanList;

    public OpenAccountBean(String productName, String productDescription){
        this.productName        = productName;
        this.productDescription = productDescription;
    }

    /**
     * Replaces openAccountBeanList with a new list on every call and fills it with five beans for
     * i from 0 to 4, so the names run from "Tanda 0" to "Tanda 4". The returned list is the same
     * object as the field, and a later call swaps in a new list.
     */
    public ArrayList<OpenAccountBean> getOpenAccountList(){
        openAccountBeanList = new ArrayList<>();

        for (int i = 0 ; i < 5 ; i++){
            OpenAccountBean openAccountBean = new OpenAccountBean();
            openAccountBean.setProductName("Tanda " + i);
            openAccountBean.setProductDescription("This is the description for product " + i);
            openAccountBeanList.add(openAccountBean);
        }

        return openAccountBeanList;
    }


    public String getProductName() {
        return productName;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }
}
