/*
 * Callback that receives a view during a traversal.
 */
package app.autotrack;

import android.view.View;

public interface ViewVisitor {
    void visit(View view);
}
