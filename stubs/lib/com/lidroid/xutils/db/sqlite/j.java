/* Stand-in for the xUtils library's where-clause builder, written from this app's calls.
 * Values go out as SQL parameters. */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class j {
	public final StringBuilder sql = new StringBuilder();
	public final List<String> args = new ArrayList<String>();

	/** A clause of one condition. */
	public static j a(String column, String op, Object value) {
		return new j().add("", column, op, value);
	}

	/** AND another condition. */
	public j b(String column, String op, Object value) {
		return add(" AND ", column, op, value);
	}

	/** OR another condition. */
	public j c(String column, String op, Object value) {
		return add(" OR ", column, op, value);
	}

	j add(String join, String column, String op, Object value) {
		sql.append(join).append(column);
		if (value == null) {
			sql.append("=".equals(op) ? " IS NULL" : " IS NOT NULL");
		} else {
			sql.append(' ').append(op).append(" ?");
			args.add(String.valueOf(value));
		}
		return this;
	}
}
