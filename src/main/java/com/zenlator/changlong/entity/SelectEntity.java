/*
 * Maps a selectable option to the select_entity table through the xUtils database annotations.
 * Each annotated field is stored in the column its annotation names, while the child list is
 * marked transient and is never written to or read from the table. A row loaded from the database
 * therefore has a null list until setList is called. Accessors store and return values without any
 * checks.
 */
package com.zenlator.changlong.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.util.List;

@Table(name = "select_entity")
public class SelectEntity extends BaseEntity {
  /**
   * The long id is the primary key for the xUtils table mapping.
   */
  @Id
  private long id;
  /**
   * The column is is_radio, but the accessors are named isRadio and setRadio rather than following
   * the field name.
   */
  @Column(column = "is_radio")
  private boolean isRadio;
  @Column(column = "state")
  private int state;
  /**
   * Stored as an int, not a boolean, so any integer value can be kept in this column.
   */
  @Column(column = "is_show")
  private int isShow;
  @Column(column = "name")
  private String name;
  @Column(column = "parent_key")
  private String parent_key;
  @Column(column = "key")
  private String key;
  /**
   * Not persisted, so children must be attached with setList after loading or building the entry.
   */
  @Transient
  private List<KindsEntity> list;

  public long getId() {
    return id;
  }

  public int getIsShow() {
    return isShow;
  }

  public String getKey() {
    return key;
  }

  public List<KindsEntity> getList() {
    return list;
  }

  public String getName() {
    return name;
  }

  public String getParent_key() {
    return parent_key;
  }

  public int getState() {
    return state;
  }

  public boolean isRadio() {
    return isRadio;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setIsShow(int isShow) {
    this.isShow = isShow;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public void setList(List<KindsEntity> list) {
    this.list = list;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setParent_key(String parent_key) {
    this.parent_key = parent_key;
  }

  public void setRadio(boolean isRadio) {
    this.isRadio = isRadio;
  }

  public void setState(int state) {
    this.state = state;
  }

  @Override
  public String toString() {
    // Includes the list, whose List.toString prints each KindsEntity in turn. It prints "null"
    // when no list has been set.
    return "SelectEntity [id="
        + id
        + ", name="
        + name
        + ", key="
        + key
        + ", parent_key="
        + parent_key
        + ", isRadio="
        + isRadio
        + ", state="
        + state
        + ", isShow="
        + isShow
        + ", list="
        + list
        + "]";
  }
}
