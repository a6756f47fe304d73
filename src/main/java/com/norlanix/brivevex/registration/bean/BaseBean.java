/*
 * Serializable root type that SoapBaseBean extends for the result beans.
 */
package com.norlanix.brivevex.registration.bean;

import java.io.Serializable;

public class BaseBean  implements Serializable {

    private static final long serialVersionUID = -1494521275310947062L;

}
