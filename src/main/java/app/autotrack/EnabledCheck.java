/*
 * Single-method contract that reports whether some feature is currently switched on.
 */
package app.autotrack;

public interface EnabledCheck {
    boolean isEnabled();
}
