package com.zenlator.changlong.databinding;

/**
 * Holds no views and offers no bind or inflate methods.
 */
public final class DialogCommonConfirmBinding {
}
