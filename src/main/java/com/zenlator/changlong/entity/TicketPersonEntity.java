/*
 * Holds one ticket holder's first name, last name, ID number and ID type as plain strings, with
 * plain accessors.
 */
package com.zenlator.changlong.entity;

public class TicketPersonEntity extends BaseEntity {
  private String first_name;
  private String last_name;
  /**
   * Nothing links id_no to id_type or checks its format; both are free strings.
   */
  private String id_no;
  private String id_type;

  public String getFirst_name() {
    return first_name;
  }

  public String getId_no() {
    return id_no;
  }

  public String getId_type() {
    return id_type;
  }

  public String getLast_name() {
    return last_name;
  }

  public void setFirst_name(String first_name) {
    this.first_name = first_name;
  }

  public void setId_no(String id_no) {
    this.id_no = id_no;
  }

  public void setId_type(String id_type) {
    this.id_type = id_type;
  }

  public void setLast_name(String last_name) {
    this.last_name = last_name;
  }
}
