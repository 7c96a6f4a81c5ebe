/*
 * Holds three string settings for a top area, two background values and a text colour, with plain
 * accessors.
 */
package com.zenlator.changlong.entity;

public class TopConfigEntity extends BaseEntity {
  private String top_bg;
  private String top_bg_yx;
  /**
   * Kept as a raw string; this class does no colour parsing.
   */
  private String top_text_color ;

  public String getTop_bg() {
    return top_bg;
  }

  public String getTop_bg_yx() {
    return top_bg_yx;
  }

  public String getTop_text_color() {
    return top_text_color;
  }

  public void setTop_bg(String top_bg) {
    this.top_bg = top_bg;
  }

  public void setTop_bg_yx(String top_bg_yx) {
    this.top_bg_yx = top_bg_yx;
  }

  public void setTop_text_color(String top_text_color) {
    this.top_text_color = top_text_color;
  }
}
