package com.brivevex.onemobileapp.app.Main.models;

import java.io.Serializable;
import java.util.List;

/**
 * Request of the feedback services: category list, a message to the call centre, a cloud feedback.
 */
public class Feedback implements Serializable {
    private String token;
    private String userID;
    private String userName;
    private String email;
    private String phoneNumber;
    private String categoryID;
    private String content;
    private String attachment;
    private List<FeedbackImage> listImage;
    private String deviceId;
    private String deviceModel;
    private String deviceOS;
    private String deviceType;
    private String deviceVersion;
    private String lang;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setListImage(List<FeedbackImage> listImage) {
        this.listImage = listImage;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
