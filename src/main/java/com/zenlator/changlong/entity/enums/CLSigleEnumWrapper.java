/*
 * Empty BaseEntity subclass that adds no fields or methods.
 */
package com.zenlator.changlong.entity.enums;

import com.zenlator.changlong.entity.BaseEntity;

public class CLSigleEnumWrapper extends BaseEntity {
}
