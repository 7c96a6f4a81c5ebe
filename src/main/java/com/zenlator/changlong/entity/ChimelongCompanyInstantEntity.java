/*
 * Carries no members of its own beyond what BaseEntity provides.
 */
package com.zenlator.changlong.entity;

public class ChimelongCompanyInstantEntity extends BaseEntity {
}
