/*
 * Callback receiving three submitted values: egName, chName and a note.
 */
package app.listener;

public interface TripleStringListener {
    void onValuesSubmitted(String egName, String chName, String note);
}
