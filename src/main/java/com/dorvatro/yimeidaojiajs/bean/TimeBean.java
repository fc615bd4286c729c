/*
 * One time slot label with a busy flag. It is Parcelable, so slots can be placed in intents or
 * bundles.
 */
package com.dorvatro.yimeidaojiajs.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeBean implements Parcelable {

    private String time;
    private boolean busyFlag;

    public TimeBean(String time, boolean busyFlag) {
        this.time = time;
        this.busyFlag = busyFlag;
    }

    /**
     * Field order must match writeToParcel: time first, then busyFlag as a byte.
     */
    protected TimeBean(Parcel in) {
        time = in.readString();
        busyFlag = in.readByte() != 0;
    }

    public static final Creator<TimeBean> CREATOR = new Creator<TimeBean>() {
        @Override
        public TimeBean createFromParcel(Parcel in) {
            return new TimeBean(in);
        }

        @Override
        public TimeBean[] newArray(int size) {
            return new TimeBean[size];
        }
    };

    public String getTime() {
        return time;
    }

    public boolean isBusyFlag() {
        return busyFlag;
    }

    public void setBusyFlag(boolean busyFlag) {
        this.busyFlag = busyFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        // busyFlag is encoded as 1 or 0. Any nonzero byte reads back as true.
        dest.writeByte((byte) (busyFlag ? 1 : 0));
    }
}
