/*
 * Declares no members of its own; anything it holds comes from BaseEntity.
 */
package com.zenlator.changlong.entity;

public class CLCompanyMiniPriceWrapper extends BaseEntity {
}
