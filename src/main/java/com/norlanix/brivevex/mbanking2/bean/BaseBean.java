/*
 * Empty serializable root type that the data beans in this package extend.
 */
package com.norlanix.brivevex.mbanking2.bean;

import java.io.Serializable;

public class BaseBean implements Serializable{

    private static final long serialVersionUID = -1494521275310947062L;
}
