/*
 * Declares an empty abstract base type with no state or behaviour.
 */
package com.zenlator.changlong.entity;

public abstract class AbstractEntityBeta{

}
