/*
 * Index-based read access to a collection of items: one item by position, and the total count.
 */
package app.adapter2;

public interface ItemSource {

    Object getItem(int index);

    int getCount();
}
