package com.norlanix.brivevex.accountonboarding.bean;

import java.util.ArrayList;

/**
 * Content for one page of the top-up pager in TopUpDialogFragment.
 */
public class TopUpBean extends BaseBean {
  private String header;
  private String desc;
  /**
   * Shown on the page as a numbered list.
   */
  private ArrayList<String> bulletDesc;
  /**
   * Drawable resource id for the page image, or -1 to hide the image.
   */
  private int resId;

  /**
   * @param header
   * @param desc
   */
  public TopUpBean(String header, String desc, int resId, ArrayList<String> bulletDesc) {
    super();
    this.header = header;
    this.desc = desc;
    this.resId = resId;
    this.bulletDesc = bulletDesc;
  }

  public int getResId() {
    return resId;
  }

  /**
   * @return Field header from TopUpBean
   */
  public String getHeader() {
    return header;
  }

  /**
   * @return Field desc from TopUpBean
   */
  public String getDesc() {
    return desc;
  }

  /**
   * @return Field bulletDesc from TopUpBean
   */
  public ArrayList<String> getBulletDesc() {
    return bulletDesc;
  }

  private static final long serialVersionUID = -2427377205347935409L;
}
