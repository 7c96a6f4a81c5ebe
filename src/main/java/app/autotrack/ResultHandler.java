package app.autotrack;

import viewpath.ViewEvent;

public interface ResultHandler {
    void handle(ViewEvent event);
}
