/*
 * Final class with an empty body, so nothing here can be inflated or bound.
 */
package com.zenlator.changlong.databinding;

public final class ClForceUpdateDialogBinding {
}
