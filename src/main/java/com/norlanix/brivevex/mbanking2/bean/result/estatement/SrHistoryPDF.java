/*
 * Maps a "return" element carrying a file name and the statement content as one string; both are
 * read-only and stay null if the response omits them.
 */
package com.norlanix.brivevex.mbanking2.bean.result.estatement;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SrHistoryPDF extends SoapShareBaseBean {
    
    private static final long serialVersionUID = 8279137351752140672L;
    private String fileName;
    private String historyPDF;
    
    /**
     * @return the fileName
     */
    public String getFileName() {
        return fileName;
    }
    
    /**
     * @return the historyPDF
     */
    public String getHistoryPDF() {
        return historyPDF;
    }
}
