package com.lib.ocbcnispcore.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * One device bound to a user, as listed by the binding check and sent back when unbinding.
 */
@Getter
@Setter
public class DeviceBinding implements Serializable {
    private String deviceId, deviceModel, deviceType, deviceOs, deviceIsRooted;
    private String cif, bindedRetailUserName, lang, userName, sessionId;
}
