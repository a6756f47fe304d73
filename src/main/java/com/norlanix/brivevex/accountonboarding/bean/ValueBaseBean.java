/*
 * Empty serializable subclass of BaseBean that adds no fields.
 */
package com.norlanix.brivevex.accountonboarding.bean;

@SuppressWarnings("ALL")
public class ValueBaseBean extends BaseBean {

  private static final long serialVersionUID = 1119215189659081975L;

}
