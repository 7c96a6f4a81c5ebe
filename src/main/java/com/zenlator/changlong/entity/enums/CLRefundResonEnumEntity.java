/*
 * Empty class with no members, and it does not extend BaseEntity.
 */
package com.zenlator.changlong.entity.enums;

public class CLRefundResonEnumEntity {
}
