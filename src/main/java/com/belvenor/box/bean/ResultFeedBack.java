/*
 * Carries one feedback record: an id, a type code, the text content, an OS type code, extra info,
 * a user id, a picture count, and created/updated timestamps kept as strings. It is a plain
 * mutable holder with one getter/setter pair per field and no logic. Numeric fields default to 0
 * and strings to null until set.
 */
package com.belvenor.box.bean;

public class ResultFeedBack {

    private int id;
    private int t_type;
    private String content;
    private int os_type;
    private String extra_info;
    private int user_id;
    /**
     * Only a count is stored; this class holds no images or picture references.
     */
    private int pic_count;
    /**
     * Both timestamps are plain strings and are never parsed here, so comparing or formatting them
     * is up to the caller.
     */
    private String updated_at;
    private String created_at;

    public int getT_type() {
        return t_type;
    }

    public void setT_type(int t_type) {
        this.t_type = t_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getOs_type() {
        return os_type;
    }

    public void setOs_type(int os_type) {
        this.os_type = os_type;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getPic_count() {
        return pic_count;
    }

    public void setPic_count(int pic_count) {
        this.pic_count = pic_count;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
