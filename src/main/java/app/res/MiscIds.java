/*
 * Holds two mutable static int identifiers whose values differ by one.
 */
package app.res;

public abstract class MiscIds {
    public static int chimelong = 2131820544;
    public static int verification_success = 2131820545;
}
