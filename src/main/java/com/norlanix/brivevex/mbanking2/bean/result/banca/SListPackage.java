/*
 * Holds one package with a code, a title and two descriptions, all filled from like-named XML
 * elements.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SListPackage extends SoapBaseBean{

    String desc1;

    /**
     * desc2 may occur many times in a row; each occurrence becomes one string in this list, in
     * document order.
     */
    @XStreamImplicit
    ArrayList<String>   desc2;

    String  packageCode;
    String  title1;

    public String getDesc1() {

        return desc1;
    }

    public ArrayList<String> getDesc2() {

        return desc2;
    }

    public String getPackageCode() {

        return packageCode;
    }

    public String getTitle1() {

        return title1;
    }
}
