// Stand-in for LitePal's LitePalSupport: a model's fields (of its own class and its superclasses below this one)
// are stored as one row of the table named after the class, created on first use; a field named id holds the row id.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LitePalSupport {
    private transient long baseObjId;

    /** Updates the rows matching the conditions (WHERE clause, then its values) or stores a new row. */
    public boolean saveOrUpdate(String... conditions) {
        SQLiteDatabase db = database(getClass());
        ContentValues values = new ContentValues();
        for (Field field : columns(getClass())) {
            putValue(values, field);
        }
        if (conditions.length > 0) {
            List<Long> ids = new ArrayList<>();
            Cursor cursor = db.query(table(getClass()), new String[]{"id"}, conditions[0], args(conditions), null, null, "id");
            while (cursor.moveToNext()) ids.add(cursor.getLong(0));
            cursor.close();
            if (!ids.isEmpty()) {
                for (long id : ids) {
                    db.update(table(getClass()), values, "id = ?", new String[]{String.valueOf(id)});
                }
                setId(ids.get(0));
                return true;
            }
        }
        // With no conditions, or when none match, this stub always inserts a new row, even for a
        // model that already has an id; LitePal's save path updates a model that is already saved.
        long id = db.insert(table(getClass()), null, values);
        if (id == -1) return false;
        setId(id);
        return true;
    }

    /** Deletes this model's row; returns the number of rows deleted. */
    public int delete() {
        if (baseObjId <= 0) return 0;
        // Only this model's own row is removed here, while LitePal's delete also clears the rows
        // of associated models.
        int rows = database(getClass()).delete(table(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        setId(0);
        return rows;
    }

    public static <T> T findFirst(Class<T> modelClass, String[] conditions) {
        Cursor cursor = database(modelClass).query(table(modelClass), null, conditions.length > 0 ? conditions[0] : null,
                args(conditions), null, null, "id", "1");
        try {
            if (!cursor.moveToFirst()) return null;
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (Field field : columns(modelClass)) {
                readValue(cursor, model, field);
            }
            ((LitePalSupport) model).setId(cursor.getLong(cursor.getColumnIndex("id")));
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
    }

    private void setId(long id) {
        baseObjId = id;
        for (Class<?> c = getClass(); c != LitePalSupport.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("id");
                field.setAccessible(true);
                if (field.getType() == int.class) field.setInt(this, (int) id);
                else if (field.getType() == long.class) field.setLong(this, id);
                return;
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static String[] args(String[] conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Fields of association or collection types get no SQL type and are skipped here,
                // so they are never stored, whereas LitePal maps associated models and generic
                // collections.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || field.getName().equalsIgnoreCase("id") || sqlType(field.getType()) == null) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) return "REAL";
        if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        return null;
    }

    private static SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        // The table is created from the class's fields on each call, unlike LitePal, which builds
        // and upgrades tables from the classes listed in its litepal.xml mapping when the database
        // opens.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(modelClass))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
            Column column = field.getAnnotation(Column.class);
            if (column != null && !column.nullable()) sql.append(" NOT NULL");
            if (column != null && column.unique()) sql.append(" UNIQUE");
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private void putValue(ContentValues values, Field field) {
        try {
            Object value = field.get(this);
            String name = field.getName();
            if (value == null) values.putNull(name);
            else if (value instanceof Date) values.put(name, ((Date) value).getTime());
            else if (value instanceof Boolean) values.put(name, (Boolean) value ? 1 : 0);
            else if (value instanceof Character) values.put(name, (int) (Character) value);
            else values.put(name, value.toString());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void readValue(Cursor cursor, Object model, Field field) throws IllegalAccessException {
        int index = cursor.getColumnIndex(field.getName());
        if (index < 0 || cursor.isNull(index)) return;
        Class<?> type = field.getType();
        Object value;
        if (type == String.class) value = cursor.getString(index);
        else if (type == int.class || type == Integer.class) value = cursor.getInt(index);
        else if (type == long.class || type == Long.class) value = cursor.getLong(index);
        else if (type == short.class || type == Short.class) value = cursor.getShort(index);
        else if (type == byte.class || type == Byte.class) value = (byte) cursor.getInt(index);
        else if (type == float.class || type == Float.class) value = cursor.getFloat(index);
        else if (type == double.class || type == Double.class) value = cursor.getDouble(index);
        else if (type == boolean.class || type == Boolean.class) value = cursor.getInt(index) != 0;
        else if (type == char.class || type == Character.class) value = (char) cursor.getInt(index);
        else value = new Date(cursor.getLong(index));
        field.set(model, value);
    }
}
