/*
 * Read-only record of identity, family, address and status fields for a nik, all as strings, plus
 * error title and error content fields. No private data field has a setter or constructor
 * argument, so values arrive only through reflection such as a deserializer. Any field can be
 * null, and each one has a plain getter that returns it unchanged.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result;

import co.renlevex.oneboarding.web_service_sl.bean.SoapBaseBean;

public class SKTPNIKInput extends SoapBaseBean {

	private static final long serialVersionUID = -3101414810314694343L;

	private String pendidikanAkhir;
	private String noProvinsi;
	private String nik;
	private String agama;
	private String noKabupaten;
	private String eKTPStatus;
	/**
	 * The error fields share the object with the data fields, and nothing here marks which set is
	 * filled, so callers decide by checking these for null or text.
	 */
	private String errorContent;
	private String errorContentTanda360;
	private String errorTitle;
	private String namaLengkapIbu;
	private String jenisPekerjaan;
	private String namaLengkap;
	/**
	 * Codes such as noRW, noRT and noKK are kept as strings, which preserves leading zeros exactly
	 * as the source sends them.
	 */
	private String noRW;
	private String noRT;
	private String noKelurahan;
	private String kelurahanName;
	private String statusHubKel;
	private String golonganDarah;
	/**
	 * tanggalLahir is raw text; no date parsing or format check happens here.
	 */
	private String tanggalLahir;
	private String noKK;
	private String kecamatanName;
	private String tempatLahir;
	private String dusun;
	private String jenisKelamin;
	private String kabName;
	private String statusKawin;
	private String noKecamatan;
	private String provinsiName;
	private String kodePos;
	private String alamat;
	private String namaLengkapAyah;
	private String penyandangCacat;

	public String getAgama() {
		return this.agama;
	}

	public String getAlamat() {
		return this.alamat;
	}

	public String getDusun() {
		return this.dusun;
	}

	public String getErrorContent() {
		return this.errorContent;
	}

	public String getErrorContentTanda360() {
		return this.errorContentTanda360;
	}

	public String getErrorTitle() {
		return this.errorTitle;
	}

	public String getGolonganDarah() {
		return this.golonganDarah;
	}

	public String getJenisKelamin() {
		return this.jenisKelamin;
	}
	
	public String getJenisPekerjaan() {
		return this.jenisPekerjaan;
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
	
	public String getNamaLengkap() {
		return this.namaLengkap;
	}
	
	public String getNamaLengkapAyah() {
		return this.namaLengkapAyah;
	}
	
	public String getNamaLengkapIbu() {
		return this.namaLengkapIbu;
	}
	
	public String getNik() {
		return this.nik;
	}
	
	public String getNoKK() {
		return this.noKK;
	}
	
	public String getNoKabupaten() {
		return this.noKabupaten;
	}
	
	public String getNoKecamatan() {
		return this.noKecamatan;
	}
	
	public String getNoKelurahan() {
		return this.noKelurahan;
	}

	public String getNoProvinsi() {
		return this.noProvinsi;
	}
	
	public String getNoRT() {
		return this.noRT;
	}
	
	public String getNoRW() {
		return this.noRW;
	}
	
	public String getPendidikanAkhir() {
		return this.pendidikanAkhir;
	}
	
	public String getPenyandangCacat() {
		return this.penyandangCacat;
	}
	
	public String getProvinsiName() {
		return this.provinsiName;
	}
	
	public String getStatusHubKel() {
		return this.statusHubKel;
	}
	
	public String getStatusKawin() {
		return this.statusKawin;
	}
	
	public String getTanggalLahir() {
		return this.tanggalLahir;
	}
	
	public String getTempatLahir() {
		return this.tempatLahir;
	}

	/**
	 * The lowercase e after get mirrors the field name; JavaBeans decapitalizing leaves the
	 * property as eKTPStatus, so renaming either the field or the getter alone can break
	 * property-based mapping.
	 */
	public String geteKTPStatus() {
		return this.eKTPStatus;
	}
}
