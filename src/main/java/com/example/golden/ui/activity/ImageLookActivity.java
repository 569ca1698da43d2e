/*
 * Full-screen image viewer: the launching intent supplies a list of image URLs and a 1-based
 * starting number. Each URL gets its own ImageviewFlm page in a ViewPager, and a counter shows the
 * current position as "n/total". The screen closes from the close button, or when an ImageLookCode
 * with code 0 arrives over EventBus, which ImageviewFlm posts when its image is tapped.
 * Registration happens in initData and is undone in onDestroy.
 */
package com.example.golden.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.BasePagerAdapter;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.NullView;
import com.example.golden.tools.ViewFindUtils;
import com.example.golden.ui.fragment.information.bean.ImageLookCode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageLookActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {
    private View mDecorView;

    @BindView(R.id.llClose)
    LinearLayout llClose;
    @BindView(R.id.tvImageNum)
    TextView tvImageNum;
    /**
     * 1-based number of the image to open first; it is 0 when the extra is missing.
     */
    private int thisNum;
    private List<String> imageList;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        setFullScreen();
        // Checked first because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        imageList = getIntent().getStringArrayListExtra("dataList");
        thisNum = getIntent().getIntExtra("thisNum", 0);
        mDecorView = getWindow().getDecorView();
        ViewPager viewpager = ViewFindUtils.find(mDecorView, R.id.vpImage);
        tvImageNum.setText(thisNum + "/" + imageList.size());
        List<Fragment> fragments = new ArrayList<>();
        if (imageList != null && imageList.size() > 0) {
            for (int i = 0; i < imageList.size(); i++) {
                fragments.add(ImageviewFlm.getInstance(imageList.get(i)));
            }
            BasePagerAdapter mBGAdapter = new BasePagerAdapter(getSupportFragmentManager(), imageList, fragments);
            viewpager.setAdapter(mBGAdapter);
            // A limit equal to the number of images keeps every page's fragment alive, so swiping
            // back never reloads an image.
            viewpager.setOffscreenPageLimit(imageList.size());
            // Converts the 1-based number to a page index. For example, thisNum 3 of 5 images
            // opens page index 2 and the counter reads "3/5".
            viewpager.setCurrentItem(thisNum - 1);
        }

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page positions are 0-based, so the counter adds 1 to match the starting display.
                tvImageNum.setText((position + 1) + "/" + imageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_image_look;
    }

    @OnClick({R.id.llClose})
    public void onViewClicked() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imageCodeStatus(ImageLookCode imageLookCode) {
        // Only code 0 closes the viewer; other codes are ignored.
        if (imageLookCode.getCode() == 0) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
