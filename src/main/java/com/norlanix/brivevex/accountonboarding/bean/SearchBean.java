package com.norlanix.brivevex.accountonboarding.bean;

import com.norlanix.brivevex.accountonboarding.bean.result.MapPojo;

import java.util.ArrayList;

/**
 * Holds a title and a list of MapPojo items for a search screen. The chosen item is kept
 * separately in mapPojo, which is null until setMapPojo is called.
 */
public class SearchBean extends BaseBean {

  private static final long serialVersionUID = -2371389555373213236L;
  private String title;
  private ArrayList<MapPojo> listItem;
  private MapPojo mapPojo;

  public SearchBean(String title, ArrayList<MapPojo> listItem) {
    super();
    this.title = title;
    this.listItem = listItem;
  }

  /**
   * @return Field title from SearchBean
   */
  public String getTitle() {
    return title;
  }

  /**
   * @return Field listItem from SearchBean
   */
  public ArrayList<MapPojo> getListItem() {
    return listItem;
  }

  /**
   * @return the mapPojo
   */
  public MapPojo getMapPojo() {
    return mapPojo;
  }

  /**
   * @param mapPojo the mapPojo to set
   */
  public void setMapPojo(MapPojo mapPojo) {
    this.mapPojo = mapPojo;
  }

}
