/* Stand-in for the xUtils library's DbUtils, written from this app's calls: entities with
 * @Table and @Column fields and an inherited "id" key, kept in Android's SQLite. */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.f;
import com.lidroid.xutils.db.sqlite.j;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c {
	private static final Map<String, c> opened = new HashMap<String, c>();
	private final SQLiteDatabase db;

	private c(d config) {
		db = config.context.openOrCreateDatabase(config.name, 0, null);
		if (db.getVersion() != config.version) {
			db.setVersion(config.version);
		}
	}

	/** Opens, or creates, the database that the settings name; one open instance per database file. */
	public static synchronized c a(d config) {
		String path = config.context.getDatabasePath(config.name).getPath();
		c utils = opened.get(path);
		if (utils == null || !utils.db.isOpen()) {
			utils = new c(config);
			opened.put(path, utils);
		}
		return utils;
	}

	/** Debug logging: no effect on results. */
	public c a(boolean debug) {
		return this;
	}

	/** Transactions: no effect on results. */
	public c b(boolean allowTransaction) {
		return this;
	}

	/** Creates the entity's table if it is missing. */
	public void b(Class<?> type) throws b {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(type))
				.append("(id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : columns(type)) {
			sql.append(", ").append(field.getAnnotation(Column.class).column()).append(" TEXT");
		}
		exec(sql.append(')').toString(), new Object[0]);
	}

	/** Saves a new row; its id is assigned by the database. */
	public void b(Object entity) throws b {
		try {
			db.insertOrThrow(table(entity.getClass()), null, values(entity));
		} catch (SQLiteException e) {
			throw new b(e);
		}
	}

	/** Updates every column of the row with the entity's id. */
	public void a(Object entity, String[] columnNames) throws b {
		try {
			db.update(table(entity.getClass()), values(entity), "id = ?", new String[] { String.valueOf(id(entity)) });
		} catch (SQLiteException e) {
			throw new b(e);
		}
	}

	/** Deletes the rows that the clause selects. */
	public void a(Class<?> type, j where) throws b {
		f selector = f.a(type).a(where);
		try {
			db.delete(table(type), sql(selector), args(selector));
		} catch (SQLiteException e) {
			throw new b(e);
		}
	}

	/** Deletes the entity's row. */
	public void c(Object entity) throws b {
		try {
			db.delete(table(entity.getClass()), "id = ?", new String[] { String.valueOf(id(entity)) });
		} catch (SQLiteException e) {
			throw new b(e);
		}
	}

	/** The first row that the selector finds, or null. */
	public Object a(f selector) throws b {
		List<Object> rows = find(selector, " LIMIT 1");
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** Every row of the entity's table. */
	public List a(Class<?> type) throws b {
		return find(f.a(type), "");
	}

	/** Every row that the selector finds. */
	public List b(f selector) throws b {
		return find(selector, "");
	}

	private List<Object> find(f selector, String limit) throws b {
		String where = sql(selector);
		String query = "SELECT * FROM " + table(selector.type) + (where.length() == 0 ? "" : " WHERE " + where)
				+ (selector.orderBy == null ? "" : " ORDER BY " + selector.orderBy) + limit;
		List<Object> rows = new ArrayList<Object>();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(query, args(selector));
			while (cursor.moveToNext()) {
				Object entity = selector.type.newInstance();
				setField(idField(selector.type), entity, cursor.getInt(cursor.getColumnIndex("id")));
				for (Field field : columns(selector.type)) {
					setField(field, entity, cursor.getString(cursor.getColumnIndex(field.getAnnotation(Column.class).column())));
				}
				rows.add(entity);
			}
		} catch (SQLiteException e) {
			throw new b(e);
		} catch (ReflectiveOperationException e) {
			throw new b(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return rows;
	}

	private void exec(String sql, Object[] args) throws b {
		try {
			db.execSQL(sql, args);
		} catch (SQLiteException e) {
			throw new b(e);
		}
	}

	private static String sql(f selector) {
		return selector.where.sql.toString();
	}

	private static String[] args(f selector) {
		return selector.where.args.toArray(new String[0]);
	}

	private static String table(Class<?> type) throws b {
		Table table = type.getAnnotation(Table.class);
		if (table == null) {
			throw new b(type.getName() + " has no @Table");
		}
		return table.name();
	}

	private static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> t = type; t != null && t != Object.class; t = t.getSuperclass()) {
			for (Field field : t.getDeclaredFields()) {
				if (field.getAnnotation(Column.class) != null) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	private static Field idField(Class<?> type) throws b {
		for (Class<?> t = type; t != null && t != Object.class; t = t.getSuperclass()) {
			try {
				Field field = t.getDeclaredField("id");
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new b(type.getName() + " has no id");
	}

	private static Object id(Object entity) throws b {
		try {
			return idField(entity.getClass()).get(entity);
		} catch (IllegalAccessException e) {
			throw new b(e);
		}
	}

	private static ContentValues values(Object entity) throws b {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(entity.getClass())) {
				Object value = field.get(entity);
				values.put(field.getAnnotation(Column.class).column(), value == null ? null : String.valueOf(value));
			}
		} catch (IllegalAccessException e) {
			throw new b(e);
		}
		return values;
	}

	private static void setField(Field field, Object entity, Object value) throws b {
		try {
			field.set(entity, value);
		} catch (IllegalAccessException e) {
			throw new b(e);
		}
	}
}
