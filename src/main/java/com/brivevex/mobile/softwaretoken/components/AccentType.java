/*
 * An empty annotation, retained only in source and absent at run time.
 */
package com.brivevex.mobile.softwaretoken.components;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AccentType {

}
