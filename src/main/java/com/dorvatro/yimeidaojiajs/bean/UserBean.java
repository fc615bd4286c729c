/*
 * A user profile: identity, token, contact, merchant link, status values, city, and album and tag
 * lists, carried across components as a Parcelable. It exposes only getters, so callers cannot
 * change an instance. writeToParcel and the parcel constructor must stay aligned field by field.
 */
package com.dorvatro.yimeidaojiajs.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserBean implements Parcelable {

    private String id;
    private String token;
    private String mobile;
    private String nickName;
    private String avatar;
    private String photo;
    /**
     * realnameStatus, newStatus and orderNumber are the only int fields; every other field is a
     * string or a string list.
     */
    private int realnameStatus;
    private String merchantId;
    private String merchantName;
    private int newStatus;
    private String introduction;
    private String jobTitle;
    private int orderNumber;
    private String city;
    private List<String> albumList;
    private List<String> tagList;
    private String qualification;
    private String health;

    /**
     * Reads all 18 fields in the sequence writeToParcel writes them, with strings and ints
     * interleaved. A mismatch in order or type shifts every following value; for example, readInt
     * would consume realnameStatus's slot where a string was written.
     */
    protected UserBean(Parcel in) {
        id = in.readString();
        token = in.readString();
        mobile = in.readString();
        nickName = in.readString();
        avatar = in.readString();
        photo = in.readString();
        realnameStatus = in.readInt();
        merchantId = in.readString();
        merchantName = in.readString();
        newStatus = in.readInt();
        introduction = in.readString();
        jobTitle = in.readString();
        orderNumber = in.readInt();
        city = in.readString();
        // createStringArrayList returns an ArrayList, or null when a null list was written, so a
        // null album comes back as null.
        albumList = in.createStringArrayList();
        tagList = in.createStringArrayList();
        qualification = in.readString();
        health = in.readString();
    }

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhoto() {
        return photo;
    }

    public int getRealnameStatus() {
        return realnameStatus;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public int getNewStatus() {
        return newStatus;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public String getCity() {
        return city;
    }

    public List<String> getAlbumList() {
        return albumList;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public String getQualification() {
        return qualification;
    }

    public String getHealth() {
        return health;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(token);
        dest.writeString(mobile);
        dest.writeString(nickName);
        dest.writeString(avatar);
        dest.writeString(photo);
        dest.writeInt(realnameStatus);
        dest.writeString(merchantId);
        dest.writeString(merchantName);
        dest.writeInt(newStatus);
        dest.writeString(introduction);
        dest.writeString(jobTitle);
        dest.writeInt(orderNumber);
        dest.writeString(city);
        // writeStringList stores a length and then each string, which is the layout
        // createStringArrayList reads back.
        dest.writeStringList(albumList);
        dest.writeStringList(tagList);
        dest.writeString(qualification);
        dest.writeString(health);
    }
}
