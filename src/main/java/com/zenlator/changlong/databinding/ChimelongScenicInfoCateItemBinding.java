/*
 * Declares an empty final class that has no declared fields or methods.
 */
package com.zenlator.changlong.databinding;

public final class ChimelongScenicInfoCateItemBinding {
}
