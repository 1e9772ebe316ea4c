/*
 * Does double duty. As a ResultContent it wraps the list of game types, and its pid and typeName
 * fields describe one type tab that can be parcelled. Only pid and typeName are written to the
 * Parcel; code, message and data are not. A copy rebuilt from a Parcel therefore has those three
 * at their defaults.
 */
package com.belvenor.box.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The game/types wrapper, and (older gl screens) one type tab, handed to its page as a Parcelable.
 */
public class ResultGameType extends ResultContent<List<ResultGameType.DataBean>> implements Parcelable {

    private String pid;
    private String typeName;

    /**
     * Reads pid and then typeName, the same order writeToParcel writes them.
     */
    protected ResultGameType(Parcel in) {
        pid = in.readString();
        typeName = in.readString();
    }

    public String getPid() {
        return pid;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pid);
        dest.writeString(typeName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResultGameType> CREATOR = new Creator<ResultGameType>() {
        @Override
        public ResultGameType createFromParcel(Parcel in) {
            return new ResultGameType(in);
        }

        @Override
        public ResultGameType[] newArray(int size) {
            return new ResultGameType[size];
        }
    };

    /**
     * One type entry of the list, keeping only its id, as a string.
     */
    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
