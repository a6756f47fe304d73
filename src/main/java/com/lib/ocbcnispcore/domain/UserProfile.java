package com.lib.ocbcnispcore.domain;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * The user's profile as the account profile service returns it; image holds the picture's bytes.
 */
@Getter
@Setter
public class UserProfile implements Serializable {
    private String userName, nickname, email;
    private byte[] image;
}
