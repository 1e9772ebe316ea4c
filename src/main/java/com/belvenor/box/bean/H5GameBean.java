/*
 * Persistent record for one H5 game entry, stored through LitePal since the class extends
 * LitePalSupport; each field maps to a column and is read and written only through its getter and
 * setter.
 */
package com.belvenor.box.bean;

import java.util.Date;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class H5GameBean extends LitePalSupport {
    /**
     * LitePal makes game_id a non-null, unique column, so two saved records cannot share the same
     * game_id.
     */
    @Column(nullable = false, unique = true)
    private int game_id;
    private String h5_url;
    private String icon_url;
    private String name;
    private Date open_time;


    public int getGame_id() {
        return game_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }



    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getOpen_time() {
        return open_time;
    }

    public void setOpen_time(Date open_time) {
        this.open_time = open_time;
    }
}
