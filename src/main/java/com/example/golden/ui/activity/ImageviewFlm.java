/*
 * One full-screen page of the image viewer. getInstance stores an image URL in the fragment's
 * arguments, initData reads it back, and initView loads it into a zoomable PhotoView. A tap posts
 * ImageLookCode(0) on EventBus, which ImageLookActivity answers by closing.
 */
package com.example.golden.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.BaseUiFragment;
import com.example.golden.base.GlideBean;
import com.example.golden.base.NullView;
import com.example.golden.ui.fragment.information.bean.ImageLookCode;
import com.github.chrisbanes.photoview.PhotoView;

import org.greenrobot.eventbus.EventBus;

public class ImageviewFlm extends BaseUiFragment<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.photo_view)
    PhotoView photo_view;
    private String imageurl;

    public static ImageviewFlm getInstance(String imageurl) {
        ImageviewFlm imageviewFlm = new ImageviewFlm();
        // Keeping the URL in the arguments bundle rather than in a field lets it survive when the
        // system recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("image", imageurl);
        imageviewFlm.setArguments(bundle);
        return imageviewFlm;
    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // imageurl stays null if the fragment was created without arguments.
            imageurl = getArguments().getString("image");
        }

    }

    @Override
    protected void initView() {
        setFullScreen();
        tools.logD("============imageurl:" + imageurl);
        GlideBean glideBean = new GlideBean(imageurl, photo_view);
        tools.loadUrlImage(getActivity(), glideBean);
        photo_view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                tools.logD("======长按监听");
                // Returns false, so the long press is not consumed and the listener only logs it.
                return false;
            }
        });
        photo_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 0 is the value ImageLookActivity checks before finishing the viewer.
                EventBus.getDefault().post(new ImageLookCode(0));
                tools.logD("======点击监听");

            }
        });


    }

    @Override
    protected int setLayoutResID() {
        return R.layout.flm_look_image;
    }

}
