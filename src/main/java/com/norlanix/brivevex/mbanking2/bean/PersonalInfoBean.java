/*
 * Holds one person's identity record and two postal addresses as strings, plus a few flags. It can
 * be filled from an SKTPNIKInput, where every copied value passes through checkNoNull so a null or
 * empty input value becomes an empty string. It can also be filled field by field through setters,
 * which store values as given. The main address fields and the mail* fields convert to and from
 * AddressRB through paired set/get methods. setIsAddressSame links the two addresses: it copies
 * the main address into the mail fields or blanks them, so it must run after the main address is
 * filled.
 */
package com.norlanix.brivevex.mbanking2.bean;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.AddressRB;
import com.norlanix.brivevex.mbanking2.bean.result.doc.SKTPNIKInput;

public class PersonalInfoBean extends BaseBean {
    private static final long serialVersionUID = -3101414810314694343L;
    //region eKTP Part
    // Main Address Part
    private String alamat;              //Alamat
    private String noRT;                //RT
    private String noRW;                //RW
    private String provinsiName;       //Prompt Layer Provinsi
    /**
     * The four ID fields are filled only by the SKTPNIKInput constructor and their own setters.
     * The AddressRB methods below neither read nor write them, so an address loaded through
     * setAddressDB keeps whatever IDs were there before.
     */
    private String noProvinsi;         //Provinsi ID
    private String kabName;             //Prompt Kabupaten
    private String noKabupaten;         //Kabupaten ID
    private String kecamatanName;          //Prompt Layer Kecamatan
    private String noKecamatan;            //Kecamatan ID
    private String kelurahanName;      //Prompt Layer Kelurahan
    private String noKelurahan;        //Kelurahan ID
    private String kodePos;             //Kodepos

    private String eKTPStatus;

    /**
     * Filled only by setAddressMail, setIsAddressSame or their single setters; the SKTPNIKInput
     * constructor leaves them null until one of those runs.
     */
    private String mailAddress;         //Alamat Surat Menyurat
    private String mailRt;              //RT Surat Menyurat
    private String mailRw;              //RW Surat Menyurat
    private String mailProvince;        //Provinsi Surat Menyurat
    private String mailKabupaten;       //Kabupaten Surat Menyurat
    private String mailKecamatan;       //Kecamatan Surat Menyurat
    private String mailKelurahan;       //Kelurahan Surat Menyurat
    private String mailPostalCode;      //Kode Pos Surat Menyurat

    /**
     * Both flags start false; isAddressSame changes only through setIsAddressSame, which also
     * rewrites every mail field.
     */
    private boolean isAddressSame;
    private boolean isKtpValid;
    private String agama;
    private String jenisKelamin;
    private String jenisPekerjaan;
    private String namaLengkap;
    private String namaLengkapAyah;
    private String namaLengkapIbu;
    private String nik;
    private String noKK;
    private String pendidikanAkhir;
    private String penyandangCacat;
    private String golonganDarah;
    private String statusHubKel;
    private String statusKawin;
    private String tanggalLahir;
    private String tempatLahir;
    /**
     * Copied by the SKTPNIKInput constructor but not part of the AddressRB mapping, so it never
     * travels through setAddressDB or getAddressDB.
     */
    private String dusun;

    /**
     * These five fields are not touched by the SKTPNIKInput constructor and change only through
     * their setters; lastEducation is kept apart from pendidikanAkhir and the two are not
     * synchronized here.
     */
    private boolean isTimeOutFlag;
    private String lastEducation;
    private String noOfDependents;
    private String homeCurrentStatus;
    private String workType;
    //endregion


    public PersonalInfoBean() {

    }

    /**
     * Copies the input values one by one through checkNoNull, so a null or empty value is stored
     * as "" and these getters return non-null until a setter or setAddressDB stores null. new
     * String(...) stores a separate String object rather than the input's reference. The mail
     * fields, both booleans and the last five fields are not set here. A null sktpnikInput fails
     * with a NullPointerException on the first getter call.
     */
    public PersonalInfoBean(SKTPNIKInput sktpnikInput) {
        this.agama = new String(checkNoNull(sktpnikInput.getAgama()));
        this.alamat = new String(checkNoNull(sktpnikInput.getAlamat()));
        this.dusun = new String(checkNoNull(sktpnikInput.getDusun()));
        this.golonganDarah = new String(checkNoNull(sktpnikInput.getGolonganDarah()));
        this.jenisKelamin = new String(checkNoNull(sktpnikInput.getJenisKelamin()));
        this.jenisPekerjaan = new String(checkNoNull(sktpnikInput.getJenisPekerjaan()));
        this.kabName = new String(checkNoNull(sktpnikInput.getKabName()));
        this.kecamatanName = new String(checkNoNull(sktpnikInput.getKecamatanName()));
        this.kelurahanName = new String(checkNoNull(sktpnikInput.getKelurahanName()));
        this.kodePos = new String(checkNoNull(sktpnikInput.getKodePos()));
        this.namaLengkap = new String(checkNoNull(sktpnikInput.getNamaLengkap()));
        this.namaLengkapAyah = new String(checkNoNull(sktpnikInput.getNamaLengkapAyah()));
        this.namaLengkapIbu = new String(checkNoNull(sktpnikInput.getNamaLengkapIbu()));
        this.nik = new String(checkNoNull(sktpnikInput.getNik()));
        this.noKK = new String(checkNoNull(sktpnikInput.getNoKK()));
        this.noKabupaten = new String(checkNoNull(sktpnikInput.getNoKabupaten()));
        this.noKecamatan = new String(checkNoNull(sktpnikInput.getNoKecamatan()));
        this.noKelurahan = new String(checkNoNull(sktpnikInput.getNoKelurahan()));
        this.noProvinsi = new String(checkNoNull(sktpnikInput.getNoProvinsi()));
        this.noRT = new String(checkNoNull(sktpnikInput.getNoRT()));
        this.noRW = new String(checkNoNull(sktpnikInput.getNoRW()));
        this.pendidikanAkhir = new String(checkNoNull(sktpnikInput.getPendidikanAkhir()));
        this.penyandangCacat = new String(checkNoNull(sktpnikInput.getPenyandangCacat()));
        this.provinsiName = new String(checkNoNull(sktpnikInput.getProvinsiName()));
        this.statusHubKel = new String(checkNoNull(sktpnikInput.getStatusHubKel()));
        this.statusKawin = new String(checkNoNull(sktpnikInput.getStatusKawin()));
        this.tanggalLahir = new String(checkNoNull(sktpnikInput.getTanggalLahir()));
        this.tempatLahir = new String(checkNoNull(sktpnikInput.getTempatLahir()));
        this.eKTPStatus = new String(checkNoNull(sktpnikInput.geteKTPStatus()));
    }


    public String getAgama() {
        return agama;
    }

    /**
     * Like every plain setter in this class, stores the value as given with no checkNoNull step,
     * so null can be stored.
     */
    public void setAgama(String agama) {
        this.agama = agama;
    }

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public String getDusun() {
        return dusun;
    }

    public void setDusun(String dusun) {
        this.dusun = dusun;
    }

    public String getGolonganDarah() {
        return golonganDarah;
    }

    public void setGolonganDarah(String golonganDarah) {
        this.golonganDarah = golonganDarah;
    }

    public String getJenisKelamin() {
        return jenisKelamin;
    }

    public void setJenisKelamin(String jenisKelamin) {
        this.jenisKelamin = jenisKelamin;
    }

    public String getJenisPekerjaan() {
        return jenisPekerjaan;
    }

    public void setJenisPekerjaan(String jenisPekerjaan) {
        this.jenisPekerjaan = jenisPekerjaan;
    }

    public String getKabName() {
        return kabName;
    }

    public void setKabName(String kabName) {
        this.kabName = kabName;
    }

    public String getKecamatanName() {
        return kecamatanName;
    }

    public void setKecamatanName(String kecamatanName) {
        this.kecamatanName = kecamatanName;
    }

    public String getKelurahanName() {
        return kelurahanName;
    }

    public void setKelurahanName(String kelurahanName) {
        this.kelurahanName = kelurahanName;
    }

    public String getKodePos() {
        return kodePos;
    }

    public void setKodePos(String kodePos) {
        this.kodePos = kodePos;
    }

    public String getNamaLengkap() {
        return namaLengkap;
    }

    public void setNamaLengkap(String namaLengkap) {
        this.namaLengkap = namaLengkap;
    }

    public String getNamaLengkapAyah() {
        return namaLengkapAyah;
    }

    public void setNamaLengkapAyah(String namaLengkapAyah) {
        this.namaLengkapAyah = namaLengkapAyah;
    }

    public String getNamaLengkapIbu() {
        return namaLengkapIbu;
    }

    public void setNamaLengkapIbu(String namaLengkapIbu) {
        this.namaLengkapIbu = namaLengkapIbu;
    }

    public String getNik() {
        return nik;
    }

    public void setNik(String nik) {
        this.nik = nik;
    }

    public String getNoKK() {
        return noKK;
    }

    public void setNoKK(String noKK) {
        this.noKK = noKK;
    }

    public String getNoKabupaten() {
        return noKabupaten;
    }

    public void setNoKabupaten(String noKabupaten) {
        this.noKabupaten = noKabupaten;
    }

    public String getNoKecamatan() {
        return noKecamatan;
    }

    public void setNoKecamatan(String noKecamatan) {
        this.noKecamatan = noKecamatan;
    }

    public String getNoKelurahan() {
        return noKelurahan;
    }

    public void setNoKelurahan(String noKelurahan) {
        this.noKelurahan = noKelurahan;
    }

    public String getNoProvinsi() {
        return noProvinsi;
    }

    public void setNoProvinsi(String noProvinsi) {
        this.noProvinsi = noProvinsi;
    }

    public String getNoRT() {
        return noRT;
    }

    public void setNoRT(String noRT) {
        this.noRT = noRT;
    }

    public String getNoRW() {
        return noRW;
    }

    public void setNoRW(String noRW) {
        this.noRW = noRW;
    }

    public String getPendidikanAkhir() {
        return pendidikanAkhir;
    }

    public void setPendidikanAkhir(String pendidikanAkhir) {
        this.pendidikanAkhir = pendidikanAkhir;
    }

    public String getPenyandangCacat() {
        return penyandangCacat;
    }

    public void setPenyandangCacat(String penyandangCacat) {
        this.penyandangCacat = penyandangCacat;
    }

    public String getProvinsiName() {
        return provinsiName;
    }

    public void setProvinsiName(String provinsiName) {
        this.provinsiName = provinsiName;
    }

    public String getStatusHubKel() {
        return statusHubKel;
    }

    public void setStatusHubKel(String statusHubKel) {
        this.statusHubKel = statusHubKel;
    }

    public String getStatusKawin() {
        return statusKawin;
    }

    public void setStatusKawin(String statusKawin) {
        this.statusKawin = statusKawin;
    }

    public String getTanggalLahir() {
        return tanggalLahir;
    }

    public void setTanggalLahir(String tanggalLahir) {
        this.tanggalLahir = tanggalLahir;
    }

    public String getTempatLahir() {
        return tempatLahir;
    }

    public void setTempatLahir(String tempatLahir) {
        this.tempatLahir = tempatLahir;
    }

    public String geteKTPStatus() {
        return eKTPStatus;
    }

    public void seteKTPStatus(String eKTPStatus) {
        this.eKTPStatus = eKTPStatus;
    }

    /**
     * Overwrites the eight main-address fields from addressRB as given, without the null-to-empty
     * step the constructor uses, so a null in addressRB becomes a null field. The district/city
     * value goes into kabName. A null addressRB throws a NullPointerException on the first read,
     * before any field changes.
     */
    public void setAddressDB(AddressRB addressRB){
        this.alamat = addressRB.getAddress();
        this.provinsiName = addressRB.getProvince();
        this.kabName = addressRB.getDistrictCity();
        this.kecamatanName = addressRB.getKecamatan();
        this.kelurahanName = addressRB.getKelurahan();
        this.noRT = addressRB.getRt();
        this.noRW = addressRB.getRw();
        this.kodePos = addressRB.getPostalCode();
    }

    /**
     * Builds a fresh AddressRB from the same eight fields setAddressDB writes, so a set-then-get
     * round trip returns the same address values; edits to the returned object do not reach this
     * bean.
     */
    public AddressRB getAddressDB(){
        AddressRB addressRB = new AddressRB();
        addressRB.setAddress(alamat);
        addressRB.setProvince(provinsiName);
        addressRB.setDistrictCity(kabName);
        addressRB.setKecamatan(kecamatanName);
        addressRB.setKelurahan(kelurahanName);
        addressRB.setRt(noRT);
        addressRB.setRw(noRW);
        addressRB.setPostalCode(kodePos);
        return addressRB;
    }

    /**
     * Same mapping as setAddressDB but into the mail fields. It leaves isAddressSame untouched, so
     * the flag can read true while the mail fields differ from the main address.
     */
    public void setAddressMail(AddressRB addressRB){
        this.mailAddress = addressRB.getAddress();
        this.mailProvince = addressRB.getProvince();
        this.mailKabupaten = addressRB.getDistrictCity();
        this.mailKecamatan = addressRB.getKecamatan();
        this.mailKelurahan = addressRB.getKelurahan();
        this.mailRt = addressRB.getRt();
        this.mailRw = addressRB.getRw();
        this.mailPostalCode = addressRB.getPostalCode();
    }

    /**
     * The mail fields are null until setAddressMail, setIsAddressSame or their setters have run,
     * so the returned AddressRB can carry nulls.
     */
    public AddressRB getAddressMailDB(){
        AddressRB addressRB = new AddressRB();
        addressRB.setAddress(mailAddress);
        addressRB.setProvince(mailProvince);
        addressRB.setDistrictCity(mailKabupaten);
        addressRB.setKecamatan(mailKecamatan);
        addressRB.setKelurahan(mailKelurahan);
        addressRB.setRt(mailRt);
        addressRB.setRw(mailRw);
        addressRB.setPostalCode(mailPostalCode);
        return addressRB;
    }

    public boolean isAddressSame() {
        return isAddressSame;
    }

    /**
     * Rewrites all eight mail fields on every call, whatever the previous flag value. True takes a
     * snapshot of the current main address; later edits to the main fields are not mirrored, so
     * call it once the main address is final. False blanks the mail fields to "", which also
     * erases anything stored earlier through setAddressMail. Call setAddressMail after this when a
     * separate mailing address is entered.
     */
    public void setIsAddressSame(boolean addressSame) {
        this.isAddressSame = addressSame;
        if (isAddressSame) {
            // checkNoNull turns a null main field into "", so a main noRT of null gives a mail RT
            // of "" rather than null.
            this.mailAddress = new String(checkNoNull(this.alamat));
            this.mailProvince = new String(checkNoNull(this.provinsiName));
            this.mailKabupaten = new String(checkNoNull(this.kabName));
            this.mailKecamatan = new String(checkNoNull(this.kecamatanName));
            this.mailKelurahan = new String(checkNoNull(this.kelurahanName));
            this.mailRt = new String(checkNoNull(this.noRT));
            this.mailRw = new String(checkNoNull(this.noRW));
            this.mailPostalCode = new String(checkNoNull(this.kodePos));
        } else {
            this.mailAddress = "";
            this.mailProvince = "";
            this.mailKabupaten = "";
            this.mailKecamatan = "";
            this.mailKelurahan = "";
            this.mailRt = "";
            this.mailRw = "";
            this.mailPostalCode = "";
        }
    }

    public String getMailAddress() {
        return mailAddress;
    }

    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }

    public String getMailProvince() {
        return mailProvince;
    }

    public void setMailProvince(String mailProvince) {
        this.mailProvince = mailProvince;
    }

    public String getMailKabupaten() {
        return mailKabupaten;
    }

    public void setMailKabupaten(String mailKabupaten) {
        this.mailKabupaten = mailKabupaten;
    }

    public String getMailKecamatan() {
        return mailKecamatan;
    }

    public void setMailKecamatan(String mailKecamatan) {
        this.mailKecamatan = mailKecamatan;
    }

    public String getMailKelurahan() {
        return mailKelurahan;
    }

    public void setMailKelurahan(String mailKelurahan) {
        this.mailKelurahan = mailKelurahan;
    }

    public String getMailRt() {
        return mailRt;
    }

    public void setMailRt(String mailRt) {
        this.mailRt = mailRt;
    }

    public String getMailRw() {
        return mailRw;
    }

    public void setMailRw(String mailRw) {
        this.mailRw = mailRw;
    }

    public String getMailPostalCode() {
        return mailPostalCode;
    }

    public void setMailPostalCode(String mailPostalCode) {
        this.mailPostalCode = mailPostalCode;
    }

    public String getLastEducation() {
        return lastEducation;
    }

    public void setLastEducation(String lastEducation) {
        this.lastEducation = lastEducation;
    }

    public String getNoOfDependents() {
        return noOfDependents;
    }

    public void setNoOfDependents(String noOfDependents) {
        this.noOfDependents = noOfDependents;
    }

    public String getHomeCurrentStatus() {
        return homeCurrentStatus;
    }

    public void setHomeCurrentStatus(String homeCurrentStatus) {
        this.homeCurrentStatus = homeCurrentStatus;
    }


    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public boolean isTimeOutFlag() {
        return isTimeOutFlag;
    }

    /**
     * Nothing else in this class depends on this flag; it starts false and keeps its value until
     * the setter is called again.
     */
    public void setTimeOutFlag(boolean timeOutFlag) {
        isTimeOutFlag = timeOutFlag;
    }


    public boolean isKtpValid() {
        return isKtpValid;
    }

    public void setKtpValid(boolean ktpValid) {
        isKtpValid = ktpValid;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so both give "". Any other
     * value, even " ", is returned unchanged.
     */
    private String checkNoNull(String value){
        return TextUtils.isEmpty(value)?"":value;
    }
}
