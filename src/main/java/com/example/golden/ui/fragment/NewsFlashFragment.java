/*
 * Runs a news flash screen with two parts. One is a paged news list whose pinned items go into a
 * separate top list. The other is a per-province price line chart that fetches a longer date range
 * when a sideways drag reaches its left edge. The presenter loads data and calls back into
 * onProvince, onXYDataList, onTimeAxisDataList and onGetErro. Those callbacks share mutable state
 * with the refresh listener and the chart gesture listener: page, startTime, retTime, provinceId
 * and isPingyi. A background thread sends a message every second so the clock label is updated on
 * the handler's thread. An EventBus event reloads the first page and plays an alert sound.
 */
package com.example.golden.ui.fragment;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.golden.R;
import com.example.golden.base.BaseUiFragment;
import com.example.golden.interfaces.NewFlashCallBack;
import com.example.golden.mvp.NewFlashPresentr;
import com.example.golden.tools.HandlerTools;
import com.example.golden.tools.StringUtils;
import com.example.golden.ui.fragment.newflsh.activity.FullQxtActivity;
import com.example.golden.ui.fragment.newflsh.activity.SearchActivity;
import com.example.golden.ui.fragment.newflsh.adapter.TimeAxisAdapter;
import com.example.golden.ui.fragment.newflsh.adapter.TopNewsFlashAdapter;
import com.example.golden.ui.fragment.newflsh.bean.EnNewsFlash;
import com.example.golden.ui.fragment.newflsh.bean.ProvinceBean;
import com.example.golden.ui.fragment.newflsh.bean.TimeAxisBean;
import com.example.golden.ui.fragment.newflsh.bean.XYData;
import com.example.golden.view.CListView;
import com.example.golden.view.CompressHelper.StringUtil;
import com.example.golden.view.line.MyMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zzhoujay.richtext.RichText;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view callback for its own presenter and as the listener for the clock handler's
 * messages.
 */
public class NewsFlashFragment extends BaseUiFragment<NewFlashCallBack, NewFlashPresentr> implements NewFlashCallBack, HandlerTools.OnReceiveMessageListener {
    @BindView(R.id.tvSysyemTime)
    TextView tvSysyemTime;
    @BindView(R.id.tvSelcetCity)
    TextView tvSelcetCity;
    @BindView(R.id.llTopNewsFlsh)
    LinearLayout llTopNewsFlsh;
    @BindView(R.id.clvTopNewsFlash)
    CListView clvTopNewsFlash;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.clvTimeNewsFlash)
    CListView clvTimeNewsFlash;
    @BindView(R.id.infoRefreshLayout)
    SmartRefreshLayout infoRefreshLayout;
    @BindView(R.id.tvTodayPigPrice)
    TextView tvTodayPigPrice;
    /**
     * The price chart that the presenter's data fills.
     */
    @BindView(R.id.lcNewsFlashView)
    LineChart chart;
    /**
     * A second chart that only ever shows fixed sample entries.
     */
    @BindView(R.id.lineChar)
    LineChart mLineChart;


    private TimeAxisAdapter mTimeAxisAdapter;
    private TopNewsFlashAdapter mTopNewsFlashAdapter;

    private XAxis xAxis;

    /**
     * Expected page size passed to initLoadRefreshData. It drops by one for each pinned item in a
     * response and is set back to 10 afterwards. A page with two pinned items is therefore judged
     * against 8 regular items.
     */
    private int maxListSize = 10;
    /**
     * Keeps the clock thread looping and lets handlerMessage update the label. onDestroy clears
     * it.
     */
    private boolean isStart = true;
    private HandlerTools.HandlerHolder mHandler;
    /**
     * The province list that onProvince rebuilds. It is emptied on refresh so entries are not
     * appended a second time.
     */
    private List<ProvinceBean> listProvinceData = new ArrayList<>();//省份集合
    /**
     * 1-based page of the news list. Refresh and the EventBus event reset it to 1, load more
     * increments it, and onGetErro rolls a failed page back.
     */
    private int page = 1;
    /**
     * Day offset from today that sets the start of the price range. The first value, -6, covers
     * seven days including today. Each left-edge drag subtracts 30, giving -6, -36, -66. Selecting
     * a province or receiving the list sets it back to -6.
     */
    private int startTime = -6;
    /**
     * The selected province, filled by onProvince or onSelectProvince. provinceId is sent with
     * every price request.
     */
    private String provinceThis, provincePrice, provinceId;
    private SimpleDateFormat simpleDateFormat;
    /**
     * endTime is formatted once in initData and is never moved. retTime is recomputed from
     * startTime each time the range changes.
     */
    private String endTime, retTime;
    /**
     * The last price series received, handed to the full screen curve activity.
     */
    private List<XYData> mInXYDataList;
    /**
     * True only while a gesture that began on a down event follows a drag.
     */
    private boolean startTag = false;//是否是初始状态
    private double nLenStart = 0;

    @Override
    protected int setLayoutResID() {
        return R.layout.flm_new_flash;
    }

    @Override
    protected NewFlashPresentr createPresenter() {
        return new NewFlashPresentr(this, getActivity());
    }

    /**
     * Registers for EventBus, computes the date range, starts the clock, binds both list adapters,
     * wires refresh and load more, then requests page 1.
     */
    @Override
    protected void initData() {
        // The isRegistered guard stops a second register call for the same instance if this method
        // runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The day-only pattern makes both range ends whole dates.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        endTime = simpleDateFormat.format(System.currentTimeMillis());//初始时间
        Calendar calendar = Calendar.getInstance();
        // With startTime at -6, retTime is the date six days before today.
        calendar.add(Calendar.DATE, startTime);
        retTime = simpleDateFormat.format(calendar.getTime());
        CharSequence systemTime = DateFormat.format("HH:mm:ss", System.currentTimeMillis());
        tvSysyemTime.setText(systemTime);

        setFullScreen();
        // The handler must exist before the thread starts, because the thread sends through
        // mHandler after its first one-second sleep.
        mHandler = new HandlerTools.HandlerHolder(this);
        TimeThread timeThread = new TimeThread();
        timeThread.start();

        mTimeAxisAdapter = new TimeAxisAdapter(getActivity());
        mTopNewsFlashAdapter = new TopNewsFlashAdapter(getActivity());
        clvTopNewsFlash.setAdapter(mTopNewsFlashAdapter);
        clvTimeNewsFlash.setAdapter(mTimeAxisAdapter);

        tools.initRefreshLayout(infoRefreshLayout, true, false);
        infoRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Before the next page loads, every current item loses its bottom-line flag.
                // onTimeAxisDataList gives the flag only to the last item of each response.
                List<TimeAxisBean> list = mTimeAxisAdapter.getList();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setShowBotLie(false);
                    }
                    mTimeAxisAdapter.notifyDataSetChanged();
                }
                // page advances before the request, and onGetErro steps it back if the request
                // fails.
                page++;
                mPresenter.getNewsFlashList(getActivity(), page, tools.getToken(getActivity()));
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1. The province list is cleared first so that
                // onProvince refills it from empty instead of adding a second copy.
                page = 1;
                listProvinceData.clear();
                mPresenter.getProvinceDataList(getActivity(), failnetworkd, 133);
                mPresenter.getNewsFlashList(getActivity(), page, tools.getToken(getActivity()));
            }
        });
        mPresenter.getNewsFlashList(getActivity(), page, tools.getToken(getActivity()));
    }

    /**
     * True when the latest translate event of the current price chart gesture moved more along x
     * than along y. onChartGestureStart resets it. onProvince and onXYDataList also read it to
     * decide how a request or result is handled.
     */
    private boolean isPingyi = false;
    private MediaPlayer player;

    private AssetManager assetManager;

    /**
     * Prepares the alert sound from assets, requests the provinces, and configures the price chart
     * and its drag handling. It also fills the second chart with fixed sample points and a gesture
     * listener that only logs.
     */
    @Override
    protected void initView() {
        player = new MediaPlayer();
        assetManager = getResources().getAssets();
        try {
            // If opening or preparing the asset fails, the error is only logged and setup goes on
            // with the same player object.
            AssetFileDescriptor afd = assetManager.openFd("jiguangts.mp3");
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // prepare runs synchronously, so the later start call in newsFlashFragmentUpdate can
            // play at once.
            player.prepare();
            tools.logD("=============jiguangts.mp3");
        } catch (IOException e) {
            e.printStackTrace();
            tools.logD("=============IOException.mp3" + e.getMessage());
        }
        mPresenter.getProvinceDataList(getActivity(), failnetworkd, 131);
        chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Clearing isPingyi here means only translations within this gesture decide
                // whether older data is fetched.
                lastPerformedGesture.toString();
                isPingyi = false;
                // startTag is set only when the gesture
                // starts on a down event and the previous gesture was a drag.
                if (me.getAction() == MotionEvent.ACTION_DOWN && StringUtil.equals(lastPerformedGesture.name(), "DRAG")) {
                    startTag = true;
                } else {
                    startTag = false;
                }
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                lastPerformedGesture.toString();
                tools.logD("==========xTag:" + xTag);
                // The edge check runs only when a drag is
                // released.
                if (me.getAction() == MotionEvent.ACTION_UP && lastPerformedGesture.name().equals("DRAG")) {
                    float lowestVisibleX = chart.getLowestVisibleX();
                    float highestVisibleX = chart.getHighestVisibleX();
                    // Exact float equality with the chart's x minimum means the first point is at
                    // the visible left edge.
                    if (lowestVisibleX == chart.getXChartMin()) {
                        tools.logD("==========滑到最左端:");
                        // Older data is requested only when the last translate in this gesture had
                        // |dX| greater than |dY|.
                        if (isPingyi) {
                            // Only the start moves 30 days further back while endTime stays fixed,
                            // so the request covers the whole longer range. For example, -36 asks
                            // for 36 days ago through the setup day. onXYDataList then redraws the
                            // chart from that full list.
                            startTime = startTime - 30;
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.DATE, startTime);
                            retTime = simpleDateFormat.format(calendar.getTime());
                            // isPingyi is true inside this branch, so both dates are always sent
                            // here.
                            mPresenter.getProvincePigPrice(getActivity(), provinceId, isPingyi ? retTime : null, isPingyi ? endTime : null, 132, false);
                        }
                    } else if (highestVisibleX == chart.getXChartMax()) {
                        tools.logD("==========滑到最右端:");
                    }
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                // Holds the latest scale factors; xTag is only used in the log line of
                // onChartGestureEnd.
                xTag = scaleX;
                ytAG = scaleY;
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                tools.logD("==========dX:" + dX + "dy:" + dY);
                // The sizes are compared: dX 12 or -12 with dY 3 sets isPingyi, while dX 3 with dY
                // -12 clears it.
                if (Math.abs(dX) > Math.abs(dY)) {
                    isPingyi = true;
                } else {
                    isPingyi = false;
                }
            }
        });
        chart.setDragOffsetX(0.5f);
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setNoDataText("");
        chart.getLegend().setEnabled(false);//是否显示颜色说明标识

        //设置可以缩放
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(true);
        chart.setDragEnabled(true);//支持滑动
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(true);
        // The x zoom limit of 5 matches the 5:1 pre-scale applied in setXYLineData.
        chart.getViewPortHandler().setMaximumScaleX(5);//设置缩放比例
        chart.getViewPortHandler().setMaximumScaleY(5);
        chart.setPinchZoom(false);
        MyMarkerView mv = new MyMarkerView(base, R.layout.custom_marker_view);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart
        xAxis = chart.getXAxis();
        xAxis.enableGridDashedLine(5f, 5f, 0f);
        xAxis.setGridColor(Color.WHITE);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(Color.GRAY);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setAxisLineWidth(1f);
        // A granularity of 1 keeps x labels on whole values, which are indices into the date list
        // built in setXYLineData.
        xAxis.setGranularity(1f);
        chart.getXAxis().setDrawGridLines(false);// 不显示x轴网格线
        chart.getAxisRight().setEnabled(false);//隐藏右侧Y轴
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setLabelCount(5, false);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setGridColor(Color.GRAY);
        leftAxis.setTextColor(Color.GRAY);
        // The starting y floor is 0. setXYLineData raises it to just below the lowest price when
        // that price is positive.
        leftAxis.setAxisMinimum(0f);

        // Nine hard-coded points with x values from 5 to 100 go through setData, and the chart
        // then animates along x over 2500 ms.
        mLineChart.setTouchEnabled(true);
        mLineChart.setScaleXEnabled(true);
        mLineChart.setScaleYEnabled(false);
        ArrayList<Entry> values = new ArrayList<>();
        values.add(new Entry(5, 50));
        values.add(new Entry(10, 66));
        values.add(new Entry(15, 120));
        values.add(new Entry(20, 30));
        values.add(new Entry(35, 10));
        values.add(new Entry(40, 110));
        values.add(new Entry(45, 30));
        values.add(new Entry(50, 160));
        values.add(new Entry(100, 30));
        setData(values);
        mLineChart.animateX(2500);
        mLineChart.invalidate();
        Legend l = mLineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        mLineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                int action = me.getAction();
                tools.logD("onChartGestureStart_action_____" + action + lastPerformedGesture.name());
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                int action = me.getAction();
                tools.logD("onChartGestureEnd_action_____" + action + lastPerformedGesture.name());
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                int action = me.getAction();
                tools.logD("onChartLongPressed_action_____" + action);
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                int action = me.getAction();
                tools.logD("onChartDoubleTapped_action_____" + action);
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                int action = me.getAction();
                tools.logD("onChartSingleTapped_action_____" + action);
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                int action = me1.getAction();
                int action2 = me2.getAction();
                tools.logD("onChartFling_action_____" + action + "action2___" + action2);
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                int action = me.getAction();
                tools.logD("onChartScale_action_____" + action);
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                int action = me.getAction();
                tools.logD("onChartTranslate_action_____" + action);
            }
        });
    }

    private LineData lineData;

    private LineDataSet set1;
    /**
     * If the chart already holds data, its first data set gets the new values. Both the data and
     * the chart are then notified so axis bounds are recalculated. Otherwise a new dashed, filled,
     * black data set is built and set on the chart. In this file only initView calls it.
     */
    private void setData(ArrayList<Entry> values) {
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(values, "年度总结报告");
            set1.enableDashedLine(10f, 5f, 0f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setColor(Color.BLACK);
            set1.setCircleColor(Color.BLACK);
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            // The fill color depends on the SDK level reported by Utils.getSDKInt: yellow at level
            // 18 and above, black below.
            if (Utils.getSDKInt() >= 18) {
                set1.setFillColor(Color.YELLOW);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            mLineChart.setData(data);
        }
    }
    /**
     * Dispatches clicks by view id. The full screen curve case passes the current province, the
     * start offset, the province list and the last price series as extras. The Serializable casts
     * need list objects that implement Serializable.
     */
    @OnClick({2131297069, 2131296668, 2131296676, 2131296587})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSelcetCity:
                mPresenter.showProvinceList(getChildFragmentManager(), listProvinceData);
                break;
            case R.id.ivQuanPingQx:
                Intent intent = new Intent(getActivity(), FullQxtActivity.class);
                intent.putExtra("provinceThis", provinceThis);
                intent.putExtra("provincePrice", provincePrice);
                intent.putExtra("provinceId", provinceId);
                intent.putExtra("startTime", startTime);
                intent.putExtra("provinceList", (Serializable) listProvinceData);
                intent.putExtra("mInXYDataList", (Serializable) mInXYDataList);
                startActivity(intent);
                break;
            case R.id.llSearch:
                Intent intent1 = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onSelectProvince(ProvinceBean provinceBean) {
        tvSelcetCity.setText(provinceBean.getProvinceName());
        startTime = -6;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, startTime);
        retTime = simpleDateFormat.format(calendar.getTime());
        provinceThis = provinceBean.getProvinceName();
        provincePrice = provinceBean.getPrice();
        provinceId = provinceBean.getId();
        mPresenter.getProvincePigPrice(getActivity(), provinceId, retTime, endTime, 133, false);
    }

    @Override
    public void onProvince(List<ProvinceBean> list) {
        listProvinceData.add(new ProvinceBean("全国", "0", "", true));
        if (listProvinceData != null && listProvinceData.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                listProvinceData.add(list.get(i));
            }
            String id = listProvinceData.get(0).getId();
            String provinceName = listProvinceData.get(0).getProvinceName();
            tvSelcetCity.setText(provinceName);
            provinceThis = provinceName;
            provincePrice = listProvinceData.get(0).getPrice();
            provinceId = id;
            startTime = -6;
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, startTime);
            retTime = simpleDateFormat.format(calendar.getTime());
            // Dates are sent only when isPingyi is true and null is sent otherwise. isPingyi is
            // left over from the last chart gesture.
            mPresenter.getProvincePigPrice(getActivity(), provinceId, isPingyi ? retTime : null, isPingyi ? endTime : null, 133, false);
        }
    }

    @Override
    public void onXYDataList(List<XYData> mXYDataList, boolean setChart) {
        mInXYDataList = mXYDataList;
        if (isPingyi && mXYDataList.size() == 0) {
            tools.showToast(base, "已加载全部数据");
        }
        setXYLineData(mXYDataList, setChart);
        if (mXYDataList.size() > 0) {
            XYData xyData = mXYDataList.get(mXYDataList.size() - 1);
            tvTodayPigPrice.setText("今日猪价：￥" + xyData.getPrice() + "元/公斤");
        }
    }

    @Override
    public void onTimeAxisDataList(List<TimeAxisBean> mAxisBeanList) {
        // Only page 1 empties the pinned list, so pinned items from later pages are added to it.
        if (page == 1) {
            mTopNewsFlashAdapter.clear();
        }
        List<TimeAxisBean> newData = new ArrayList<>();//分页加载的集合
        if (mAxisBeanList != null && mAxisBeanList.size() > 0) {
            for (int i = 0; i < mAxisBeanList.size(); i++) {
                TimeAxisBean bean = mAxisBeanList.get(i);
                // Only the last item of each response gets the bottom-line flag. The next load
                // more clears it again.
                if (i == mAxisBeanList.size() - 1) {
                    bean.setShowBotLie(true);
                }
                List<String> rawlist = StringUtils.cutStringByImgTag(bean.getNewsContent());
                List<String> imageList = new ArrayList<>();
                List<String> stringList = new ArrayList<>();
                for (int k = 0; k < rawlist.size(); k++) {
                    String string = rawlist.get(k);
                    if (string.contains("<img") && string.contains("src=")) {
                        imageList.add(StringUtils.getImgSrc(string));
                    } else {
                        stringList.add(string);
                    }
                }
                if (imageList.size() > 0) {
                    bean.setWebImage(imageList.get(0));
                    bean.setWebImageList(imageList);
                }
                String data = tools.stringJoin(stringList, "");
                bean.setWebViewData(data);
                if (bean.getIsTop() != 1) {
                    newData.add(bean);
                }
                if (bean.getIsTop() == 1) {//如果有置顶的则只显示9条加载list
                    maxListSize--;
                    llTopNewsFlsh.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                    mTopNewsFlashAdapter.addItem(bean);
                }
            }
        } else if (page == 1) {
            viewLine.setVisibility(View.GONE);
            llTopNewsFlsh.setVisibility(View.GONE);
        }
        tools.logD("=========newData size:" + newData.size());
        // initLoadRefreshData receives the page, the expected size reduced by pinned items, and
        // only the non-pinned items.
        tools.initLoadRefreshData(page, maxListSize, newData, mTimeAxisAdapter, infoRefreshLayout, null);
        maxListSize = 10;
    }

    @Override
    public void onGetErro() {
        if (infoRefreshLayout == null) {
            return;
        }
        infoRefreshLayout.finishRefresh();
        infoRefreshLayout.finishLoadMore();
        // A failed page is asked for again by the next load more.
        if (page > 1) {
            page--;
        }
    }

    /**
     * Replaces the whole price chart from the series. A point's x is its list index and its y is
     * its parsed price. A formatter maps each index back to its date and returns an empty label
     * outside 0 to size-1.
     */
    private void setXYLineData(final List<XYData> mXYDataList, boolean setChart) {
        if (chart != null) {
            chart.clear();
        }
        List<Double> priceList = new ArrayList<>();
        for (int i = 0; i < mXYDataList.size(); i++) {
            priceList.add(Double.valueOf(mXYDataList.get(i).getPrice()));
        }
        if (priceList.size() > 0) {
            double max = Collections.max(priceList);//给定价格最大值，最小值
            double min = Collections.min(priceList);
            YAxis leftAxis = chart.getAxisLeft();
            // For a positive minimum, the y floor becomes that minimum minus 0.3, rounded half-up
            // to two decimals. A minimum of 14.85 gives 14.55. A zero or negative minimum leaves
            // the previous floor in place.
            if (min > 0) {
                BigDecimal b1 = new BigDecimal(min);
                BigDecimal b2 = new BigDecimal(0.3);
                float bdMin = b1.subtract(b2).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                tools.logD("=============mXYDataList bdMin " + bdMin);
                leftAxis.setAxisMinimum(bdMin);
            }
        }
        ArrayList<Entry> yVals = new ArrayList<>();
        final List<String> listXTitle = new ArrayList<>();
        tools.logD("=============mXYDataList .size " + mXYDataList.size());
        for (int i = 0; i < mXYDataList.size(); i++) {
            BigDecimal b = new BigDecimal(mXYDataList.get(i).getPrice());
            float price = b.floatValue();
            yVals.add(new Entry(i, price));
            listXTitle.add(mXYDataList.get(i).getDate());
        }
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                tools.logD("=============mXYDataList getFormattedValue=" + index);
                if (index > listXTitle.size() - 1 || index < 0) {
                    return "";
                } else
                    return listXTitle.get(index);
            }
        });

        LineDataSet set1;
        set1 = new LineDataSet(yVals, "New DataSet , (1)");
        set1.setLineWidth(1.5f);
        set1.setCircleRadius(3f);
        set1.setCircleColor(Color.rgb(177, 144, 80));
        set1.setHighLightColor(Color.rgb(156, 156, 159));
        set1.setDrawCircleHole(false);
        set1.setDrawValues(false);
        set1.setColor(Color.rgb(177, 144, 80));
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        lineData = new LineData(dataSets);
        chart.setData(lineData);
        // The viewport is refreshed with a 5:1 matrix and reset by fitScreen. The touch matrix
        // then gets a 5:1 x scale again, so the chart is left zoomed in to the maximum allowed by
        // initView. When setChart is false, only the new data is set.
        if (setChart) {
            Matrix m = new Matrix();
            m.postScale(5, 1);
            chart.getViewPortHandler().refresh(m, chart, false);
            chart.fitScreen();  //调用fitScreen重置图表的比例，从而重绘制chart。
            chart.getViewPortHandler().getMatrixTouch().postScale(5, 1);
        }
    }

    private float xTag;
    private float ytAG;

    /**
     * Adds another data set to the lineData built by setXYLineData and redraws. That data must
     * exist first, and data must not be empty, because Collections.max throws on an empty list. x
     * indices start again at 0, so the new points share x values with the first set. The replaced
     * formatter uses the index directly with no range check.
     */
    private void addData(List<XYData> data) { //增加非第一次加载的数据
        List<Double> priceList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            priceList.add(Double.valueOf(data.get(i).getPrice()));
        }
        double max = Collections.max(priceList);//给定价格最大值，最小值
        double min = Collections.min(priceList);
        YAxis leftAxis = chart.getAxisLeft();
        // Uses the same y floor rule as setXYLineData: minimum minus 0.3, rounded half-up to two
        // decimals, applied only for a positive minimum.
        if (min > 0) {
            BigDecimal b1 = new BigDecimal(min);
            BigDecimal b2 = new BigDecimal(0.3);
            float bdMin = b1.subtract(b2).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            tools.logD("==========加5分之一后的最小值：" + bdMin);
            leftAxis.setAxisMinimum(bdMin);
        }
        ArrayList<Entry> yVals = new ArrayList<>();
        final List<String> listXTitle = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            BigDecimal b = new BigDecimal(data.get(i).getPrice());
            float price = b.floatValue();
            yVals.add(new Entry(i, price));
            listXTitle.add(data.get(i).getDate());
        }
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                return listXTitle.get(index);
            }
        });
        LineDataSet set1;
        set1 = new LineDataSet(yVals, "");
        lineData.addDataSet(set1);
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (isStart) {
                    CharSequence systemTime = DateFormat.format("HH:mm:ss", System.currentTimeMillis());
                    tvSysyemTime.setText(systemTime);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isStart = false;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (player != null) {
            player.stop();
            player.release();
        }
        RichText.recycle();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sleeps one second, sends message 1, and repeats while isStart holds. isStart is checked only
     * after each send, so one more message may arrive after destroy. An interrupt during sleep
     * ends the thread.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            do {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            } while (isStart);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newsFlashFragmentUpdate(EnNewsFlash enNewsFlash) {
        if (enNewsFlash.getStatus() == 0) {
            page = 1;
            mPresenter.getNewsFlashList(getActivity(), page, tools.getToken(getActivity()));
            player.start();
        }
    }

}
