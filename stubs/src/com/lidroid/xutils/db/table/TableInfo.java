/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: how DbUtils maps an entity
 * class to a table, read from its fields and annotations. Own code, written from the app's entities.
 */
package com.lidroid.xutils.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The table is named by @Table, else by the class name; the columns are the fields of the class and
 * its superclasses that are neither static nor @Transient and hold a value SQLite can store (numbers,
 * booleans, text, dates, bytes). A field of another type is not stored.
 */
public final class TableInfo {

    private static final Map<Class<?>, TableInfo> TABLES = new ConcurrentHashMap<>();

    public final String name;
    public final ColumnInfo id;
    /** All columns, the id among them. */
    public final List<ColumnInfo> columns = new ArrayList<>();

    private TableInfo(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        name = table != null ? table.name() : type.getName().replace('.', '_');
        ColumnInfo named = null;
        ColumnInfo annotated = null;
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isAnnotationPresent(Transient.class)
                        || sqlType(f.getType()) == null) {
                    continue;
                }
                ColumnInfo column = new ColumnInfo(f);
                columns.add(column);
                if (f.isAnnotationPresent(Id.class)) annotated = column;
                if (column.name.equals("id") || column.name.equals("_id")) named = column;
            }
        }
        id = annotated != null ? annotated : named;
        if (id == null) throw new IllegalArgumentException(type.getName() + " has no id field");
    }

    public static TableInfo get(Class<?> type) {
        return TABLES.computeIfAbsent(type, TableInfo::new);
    }

    public String createSql() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
        for (ColumnInfo c : columns) {
            if (c != columns.get(0)) sb.append(", ");
            sb.append(quote(c.name)).append(' ').append(sqlType(c.field.getType()));
            if (c == id) sb.append(id.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
        }
        return sb.append(')').toString();
    }

    public static String quote(String identifier) {
        return '"' + identifier + '"';
    }

    /** A value as a bound SQL argument: booleans as 1/0, dates as milliseconds. */
    public static String toArg(Object value) {
        if (value instanceof Boolean) return (Boolean) value ? "1" : "0";
        if (value instanceof Date) return String.valueOf(((Date) value).getTime());
        return String.valueOf(value);
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
                || t == Boolean.class || Date.class.isAssignableFrom(t)) {
            return "INTEGER";
        }
        return null;
    }

    public static final class ColumnInfo {
        public final String name;
        public final Field field;
        /** Only an int or long key can be numbered by the database. */
        public final boolean autoIncrement;

        ColumnInfo(Field field) {
            this.field = field;
            field.setAccessible(true);
            Column column = field.getAnnotation(Column.class);
            name = column != null ? column.column() : field.getName();
            Class<?> t = field.getType();
            autoIncrement = !field.isAnnotationPresent(NoAutoIncrement.class)
                    && (t == int.class || t == Integer.class || t == long.class || t == Long.class);
        }

        public Object get(Object entity) {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        public void put(ContentValues values, Object entity) {
            Object v = get(entity);
            if (v == null) values.putNull(name);
            else if (v instanceof String) values.put(name, (String) v);
            else if (v instanceof Boolean) values.put(name, (Boolean) v ? 1 : 0);
            else if (v instanceof Date) values.put(name, ((Date) v).getTime());
            else if (v instanceof Double || v instanceof Float) values.put(name, ((Number) v).doubleValue());
            else if (v instanceof Number) values.put(name, ((Number) v).longValue());
            else values.put(name, (byte[]) v);
        }

        /** Sets the field from the cursor's column; a NULL leaves a primitive field as it is. */
        public void read(Cursor cursor, Object entity) {
            int i = cursor.getColumnIndex(name);
            if (i < 0 || (cursor.isNull(i) && field.getType().isPrimitive())) return;
            try {
                field.set(entity, cursor.isNull(i) ? null : value(cursor, i, field.getType()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Sets an int or long key numbered by the database. */
        public void setKey(Object entity, long key) {
            Class<?> t = field.getType();
            try {
                field.set(entity, t == int.class || t == Integer.class ? (Object) (int) key : (Object) key);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static Object value(Cursor c, int i, Class<?> t) {
            if (t == String.class) return c.getString(i);
            if (t == int.class || t == Integer.class) return c.getInt(i);
            if (t == long.class || t == Long.class) return c.getLong(i);
            if (t == short.class || t == Short.class) return c.getShort(i);
            if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
            if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
            if (t == double.class || t == Double.class) return c.getDouble(i);
            if (t == float.class || t == Float.class) return c.getFloat(i);
            if (t == java.sql.Date.class) return new java.sql.Date(c.getLong(i));
            if (t == Date.class) return new Date(c.getLong(i));
            return c.getBlob(i);
        }
    }
}
