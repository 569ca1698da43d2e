/*
 * Shows one information item to a non-VIP user: title, author, relative publish time, read count,
 * an optional video thumbnail, an optional audio bar and an HTML body in a WebView. initView uses
 * the serialized "data" extra, or fetches the item when an "id" extra is set, and both paths end
 * in setData. For a voice URL, setData prepares a MediaPlayer without starting it and starts a
 * timer that copies the play position into the SeekBar. The SeekBar listener, player callbacks and
 * lifecycle methods coordinate through three boolean fields. The play controls only show a VIP
 * toast, and the open-VIP buttons start the VIP screen.
 */
package com.example.golden.ui.fragment.information.activity;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.GlideBean;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.tools.IntentTools;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.information.bean.InformationDetails;
import com.example.golden.ui.fragment.information.bean.InformationDetailsParser;
import com.example.golden.ui.fragment.information.bean.JavaScriptInterfaces;
import com.example.golden.view.GlideCircleTransform;
import com.example.golden.view.MyWebViewClient;
import com.lzy.okgo.model.HttpParams;
import com.zzhoujay.richtext.RichText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 资讯详情
 */
public class NoVipInformationDetailsActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivUserImage)
    ImageView ivUserImage;
    @BindView(R.id.tvUserNmae)
    TextView tvUserNmae;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvYuedu)
    TextView tvYuedu;
    @BindView(R.id.tvDetails)
    TextView tvDetails;
    @BindView(R.id.tvOpeningVipTop)
    TextView tvOpeningVipTop;
    @BindView(R.id.tvOpeningVipBot)
    TextView tvOpeningVipBot;
    @BindView(R.id.mCardView)
    CardView mCardView;
    @BindView(R.id.mProgressBar)
    SeekBar seekBar;
    @BindView(R.id.rlMp3View)
    RelativeLayout rlMp3View;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.ivMp3Pay)
    ImageView ivMp3Pay;
    @BindView(R.id.ivMp3Zanting)
    ImageView ivMp3Zanting;
    @BindView(R.id.ivVideoImage)
    ImageView ivVideoImage;
    /**
     * Item id from the "id" extra; when it is non-empty, initView fetches the details instead of
     * using datas.
     */
    private String id;
    /**
     * Item passed whole through the "data" extra; it is used only when id is empty.
     */
    private InformationDetails datas;
    /**
     * Created in initData so the null checks in onStop, onResume and onDestroy find a player;
     * setData and startMus release it and swap in a new instance.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Voice URL of the current item; it stays empty when the item has none, and startMus rejects
     * an empty value with a toast.
     */
    private String mp3Url = "";
    @BindView(R.id.ivMp3BofangIng)
    ImageView ivMp3BofangIng;

    @BindView(R.id.webView)
    WebView webView;
    /**
     * While true, the progress timer skips its updates so a drag or a pause is not overwritten; it
     * starts true, so the timer does not move the bar until startMus, onStopTrackingTouch or
     * onResume clears it.
     */
    private boolean isSeekbarChaning = true;
    /** Set when onStop paused the audio, so onResume resumes only that and never starts the VIP-only audio. */
    private boolean isPausedOnStop = false;
    /** Set once the audio is prepared; before that the player has no duration or position to give. */
    private boolean isMp3Prepared = false;
    /**
     * Timer that polls the player; onStop cancels it and onResume replaces it, and it stays null
     * for items without a voice URL, in which case onResume starts none.
     */
    private Timer timer;

    /**
     * 显示可以播放的状态
     *
     * @param status
     */
    private void showMp3PayStatus(int status) {
        // Status 0 shows the play icon, 1 the pause icon and 2 the playing icon; exactly one is
        // visible for 0 to 2, and any other value hides all three.
        ivMp3Pay.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        ivMp3Zanting.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        ivMp3BofangIng.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(NoVipInformationDetailsActivity.this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_no_vip_information_details;
    }

    @Override
    protected void initData() {
        showTitleBarLayout(true, "", null);
        id = getIntent().getStringExtra("id");
        datas = (InformationDetails) getIntent().getSerializableExtra("data");
        mediaPlayer = new MediaPlayer();
    }

    @Override
    protected void initView() {
        // An id takes precedence over the passed object; with neither an id nor data nothing is
        // filled in, and the views keep their layout defaults.
        if (TextUtils.isEmpty(id)) {
            if (datas != null) {
                setData(datas);
            }
        } else {
            getDetails();
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Guards the player calls below, which need a prepared player to report duration
                // and position.
                if (!isMp3Prepared) {
                    return;
                }
                // Duration comes in milliseconds and is turned into whole seconds for
                // calculateTime; the start label uses the player position, not the progress value,
                // so 95000 ms shows as 01:35.
                int duration = mediaPlayer.getDuration() / 1000;
                int start = mediaPlayer.getCurrentPosition();
                tv_start.setText(calculateTime(start / 1000));
                tv_end.setText(calculateTime(duration));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the timer from moving the thumb while the user drags it.
                isSeekbarChaning = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!isMp3Prepared) {
                    return;
                }
                // Clearing the flag hands the bar back to the timer once the drag ends; progress
                // is in milliseconds because startMus sets the maximum to the duration, so it can
                // go straight to seekTo.
                isSeekbarChaning = false;
                mediaPlayer.seekTo(seekBar.getProgress());
                tv_start.setText(calculateTime(mediaPlayer.getCurrentPosition() / 1000));
            }
        });
    }

    private void getDetails() {
        HttpParams httpParams = new HttpParams();
        // The token and the item id are sent as request parameters; the fixed numbers and flags
        // set on the bean configure the shared request helper.
        httpParams.put("token", tools.getToken(base), new boolean[0]);
        httpParams.put("id", id, new boolean[0]);
        HttpBean httpBean = new HttpBean();
        httpBean.setShowErroMsg(false);
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_INFORMATION_DETAILS);
        httpBean.setViewType(131);
        httpBean.setHttpParams(httpParams);
        httpBean.setFailnetworkd(failnetworkd);
        // The response is parsed into InformationDetailsParser and its data passed to setData; on
        // failure only the base handling runs.
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, InformationDetailsParser.class, new MyBaseMvpView<InformationDetailsParser>() {
            @Override
            public void onSuccessShowData(InformationDetailsParser parser) {
                super.onSuccessShowData(parser);
                InformationDetails data = parser.getData();
                setData(data);

            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
            }
        });
    }

    private void setData(InformationDetails data) {
        tvTitle.setText(data.getInformationTitle());
        long time = 0;
        if (!TextUtils.isEmpty(data.getPublishTime())) {
            // The publish string is parsed to a date, and its epoch milliseconds are compared with
            // now to get the relative text; with an empty publish time the label keeps its layout
            // text.
            time = tools.strToDate(data.getPublishTime()).getTime();
            tools.logD("===========time:" + time);
            String dateDiff = tools.dateDiff(System.currentTimeMillis(), time);
            tvTime.setText(dateDiff);
        }

        String videoUrl = data.getVideoUrl();
        // The video URL itself is given as the thumbnail's image source, with a placeholder
        // drawable; without a URL the card keeps its layout visibility.
        if (!TextUtils.isEmpty(videoUrl)) {
            mCardView.setVisibility(View.VISIBLE);
            GlideBean glideBean = new GlideBean(videoUrl, ivVideoImage, R.drawable.img_home_xt);
            tools.loadUrlImage(base, glideBean);
        }

        // Read count with a suffix, so 12 becomes "12人阅读".
        tvYuedu.setText(data.getBrowseNum() + "人阅读");
        String voiceUrl = data.getVoiceUrl();
        if (!TextUtils.isEmpty(voiceUrl)) {
            mp3Url = voiceUrl;
            // Shows the play icon and the audio bar before any playback, since the player here is
            // only prepared.
            showMp3PayStatus(0);
            rlMp3View.setVisibility(View.VISIBLE);
            /**新建一个定时器计时的对象*/
            startProgressTimer();
            // The current player is released and replaced so that setDataSource runs on a fresh
            // idle instance.
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(mp3Url);
                // prepareAsync returns at once; the listeners set next are called when preparation
                // finishes or playback ends.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // From here the SeekBar listener may query the player; this callback fills
                        // the time labels but does not start playback, so a 245000 ms file shows
                        // 00:00 and 04:05.
                        isMp3Prepared = true;
                        int duration = mediaPlayer.getDuration() / 1000;
                        int start = mediaPlayer.getCurrentPosition();
                        tv_start.setText(calculateTime(start / 1000));
                        tv_end.setText(calculateTime(duration));
                    }
                });
                /**设置播放结束的时候触发的事件*/
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Resets the icons to the play state when the audio ends.
                        showMp3PayStatus(0);
                    }
                });
            } catch (Exception e) {
                // A data source failure is only logged here.
                e.printStackTrace();
            }
        }

        // The avatar is loaded with a circle crop and a placeholder drawable.
        GlideBean glideBean = new GlideBean(data.getAuthorUserImgUrl(), ivUserImage, R.drawable.tou_xiang_zhan_wei_icon);
        glideBean.setTransformation(new GlideCircleTransform());
        tools.loadUrlImage(base, glideBean);
        tvUserNmae.setText(data.getAuthorUserName());
        tools.logD("============mp3Url:" + mp3Url);
        if (!TextUtils.isEmpty(data.getInformationContent())) {
            // The body is set up only when the HTML content is non-empty.
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Move events are consumed before the WebView sees them, so dragging does not
                    // scroll inside it, while down, up and other events pass through.
                    if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            webView.getSettings().setJavaScriptEnabled(true);
            // The HTML page can call methods of JavaScriptInterfaces through the JavaScript name
            // "imagelistner", which needs JavaScript enabled on the line before.
            webView.addJavascriptInterface(new JavaScriptInterfaces(NoVipInformationDetailsActivity.this), "imagelistner");
            // The content is loaded as an HTML string with UTF-8 encoding and no base URL.
            webView.loadDataWithBaseURL(null, data.getInformationContent(), "text/html", "utf-8", null);
            webView.setWebViewClient(new MyWebViewClient());
        }
    }

    @OnClick({R.id.ivMp3BofangIng, R.id.tvOpeningVipTop, R.id.tvOpeningVipBot, R.id.ivMp3Pay, R.id.ivMp3Zanting, R.id.ivPayMp4})
    public void onViewClicked(View view) {
        // Both open-VIP texts start the VIP screen with the same false argument; the audio icons
        // and the video button play nothing and only show the VIP-only toast.
        switch (view.getId()) {
            //开通vip
            case R.id.tvOpeningVipTop:
                IntentTools.startOpeningVipActivity(base, false);
                break;
            case R.id.tvOpeningVipBot:
                IntentTools.startOpeningVipActivity(base, false);
                break;
            case R.id.ivMp3Pay:
                tools.showToast(base, "VIP会员专享，开通VIP可享更多权限");
                break;
            case R.id.ivMp3Zanting:
                tools.showToast(base, "VIP会员专享，开通VIP可享更多权限");
                break;
            case R.id.ivMp3BofangIng:
                tools.showToast(base, "VIP会员专享，开通VIP可享更多权限");
                break;
            case R.id.ivPayMp4: //播放视频
                tools.showToast(base, "VIP会员专享，开通VIP可享更多权限");
                break;
        }
    }

    /**
     * 启动音乐
     *
     * @param mp3Url
     */
    private void startMus(String mp3Url) {
        // Starts streaming playback of the given URL behind a progress indicator; an empty URL
        // shows an invalid-address toast and returns.
        if (TextUtils.isEmpty(mp3Url)) {
            tools.showToast(base, "无效播放地址");
            return;
        }
        tools.showProgress(base);
        // A playing player is stopped and any player released before a new one is built, so only
        // one holds the audio resources.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        // Reset so the SeekBar listener ignores the new player until onPrepared runs.
        isMp3Prepared = false;
        try {
            mediaPlayer.setDataSource(mp3Url);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    isMp3Prepared = true;
                    int duration = mediaPlayer.getDuration() / 1000;
                    int start = mediaPlayer.getCurrentPosition();
                    tv_start.setText(calculateTime(start / 1000));
                    tv_end.setText(calculateTime(duration));
                    mediaPlayer.start();
                    tools.hideProgress();
                    //定义进度条最大值为音频的总时长
                    int maxDuration = mediaPlayer.getDuration();
                    seekBar.setMax(maxDuration);
                    // Lets the timer drive the bar now that playback has begun, and shows the
                    // playing icon.
                    isSeekbarChaning = false;
                    showMp3PayStatus(2);
                }
            });
            /**设置播放结束的时候触发的事件*/
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    tools.hideProgress();
                    // At the end of playback the timer stops moving the bar and the play icon
                    // returns.
                    isSeekbarChaning = true;
                    showMp3PayStatus(0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // On a data source failure the progress indicator is hidden so it does not stay up.
            tools.hideProgress();
        }
    }

    /**
     * 根据值 / 1000 来计算时间
     *
     * @param time
     * @return
     */
    public String calculateTime(int time) {
        // Formats whole seconds as zero-padded minute:second: 125 gives minute 2 and second 5, so
        // "02:05"; 45 gives "00:45"; 7 gives "00:07"; 600 gives "10:00"; minutes above 99 keep all
        // their digits, so 6000 gives "100:00".
        int minute;
        int second;
        if (time >= 60) {
            minute = time / 60;
            second = time % 60;
            //分钟在0-9
            if (minute >= 0 && minute < 10) {
                //判断秒
                if (second >= 0 && second < 10) {
                    return "0" + minute + ":" + "0" + second;
                } else {
                    return "0" + minute + ":" + second;
                }
            } else {
                //分钟大于等于10再判断秒
                if (second >= 0 && second < 10) {
                    return minute + ":" + "0" + second;
                } else {
                    return minute + ":" + second;
                }
            }
        } else if (time < 60) {
            second = time;
            if (second >= 0 && second < 10) {
                return "00:" + "0" + second;
            } else {
                return "00:" + second;
            }
        }
        return null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 当播放界面处于不可见状态 是需要暂停播放
        if (mediaPlayer != null) {
            // Pauses only when playing and records that in isPausedOnStop so onResume restarts
            // just this case; the timer is also cancelled while the screen is hidden.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                isSeekbarChaning = true;
                isPausedOnStop = true;
            }
        }
        if (timer != null) {
            timer.cancel();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 判断是否是暂停状态  需要手动播放
        if (mediaPlayer != null) {
            // Resumes only audio that onStop paused, and hands the bar back to the timer.
            if (!mediaPlayer.isPlaying() && isPausedOnStop) {

                mediaPlayer.start();
                isSeekbarChaning = false;
                isPausedOnStop = false;

            }
        }
        // onStop 停掉了计时器，重新开启
        if (timer != null) {
            // A cancelled Timer cannot schedule new tasks, so it is cancelled again and
            // startProgressTimer builds a new one; with no timer yet, nothing starts.
            timer.cancel();
            startProgressTimer();
        }
    }

    /**新建一个定时器计时的对象，每隔50毫秒刷新进度条*/
    private void startProgressTimer() {
        // Each call makes a new Timer whose background thread runs the task at once and then
        // repeatedly; a tick writes the player position in milliseconds to the bar unless
        // isSeekbarChaning is set.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isSeekbarChaning) {
                    if (mediaPlayer != null) {
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    }
                }
            }
        }, 0, 50);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears RichText state held for this context, then stops a playing player and releases
        // it.
        RichText.clear(base);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
    }
}
