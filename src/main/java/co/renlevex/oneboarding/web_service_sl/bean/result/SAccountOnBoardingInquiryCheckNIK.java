/*
 * Read-only result of a check keyed by nik. It holds four boolean flags plus name, address and
 * regional fields as strings, and has no setters or constructor.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * When XStream processes this annotation, the class maps to an XML element named return.
 */
@XStreamAlias("return")
public class SAccountOnBoardingInquiryCheckNIK extends SoapShareBaseBean {

	private static final long serialVersionUID = 8413493748867918010L;

	/**
	 * The boolean flags read false when the source never sets them, so false cannot tell a missing
	 * value from a negative one.
	 */
	private boolean isDPN;
	private boolean isBlackList;
	private boolean isHighRisk;
	private boolean isExistIBMB;
	private String provinsiName;
	private String kabName;
	private String kecamatanName;
	private String kelurahanName;
	private String nik;
	private String fullName;
	private String rw;
	private String rt;
	private String listType;
	private String kodePos;
	private String alamat;
	private String motherMaidenName;

	public String getAlamat() {
		return this.alamat;
	}

	public String getFullName() {
		return this.fullName;
	}
	
	/**
	 * Under JavaBeans rules, a getter named isBlackList exposes the property blackList, not
	 * isBlackList, which matters to any property-based mapping.
	 */
	public boolean isBlackList() {
		return this.isBlackList;
	}

	public boolean isDPN() {
		return this.isDPN;
	}
	
	public boolean isExistIBMB() {
		return this.isExistIBMB;
	}
	
	public boolean isHighRisk() {
		return this.isHighRisk;
	}
	
	public String getKabName() {
		return this.kabName;
	}
	
	public String getKecamatanName() {
		return this.kecamatanName;
	}
	
	public String getKelurahanName() {
		return this.kelurahanName;
	}
	
	public String getKodePos() {
		return this.kodePos;
	}
	
	public String getListType() {
		return this.listType;
	}
	
	public String getMotherMaidenName() {
		return this.motherMaidenName;
	}
	
	public String getNik() {
		return this.nik;
	}
	
	public String getProvinsiName() {
		return this.provinsiName;
	}
	
	public String getRt() {
		return this.rt;
	}
	
	public String getRw() {
		return this.rw;
	}
}
