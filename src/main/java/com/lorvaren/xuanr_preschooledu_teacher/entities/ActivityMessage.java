/*
 * Database entity for the table "activitymessage", with three text columns that link a user to an
 * activity id and a state. The fields are public and also have plain getters and setters.
 */
package com.lorvaren.xuanr_preschooledu_teacher.entities;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name="activitymessage")
public class ActivityMessage extends EntityBase {
	@Column(column="activityid")
	public String activityid;//活动id
	@Column(column="state")
	public String state;
	@Column(column="userid")
	public String userid;
	public String getActivityid() {
		return activityid;
	}
	public String getState() {
		return state;
	}
	public String getUserid() {
		return userid;
	}
	public void setActivityid(String activityid) {
		this.activityid = activityid;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	/**
	 * Includes all three columns in the text.
	 */
	@Override
	public String toString() {
		return "ActivityMessage [activityid=" + activityid + ", state=" + state + ", userid=" + userid + "]";
	}
}
