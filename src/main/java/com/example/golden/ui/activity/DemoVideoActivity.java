/*
 * Plays one fixed video in the player view and fills a grid with ten copies of a test image. The
 * player's full-screen callbacks set isFullPlay and swap the status view and title bar. Back reads
 * isFullPlay to decide between leaving full screen and releasing the player and finishing. The
 * lifecycle overrides resume or pause the player by its play state and mode, and onDestroy
 * releases it as Back does.
 */
package com.example.golden.ui.activity;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.NullView;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.newflsh.adapter.NewsFlashImageAdapter;
import com.example.golden.view.CGridView;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class DemoVideoActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.superVodPlayerView)
    SuperPlayerView superVodPlayerView;
    @BindView(R.id.cgvImage)
    CGridView cgvImage;
    /**
     * Set only by the player's full-screen callbacks, and it decides what Back does.
     */
    private boolean isFullPlay = false;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        showTitleBarLayout(true, "详情", null);

    }

    @Override
    protected void initView() {
        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
        superPlayerModel.url = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4";
        superPlayerModel.title = "Ceshi视频";
        superVodPlayerView.playWithModel(superPlayerModel);
        superVodPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                tools.logD("==========onStartFullScreenPlay");
                isFullPlay = true;
                // On entering full screen, the status view and title bar are hidden so the video
                // fills the screen.
                showStatusView(false);
                hideFlmTitleBarLayout();
            }

            @Override
            public void onStopFullScreenPlay() {
                isFullPlay = false;
                tools.logD("==========onStopFullScreenPlay");
                // Calls setFullScreen, then redraws the title bar that was removed on entry.
                setFullScreen();
                showTitleBarLayout(true, "详情", null);
            }

            // The remaining player callbacks are left empty.
            @Override
            public void onClickFloatCloseBtn() {

            }

            @Override
            public void onClickSmallReturnBtn() {

            }

            @Override
            public void onStartFloatWindowPlay() {

            }

            @Override
            public void onPlayStatus(int i) {

            }
        });

        // The grid adapter receives the same test image ten times.
        NewsFlashImageAdapter adapter = new NewsFlashImageAdapter(base);
        cgvImage.setAdapter(adapter);
        adapter.addItem(SeverUrl.TEST_IMAGE);
        adapter.addItem(SeverUrl.TEST_IMAGE);
        adapter.addItem(SeverUrl.TEST_IMAGE);
        adapter.addItem(SeverUrl.TEST_IMAGE);
        adapter.addItem(SeverUrl.TEST_IMAGE);
        adapter.addItem(SeverUrl.TEST_IMAGE);
        adapter.addItem(SeverUrl.TEST_IMAGE);
        adapter.addItem(SeverUrl.TEST_IMAGE);
        adapter.addItem(SeverUrl.TEST_IMAGE);
        adapter.addItem(SeverUrl.TEST_IMAGE);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_demo_video;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player resumes only in play state 1; if it is then in mode 3, mode 1 is requested.
        if (superVodPlayerView.getPlayState() == 1) {
            superVodPlayerView.onResume();
            if (superVodPlayerView.getPlayMode() == 3) {
                superVodPlayerView.requestPlayMode(1);
            }
        }
        // In mode 2 the system bars are hidden again on return.
        if (superVodPlayerView.getPlayMode() == 2) {
            View decorView = getWindow().getDecorView();
            // A missing decor view skips only this last step.
            if (decorView == null) {
                return;
            }
            // Between Honeycomb and KitKat, View.GONE is passed as the visibility value. From
            // KitKat on, hide-navigation, fullscreen and sticky immersive flags are combined, so
            // bars shown by a swipe hide again by themselves.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //for new api versions.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mode 3 keeps playing through onPause; every other mode pauses.
        if (superVodPlayerView.getPlayMode() != 3) {
            superVodPlayerView.onPause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back down events are handled here and never reach super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // In full screen, Back only leaves full screen and the activity stays open.
            if (isFullPlay) {
                superVodPlayerView.outfull();
            } else {
                if (superVodPlayerView != null) {
                    superVodPlayerView.release();
                    // resetPlayer is skipped in mode 3, matching onPause and onDestroy.
                    if (superVodPlayerView.getPlayMode() != 3)
                        superVodPlayerView.resetPlayer();
                }
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Every way out releases the player as Back does; super.onDestroy unbinds the view.
        if (superVodPlayerView != null) {
            superVodPlayerView.release();
            if (superVodPlayerView.getPlayMode() != 3)
                superVodPlayerView.resetPlayer();
        }
        super.onDestroy();
    }

}
