/*
 * Lets the user edit avatar, nickname and sex, then saves them to the server. initView fills the
 * shared fields headImgUrl and sex, and the screen, from the stored user info. Picking an image
 * goes through a storage-permission request, then the picture selector with request code 21, then
 * an upload whose returned URL replaces headImgUrl. The sex dialog overwrites sex with 1 or 2. The
 * save button runs updateUserInfo, which validates the input and posts all values with the token;
 * on success it posts an EnUserInfo event and closes the screen.
 */
package com.example.golden.ui.fragment.my.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.base.RetJsonBean;
import com.example.golden.interfaces.SelectSexIble;
import com.example.golden.interfaces.UpLoadImageIble;
import com.example.golden.tools.DialogTools;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.my.bean.UserInfo;
import com.example.golden.ui.fragment.newflsh.bean.EnUserInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.model.HttpParams;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UpdateUserInfoActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {
    @BindView(R.id.sdvUserImage)
    SimpleDraweeView sdvUserImage;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.tvUserSex)
    TextView tvUserSex;
    /**
     * Cached profile read in initView; nothing else in this class reads it.
     */
    private UserInfo mUserInfo;
    /**
     * Avatar address sent on save. It starts as the stored URL and is replaced only by the upload
     * callback. Saving is refused while it is empty.
     */
    private String headImgUrl;
    /**
     * Sex code sent on save: 1 for 男 and 2 for any other pick. The initial 1 is overwritten by the
     * stored value in initView.
     */
    private int sex=1;
    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        showTitleBarLayout(true,"个人信息",null);
    }

    @Override
    protected void initView() {
        mUserInfo = tools.getUserinfo(base);
        headImgUrl=mUserInfo.getHeadImgUrl();
        String nickName = mUserInfo.getNickName();
        sex=mUserInfo.getSex();
        if (!TextUtils.isEmpty(headImgUrl)){
            sdvUserImage.setImageURI(headImgUrl);
        }
        if (!TextUtils.isEmpty(nickName)){
            etUserName.setText(nickName);
        }
        // Any stored code other than 1, such as 0 or 2, shows 女.
        String sexLabel=sex==1?"男":"女";
        tvUserSex.setText(sexLabel);

    }

    @OnClick({R.id.rlSelcetUserImage, R.id.rlSelectSex, R.id.tvPreservationUserinfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlSelcetUserImage:
                // Image picking starts only when every requested permission is granted (isAll); a
                // partial grant does nothing.
                XXPermissions.with(base).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            // 21 is the request code that onActivityResult checks to pick up the
                            // chosen picture.
                            PictureSelector.create(base, 21)
                                    .selectPicture(true);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick is true when the user denied the permission permanently; the user
                        // is then sent to the system permission settings with the denied list.
                        if (quick){
                            tools.showToast(base,"被永久拒绝授权，请手动授予存储权限");
                            //如果是被永久拒绝，跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(base,denied);
                        }else{
                            tools.showToast(base,"获取存储权限失败，请手动授予存储权限");
                        }
                    }
                });
                break;
            case R.id.rlSelectSex:
                DialogTools dialogTools = new DialogTools(base, getSupportFragmentManager());
                dialogTools.showSelectSex(new SelectSexIble() {
                    @Override
                    public void onSelcetSex(String sex) {
                       // Any label other than "男" stores 2, so the dialog's labels must match this
                       // string exactly.
                       if (sex.equals("男")){
                            UpdateUserInfoActivity.this.sex=1;
                        }else{
                            UpdateUserInfoActivity.this.sex=2;
                        }
                        tvUserSex.setText(sex);
                    }
                });
                break;
            case R.id.tvPreservationUserinfo:
                updateUserInfo();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 21 are handled, and a null intent is ignored, so a pick
        // with no returned data changes nothing.
        if (requestCode == 21) {
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                String path = pictureBean.getPath();
                // The shown avatar and headImgUrl change only when the upload reports the server
                // path, not when the local file is chosen. A save before that callback still sends
                // the previous URL.
                NetworkRequestUtils.getInstance().getupload(base, path, new UpLoadImageIble() {
                    @Override
                    public void onImageUrl(String imagePath) {
                        headImgUrl=imagePath;
                        sdvUserImage.setImageURI(imagePath);
                    }
                });
            }
        }
    }
    private void updateUserInfo() {
        String nickName = etUserName.getText().toString();
        // Checks run in order, empty nickname first, then missing avatar. Each check shows a toast
        // and returns before any request is built.
        if (TextUtils.isEmpty(nickName)){
            tools.showToast(base,"昵称不能为空!");
            return;
        }
        if (TextUtils.isEmpty(headImgUrl)){
            tools.showToast(base,"请上传头像!");
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("token",tools.getToken(base),new boolean[0]);
        httpParams.put("headImgUrl",headImgUrl,new boolean[0]);
        httpParams.put("nickName",nickName,new boolean[0]);
        // sex is sent as the int code, 1 or 2.
        httpParams.put("sex",sex,new boolean[0]);
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(141);
        httpBean.setHttpurl(SeverUrl.SET_USER_INFO);
        httpBean.setViewType(132);
        httpBean.setHttpParams(httpParams);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, RetJsonBean.class, new MyBaseMvpView<RetJsonBean>() {
            @Override
            public void onSuccessShowData(RetJsonBean retJsonBean) {
                super.onSuccessShowData(retJsonBean);
                // Posts EnUserInfo(0) on the default EventBus before finish(), so subscribers are
                // notified while this screen is still alive.
                EventBus.getDefault().post(new EnUserInfo(0));
                tools.showToast(base,"修改成功",Toast.LENGTH_SHORT);
                finish();
            }

            @Override
            public void onfailShow(String message) {
                // Failure only defers to the base handling; the screen stays open with the entered
                // values.
                super.onfailShow(message);
            }
        });
    }



    @Override
    protected int setLayoutResId() {
        return R.layout.activity_update_userinfo;
    }
}
