package action;

/**
 * A callback with no argument and no result.
 */
public interface Action {
    void run();
}
