/*
 * Shows a pig-price line chart for a chosen province and a paged timeline of news flashes, with
 * one pinned item shown above the list. At start and on pull-to-refresh the presenter is asked for
 * the province list. It answers through onProvince, onXYDataList and onTimeAxisDataList, which
 * fill shared fields: the province list, the selected province and the chart points. The city
 * picker and the full-screen chart screen later read those fields. A sound loaded from assets in
 * initView plays when an EnNewsFlash event with status 0 arrives over EventBus, and onDestroy
 * releases the player and unregisters from the bus.
 */
package com.example.golden.ui.fragment.newflsh.flm;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.golden.R;
import com.example.golden.base.BaseUiFragment;
import com.example.golden.interfaces.NewFlashCallBack;
import com.example.golden.mvp.NewFlashPresentr;
import com.example.golden.tools.HandlerTools;
import com.example.golden.tools.IntentTools;
import com.example.golden.tools.StringUtils;
import com.example.golden.ui.fragment.newflsh.activity.FullQxtActivity;
import com.example.golden.ui.fragment.newflsh.adapter.NewsFlashImageAdapter;
import com.example.golden.ui.fragment.newflsh.adapter.TimeAxisAdapter;
import com.example.golden.ui.fragment.newflsh.bean.EnNewsFlash;
import com.example.golden.ui.fragment.newflsh.bean.ProvinceBean;
import com.example.golden.ui.fragment.newflsh.bean.TimeAxisBean;
import com.example.golden.ui.fragment.newflsh.bean.XYData;
import com.example.golden.view.CGridView;
import com.example.golden.view.CListView;
import com.example.golden.view.line.MyMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zzhoujay.richtext.RichText;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻快讯Fragment
 */

public class AddFlashFragment extends BaseUiFragment<NewFlashCallBack, NewFlashPresentr> implements NewFlashCallBack {
    @BindView(R.id.tvSelcetCity)
    TextView tvSelcetCity;
    @BindView(R.id.tvTodayPigPrice)
    TextView tvTodayPigPrice;
    @BindView(R.id.lcNewsFlashView)
    LineChart chart;
    @BindView(R.id.clvTimeNewsFlash)
    CListView clvTimeNewsFlash;
    @BindView(R.id.llTopNewsFlsh)
    LinearLayout llTopNewsFlsh;
    @BindView(R.id.tvTopContent)
    TextView tvTopContent;
    @BindView(R.id.cgvImage)
    CGridView cgvImage;
    @BindView(R.id.viewLine)
    View viewLine;
    /**
     * Kept as a field so setXYLineData can replace its label formatter each time new chart data
     * arrives.
     */
    private XAxis xAxis;
    private TimeAxisAdapter mTimeAxisAdapter; //时间轴适配期
    /**
     * Page size handed to initLoadRefreshData. onTimeAxisDataList lowers it to 9 for one call when
     * a pinned item exists, then sets it back to 10.
     */
    private int maxListSize = 10;
    private String axisImage;//缩略图
    private boolean isStart = true;//表示是否关闭程序
    private List<ProvinceBean> listProvinceData = new ArrayList<>();
    /**
     * Starts at 1. It is reset to 1 on refresh and on status-0 events, and incremented on
     * load-more.
     */
    private int page = 1;
    /**
     * Taken from the first list entry in onProvince and overwritten by onSelectProvince; all three
     * are forwarded to the full-screen chart. A provinceId of "0" marks the nationwide entry.
     */
    private String provinceThis, provincePrice, provinceId;//最终选中的省份
    private String newsFlashId;//快讯id
    /**
     * Chart points from the latest onXYDataList call, also forwarded to the full-screen chart.
     */
    private List<XYData> mInXYDataList;
    private HandlerTools.HandlerHolder mHandler;
    private MediaPlayer player = null;
    private AssetManager assetManager;

    @Override
    protected NewFlashPresentr createPresenter() {
        return new NewFlashPresentr(this, getActivity());
    }

    @Override
    protected void initView() {
        // The data source is set and prepared once here; on IOException only a log line is written
        // and the player stays unprepared.
        player = new MediaPlayer();
        assetManager = getResources().getAssets();
        AssetFileDescriptor fileDescriptor;
        try {
            fileDescriptor = assetManager.openFd("jiguangts.mp3");
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            player.prepare();
            tools.logD("=============jiguangts.mp3");
        } catch (IOException e) {
            e.printStackTrace();
            tools.logD("=============IOException.mp3" + e.getMessage());
        }
        // First province request, passing 131 where the refresh handler passes 133; the result
        // arrives in onProvince.
        mPresenter.getProvinceDataList(getActivity(), failnetworkd, 131);

        // Description, legend and grid background are off, while zoom and drag stay on; the marker
        // view shows the touched point.
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.getLegend().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(true);
        chart.setDragEnabled(true);

        MyMarkerView mv = new MyMarkerView(base, R.layout.custom_marker_view);
        mv.setChartView(chart);
        chart.setMarker(mv);

        xAxis = chart.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setAxisLineWidth(1f);


        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setLabelCount(5, false);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setTextColor(Color.GRAY);
        // Fixes the Y axis to start at zero instead of fitting it to the lowest price.
        leftAxis.setAxisMinimum(0f);
    }

    @Override
    protected void initData() {
        // EventBus throws if an object is registered twice, so a repeated initData call must check
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setFullScreen();
        mTimeAxisAdapter = new TimeAxisAdapter(getActivity());
        clvTimeNewsFlash.setAdapter(mTimeAxisAdapter);
        //设置刷新样式
        tools.initRefreshLayout(mRefreshLayout, true, false);
        //上下拉可以刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more only advances the page counter; this listener issues no request.
                page++;
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The province list is cleared before it is re-requested, so onProvince rebuilds
                // it from empty and the nationwide entry is not added twice.
                page = 1;
                listProvinceData.clear();
                mPresenter.getProvinceDataList(getActivity(), failnetworkd, 133);
            }
        });
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.add_news_flash;
    }

    /**
     * Single handler for all four bound clicks; the binding class routes each of them here, and
     * the llTopNewsFlsh case does nothing.
     */
    @OnClick({R.id.tvSelcetCity, R.id.llTopNewsFlsh, R.id.ivQuanPingQx, R.id.tvTopContent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSelcetCity://选择省份
                mPresenter.showProvinceList(getChildFragmentManager(), listProvinceData);
                break;
            case R.id.llTopNewsFlsh://置顶消息
                break;
            case R.id.tvTopContent://置顶消息
                //新闻快讯详情
                IntentTools.startNewsFlashDetailsActivity(getActivity(), newsFlashId, tools.getUserinfo(getActivity()));
                break;
            case R.id.ivQuanPingQx://点击横屏
                Intent intent = new Intent(getActivity(), FullQxtActivity.class);
                intent.putExtra("provinceThis", provinceThis);
                intent.putExtra("provincePrice", provincePrice);
                intent.putExtra("provinceId", provinceId);
                // Intent extras must be Serializable; listProvinceData is an ArrayList, which is.
                intent.putExtra("provinceList", (Serializable) listProvinceData);
                intent.putExtra("mInXYDataList", (Serializable) mInXYDataList);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSelectProvince(ProvinceBean selectedItem) {
        // Called from the province picker; it updates both labels and the three fields that the
        // full-screen button sends.
        tvSelcetCity.setText(selectedItem.getProvinceName());
        tvTodayPigPrice.setText("今日猪价：￥" + selectedItem.getPrice() + "元/公斤");
        provinceThis = selectedItem.getProvinceName();
        provincePrice = selectedItem.getPrice();
        provinceId = selectedItem.getId();
    }

    @Override
    public void onProvince(List<ProvinceBean> list) {
        // The nationwide entry with id "0" goes first, so it becomes the default selection.
        // Example: 31 provinces from the presenter give a list of 32 with "全国" at index 0. The
        // list must be empty on entry, as it is at start and after refresh.
        listProvinceData.add(new ProvinceBean("全国", "0", "", true));
        if (listProvinceData != null && listProvinceData.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                listProvinceData.add(list.get(i));
            }
            //显示默认第一个省份的数据
            String provinceId = listProvinceData.get(0).getId();
            String provinceName = listProvinceData.get(0).getProvinceName();
            tvSelcetCity.setText(provinceName);
            provinceThis = provinceName;
            provincePrice = listProvinceData.get(0).getPrice();
            this.provinceId = provinceId;
        }
    }

    @Override
    public void onXYDataList(List<XYData> xyDataList, boolean isSuofang) {
        this.mInXYDataList = xyDataList;
        setXYLineData(xyDataList);
        // Needs provinceId already set by onProvince or onSelectProvince. For the nationwide entry
        // the headline shows the last point's price; for example, prices 14.2, 14.8, 15.1 show
        // 15.1.
        if (provinceId.equals("0") && xyDataList.size() > 0) {
            XYData lastXYData = xyDataList.get(xyDataList.size() - 1);
            tvTodayPigPrice.setText("今日猪价：￥" + lastXYData.getPrice() + "元/公斤");
        }
    }

    @Override
    public void onTimeAxisDataList(List<TimeAxisBean> resultList) {
        // Collects only non-pinned items for the list; pinned items fill the header instead.
        List<TimeAxisBean> newData = new ArrayList<>();
        if (resultList != null && resultList.size() > 0) {
            for (int i = 0; i < resultList.size(); i++) {
                TimeAxisBean item = resultList.get(i);
                // Each item's content is split around img tags. Fragments holding both "<img" and
                // "src=" give an image URL, and all other fragments are joined with an empty
                // separator into the display text.
                List<String> listCutStr = StringUtils.cutStringByImgTag(item.getNewsContent());
                List<String> imgList = new ArrayList<>();
                List<String> contentList = new ArrayList<>();
                for (int j = 0; j < listCutStr.size(); j++) {
                    if (listCutStr.get(j).contains("<img") && listCutStr.get(j).contains("src=")) {
                        String imgUrl = StringUtils.getImgSrc(listCutStr.get(j));
                        imgList.add(imgUrl);
                    } else {
                        contentList.add(listCutStr.get(j));
                    }
                }
                // The first image becomes the thumbnail; the full list is kept for the image
                // viewer.
                if (imgList.size() > 0) {
                    item.setWebImage(imgList.get(0));
                    item.setWebImageList(imgList);
                }
                String result = tools.stringJoin(contentList, "");
                // 设置文本内容
                item.setWebViewData(result);
                // Items with isTop 1 are left out of the timeline. If several are pinned, each one
                // overwrites the header and newsFlashId, so the last one wins.
                if (item.getIsTop() != 1) {
                    newData.add(item);
                }
                if (item.getIsTop() == 1) {
                    // 有置顶消息时，最大加载数量为9条
                    maxListSize = 9;
                    llTopNewsFlsh.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                    newsFlashId = item.getId();
                    tvTopContent.setText(Html.fromHtml(item.getWebViewData()));
                    List<String> listImage = item.getWebImageList();
                    if (listImage != null && listImage.size() > 0) {
                        cgvImage.setVisibility(View.VISIBLE);
                        NewsFlashImageAdapter mNewsFlashImageAdapter = new NewsFlashImageAdapter(getActivity());
                        mNewsFlashImageAdapter.setList(listImage);
                        cgvImage.setAdapter(mNewsFlashImageAdapter);
                        cgvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The viewer receives position + 1, so tapping the first image
                                // passes 1.
                                IntentTools.startImageLookActivity(getActivity(), position + 1, mNewsFlashImageAdapter.getList());
                            }
                        });
                    } else {
                        cgvImage.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // The header and divider are hidden only for an empty response; a non-empty response
            // without a pinned item leaves their visibility unchanged.
            viewLine.setVisibility(View.GONE);
            llTopNewsFlsh.setVisibility(View.GONE);
        }
        tools.logD("=========newData size:" + newData.size());
        // Passes the current page, page size, filtered items, adapter and refresh layout to the
        // shared helper. Resetting to 10 afterward makes the next response start from the default.
        tools.initLoadRefreshData(page, maxListSize, newData, mTimeAxisAdapter, mRefreshLayout, null);
        maxListSize = 10;
    }

    @Override
    public void onGetErro() {
        // Both animations are ended because the failed request may have come from either a refresh
        // or a load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    private void setXYLineData(List<XYData> xyDataList) {
        if (chart != null) {
            // Old data is cleared before the rebuilt data set is attached.
            chart.clear();
        }
        List<Entry> values = new ArrayList<>();
        final List<String> listXTitle = new ArrayList<>();

        // X is the list index and Y is the price converted through BigDecimal to float; for
        // example, item 2 with price 15.1 becomes Entry(2, 15.1).
        for (int i = 0; i < xyDataList.size(); i++) {
            BigDecimal bdY = new BigDecimal(xyDataList.get(i).getPrice());
            float y = bdY.floatValue();
            values.add(new Entry(i, y));
            listXTitle.add(xyDataList.get(i).getDate());
        }

        // Maps an axis value back to its date by truncating to int, so 2.0 shows the third date.
        // The captured list belongs to this call only.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return listXTitle.get((int) value);
            }
        });

        LineDataSet lineDataSet;

        lineDataSet = new LineDataSet(values, "New DataSet , (1)");

        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setCircleColor(Color.rgb(177, 144, 80));
        lineDataSet.setHighLightColor(Color.rgb(156, 156, 159));
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setColor(Color.rgb(177, 144, 80));

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        LineData lineData = new LineData(dataSets);

        chart.setData(lineData);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending handler work is cancelled, the player released, RichText's cache recycled and
        // the bus registration dropped, so no further events reach this fragment.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newsFlashFragmentUpdate(EnNewsFlash event) {
        // Status 0 restarts paging at page 1 and plays the prepared alert sound.
        if (event.getStatus() == 0) {
            page = 1;
            player.start();
        }
    }
}
