/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: a DbUtils query for the
 * entities of one class, its values bound as parameters. Own code, written from the app's calls.
 */
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.table.TableInfo;

import java.util.ArrayList;
import java.util.List;

public class Selector {

    private final Class<?> entityType;
    private WhereBuilder where;
    private final List<String> orderBy = new ArrayList<>();

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        where = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        if (where == null) return where(columnName, op, value);
        where.and(columnName, op, value);
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        orderBy.add(TableInfo.quote(columnName) + (desc ? " DESC" : " ASC"));
        return this;
    }

    /** The same query, yielding only these columns as DbModels. */
    public DbModelSelector select(String... columnExpressions) {
        return new DbModelSelector(this, columnExpressions);
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String[] getBindArgs() {
        return where == null ? new String[0] : where.getBindArgs();
    }

    @Override
    public String toString() {
        return toSql("*");
    }

    String toSql(String columns) {
        StringBuilder sb = new StringBuilder("SELECT ").append(columns).append(" FROM ")
                .append(TableInfo.quote(TableInfo.get(entityType).name));
        if (where != null) sb.append(" WHERE ").append(where);
        if (!orderBy.isEmpty()) sb.append(" ORDER BY ").append(String.join(", ", orderBy));
        return sb.toString();
    }
}
