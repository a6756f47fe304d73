/*
 * Serializable root type for REST beans, such as SHSMParamter.
 */
package com.norlanix.brivevex.registration.bean.RestWSObject;

import java.io.Serializable;

public class RestBeanBase implements Serializable {
}
