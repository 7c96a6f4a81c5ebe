/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the small ORM the app keeps
 * its user, cart, filters, regions and map marks in, on android.database.sqlite. A class's table
 * (TableInfo) is created the first time it is used; values go to SQLite as bound parameters. When
 * the version in DaoConfig rises, the tables are dropped and made anew as they are used. Own code,
 * written from the app's calls.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lidroid.xutils.db.sqlite.DbModelSelector;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.db.table.TableInfo;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbUtils {

    private final SQLiteDatabase db;
    /** Tables known to exist in this database. */
    private final Set<String> tables = new HashSet<>();

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Each call opens its own helper and database handle, with its own record of known tables,
     * unlike xUtils 2, which keeps one DbUtils per database name and returns that same instance to
     * later calls.
     */
    public static DbUtils create(DaoConfig config) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(config.context, config.dbName, null, config.dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                List<String> names = new ArrayList<>();
                try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
                        + " AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null)) {
                    while (c.moveToNext()) names.add(c.getString(0));
                }
                for (String name : names) db.execSQL("DROP TABLE IF EXISTS " + TableInfo.quote(name));
            }
        };
        return new DbUtils(helper.getWritableDatabase());
    }

    /** Inserts the entity; a key numbered by the database is set on it. */
    public void save(Object entity) throws DbException {
        // Unlike xUtils 2, where save leaves the entity's key as it was and only saveBindingId
        // writes the new row id back, this stub's insert sets an auto-increment key on the entity.
        try {
            insert(entity);
        } catch (RuntimeException e) {
            throw new DbException("save " + entity.getClass().getName(), e);
        }
    }

    /** Inserts all or, on an error, none. */
    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) return;
        inTransaction(() -> {
            for (Object entity : entities) insert(entity);
        });
    }

    /** Writes the named columns (all when none are named) of the row with the entity's key. */
    public void update(Object entity, String... updateColumnNames) throws DbException {
        TableInfo table = table(entity.getClass());
        updateWhere(entity, TableInfo.quote(table.id.name) + " = ?",
                new String[]{TableInfo.toArg(table.id.get(entity))}, updateColumnNames);
    }

    /** Writes the named columns (all but the key when none are named) of the rows that match. */
    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        updateWhere(entity, whereBuilder.toString(), whereBuilder.getBindArgs(), updateColumnNames);
    }

    public void updateAll(List<?> entities, String... updateColumnNames) throws DbException {
        if (entities == null || entities.isEmpty()) return;
        inTransaction(() -> {
            for (Object entity : entities) update(entity, updateColumnNames);
        });
    }

    public void delete(Object entity) throws DbException {
        TableInfo table = table(entity.getClass());
        run(() -> db.delete(TableInfo.quote(table.name), TableInfo.quote(table.id.name) + " = ?",
                new String[]{TableInfo.toArg(table.id.get(entity))}));
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableInfo table = table(entityType);
        run(() -> db.delete(TableInfo.quote(table.name), whereBuilder.toString(), whereBuilder.getBindArgs()));
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        TableInfo table = table(entityType);
        run(() -> db.delete(TableInfo.quote(table.name), null, null));
    }

    public void dropTable(Class<?> entityType) throws DbException {
        String name = TableInfo.get(entityType).name;
        run(() -> db.execSQL("DROP TABLE IF EXISTS " + TableInfo.quote(name)));
        tables.remove(name);
    }

    public long count(Class<?> entityType) throws DbException {
        TableInfo table = table(entityType);
        try (Cursor c = query("SELECT COUNT(*) FROM " + TableInfo.quote(table.name), null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        return read(selector, selector.toString());
    }

    public <T> T findFirst(Class<T> entityType) throws DbException {
        return findFirst(Selector.from(entityType));
    }

    /** The first entity that matches, or null. */
    public <T> T findFirst(Selector selector) throws DbException {
        List<T> found = read(selector, selector + " LIMIT 1");
        return found.isEmpty() ? null : found.get(0);
    }

    public List<DbModel> findDbModelAll(DbModelSelector selector) throws DbException {
        table(selector.getEntityType());
        List<DbModel> models = new ArrayList<>();
        try (Cursor c = query(selector.toString(), selector.getBindArgs())) {
            while (c.moveToNext()) models.add(new DbModel(c));
        }
        return models;
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> read(Selector selector, String sql) throws DbException {
        TableInfo table = table(selector.getEntityType());
        List<T> entities = new ArrayList<>();
        try (Cursor c = query(sql, selector.getBindArgs())) {
            while (c.moveToNext()) {
                Object entity = newInstance(selector.getEntityType());
                for (TableInfo.ColumnInfo column : table.columns) column.read(c, entity);
                entities.add((T) entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new DbException("read " + selector.getEntityType().getName(), e);
        }
        return entities;
    }

    private static Object newInstance(Class<?> type) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private void insert(Object entity) throws DbException {
        TableInfo table = table(entity.getClass());
        ContentValues values = new ContentValues();
        for (TableInfo.ColumnInfo column : table.columns) {
            if (column != table.id || !table.id.autoIncrement) column.put(values, entity);
        }
        long rowId = db.insertOrThrow(TableInfo.quote(table.name), null, values);
        if (table.id.autoIncrement) table.id.setKey(entity, rowId);
    }

    private void updateWhere(Object entity, String where, String[] args, String... columnNames) throws DbException {
        TableInfo table = table(entity.getClass());
        ContentValues values = new ContentValues();
        for (TableInfo.ColumnInfo column : table.columns) {
            boolean named = false;
            for (String name : columnNames) named |= name.equals(column.name);
            if (columnNames.length == 0 ? column != table.id : named) column.put(values, entity);
        }
        run(() -> db.update(TableInfo.quote(table.name), values, where, args));
    }

    private Cursor query(String sql, String[] args) throws DbException {
        try {
            return db.rawQuery(sql, args);
        } catch (RuntimeException e) {
            throw new DbException(sql, e);
        }
    }

    /** The class's table, created if it is not there yet. */
    private TableInfo table(Class<?> entityType) throws DbException {
        TableInfo table;
        try {
            table = TableInfo.get(entityType);
        } catch (RuntimeException e) {
            throw new DbException("table of " + entityType.getName(), e);
        }
        if (!tables.contains(table.name)) {
            run(() -> db.execSQL(table.createSql()));
            tables.add(table.name);
        }
        return table;
    }

    private interface Work {
        void run() throws DbException;
    }

    private void run(Work work) throws DbException {
        try {
            work.run();
        } catch (RuntimeException e) {
            throw new DbException(e.getMessage(), e);
        }
    }

    private void inTransaction(Work work) throws DbException {
        db.beginTransaction();
        try {
            run(work);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;

        public DaoConfig(Context context) {
            this.context = context;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }
    }
}
