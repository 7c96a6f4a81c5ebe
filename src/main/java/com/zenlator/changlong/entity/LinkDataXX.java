/*
 * Empty BaseEntity subclass; it declares no fields or methods itself.
 */
package com.zenlator.changlong.entity;

public class LinkDataXX extends BaseEntity {
}
