// Stand-in for afinal's object store (net.tsz.afinal.FinalDb): the called members, kept on SQLite.
// As in afinal, a class is stored in the table named after its full class name ('.' -> '_'), one
// column per plain field (String, numbers, boolean, Date), and its field "id" (or "_id") is the key,
// numbered by SQLite when it is an int/long. Values always travel as SQL parameters.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FinalDb {

    private static final String DEFAULT_DB_NAME = "afinal.db";
    private static final Map<String, FinalDb> instances = new HashMap<String, FinalDb>();

    private final SQLiteDatabase db;
    private final Set<String> checkedTables = new HashSet<String>();

    private FinalDb(Context context, String dbName) {
        db = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase database) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static synchronized FinalDb create(Context context) {
        return create(context, DEFAULT_DB_NAME);
    }

    public static synchronized FinalDb create(Context context, String dbName) {
        FinalDb fd = instances.get(dbName);
        if (fd == null) {
            fd = new FinalDb(context, dbName);
            instances.put(dbName, fd);
        }
        return fd;
    }

    public void save(Object entity) {
        Class<?> clazz = entity.getClass();
        checkTable(clazz);
        ContentValues values = new ContentValues();
        Field key = keyField(clazz);
        for (Field f : columns(clazz)) {
            if (key != null && f.getName().equals(key.getName()) && isNumber(f.getType())) {
                continue; // numbered by SQLite
            }
            put(values, f, get(f, entity));
        }
        db.insert(tableName(clazz), null, values);
    }

    public void delete(Object entity) {
        Class<?> clazz = entity.getClass();
        checkTable(clazz);
        Field key = keyField(clazz);
        if (key == null) {
            return;
        }
        Object id = get(key, entity);
        db.delete(tableName(clazz), key.getName() + "=?", new String[]{String.valueOf(id)});
    }

    /** Deletes the rows matching the caller's where clause (written by the caller). */
    public void deleteByWhere(Class<?> clazz, String strWhere) {
        checkTable(clazz);
        String sql = "DELETE FROM " + tableName(clazz);
        if (strWhere != null && strWhere.trim().length() > 0) {
            sql += " WHERE " + strWhere;
        }
        db.execSQL(sql);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return findAll(clazz, null);
    }

    /** All rows, in the order the caller's ORDER BY clause gives (e.g. "id desc"). */
    public <T> List<T> findAll(Class<T> clazz, String orderBy) {
        checkTable(clazz);
        List<T> list = new ArrayList<T>();
        Cursor c = db.query(tableName(clazz), null, null, null, null, null,
                orderBy == null || orderBy.trim().length() == 0 ? null : orderBy);
        try {
            List<Field> fields = columns(clazz);
            while (c.moveToNext()) {
                T obj;
                try {
                    java.lang.reflect.Constructor<T> ctor = clazz.getDeclaredConstructor();
                    ctor.setAccessible(true);
                    obj = ctor.newInstance();
                } catch (Exception e) {
                    throw new RuntimeException("FinalDb: " + clazz.getName() + " needs a no-argument constructor", e);
                }
                for (Field f : fields) {
                    int idx = c.getColumnIndex(f.getName());
                    if (idx >= 0 && !c.isNull(idx)) {
                        set(f, obj, read(c, idx, f.getType()));
                    }
                }
                list.add(obj);
            }
        } finally {
            c.close();
        }
        return list;
    }

    // ---- table mapping ----

    private static String tableName(Class<?> clazz) {
        return clazz.getName().replace('.', '_');
    }

    private synchronized void checkTable(Class<?> clazz) {
        String table = tableName(clazz);
        if (checkedTables.contains(table)) {
            return;
        }
        Field key = keyField(clazz);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        if (key != null && isNumber(key.getType())) {
            sql.append('"').append(key.getName()).append("\" INTEGER PRIMARY KEY AUTOINCREMENT");
        } else if (key != null) {
            sql.append('"').append(key.getName()).append("\" TEXT PRIMARY KEY");
        } else {
            sql.append("\"_rowid_afinal\" INTEGER PRIMARY KEY AUTOINCREMENT");
        }
        for (Field f : columns(clazz)) {
            if (key == null || !f.getName().equals(key.getName())) {
                sql.append(", \"").append(f.getName()).append('"');
            }
        }
        sql.append(')');
        db.execSQL(sql.toString());
        checkedTables.add(table);
    }

    private static Field keyField(Class<?> clazz) {
        for (Field f : columns(clazz)) {
            if (f.getName().equals("id") || f.getName().equals("_id")) {
                return f;
            }
        }
        return null;
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> list = new ArrayList<Field>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Java's transient modifier excludes a field here. Afinal instead skips fields
                // marked with its own @Transient annotation.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !isSupported(f.getType())) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static boolean isNumber(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    private static boolean isSupported(Class<?> t) {
        return t == String.class || isNumber(t) || t == boolean.class || t == Boolean.class
                || t == float.class || t == Float.class || t == double.class || t == Double.class
                || t == short.class || t == Short.class || t == char.class || t == Character.class
                || java.util.Date.class.isAssignableFrom(t);
    }

    private static Object get(Field f, Object obj) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    private static void set(Field f, Object obj, Object value) {
        try {
            if (value != null) {
                f.set(obj, value);
            }
        } catch (IllegalAccessException e) {
            // left at its default
        }
    }

    private static void put(ContentValues v, Field f, Object value) {
        String name = f.getName();
        if (value == null) {
            v.putNull(name);
        } else if (value instanceof java.util.Date) {
            v.put(name, ((java.util.Date) value).getTime());
        } else if (value instanceof Boolean) {
            v.put(name, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Integer || value instanceof Short) {
            v.put(name, ((Number) value).intValue());
        } else if (value instanceof Long) {
            v.put(name, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            v.put(name, ((Number) value).doubleValue());
        } else {
            v.put(name, value.toString());
        }
    }

    private static Object read(Cursor c, int idx, Class<?> t) {
        if (t == String.class) return c.getString(idx);
        if (t == int.class || t == Integer.class) return c.getInt(idx);
        if (t == long.class || t == Long.class) return c.getLong(idx);
        if (t == short.class || t == Short.class) return c.getShort(idx);
        if (t == float.class || t == Float.class) return c.getFloat(idx);
        if (t == double.class || t == Double.class) return c.getDouble(idx);
        if (t == boolean.class || t == Boolean.class) return c.getInt(idx) != 0;
        if (t == char.class || t == Character.class) {
            String s = c.getString(idx);
            return s == null || s.isEmpty() ? null : s.charAt(0);
        }
        if (t == java.sql.Date.class) return new java.sql.Date(c.getLong(idx));
        if (java.util.Date.class.isAssignableFrom(t)) return new java.util.Date(c.getLong(idx));
        return null;
    }
}
