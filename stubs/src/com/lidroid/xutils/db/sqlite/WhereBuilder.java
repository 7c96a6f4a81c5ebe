/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the WHERE part of a DbUtils
 * query, its values bound as parameters. Own code, written from the app's calls.
 */
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.table.TableInfo;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    private WhereBuilder() {
    }

    /** A builder with one condition such as ("date", "!=", value); a null value tests IS (NOT) NULL. */
    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().append(null, columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        return append("AND", columnName, op, value);
    }

    private WhereBuilder append(String join, String columnName, String op, Object value) {
        if (join != null && sql.length() > 0) sql.append(' ').append(join).append(' ');
        sql.append(TableInfo.quote(columnName));
        if (value == null) {
            sql.append("!=".equals(op) || "<>".equals(op) ? " IS NOT NULL" : " IS NULL");
        } else {
            sql.append(' ').append(op).append(" ?");
            args.add(TableInfo.toArg(value));
        }
        return this;
    }

    public String[] getBindArgs() {
        return args.toArray(new String[0]);
    }

    /** The conditions with a ? for each value. */
    @Override
    public String toString() {
        return sql.toString();
    }
}
