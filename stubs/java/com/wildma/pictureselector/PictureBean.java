// Stand-in for PictureSelector's PictureBean: a small working replacement written from this app's calls; not the library's code.
package com.wildma.pictureselector;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选图结果，放在结果 Intent 的 "picture_result" 中：选中（或裁剪后）图片在本地的路径。
 */
public class PictureBean implements Parcelable {

    private final String path;

    public PictureBean(String path) {
        this.path = path;
    }

    protected PictureBean(Parcel in) {
        path = in.readString();
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PictureBean> CREATOR = new Creator<PictureBean>() {
        @Override
        public PictureBean createFromParcel(Parcel in) {
            return new PictureBean(in);
        }

        @Override
        public PictureBean[] newArray(int size) {
            return new PictureBean[size];
        }
    };
}
