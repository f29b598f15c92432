/*
 * Local share channel with a label, a pid and a type, made Parcelable so instances can travel
 * through an Intent or Bundle.
 */
package com.dtk.lib_base.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述：本地分享渠道：名称、图标资源与序号
 */
public class ShareChanelLocalBean implements Parcelable {

    private String label;
    private int pid;
    private int type;

    public ShareChanelLocalBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (label, pid, type); changing one
     * order without the other mixes up the values.
     */
    protected ShareChanelLocalBean(Parcel in) {
        label = in.readString();
        pid = in.readInt();
        type = in.readInt();
    }

    /**
     * Required by Parcelable: Android calls createFromParcel to rebuild an instance and newArray
     * to allocate arrays of it.
     */
    public static final Creator<ShareChanelLocalBean> CREATOR = new Creator<ShareChanelLocalBean>() {
        @Override
        public ShareChanelLocalBean createFromParcel(Parcel in) {
            return new ShareChanelLocalBean(in);
        }

        @Override
        public ShareChanelLocalBean[] newArray(int size) {
            return new ShareChanelLocalBean[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here must match the Parcel constructor's read order.
        dest.writeString(label);
        dest.writeInt(pid);
        dest.writeInt(type);
    }
}
