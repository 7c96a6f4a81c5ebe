/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package com.zenlator.changlong.activity;

public abstract class AbstractStub {
}
