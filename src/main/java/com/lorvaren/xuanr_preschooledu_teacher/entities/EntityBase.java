package com.lorvaren.xuanr_preschooledu_teacher.entities;

/**
 * Base of the stored entities: "id" is the row's key, assigned by the database.
 */
public abstract class EntityBase {
	public int id;

	public int getId() {
		return id;
	}
}
