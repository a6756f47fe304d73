/*
 * Describes one area coverage option by its code, description and name, each read as a string from
 * a matching XML element and exposed only through getters.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SListAreaCoverage extends SoapBaseBean {
    private String areaCoverageCode;
    private String areaCoverageDesc;
    private String areaCoverageName;

    public String getAreaCoverageCode(){

        return areaCoverageCode;
    }

    public String getAreaCoverageDesc(){

        return areaCoverageDesc;
    }

    public String getAreaCoverageName(){

        return areaCoverageName;
    }
}
