/*
 * Empty BaseEntity subclass; it adds no fields or methods of its own.
 */
package com.zenlator.changlong.entity;

public class WXOauth2Entity extends BaseEntity {
}
