/*
 * Declares three payment modes as constants, with no fields or behavior.
 */
package com.zenlator.changlong.entity.company.enums;

public enum PayType {
    ONLYCASH, ONLYPOINT, CASHPLUSPOINT;
}
