/*
 * Holds one description section: a title and content, plus optional text, image, link and flag
 * fields and an optional nested reservation section. Every constructor that takes arguments feeds
 * into the four-argument one, which defaults the main-title and divider flags to false.
 * isHasContent reports whether any text field is non-empty.
 */
package com.zenlator.changlong.entity.circus;

import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.utils.StringUtils;

public class NewDescriptionChild extends BaseEntity {
  public String purchaseInstructions;
  public String productContent;
  public String invoice;
  public boolean isFirstMainTitle;
  public String ruleData;
  public String instructions;
  public String applicableInstructions;
  public String linkUrl;
  public String imageUrl;
  public String entryMode;
  public String safetyInstructions;
  public String title;
  public String content;
  public boolean isMainTitle;
  public boolean dividerVisible;

  public boolean isSpecialInstruction;

  public NewDescriptionChild descriptionReservationData;

  public NewDescriptionChild(String title, String content) {
    this(title, content, false, false);
  }

  /**
   * The result starts false and can only turn true, so it is an OR over the twelve string fields
   * checked below. The boolean flags never count as content.
   */
  public boolean isHasContent() {
    boolean is = false;
    is = StringUtils.isNotEmpty(title) ? true : is;
    is = StringUtils.isNotEmpty(content) ? true : is;
    is = StringUtils.isNotEmpty(invoice) ? true : is;
    is = StringUtils.isNotEmpty(imageUrl) ? true : is;
    is = StringUtils.isNotEmpty(linkUrl) ? true : is;
    is = StringUtils.isNotEmpty(entryMode) ? true : is;
    is = StringUtils.isNotEmpty(safetyInstructions) ? true : is;
    is = StringUtils.isNotEmpty(applicableInstructions) ? true : is;
    is = StringUtils.isNotEmpty(instructions) ? true : is;
    is = StringUtils.isNotEmpty(productContent) ? true : is;
    is = StringUtils.isNotEmpty(purchaseInstructions) ? true : is;
    is = StringUtils.isNotEmpty(ruleData) ? true : is;
    // For the nested section, only its title and content are checked, not its other fields. A null
    // nested section leaves the result unchanged.
    if (descriptionReservationData != null) {
      is =
          StringUtils.isNotEmpty(descriptionReservationData.title) || StringUtils.isNotEmpty(descriptionReservationData.content)
              ? true
              : is;
    }
    return is;
  }

  public NewDescriptionChild(String title, String content, boolean isMainTitle) {
    this(title, content, isMainTitle, false);
  }

  public NewDescriptionChild(
      String title, String content, boolean isMainTitle, boolean dividerVisible) {
    this.title = title;
    this.content = content;
    this.isMainTitle = isMainTitle;
    this.dividerVisible = dividerVisible;
  }

  /**
   * Leaves every field at its default: null strings, false flags and no nested section.
   */
  public NewDescriptionChild() {}
}
