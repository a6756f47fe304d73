/*
 * Holds a user profile and session snapshot, including lists of AccountList and CustomerToken
 * records, and makes the whole graph Parcelable. writeToParcel emits every field in one fixed
 * order, and the Parcel constructor consumes them in that same order, handing each list element to
 * its class's CREATOR. The order differs from the field declarations, with cif after dateOfBirth,
 * so both methods must be edited together. Plain getters and setters expose every field, and the
 * account list is reached through the PerCIF accessor names.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.data.models.login;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LoginResponseObject implements Parcelable {
    private String userFuid;
    private String userCode;
    private String nickname;
    private String cif;
    private String userName;
    private String dateOfBirth;
    private String sessionId;
    private boolean isLogged;
    private String currentLogin;
    /**
     * This field is an ArrayList rather than a List interface because writeSerializable needs a
     * Serializable value, and an ArrayList of Integer qualifies.
     */
    private ArrayList<Integer> image;
    private String randomID;
    private String roleCode;
    private boolean isChangePassword;
    /**
     * Both lists start empty rather than null because field initializers run before the Parcel
     * constructor body. readTypedList fills an existing list, so these lists must exist when the
     * constructor reaches those reads.
     */
    private ArrayList<AccountList> listAccount = new ArrayList<>();
    private ArrayList<CustomerToken> listCustomerTokenDto = new ArrayList<>();
    private String email;
    private String createdBy;
    private String updatedBy;
    private int version;
    private String sourceFlag;

    protected LoginResponseObject(Parcel in) {
        userFuid = in.readString();
        userCode = in.readString();
        nickname = in.readString();
        userName = in.readString();
        dateOfBirth = in.readString();
        cif = in.readString();
        sessionId = in.readString();
        // Booleans travel as a single byte, so 0 reads as false and any nonzero byte reads as
        // true.
        isLogged = in.readByte() != 0;
        // readSerializable returns a plain Serializable, so the value is cast back to a raw
        // ArrayList; a null written by writeSerializable comes back as null.
        image = (ArrayList) in.readSerializable();
        currentLogin = in.readString();
        randomID = in.readString();
        roleCode = in.readString();
        isChangePassword = in.readByte() != 0;
        // Each list is read as a count followed by that many elements, each built by the element
        // type's CREATOR, into the list initialized above.
        in.readTypedList(listAccount, AccountList.CREATOR);
        in.readTypedList(listCustomerTokenDto, CustomerToken.CREATOR);
        email = in.readString();
        createdBy = in.readString();
        updatedBy = in.readString();
        version = in.readInt();
        sourceFlag = in.readString();
    }

    /**
     * Used by LoginModel's readParcelable, and by any other Parcel read of this type, to rebuild
     * instances.
     */
    public static final Creator<LoginResponseObject> CREATOR = new Creator<LoginResponseObject>() {
        @Override
        public LoginResponseObject createFromParcel(Parcel in) {
            return new LoginResponseObject(in);
        }

        @Override
        public LoginResponseObject[] newArray(int size) {
            return new LoginResponseObject[size];
        }
    };

    public String getUserFuid() {
        return userFuid;
    }

    public void setUserFuid(String userFuid) {
        this.userFuid = userFuid;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getCif() {
        return cif;
    }

    public void setCif(String cif) {
        this.cif = cif;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isLogged() {
        return isLogged;
    }

    public void setLogged(boolean logged) {
        isLogged = logged;
    }

    public ArrayList<Integer> getImage() {
        return image;
    }

    public void setImage(ArrayList<Integer> image) {
        this.image = image;
    }

    public String getCurrentLogin() {
        return currentLogin;
    }

    public void setCurrentLogin(String currentLogin) {
        this.currentLogin = currentLogin;
    }

    public String getRandomID() {
        return randomID;
    }

    public void setRandomID(String randomID) {
        this.randomID = randomID;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public boolean isChangePassword() {
        return isChangePassword;
    }

    public void setChangePassword(boolean changePassword) {
        isChangePassword = changePassword;
    }

    public ArrayList<AccountList> getListAccountPerCIF() {
        return listAccount;
    }

    /**
     * The object keeps the list it is given rather than a copy, so later changes to that list show
     * up in writeToParcel.
     */
    public void setListAccountPerCIF(ArrayList<AccountList> listAccount) {
        this.listAccount = listAccount;
    }

    public ArrayList<CustomerToken> getListCustomerTokenDto() {
        return listCustomerTokenDto;
    }

    public void setListCustomerTokenDto(ArrayList<CustomerToken> listCustomerTokenDto) {
        this.listCustomerTokenDto = listCustomerTokenDto;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getSourceFlag() {
        return sourceFlag;
    }

    public void setSourceFlag(String sourceFlag) {
        this.sourceFlag = sourceFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the wire format read by the constructor; a new field must go in at the same
     * position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userFuid);
        dest.writeString(userCode);
        dest.writeString(nickname);
        dest.writeString(userName);
        dest.writeString(dateOfBirth);
        dest.writeString(cif);
        dest.writeString(sessionId);
        // Written as a byte, unlike AccountList, which uses an int for its flag; the constructor's
        // readByte matches this.
        dest.writeByte((byte) (isLogged ? 1 : 0));
        dest.writeSerializable(image);
        dest.writeString(currentLogin);
        dest.writeString(randomID);
        dest.writeString(roleCode);
        dest.writeByte((byte) (isChangePassword ? 1 : 0));
        // writeTypedList stores the count and then each element's own writeToParcel output without
        // class names, so reading depends on the element type being known.
        dest.writeTypedList(listAccount);
        dest.writeTypedList(listCustomerTokenDto);
        dest.writeString(email);
        dest.writeString(createdBy);
        dest.writeString(updatedBy);
        dest.writeInt(version);
        dest.writeString(sourceFlag);
    }
}
