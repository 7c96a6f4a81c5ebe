/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: a Selector narrowed to some
 * columns, whose rows DbUtils.findDbModelAll yields as DbModels. Own code, written from the app's
 * calls.
 */
package com.lidroid.xutils.db.sqlite;

public class DbModelSelector {

    private final Selector selector;
    private final String[] columns;

    DbModelSelector(Selector selector, String... columns) {
        this.selector = selector;
        this.columns = columns;
    }

    public Class<?> getEntityType() {
        return selector.getEntityType();
    }

    public String[] getBindArgs() {
        return selector.getBindArgs();
    }

    @Override
    public String toString() {
        return selector.toSql(columns.length == 0 ? "*" : String.join(", ", columns));
    }
}
