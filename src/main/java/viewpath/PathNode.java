package viewpath;

/**
 * One step of a view path: the view's class, id, content description and hash tag must match
 * where given (null or -1 matches anything); index picks the n-th match among siblings (-1: every
 * match); matchMode 1 lets the step match anywhere below the current view.
 */
public class PathNode {
    public final int matchMode;
    public final int index;
    public final String viewClassName;
    public final int viewId;
    public final String contentDescription;
    public final String tag;

    public PathNode(int matchMode, String viewClassName, int index, int viewId,
                    String contentDescription, String tag) {
        this.matchMode = matchMode;
        this.viewClassName = viewClassName;
        this.index = index;
        this.viewId = viewId;
        this.contentDescription = contentDescription;
        this.tag = tag;
    }
}
