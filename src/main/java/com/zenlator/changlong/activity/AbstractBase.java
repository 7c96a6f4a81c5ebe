/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.zenlator.changlong.activity;

public abstract class AbstractBase {}
