/*
 * Exposes three public String fields directly, with no accessors or checks.
 */
package com.zenlator.changlong.entity;

public class CLPersonInfoEntity extends BaseEntity {
    public String third_live_card_info;
    public String third_live_info;
    public String third_serial_no;
}
