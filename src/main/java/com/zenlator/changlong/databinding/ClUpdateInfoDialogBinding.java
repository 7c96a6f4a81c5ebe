/*
 * Declares an empty final binding class with no members of any kind.
 */
package com.zenlator.changlong.databinding;

public final class ClUpdateInfoDialogBinding{
}
