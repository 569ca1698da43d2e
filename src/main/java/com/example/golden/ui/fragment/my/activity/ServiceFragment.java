/*
 * initView sets up a three-column image grid backed by imageUrlList, loads the support phone, and
 * registers with the host activity for picture results. Adding an image follows this path:
 * permission request, picture selector with request code 21, result forwarded by the host
 * activity, upload, then the returned URL is appended and pushed to the adapter. Deleting removes
 * an entry by index and pushes the list again. Submitting checks the text fields in order, joins
 * the image URLs and posts them with the stored token, and success resets the form and the images.
 */
package com.example.golden.ui.fragment.my.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.BaseUiFragment;
import com.example.golden.base.HttpBean;
import com.example.golden.base.ImageUrlrAdapter;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.base.RetJsonBean;
import com.example.golden.interfaces.OnFlmActivityResult;
import com.example.golden.interfaces.UpLoadImageIble;
import com.example.golden.tools.IntentTools;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.my.bean.GywmParser;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.model.HttpParams;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback screen hosted by FeedbackActivity. It takes a title, content, phone and up to
 * maxImageNum uploaded images, and shows a support number loaded from the server that can
 * be tapped to dial.
 */
public class ServiceFragment extends BaseUiFragment<NullView, AAAPresentr> implements NullView {
    @BindView(R.id.etWentiTitle)
    EditText etWentiTitle;
    @BindView(R.id.tvsctp)
    TextView tvsctp;
    @BindView(R.id.rvAddImage)
    RecyclerView rvAddImage;
    @BindView(R.id.etWentiMoblie)
    EditText etWentiMoblie;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvTijiao)
    TextView tvTijiao;
    @BindView(R.id.tvKefu)
    TextView tvKefu;
    @BindView(R.id.viewJp)
    View viewJp;
    @BindView(R.id.llLxkf)
    LinearLayout llLxkf;
    private FeedbackActivity mFeedbackActivity;
    /**
     * The value is handed to the adapter when it is constructed, so changing this field afterwards
     * does not change the adapter's limit.
     */
    private int maxImageNum = 9;//主图可选择图片的最大张数
    private ImageUrlrAdapter mImageUrlrAdapter;
    /**
     * URLs are kept in display order, and every change below is followed by setImages so the grid
     * matches the list.
     */
    private List<String> imageUrlList = new ArrayList<>();
    @Override
    protected int setLayoutResID() {
        return R.layout.flm_service;
    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        hideFlmTitleBarLayout();
    }

    @Override
    protected void initView() {
        onSoftKeyBoardListener(viewJp);
        // The cast throws ClassCastException under any other host activity, and picture results
        // reach this fragment only through FeedbackActivity.setmOnFlmActivityResult below.
        mFeedbackActivity = (FeedbackActivity) getActivity();
        mImageUrlrAdapter = new ImageUrlrAdapter(base, imageUrlList, maxImageNum, R.drawable.up_add_image);

        rvAddImage.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvAddImage.setHasFixedSize(true);
        rvAddImage.setAdapter(mImageUrlrAdapter);
        // getData touches only tvKefu and llLxkf, so it does not depend on the adapter listeners
        // set after it.
        getData();
        mImageUrlrAdapter.setOnItemClickListener(new ImageUrlrAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int positon) {
                // Position -1 is treated as the add tile. Storage permission is requested, and the
                // picture selector opens only when every requested permission is granted, using
                // request code 21, which onFlmyResult below matches.
                if (positon == -1) {
                    XXPermissions.with(base)
                            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> permissions, boolean isAll) {
                                    if (isAll) {
                                        PictureSelector.create(base, 21)
                                           .selectPicture(false);
                                    }
                                }

                                @Override
                                public void noPermission(List<String> permissions, boolean isAll) {
                                    // When isAll is true the denial is handled as permanent and
                                    // the user is sent to the permission settings screen;
                                    // otherwise only a toast is shown.
                                    if (isAll) {
                                        tools.showToast(base, "被永久拒绝授权，请手动授予存储权限");
                                        XXPermissions.startPermissionActivity(base, permissions);
                                    } else {
                                        tools.showToast(base, "获取存储权限失败，请手动授予存储权限");
                                    }
                                }
                            });

                } else {
                    // Other positions open the image viewer with the position shifted by one, so
                    // tapping the first image (index 0) passes 1. The size check keeps the viewer
                    // from opening on an empty list.
                    if (imageUrlList.size() > 0) {
                        IntentTools.startImageLookActivity(base, positon + 1, imageUrlList);
                    }
                }
            }
        });

        mImageUrlrAdapter.setOndelCallBack(new ImageUrlrAdapter.OndelCallBack() {
            @Override
            public void OnDlImageCallback(int delItem) {
                // delItem is used as an index into imageUrlList, so it must follow the adapter's
                // ordering; ArrayList.remove(int) throws if it is out of range.
                imageUrlList.remove(delItem);
                mImageUrlrAdapter.setImages(imageUrlList);
            }
        });


        mFeedbackActivity.setmOnFlmActivityResult(new OnFlmActivityResult() {
            @Override
            public void onFlmyResult(int requestCode, int resultCode, Intent data) {
                // Only request code 21 with non-null data is handled; other results forwarded by
                // the activity are ignored.
                if (requestCode == 21) {
                    if (data != null) {
                        PictureBean cameraPictureBean = data.getParcelableExtra("picture_result");
                        cameraPictureBean.getPath();
                        // The local path is uploaded and only the string returned to onImageUrl is
                        // stored, so the list holds upload results rather than device paths.
                        NetworkRequestUtils.getInstance()
                         .getupload(base, cameraPictureBean.getPath(), new UpLoadImageIble() {
                             @Override
                             public void onImageUrl(String imageUrl) {
                                 imageUrlList.add(imageUrl);
                                 mImageUrlrAdapter.setImages(imageUrlList);
                             }
                         });
                    }
                }
            }

        });
    }

    /**
     * Fetches the data whose connectionPhone becomes the support number shown in tvKefu.
     */
    private void getData() {
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_GYWM);
        httpBean.setViewType(131);
        httpBean.setFailnetworkd(failnetworkd);
        NetworkRequestUtils.getInstance()
         .startHttpRequest(base, httpBean, GywmParser.class, new MyBaseMvpView<GywmParser>() {
             @Override
             public void onSuccessShowData(GywmParser gywmParser) {
                 super.onSuccessShowData(gywmParser);
                 // connectionPhone is final so the click listener can capture it. llLxkf gets its
                 // listener only here, so the row does nothing until this request succeeds.
                 final String connectionPhone = gywmParser.getData().getConnectionPhone();
                 tvKefu.setText("客服电话：" + connectionPhone);
                 llLxkf.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         Intent intent = new Intent();
                         // ACTION_DIAL opens the dialer with the number filled in rather than
                         // placing the call.
                         intent.setAction("android.intent.action.DIAL");
                         intent.setData(Uri.parse("tel:" + connectionPhone));
                         startActivity(intent);
                     }
                 });
             }

             @Override
             public void onfailShow(String reason) {
                 super.onfailShow(reason);
             }
         });
    }

    @OnClick(R.id.tvTijiao)
    public void onViewClicked() {
        upFeedbackData();
    }

    private String imgUrls;
    /**
     * Checks run in this order: title, content, phone present, phone format. The first failure
     * shows its toast and returns, so at most one message appears and no request is sent.
     */
    private void upFeedbackData() {
        String title = etWentiTitle.getText().toString();
        String feedbackContent = etContent.getText().toString();
        String phone = etWentiMoblie.getText().toString();
        if (TextUtils.isEmpty(title)) {
            tools.showToast(base, "请输入问题");
            return;
        }
        if (TextUtils.isEmpty(feedbackContent)) {
            tools.showToast(base, "请简要描述问题内容");
            return;
        }
        if (imageUrlList != null || imageUrlList.size() > 0) {
            imgUrls = tools.stringJoin(imageUrlList, ",");
        }
        if (TextUtils.isEmpty(phone)) {
            tools.showToast(base, "请输入联系方式");
            return;
        }
        if (!tools.isChinaPhoneLegal(phone)) {
            tools.showToast(base, "请输入正确手机号码");
            return;
        }

        // The token is read at submit time, so the request carries whatever login is stored at
        // that moment.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", tools.getToken(getActivity()));
        httpParams.put("title", title);
        httpParams.put("feedbackContent", feedbackContent);
        httpParams.put("phone", phone);
        // An empty join result is left out of the request entirely rather than sent as an empty
        // value.
        if (!TextUtils.isEmpty(imgUrls)) {
            httpParams.put("imgUrls", imgUrls);
        }

        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(141);
        httpBean.setHttpurl(SeverUrl.UP_YIJIANFANKUI);
        httpBean.setViewType(132);
        httpBean.setHttpParams(httpParams);
        NetworkRequestUtils.getInstance()
         .startHttpRequest(base, httpBean, RetJsonBean.class, new MyBaseMvpView<RetJsonBean>() {
             @Override
             public void onSuccessShowData(RetJsonBean retJsonBean) {
                 super.onSuccessShowData(retJsonBean);
                 // On success every input and the image list are cleared, so the next submission
                 // starts empty; the failure handler leaves the fields as typed.
                 etWentiTitle.setText("");
                 etContent.setText("");
                 etWentiMoblie.setText("");
                 imageUrlList.clear();
                 mImageUrlrAdapter.setImages(imageUrlList);
                 tools.showToast(getActivity(), "反馈成功", Toast.LENGTH_SHORT);
             }

             @Override
             public void onfailShow(String reason) {
                 super.onfailShow(reason);
             }
         });
    }

}
