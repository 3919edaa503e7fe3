/* Stand-in for the xUtils library's query selector, written from this app's calls. */
package com.lidroid.xutils.db.sqlite;

public class f {
	public final Class<?> type;
	public final j where = new j();
	public String orderBy;

	f(Class<?> type) {
		this.type = type;
	}

	/** Selects rows of an entity class. */
	public static f a(Class<?> type) {
		return new f(type);
	}

	/** The first condition (where), or AND another one. */
	public f a(String column, String op, Object value) {
		where.add(where.sql.length() == 0 ? "" : " AND ", column, op, value);
		return this;
	}

	/** AND another condition. */
	public f b(String column, String op, Object value) {
		return a(column, op, value);
	}

	/** OR another condition. */
	public f c(String column, String op, Object value) {
		where.add(" OR ", column, op, value);
		return this;
	}

	/** AND a whole clause, kept in brackets. */
	public f a(j clause) {
		where.sql.append(where.sql.length() == 0 ? "(" : " AND (").append(clause.sql).append(')');
		where.args.addAll(clause.args);
		return this;
	}

	/** Orders by a column, descending when desc is set. */
	public f a(String column, boolean desc) {
		orderBy = column + (desc ? " DESC" : " ASC");
		return this;
	}
}
