package com.norlanix.brivevex.mbanking2.bean.result.doc;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

/**
 * The KTP (identity card) data as the population registry returns it for a NIK.
 */
public class SKTPNIKInput extends SoapBaseBean {
    private static final long serialVersionUID = 8328189791308709298L;

    private String nik;
    private String namaLengkap;
    private String tempatLahir;
    private String tanggalLahir;
    private String jenisKelamin;
    private String golonganDarah;
    private String agama;
    private String statusKawin;
    private String jenisPekerjaan;
    private String pendidikanAkhir;
    private String penyandangCacat;
    private String statusHubKel;
    private String namaLengkapIbu;
    private String namaLengkapAyah;
    private String noKK;
    private String alamat;
    private String dusun;
    private String noRT;
    private String noRW;
    private String noProvinsi;
    private String provinsiName;
    private String noKabupaten;
    private String kabName;
    private String noKecamatan;
    private String kecamatanName;
    private String noKelurahan;
    private String kelurahanName;
    private String kodePos;
    private String eKTPStatus;

    public String getNik() {
        return nik;
    }

    public String getNamaLengkap() {
        return namaLengkap;
    }

    public String getTempatLahir() {
        return tempatLahir;
    }

    public String getTanggalLahir() {
        return tanggalLahir;
    }

    public String getJenisKelamin() {
        return jenisKelamin;
    }

    public String getGolonganDarah() {
        return golonganDarah;
    }

    public String getAgama() {
        return agama;
    }

    public String getStatusKawin() {
        return statusKawin;
    }

    public String getJenisPekerjaan() {
        return jenisPekerjaan;
    }

    public String getPendidikanAkhir() {
        return pendidikanAkhir;
    }

    public String getPenyandangCacat() {
        return penyandangCacat;
    }

    public String getStatusHubKel() {
        return statusHubKel;
    }

    public String getNamaLengkapIbu() {
        return namaLengkapIbu;
    }

    public String getNamaLengkapAyah() {
        return namaLengkapAyah;
    }

    public String getNoKK() {
        return noKK;
    }

    public String getAlamat() {
        return alamat;
    }

    public String getDusun() {
        return dusun;
    }

    public String getNoRT() {
        return noRT;
    }

    public String getNoRW() {
        return noRW;
    }

    public String getNoProvinsi() {
        return noProvinsi;
    }

    public String getProvinsiName() {
        return provinsiName;
    }

    public String getNoKabupaten() {
        return noKabupaten;
    }

    public String getKabName() {
        return kabName;
    }

    public String getNoKecamatan() {
        return noKecamatan;
    }

    public String getKecamatanName() {
        return kecamatanName;
    }

    public String getNoKelurahan() {
        return noKelurahan;
    }

    public String getKelurahanName() {
        return kelurahanName;
    }

    public String getKodePos() {
        return kodePos;
    }

    public String geteKTPStatus() {
        return eKTPStatus;
    }
}
