/*
 * Holds three non-final static int fields with consecutive values from 2131296256.
 */
package app.res;

public abstract class Ids {
    public static int fzlthjw = 2131296256;
    public static int fzlthjwcu = 2131296257;
    public static int hylingxintij = 2131296258;
}
