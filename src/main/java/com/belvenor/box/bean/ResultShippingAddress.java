/*
 * Response listing shipping addresses; each DataBean holds a recipient name and mobile number, the
 * province, city and area as both an id and a name, and a detail line. DataBean can be written to
 * and rebuilt from a Parcel: writeToParcel and the Parcel constructor must handle the ten fields
 * in the same order and with the same types, and CREATOR is what the platform calls to rebuild
 * one.
 */
package com.belvenor.box.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ResultShippingAddress extends ResultContent<List<ResultShippingAddress.DataBean>> {

    /**
     * Parcelable: the address is handed to the edit screen through intent extras and arguments.
     */
    public static class DataBean implements Parcelable {

        private int id;
        private String realname;
        private String mobile;
        private int province_id;
        private int city_id;
        private int area_id;
        private String province_name;
        private String city_name;
        private String area_name;
        private String detail_info;

        /**
         * Reads the fields in exactly the order writeToParcel writes them: one int, two strings,
         * three ints, four strings. A new field has to go at the same position in both places, or
         * every later value is read into the wrong field.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            realname = in.readString();
            mobile = in.readString();
            province_id = in.readInt();
            city_id = in.readInt();
            area_id = in.readInt();
            province_name = in.readString();
            city_name = in.readString();
            area_name = in.readString();
            detail_info = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(realname);
            dest.writeString(mobile);
            dest.writeInt(province_id);
            dest.writeInt(city_id);
            dest.writeInt(area_id);
            dest.writeString(province_name);
            dest.writeString(city_name);
            dest.writeString(area_name);
            dest.writeString(detail_info);
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required by Parcelable: createFromParcel delegates to the Parcel constructor, and
         * newArray returns an array of the requested size filled with nulls.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public String getRealname() {
            return realname;
        }

        public String getMobile() {
            return mobile;
        }

        public int getProvince_id() {
            return province_id;
        }

        public int getCity_id() {
            return city_id;
        }

        public int getArea_id() {
            return area_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getDetail_info() {
            return detail_info;
        }
    }
}
