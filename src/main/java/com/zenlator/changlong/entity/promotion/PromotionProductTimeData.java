/*
 * Empty BaseEntity subclass with no fields or methods of its own.
 */
package com.zenlator.changlong.entity.promotion;

import com.zenlator.changlong.entity.BaseEntity;

public class PromotionProductTimeData extends BaseEntity {
}
