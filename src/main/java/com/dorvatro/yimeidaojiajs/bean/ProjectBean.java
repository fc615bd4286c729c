/*
 * A service project with an id, name, price and checked flag, passed between components as a
 * Parcelable. checkFlag drives the check icon in ServiceProjectSelectItemAdapter.
 */
package com.dorvatro.yimeidaojiajs.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjectBean implements Parcelable {

    private String id;
    private String name;
    private String price;
    private boolean checkFlag;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel data carries no
     * field names, so adding or reordering a field in one method but not the other corrupts every
     * later field.
     */
    protected ProjectBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        price = in.readString();
        // The flag travels as a byte: true is written as 1 and read back as 1 != 0, so it is true
        // again.
        checkFlag = in.readByte() != 0;
    }

    public static final Creator<ProjectBean> CREATOR = new Creator<ProjectBean>() {
        @Override
        public ProjectBean createFromParcel(Parcel in) {
            return new ProjectBean(in);
        }

        @Override
        public ProjectBean[] newArray(int size) {
            return new ProjectBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeByte((byte) (checkFlag ? 1 : 0));
    }
}
