// Stand-in for PictureSelector's PictureSelector: a small working replacement written from this app's calls; not the library's code.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

/**
 * 选图入口：打开 PictureSelectActivity（它调起系统图片选择器），
 * 结果以 requestCode 回到调用的 Activity 的 onActivityResult，Intent 中 "picture_result" 为 PictureBean。
 */
public class PictureSelector {

    public static final String PICTURE_RESULT = "picture_result";
    static final String EXTRA_CROP = "crop";

    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    /** cropEnabled 为 true 时把所选图片裁成居中的正方形。 */
    public void selectPicture(boolean cropEnabled) {
        Intent intent = new Intent(activity, PictureSelectActivity.class);
        intent.putExtra(EXTRA_CROP, cropEnabled);
        activity.startActivityForResult(intent, requestCode);
    }
}
