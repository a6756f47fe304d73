/*
 * Wraps a function name with its ModelVerifyToken parameters; Lombok generates the accessors.
 */
package com.lib.ocbcnispcore.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class VerifyRequest {
    private String functionName;
    private ModelVerifyToken parameters;
}
