/*
 * Holds one customer token record; Lombok generates getters and setters, and returnCode stays null
 * until set.
 */
package com.lib.ocbcnispcore.domain;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CustomerTokenDTO {
    private Integer returnCode;
    private String serialNo;
    private String deviceNumber;
    private String tokenTypeNo;
}
