package com.brivevex.onemobileapp.app.EAlert.models;

import java.io.Serializable;

/**
 * A push notification: as the server lists it and as the device keeps it (read and synchronised flags).
 */
public class PushNotif implements Serializable {
    private String notifID;
    private String notifTitle;
    private String notifMessage;
    private String notifType;
    private String notifDate;
    private String userId;
    private int isRead;
    private int isSync;

    public String getNotifID() {
        return notifID;
    }

    public void setNotifID(String notifID) {
        this.notifID = notifID;
    }

    public String getNotifTitle() {
        return notifTitle;
    }

    public void setNotifTitle(String notifTitle) {
        this.notifTitle = notifTitle;
    }

    public String getNotifMessage() {
        return notifMessage;
    }

    public void setNotifMessage(String notifMessage) {
        this.notifMessage = notifMessage;
    }

    public String getNotifType() {
        return notifType;
    }

    public void setNotifType(String notifType) {
        this.notifType = notifType;
    }

    public String getNotifDate() {
        return notifDate;
    }

    public void setNotifDate(String notifDate) {
        this.notifDate = notifDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }
}
