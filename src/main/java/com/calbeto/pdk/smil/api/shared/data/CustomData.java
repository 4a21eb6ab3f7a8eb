/*
 * Stores string pairs twice, once as given and once under upper-cased keys, so lookups can be
 * exact or case-insensitive; an optional NameSpace supplies a prefix and URI.
 */
package com.calbeto.pdk.smil.api.shared.data;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CustomData {
  protected Map<String, String> map = new HashMap();
  protected Map<String, String> searchMap = new HashMap();
  public String prefix;
  public String nameSpaceUrl;

  public CustomData() {
    this(null);
  }

  public CustomData(NameSpace nameSpace) {
    initialize(nameSpace);
  }

  private static CustomData createInstance() {
    return new CustomData();
  }

  /**
   * Keys Id and ID stay separate in map but share one entry in searchMap, which keeps the value
   * added last.
   */
  public void addValue(String key, String value) {
    this.map.put(key, value);
    this.searchMap.put(key.toUpperCase(), value);
  }

  public Map<String, String> getMap() {
    return this.map;
  }

  public String getNameSpaceUrl() {
    return this.nameSpaceUrl;
  }

  public String getPrefix() {
    return this.prefix;
  }

  public Map<String, String> getSearchMap() {
    return this.searchMap;
  }

  public Set<String> getTitles() {
    // Returns a new set, so changing it does not touch map.
    Set<String> titles = new HashSet();
    for (String key : this.map.keySet()) {
      titles.add(key);
    }
    return titles;
  }

  public String getValue(String key, boolean ignoreCase) {
    return ignoreCase ? this.searchMap.get(key.toUpperCase()) : this.map.get(key);
  }

  protected void initialize(NameSpace nameSpace) {
    if (nameSpace != null) {
      this.prefix = nameSpace.prefix;
      this.nameSpaceUrl = nameSpace.uri;
    }
  }

  /**
   * Replaces map alone; searchMap is not rebuilt, so case-insensitive lookups keep answering from
   * the old entries.
   */
  public void setMap(Map<String, String> value) {
    this.map = value;
  }

  public void setNameSpaceUrl(String value) {
    this.nameSpaceUrl = value;
  }

  public void setPrefix(String value) {
    this.prefix = value;
  }

  public void setSearchMap(Map<String, String> value) {
    this.searchMap = value;
  }
}
