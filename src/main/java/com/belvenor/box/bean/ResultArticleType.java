/*
 * Holds one article type from a response and lets it pass between components as a Parcelable.
 * writeToParcel and the Parcel constructor handle typeId and then name in the same order.
 */
package com.belvenor.box.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An article type (a tab of the article lists). Parcelable: handed to its list fragment as an
 * argument.
 */
public class ResultArticleType implements Parcelable {

    private String typeId;
    private String name;

    /**
     * Reads in the order writeToParcel wrote. Swapping the two reads would give each field the
     * other's value without any error.
     */
    protected ResultArticleType(Parcel in) {
        typeId = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeId);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    public static final Creator<ResultArticleType> CREATOR = new Creator<ResultArticleType>() {
        @Override
        public ResultArticleType createFromParcel(Parcel in) {
            return new ResultArticleType(in);
        }

        @Override
        public ResultArticleType[] newArray(int size) {
            return new ResultArticleType[size];
        }
    };

    public String getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }
}
