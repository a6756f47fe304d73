/*
 * Maps a return response to one nested SNationalityList element, read as a whole object rather
 * than as a flat list.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SRetrieveNationality extends SoapShareBaseBean {
    SNationalityList nationalityList;

    public SNationalityList getNationalityList(){

        return nationalityList;
    }
}
