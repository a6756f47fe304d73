/*
 * Holds the result of a postal code lookup, read by XStream from a SOAP return element. It carries
 * one postal code and four region lists, each wrapped in an SlsData. Each list getter unwraps its
 * SlsData to a plain ArrayList of strings.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SlsData;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;

/**
 * The alias binds the element named return to this class. Every result bean in this package uses
 * the same alias, so the class a return element becomes depends on which class the reading XStream
 * was set up with.
 */
@XStreamAlias("return")
public class SSearchPostalCode extends SoapShareBaseBean {

    private static final long serialVersionUID = 7321077431014187192L;

    private String postalCode;

    private SlsData kabupaten;

    private SlsData kecamatan;

    private SlsData kelurahan;

    private SlsData province;

    public String getPostalCode() {
        return postalCode;
    }

    /**
     * Unwraps kabupaten through getLsData. If that element was missing from the response, the
     * field stays null and this call throws NullPointerException. The three getters below behave
     * the same way.
     */
    public ArrayList<String> getKabupaten() {
        return kabupaten.getLsData();
    }

    public ArrayList<String> getKecamatan() {
        return kecamatan.getLsData();
    }

    public ArrayList<String> getKelurahan() {
        return kelurahan.getLsData();
    }

    public ArrayList<String> getProvince() {
        return province.getLsData();
    }
}
