/*
 * Launch screen shown full screen. If startPage.jpg exists at the external storage root, it is
 * loaded into mIvStart with no memory or disk caching, so a replaced file shows on the next
 * launch. Until the agreement is accepted, a flag stored as isTag in the spXieyi preferences, a
 * dialog that cannot be dismissed from outside shows it. Refusing closes the screen, while
 * accepting records the flag and opens GuideActivity. Once the flag is set, a two-second
 * CountDownTimer opens MainActivity and forwards any data URI this activity was launched with.
 */
package com.example.golden.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.NullView;
import com.example.golden.view.dialog.BaseDialog;
import com.example.golden.view.dialog.ComSetViewDialog;
import com.example.golden.view.dialog.DialogViewHolder;
import com.example.golden.view.dialog.ViewConvertListener;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.iv_start)
    ImageView mIvStart;

    /**
     * The data URI from the launching intent, kept so it can be forwarded to MainActivity. It
     * stays null for a plain launch.
     */
    private Uri mData;

    //    倒计时
    private CountDownTimer mCountDownTimer;

    private SharedPreferences spXieyi;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            mData = intent.getData();
        }
    }

    @Override
    protected void initView() {
        setFullScreen();
        // 启动页
        String path = Environment.getExternalStorageDirectory() + "/startPage.jpg";
        File f = new File(path);
        // When the file is missing nothing is loaded, and mIvStart keeps whatever the layout gives
        // it.
        if (f.exists()) {
            Glide.with(base).load(f).apply(new RequestOptions().centerCrop()
                    .placeholder(R.drawable.img_jzsj)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)//DiskCacheStrategy.NONE disk缓存策略--全部不缓存
                    .skipMemoryCache(true)//true-跳过内存缓存，默认false
                    .error(R.drawable.img_jzsj)
            ).into(mIvStart);
        }
        spXieyi = tools.getSpInstance(base, "spXieyi");
        // isTag defaults to false, so without a stored flag, as on first use, the agreement dialog
        // is shown instead of the timer.
        boolean isTag = spXieyi.getBoolean("isTag", false);
        if (!isTag) {
            ComSetViewDialog.newInstance()
                    .setLayoutId(R.layout.dialog_tishi_xieyi_view)
                    .setConvertListener(new ViewConvertListener() {

                        @Override
                        public void convertView(DialogViewHolder holder, final BaseDialog dialog) {
                            WebView webViewXieyi = holder.getView(R.id.webViewXieyi);
                            webViewXieyi.loadUrl("https://agreement.example/userAgreement/UserPrivacyAgreement.html");
                            TextView tvDialogOk = holder.getView(R.id.tvDialogOk); // 确定
                            TextView tvJujye = holder.getView(R.id.tvJujye); // 拒绝

//                            cancel
                            tvJujye.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Refusing leaves isTag false, so the dialog appears again on
                                    // the next launch.
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            tvDialogOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // commit writes synchronously, so the flag is saved before the
                                    // screen finishes. Later launches then take the timer path.
                                    spXieyi.edit().putBoolean("isTag", true).commit();
                                    dialog.dismiss();
                                    startActivity(new Intent(base, GuideActivity.class));
                                    finish();
                                }
                            });
                        }
                    })
                    .setOutCancel(false)
                    .setMargin(20)
                    .show(getSupportFragmentManager());
        } else {
//        开始倒计时
//             输入待 倒计时总时长和 回调时间间隔,这两个参数的单位是毫秒  ,比如1000毫秒=1秒
            mCountDownTimer = new CountDownTimer(2000, 100) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    Intent intent = new Intent(base, MainActivity.class);
                    intent.setData(mData);
                    startActivity(intent);
                    finish();
                }
            }.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer if the screen is destroyed early, so onFinish cannot open MainActivity
        // afterwards. On the dialog path the timer is never created and stays null.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

    }

}
