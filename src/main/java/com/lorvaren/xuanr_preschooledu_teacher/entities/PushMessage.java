/*
 * Database entity for the table "pushmessage" that holds one pushed notice, with every column
 * stored as text. AnnouncementFragment selects rows by type "5" or "6" and passes comefrom on as
 * the "baikeid" extra. It also writes the public fields directly as well as through the setters.
 */
package com.lorvaren.xuanr_preschooledu_teacher.entities;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Description:推送的信息
 */
@Table(name = "pushmessage")
public class PushMessage extends EntityBase {

    @Column(column="title")
    public String title;

    @Column(column="content")
    public String content;

    /**
     * Kept as a plain string; no date parsing happens here.
     */
    @Column(column="datetime")
    public String datetime;

    @Column(column="imgurl")
    public String imgurl;

    @Column(column="comefrom")
    public String comefrom;

    /**
     * AnnouncementFragment counts rows with "0" as unread and writes "1" once a notice is opened.
     */
    @Column(column = "state")
    public String state;

    @Column(column = "type")
    public String type;


    @Column(column="friendinfo")
    public String friendinfo;

    @Column(column="identify")
    public String identify;

    @Column(column="userid")
    public String userid;
    public String getComefrom() {
        return comefrom;
    }

    public String getContent() {
        return content;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getFriendinfo() {
        return friendinfo;
    }

    public String getIdentify() {
        return identify;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public void setComefrom(String comefrom) {
        this.comefrom = comefrom;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setFriendinfo(String friendinfo) {
        this.friendinfo = friendinfo;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;

    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
    /**
     * Covers every column except userid.
     */
    @Override
    public String toString() {
        return "PushMessage [title=" + title + ", content=" + content + ", datetime=" + datetime + ", imgurl=" + imgurl + ", comefrom=" + comefrom + ", state=" + state + ", type=" + type + ", friendinfo=" + friendinfo + ", identify=" + identify + "]";
    }

}
