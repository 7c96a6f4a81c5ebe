package callbacks;

import android.content.Context;

/**
 * Something that can hand out the Context it works in.
 */
public interface ContextProvider {

    Context getContext();
}
