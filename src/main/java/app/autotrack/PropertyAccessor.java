/*
 * Lookup contract for named properties: test whether a name exists, map a name to an index, and
 * read strings by index.
 */
package app.autotrack;

public interface PropertyAccessor {
    boolean hasProperty(String name);

    String getStringAt(int index);

    int lookupIndex(String name);
}
