/*
 * Groups the sections of a product description, each a NewDescriptionChild, in public fields that
 * are read and written directly without accessors. Any section left unset stays null.
 */
package com.zenlator.changlong.entity.circus;

import com.zenlator.changlong.entity.BaseEntity;

public class NewDescription extends BaseEntity {
  public NewDescriptionChild productDescriptionData;
  public NewDescriptionChild marketingReservedImageData;
  public NewDescriptionChild marketingReservedTextData;
  public NewDescriptionChild noticeData;
  public NewDescriptionChild invoiceData;
  public NewDescriptionChild specialDescriptionImageData;
  public NewDescriptionChild specialDescriptionTextData;
  public NewDescriptionChild clauseData;
  public NewDescriptionChild returnModifyRuleData;
  public NewDescriptionChild returnModifyRuleImageData;
}
