/*
 * Declares an empty final class that holds no views and no behaviour.
 */
package com.zenlator.changlong.databinding;

public final class AnimalIntroduceBinding {
}
