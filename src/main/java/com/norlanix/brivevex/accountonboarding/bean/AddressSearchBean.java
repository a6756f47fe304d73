package com.norlanix.brivevex.accountonboarding.bean;

import java.util.ArrayList;

/**
 * Holds a title and a list of strings for a search screen, plus the string chosen from it. The tag
 * is a caller-supplied key that getTag returns unchanged.
 */
public class AddressSearchBean extends BaseBean {

  private static final long serialVersionUID = -8960497557633442035L;

  private String title;
  private ArrayList<String> list;
  /**
   * Stays null until setSelectedItem is called, because the constructor does not set it.
   */
  private String selectedItem;
  private String tag;

  public AddressSearchBean(String tag, String title, ArrayList<String> list) {
    super();
    this.tag = tag;
    this.title = title;
    this.list = list;
  }

  /**
   * @return Field title from AddressSearchBean
   */
  public String getTitle() {
    return title;
  }

  /**
   * @return Field list from AddressSearchBean
   */
  public ArrayList<String> getList() {
    return list;
  }

  /**
   * @return the selectedItem
   */
  public String getSelectedItem() {
    return selectedItem;
  }

  /**
   * @param selectedItem the selectedItem to set
   */
  public void setSelectedItem(String selectedItem) {
    this.selectedItem = selectedItem;
  }

  /**
   * @return Field tag from AddressSearchBean
   */
  public String getTag() {
    return tag;
  }
}
