/*
 * Callback receiving a pair of changed names as two strings.
 */
package app.listener;

public interface StringPairListener {
    void onNamesChanged(String s1, String s2);
}
