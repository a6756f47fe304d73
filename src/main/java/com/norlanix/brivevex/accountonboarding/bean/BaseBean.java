package com.norlanix.brivevex.accountonboarding.bean;

import java.io.Serializable;

/**
 * BaseBean
 * This class act as base bean for every class.
 *
 */

public class BaseBean implements Serializable {

  /**
   * A fixed serialVersionUID stops a computed id from changing between builds. Without it,
   * serialized subclasses could fail to read back.
   */
  private static final long serialVersionUID = -1494521275310947062L;

}
