/*
 * Stand-in for xUtils 2's DbUtils (no registry serves xUtils), written from what the app calls:
 * stores plain entity objects in SQLite through android.database.sqlite. A table is named by
 * @Table or by the class name; every instance field of a simple type is a column, named by
 * @Column or by the field. An int or long field named "id" (else "_id") is the auto-increment key.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one open SQLite database per file path. Each entity's table is created on its first save
 * or query, and fields are mapped to columns by reflection.
 */
public class DbUtils {

    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

    private final SQLiteDatabase db;
    private boolean debug;

    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext();
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }
    }

    private DbUtils(DaoConfig config) {
        db = config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
        // A changed version number is only recorded here, and every table and row is kept. xUtils
        // 2 with no upgrade listener drops all tables instead.
        if (db.getVersion() != config.dbVersion) {
            db.setVersion(config.dbVersion);
        }
    }

    public static DbUtils create(Context context) {
        return create(new DaoConfig(context));
    }

    public static DbUtils create(Context context, String dbName) {
        DaoConfig config = new DaoConfig(context);
        config.setDbName(dbName);
        return create(config);
    }

    /** One instance per database file. */
    public static synchronized DbUtils create(DaoConfig config) {
        String path = config.context.getDatabasePath(config.dbName).getPath();
        DbUtils dbUtils = INSTANCES.get(path);
        if (dbUtils == null || !dbUtils.db.isOpen()) {
            dbUtils = new DbUtils(config);
            INSTANCES.put(path, dbUtils);
        }
        return dbUtils;
    }

    /** Logs each SQL statement when on. */
    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + tableName(entityType) + "\" (");
        Field id = idField(entityType);
        boolean first = true;
        for (Field f : columns(entityType)) {
            if (!first) sql.append(", ");
            first = false;
            sql.append('"').append(columnName(f)).append("\" ").append(sqlType(f.getType()));
            if (f.equals(id)) sql.append(" PRIMARY KEY AUTOINCREMENT");
        }
        exec(sql.append(')').toString());
    }

    public void dropTable(Class<?> entityType) throws DbException {
        exec("DROP TABLE IF EXISTS \"" + tableName(entityType) + "\"");
    }

    /** Inserts the entity; a zero auto-increment key is left to SQLite and set from it afterwards. */
    public void save(Object entity) throws DbException {
        Class<?> type = entity.getClass();
        createTableIfNotExist(type);
        Field id = idField(type);
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(type)) {
                Object value = f.get(entity);
                if (f.equals(id) && ((Number) value).longValue() == 0) continue;
                put(values, columnName(f), value);
            }
            if (debug) Log.d("DbUtils", "INSERT INTO " + tableName(type) + " " + values);
            long rowId = db.insertOrThrow(tableName(type), null, values);
            if (id != null && ((Number) id.get(entity)).longValue() == 0) {
                if (id.getType() == long.class) id.setLong(entity, rowId);
                else id.setInt(entity, (int) rowId);
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void saveAll(List<?> entities) throws DbException {
        if (entities == null) return;
        db.beginTransaction();
        try {
            for (Object entity : entities) save(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Class<?> entityType) throws DbException {
        return (List<T>) query(entityType, null, null, null);
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        List<?> rows = query(selector.getEntityType(), selector.getWhereClause(), selector.getWhereArgs(), "1");
        return rows.isEmpty() ? null : (T) rows.get(0);
    }

    private <T> List<T> query(Class<T> type, String where, String[] args, String limit) throws DbException {
        createTableIfNotExist(type);
        List<T> result = new ArrayList<T>();
        Cursor cursor = null;
        try {
            cursor = db.query('"' + tableName(type) + '"', null, where, args, null, null, null, limit);
            while (cursor.moveToNext()) {
                T entity = type.getDeclaredConstructor().newInstance();
                for (Field f : columns(type)) {
                    int index = cursor.getColumnIndex(columnName(f));
                    if (index >= 0 && !cursor.isNull(index)) f.set(entity, read(cursor, index, f.getType()));
                }
                result.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return result;
    }

    private void exec(String sql) throws DbException {
        if (debug) Log.d("DbUtils", sql);
        try {
            db.execSQL(sql);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getName().replace('.', '_');
    }

    private static String columnName(Field f) {
        Column column = f.getAnnotation(Column.class);
        return column != null ? column.column() : f.getName();
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> type) {
        for (String name : new String[]{"id", "_id"}) {
            for (Field f : columns(type)) {
                if (f.getName().equals(name) && (f.getType() == int.class || f.getType() == long.class)) return f;
            }
        }
        return null;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == long.class || t == short.class || t == byte.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        return null;
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) values.putNull(key);
        else if (value instanceof Boolean) values.put(key, ((Boolean) value) ? 1 : 0);
        else values.put(key, value.toString());
    }

    private static Object read(Cursor cursor, int index, Class<?> t) {
        if (t == int.class || t == Integer.class) return cursor.getInt(index);
        if (t == long.class || t == Long.class) return cursor.getLong(index);
        if (t == short.class || t == Short.class) return cursor.getShort(index);
        if (t == byte.class || t == Byte.class) return (byte) cursor.getInt(index);
        if (t == boolean.class || t == Boolean.class) return cursor.getInt(index) != 0;
        if (t == float.class || t == Float.class) return cursor.getFloat(index);
        if (t == double.class || t == Double.class) return cursor.getDouble(index);
        if (t == char.class || t == Character.class) return cursor.getString(index).charAt(0);
        return cursor.getString(index);
    }
}
