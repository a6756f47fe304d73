/*
 * Mutable, serializable record under the field names shown, in which every value is a String that
 * starts as null. Each field has a plain getter and setter that store and return the value as
 * given, with no trimming, format check or cross-field rule. Callers can therefore fill the record
 * piece by piece and read it back in any order.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class SubBeanEditedDataDukcapil extends BaseBean {
    /**
     * A fixed serialVersionUID lets instances written earlier still deserialize after compatible
     * edits; changing it makes old serialized copies unreadable.
     */
    private static final long serialVersionUID = -6119776297593226857L;
    /**
     * The fields have package access, so other classes in this package can read or write them
     * directly, with the same effect as the setters.
     */
    String agama;
    String alamat;
    String dusun;
    String golonganDarah;
    /**
     * The accessors for eKTPStatus sit last in the class as geteKTPStatus and seteKTPStatus,
     * keeping the lowercase e of the field name; code that looks these methods up by exact name
     * depends on that spelling.
     */
    String eKTPStatus;
    String jenisKelamin;
    String jenisPekerjaan;
    String kabName;
    String kecamatanName;
    String kelurahanName;
    String kodePos;
    String namaLengkap;
    String namaLengkapAyah;
    String namaLengkapIbu;
    /**
     * nik and noKK are Strings, so a value such as 0012 stays 0012 instead of becoming 12 as a
     * number would.
     */
    String nik;
    String noKK;
    /**
     * Region data is held twice: in these no-prefixed fields and in the matching Name fields
     * (kabName, kecamatanName, kelurahanName, provinsiName). Each setter changes only its own
     * side, so a caller must set both the number and the name to keep them in step.
     */
    String noKabupaten;
    String noKecamatan;
    String noKelurahan;
    String noProvinsi;
    String noRT;
    String noRW;
    String pendidikanAkhir;
    String penyandangCacat;
    String provinsiName;
    String statusHubKel;
    String statusKawin;
    /**
     * tanggalLahir is a String, so the date keeps whatever format the supplier used; nothing here
     * parses or compares it.
     */
    String tanggalLahir;
    String tempatLahir;

    public String getAgama() {
        return agama;
    }

    public String getAlamat() {
        return alamat;
    }

    public String getDusun() {
        return dusun;
    }

    public String getGolonganDarah() {
        return golonganDarah;
    }

    public String getJenisKelamin() {
        return jenisKelamin;
    }

    public String getJenisPekerjaan() {
        return jenisPekerjaan;
    }

    public String getKabName() {
        return kabName;
    }

    public String getKecamatanName() {
        return kecamatanName;
    }

    public String getKelurahanName() {
        return kelurahanName;
    }

    public String getKodePos() {
        return kodePos;
    }

    public String getNamaLengkap() {
        return namaLengkap;
    }

    public String getNamaLengkapAyah() {
        return namaLengkapAyah;
    }

    public String getNamaLengkapIbu() {
        return namaLengkapIbu;
    }

    public String getNik() {
        return nik;
    }

    public String getNoKK() {
        return noKK;
    }

    public String getNoKabupaten() {
        return noKabupaten;
    }

    public String getNoKecamatan() {
        return noKecamatan;
    }

    public String getNoKelurahan() {
        return noKelurahan;
    }

    public String getNoProvinsi() {
        return noProvinsi;
    }

    public String getNoRT() {
        return noRT;
    }

    public String getNoRW() {
        return noRW;
    }

    public String getPendidikanAkhir() {
        return pendidikanAkhir;
    }

    public String getPenyandangCacat() {
        return penyandangCacat;
    }

    public String getProvinsiName() {
        return provinsiName;
    }

    public String getStatusHubKel() {
        return statusHubKel;
    }

    public String getStatusKawin() {
        return statusKawin;
    }

    public String getTanggalLahir() {
        return tanggalLahir;
    }

    public String getTempatLahir() {
        return tempatLahir;
    }

    public String geteKTPStatus() {
        return eKTPStatus;
    }

    /**
     * Setters accept null and empty strings alike and simply overwrite the previous value.
     */
    public void setAgama(String agama) {
        this.agama = agama;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public void setDusun(String dusun) {
        this.dusun = dusun;
    }

    public void setGolonganDarah(String golonganDarah) {
        this.golonganDarah = golonganDarah;
    }

    public void setJenisKelamin(String jenisKelamin) {
        this.jenisKelamin = jenisKelamin;
    }

    public void setJenisPekerjaan(String jenisPekerjaan) {
        this.jenisPekerjaan = jenisPekerjaan;
    }

    public void setKabName(String kabName) {
        this.kabName = kabName;
    }

    public void setKecamatanName(String kecamatanName) {
        this.kecamatanName = kecamatanName;
    }

    public void setKelurahanName(String kelurahanName) {
        this.kelurahanName = kelurahanName;
    }

    public void setKodePos(String kodePos) {
        this.kodePos = kodePos;
    }

    public void setNamaLengkap(String namaLengkap) {
        this.namaLengkap = namaLengkap;
    }

    public void setNamaLengkapAyah(String namaLengkapAyah) {
        this.namaLengkapAyah = namaLengkapAyah;
    }

    public void setNamaLengkapIbu(String namaLengkapIbu) {
        this.namaLengkapIbu = namaLengkapIbu;
    }

    public void setNik(String nik) {
        this.nik = nik;
    }

    public void setNoKK(String noKK) {
        this.noKK = noKK;
    }

    public void setNoKabupaten(String noKabupaten) {
        this.noKabupaten = noKabupaten;
    }

    public void setNoKecamatan(String noKecamatan) {
        this.noKecamatan = noKecamatan;
    }

    public void setNoKelurahan(String noKelurahan) {
        this.noKelurahan = noKelurahan;
    }

    public void setNoProvinsi(String noProvinsi) {
        this.noProvinsi = noProvinsi;
    }

    public void setNoRT(String noRT) {
        this.noRT = noRT;
    }

    public void setNoRW(String noRW) {
        this.noRW = noRW;
    }

    public void setPendidikanAkhir(String pendidikanAkhir) {
        this.pendidikanAkhir = pendidikanAkhir;
    }

    public void setPenyandangCacat(String penyandangCacat) {
        this.penyandangCacat = penyandangCacat;
    }

    public void setProvinsiName(String provinsiName) {
        this.provinsiName = provinsiName;
    }

    public void setStatusHubKel(String statusHubKel) {
        this.statusHubKel = statusHubKel;
    }

    public void setStatusKawin(String statusKawin) {
        this.statusKawin = statusKawin;
    }

    public void setTanggalLahir(String tanggalLahir) {
        this.tanggalLahir = tanggalLahir;
    }

    public void setTempatLahir(String tempatLahir) {
        this.tempatLahir = tempatLahir;
    }

    public void seteKTPStatus(String eKTPStatus) {
        this.eKTPStatus = eKTPStatus;
    }
}
