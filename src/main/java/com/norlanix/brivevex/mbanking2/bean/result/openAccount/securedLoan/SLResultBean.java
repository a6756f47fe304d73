/*
 * Gathers the secured-loan application's data in one object: mandatory, optional and spouse input
 * beans, three identity numbers, and results of parameter lookups and NIK checks. Other code fills
 * it through setters and reads it back through getters, in any order. Every field starts null. The
 * optional and spouse getters never return null: when unset, they hand back a new empty bean that
 * is not stored.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGetDataParameter;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLInquiryCheckNik;

public class SLResultBean extends BaseBean {

    private static final long serialVersionUID = -5583272635795487642L;
    private MandatoryDataBean mandatoryDataBean;
    private OptionalInputDataBean optionalInputDataBean;
    private SpouseInputDataBean spouseInputDataBean;
    private String ktpNumber;
    private String npwpNumber;
    private String sktpNumber;

    /**
     * Two SSLGetDataParameter results and two SSLInquiryCheckNik results are held in separate
     * fields, so storing one lookup never overwrites another of the same type.
     */
    private SSLGetDataParameter sslGetDataParameter;
    private SSLInquiryCheckNik sslInquiryCheckNikCheckKTP;
    private SSLInquiryCheckNik sslInquiryCheckNikOptCheckSKTP;

    private SSLGetDataParameter sslGetDataParameterOptUploadDocumeent;

    public SSLGetDataParameter getSslGetDataParameter() {
        return sslGetDataParameter;
    }

    public void setSslGetDataParameter(SSLGetDataParameter sslGetDataParameter) {
        this.sslGetDataParameter = sslGetDataParameter;
    }

    public SSLInquiryCheckNik getSslInquiryCheckNikCheckKTP() {
        return sslInquiryCheckNikCheckKTP;
    }

    public void setSslInquiryCheckNikCheckKTP(SSLInquiryCheckNik sslInquiryCheckNikCheckKTP) {
        this.sslInquiryCheckNikCheckKTP = sslInquiryCheckNikCheckKTP;
    }

    public SSLInquiryCheckNik getSslInquiryCheckNikOptCheckSKTP() {
        return sslInquiryCheckNikOptCheckSKTP;
    }

    public void setSslInquiryCheckNikOptCheckSKTP(SSLInquiryCheckNik sslInquiryCheckNikOptCheckSKTP) {
        this.sslInquiryCheckNikOptCheckSKTP = sslInquiryCheckNikOptCheckSKTP;
    }

    public SSLGetDataParameter getSslGetDataParameterOptUploadDocumeent() {
        return sslGetDataParameterOptUploadDocumeent;
    }

    public void setSslGetDataParameterOptUploadDocumeent(SSLGetDataParameter sslGetDataParameterOptUploadDocumeent) {
        this.sslGetDataParameterOptUploadDocumeent = sslGetDataParameterOptUploadDocumeent;
    }

    /**
     * Unlike the optional and spouse getters, this returns null while no mandatory bean has been
     * set.
     */
    public MandatoryDataBean getMandatoryDataBean() {
        return mandatoryDataBean;
    }

    public void setMandatoryDataBean(MandatoryDataBean mandatoryDataBean) {
        this.mandatoryDataBean = mandatoryDataBean;
    }

    public OptionalInputDataBean getOptionalInputDataBean() {
        // Example: while unset, two calls return two different empty beans, so setWorkingType on
        // the first is not seen by the second. Pass the instance to setOptionalInputDataBean to
        // keep edits.
        return optionalInputDataBean == null ? new OptionalInputDataBean() : optionalInputDataBean;
    }

    public void setOptionalInputDataBean(OptionalInputDataBean optionalInputDataBean) {
        this.optionalInputDataBean = optionalInputDataBean;
    }

    public SpouseInputDataBean getSpouseInputDataBean() {
        // Same fallback as getOptionalInputDataBean: a fresh, unstored SpouseInputDataBean whose
        // getters all return "".
        return spouseInputDataBean == null ? new SpouseInputDataBean() : spouseInputDataBean;
    }

    public void setSpouseInputDataBean(SpouseInputDataBean spouseInputDataBean) {
        this.spouseInputDataBean = spouseInputDataBean;
    }

    /**
     * The identity numbers are stored and returned as raw strings, with no format check and no
     * empty-string default, so they are null until set.
     */
    public String getKtpNumber() {
        return ktpNumber;
    }

    public void setKtpNumber(String ktpNumber) {
        this.ktpNumber = ktpNumber;
    }

    public String getNpwpNumber() {
        return npwpNumber;
    }

    public void setNpwpNumber(String npwpNumber) {
        this.npwpNumber = npwpNumber;
    }

    public String getSktpNumber() {
        return sktpNumber;
    }

    public void setSktpNumber(String sktpNumber) {
        this.sktpNumber = sktpNumber;
    }
}
