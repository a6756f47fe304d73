/*
 * Holds eight response strings: class, code, text, message id, direction, message type, scheme and
 * version. Each has a plain getter and setter, and unset values stay null.
 * GoCashAbortResultReturnValue wraps one of these as its localReturnValue, beside its own result
 * code and text, which are kept apart from the response code and text here.
 */
package com.brivevex.onemobileapp.app.GoCash.models;

import java.io.Serializable;

public class GoCashAbortResult implements Serializable {
    /**
     * The underscores in these field names carry into the accessors, so the getters are called
     * getLocalResp_class, getLocalResp_code, getLocalResp_text and getLocalMsg_type.
     */
    private String localResp_class;
    private String localResp_code;
    private String localResp_text;
    private String localMsgId;

    private String localDirection;
    private String localMsg_type;

    private String localScheme;
    private String localVersion;

    public String getLocalResp_class() {
        return localResp_class;
    }

    public void setLocalResp_class(String localResp_class) {
        this.localResp_class = localResp_class;
    }

    public String getLocalResp_code() {
        return localResp_code;
    }

    public void setLocalResp_code(String localResp_code) {
        this.localResp_code = localResp_code;
    }

    public String getLocalResp_text() {
        return localResp_text;
    }

    public void setLocalResp_text(String localResp_text) {
        this.localResp_text = localResp_text;
    }

    public String getLocalMsgId() {
        return localMsgId;
    }

    public void setLocalMsgId(String localMsgId) {
        this.localMsgId = localMsgId;
    }

    public String getLocalDirection() {
        return localDirection;
    }

    public void setLocalDirection(String localDirection) {
        this.localDirection = localDirection;
    }

    public String getLocalMsg_type() {
        return localMsg_type;
    }

    public void setLocalMsg_type(String localMsg_type) {
        this.localMsg_type = localMsg_type;
    }

    public String getLocalScheme() {
        return localScheme;
    }

    public void setLocalScheme(String localScheme) {
        this.localScheme = localScheme;
    }

    public String getLocalVersion() {
        return localVersion;
    }

    public void setLocalVersion(String localVersion) {
        this.localVersion = localVersion;
    }
}
