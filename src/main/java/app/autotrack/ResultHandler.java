/*
 * Callback contract that receives a ViewEvent for handling.
 */
package app.autotrack;

import app.autotrack2.ViewEvent;

public interface ResultHandler {
    void handle(ViewEvent event);
}
