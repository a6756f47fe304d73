package com.norlanix.brivevex.mbanking2.bean.result.cache.subbean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

/**
 * The KTP (identity card) data kept in the user-input cache, as read from the card or the
 * population registry.
 */
public class KTPInfoRB extends BaseBean {
    private static final long serialVersionUID = 7030998371050367670L;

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
    private String noKeluruhan;
    private String kelurahanName;
    private String kodePos;
    private String eKTPStatus;

    public void setNik(String nik) {
        this.nik = nik;
    }

    public void setNamaLengkap(String namaLengkap) {
        this.namaLengkap = namaLengkap;
    }

    public void setTempatLahir(String tempatLahir) {
        this.tempatLahir = tempatLahir;
    }

    public void setTanggalLahir(String tanggalLahir) {
        this.tanggalLahir = tanggalLahir;
    }

    public void setJenisKelamin(String jenisKelamin) {
        this.jenisKelamin = jenisKelamin;
    }

    public void setGolonganDarah(String golonganDarah) {
        this.golonganDarah = golonganDarah;
    }

    public void setAgama(String agama) {
        this.agama = agama;
    }

    public void setStatusKawin(String statusKawin) {
        this.statusKawin = statusKawin;
    }

    public void setJenisPekerjaan(String jenisPekerjaan) {
        this.jenisPekerjaan = jenisPekerjaan;
    }

    public void setPendidikanAkhir(String pendidikanAkhir) {
        this.pendidikanAkhir = pendidikanAkhir;
    }

    public void setPenyandangCacat(String penyandangCacat) {
        this.penyandangCacat = penyandangCacat;
    }

    public void setStatusHubKel(String statusHubKel) {
        this.statusHubKel = statusHubKel;
    }

    public void setNamaLengkapIbu(String namaLengkapIbu) {
        this.namaLengkapIbu = namaLengkapIbu;
    }

    public void setNamaLengkapAyah(String namaLengkapAyah) {
        this.namaLengkapAyah = namaLengkapAyah;
    }

    public void setNoKK(String noKK) {
        this.noKK = noKK;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public void setDusun(String dusun) {
        this.dusun = dusun;
    }

    public void setNoRT(String noRT) {
        this.noRT = noRT;
    }

    public void setNoRW(String noRW) {
        this.noRW = noRW;
    }

    public void setNoProvinsi(String noProvinsi) {
        this.noProvinsi = noProvinsi;
    }

    public void setProvinsiName(String provinsiName) {
        this.provinsiName = provinsiName;
    }

    public void setNoKabupaten(String noKabupaten) {
        this.noKabupaten = noKabupaten;
    }

    public void setKabName(String kabName) {
        this.kabName = kabName;
    }

    public void setNoKecamatan(String noKecamatan) {
        this.noKecamatan = noKecamatan;
    }

    public void setKecamatanName(String kecamatanName) {
        this.kecamatanName = kecamatanName;
    }

    public void setNoKeluruhan(String noKeluruhan) {
        this.noKeluruhan = noKeluruhan;
    }

    public void setKelurahanName(String kelurahanName) {
        this.kelurahanName = kelurahanName;
    }

    public void setKodePos(String kodePos) {
        this.kodePos = kodePos;
    }

    public void seteKTPStatus(String eKTPStatus) {
        this.eKTPStatus = eKTPStatus;
    }
}
