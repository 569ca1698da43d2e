/*
 * Shows a full-screen line chart of daily pig prices for one province, filled first from intent
 * extras and then from network requests. initData reads the province, price, day offset and an
 * optional prepared series, configures the chart and draws that series. The province dialog and
 * the chart gesture listener both call getProvincePigPrice, whose success callback redraws the
 * chart through setXYLineData. These paths share provinceId, the negative day offset startTime,
 * the end date endTime and the isPingyi flag set during drags. simpleDateFormat and endTime are
 * created in initData, so every request relies on initData having run first.
 */
package com.example.golden.ui.fragment.newflsh.activity;

import android.graphics.Color;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.newflsh.adapter.ProvinceAdapter;
import com.example.golden.ui.fragment.newflsh.bean.ProvinceBean;
import com.example.golden.ui.fragment.newflsh.bean.XYData;
import com.example.golden.ui.fragment.newflsh.bean.XYDataParser;
import com.example.golden.view.CompressHelper.StringUtil;
import com.example.golden.view.dialog.BaseDialog;
import com.example.golden.view.dialog.ComSetViewDialog;
import com.example.golden.view.dialog.DialogViewHolder;
import com.example.golden.view.dialog.ViewConvertListener;
import com.example.golden.view.line.MyMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.lzy.okgo.model.HttpParams;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class FullQxtActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {


    @BindView(R.id.tvSelcetCity)
    TextView tvSelcetCity;
    @BindView(R.id.tvTodayPigPrice)
    TextView tvTodayPigPrice;
    @BindView(R.id.llClose)
    LinearLayout llClose;
    @BindView(R.id.lcNewsFlashView)
    LineChart chart;

    /**
     * Provinces offered in the selection dialog; the adapter shows these same objects, and each
     * pick rewrites their selected flags.
     */
    private List<ProvinceBean> provinceList;
    private String provinceThis;
    private String provincePrice;
    private String provinceId;
    /**
     * End date for every request, formatted once in initData as today's yyyy-MM-dd, so it stays at
     * the day the activity started.
     */
    private String endTime;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Negative day offset from today that sets each request's start date through Calendar.add.
     * initData overwrites it from the intent (default -7), a pull past the left edge subtracts 30,
     * and a province pick resets it to -6.
     */
    private int startTime = -6;
    private XAxis xAxis;
    /**
     * Last scale factors reported by onChartScale.
     */
    private float xTag;
    private float ytAG;
    /**
     * Set at each gesture start: true only when the gesture begins with ACTION_DOWN and the
     * previous gesture was a drag.
     */
    private boolean startTag = false;
    /**
     * True once the current gesture has moved more horizontally than vertically (|dX| > |dY|).
     * Every new gesture resets it.
     */
    private boolean isPingyi = false;
    /**
     * Series passed in by the caller; initData draws it once, unzoomed, when present.
     */
    private List<XYData> mInXYDataList;


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_full_qxt;
    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setFullScreen();
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        endTime = simpleDateFormat.format(System.currentTimeMillis());

        provinceThis = getIntent().getStringExtra("provinceThis");
        provincePrice = getIntent().getStringExtra("provincePrice");
        provinceId = getIntent().getStringExtra("provinceId");
        startTime = getIntent().getIntExtra("startTime", -7);
        provinceList = (List<ProvinceBean>) getIntent().getSerializableExtra("provinceList");
        mInXYDataList = (List<XYData>) getIntent().getSerializableExtra("mInXYDataList");

        tvSelcetCity.setText(provinceThis);
        // Without a provinceId (the province list never arrived) or for id "0" the price line
        // keeps its layout text until chart data arrives.
        if (provinceId != null && !provinceId.equals("0")) {
            tvTodayPigPrice.setText("今日猪价：￥" + provincePrice + "元/公斤");
        }

        chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                String gestureName = lastPerformedGesture.toString();

                // Cleared at every gesture start, so only translate steps inside the current
                // gesture can set it through onChartTranslate.
                isPingyi = false;

                if (me.getAction() == MotionEvent.ACTION_DOWN
                        && StringUtil.equals(lastPerformedGesture.name(), "DRAG")) {
                    startTag = true;
                } else {
                    startTag = false;
                }
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                String gestureName = lastPerformedGesture.toString();
                tools.logD("==========lastPerformedGesture toString:" + gestureName);
                tools.logD("==========lastPerformedGesture isPingyi:" + isPingyi);

                // New data is paged in only when a drag ends on finger lift with the left end of
                // the data in view.
                if (me.getAction() == MotionEvent.ACTION_UP) {
                    if (lastPerformedGesture.name().equals("DRAG")) {
                        // DRAG手势：拖拽图表时


                        float lowestVisibleX = chart.getLowestVisibleX(); //返回可见区域最左边的x轴值。
                        float highestVisibleX = chart.getHighestVisibleX(); //返回可见区域最右边的x轴值。
                        // Exact float comparison: the visible range must reach the smallest X,
                        // which is 0 because setXYLineData uses list indices as X.
                        if (lowestVisibleX == chart.getXChartMin()) {
                            tools.logD("==========滑到最左端:");
                            if (isPingyi) {
                                // Example: with startTime -6, one pull past the left edge makes it
                                // -36 and requests from 36 days before today up to endTime. A
                                // second pull gives -66. Each reply replaces the whole chart, so
                                // every request covers the full widened range.
                                startTime = startTime - 30;

                                Calendar instance = Calendar.getInstance();
                                instance.add(Calendar.DATE, startTime);

                                String startDate = simpleDateFormat.format(instance.getTime());

                                getProvincePigPrice(startDate);
                            }
                        } else if (highestVisibleX == chart.getXChartMax()) {
                            tools.logD("==========滑到最右端:");
                        }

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

                xTag = scaleX;
                ytAG = scaleY;
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

                //|dX| > |dY| 平移

                if (Math.abs(dX) > Math.abs(dY)) {
                    isPingyi = true;
                } else {
                    isPingyi = false;
                }

            }
        });

        chart.getDescription().setEnabled(false);

        chart.setDrawGridBackground(false);
        chart.getLegend().setEnabled(false);


        // Caps zoom at 5x on each axis; the 5x horizontal zoom in setXYLineData sits exactly at
        // this limit.
        chart.getViewPortHandler().setMaximumScaleX(5.0f);
        chart.getViewPortHandler().setMaximumScaleY(5.0f);

        chart.getDescription().setEnabled(false);

        chart.setDrawGridBackground(false);


        chart.setScaleEnabled(true);
        chart.setDragEnabled(true);

        // With Y scaling off, pinch and double-tap zoom only along the X axis.
        chart.setScaleYEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);

        chart.setDragOffsetX(0.5f);

        MyMarkerView mv = new MyMarkerView(base, R.layout.custom_marker_view);

        // set the marker to the chart
        mv.setChartView(chart);///点击显示提示内容
        chart.setMarker(mv);


        //x轴自定义
        xAxis = chart.getXAxis();
        xAxis.enableGridDashedLine(5, 5, 0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setAxisLineWidth(1.0f);
        // Granularity 1 keeps X labels on whole values, which matches the index-to-date formatter
        // that setXYLineData installs.
        xAxis.setGranularity(1.0f);
        xAxis.setGridColor(Color.WHITE);
        chart.getXAxis().setDrawGridLines(false);

        //Y轴自定义
        chart.getAxisRight().setEnabled(false);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.enableGridDashedLine(10, 10, 0);

        leftAxis.setLabelCount(5, false);        // 设置Y轴标签个数

        leftAxis.setTextColor(Color.GRAY);      //文字颜色
        leftAxis.setGridColor(Color.GRAY);      //线条颜色
        // Starting minimum. setXYLineData lowers or raises it only when the lowest price is above
        // zero; otherwise this value or the previous one stays.
        leftAxis.setAxisMinimum(0f);            //最小值
        leftAxis.setAxisLineWidth(1.0f);        //Y轴线宽度

        if (mInXYDataList != null) {

            // Intent data is drawn without the 5x zoom (zoomIn false).
            setXYLineData(mInXYDataList, false);

            // The label is overwritten with the last entry's price, replacing the value taken from
            // the intent extra above.
            if (mInXYDataList.size() > 0) {
                XYData lastXYData = mInXYDataList.get(mInXYDataList.size() - 1);
                tvTodayPigPrice.setText("今日猪价：￥" + lastXYData.getPrice() + "元/公斤");
            }
        }

    }


    @OnClick({R.id.tvSelcetCity, R.id.llClose})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tvSelcetCity:
                // The dialog opens only when there are provinces to show; otherwise the tap does
                // nothing.
                if (provinceList != null && provinceList.size() > 0) {
                    showProvinceList();
                }
                break;
            case R.id.llClose:
                finish();
                break;
        }
    }


    /**
     * Opens a dialog listing provinceList. Choosing a province changes provinceId and reloads its
     * prices from six days before today up to endTime.
     */
    public void showProvinceList() {
        ComSetViewDialog comSetViewDialog = ComSetViewDialog.newInstance();
        comSetViewDialog.setLayoutId(R.layout.dialog_city_list)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(DialogViewHolder holder, BaseDialog dialog) {
                        LinearLayout closeView = holder.getView(R.id.llCloseProvinceView);
                        ListView lvProvince = holder.getView(R.id.lvProvince);

                        ProvinceAdapter mProvinceAdapter = new ProvinceAdapter(base);
                        lvProvince.setAdapter(mProvinceAdapter);
                        mProvinceAdapter.setList(provinceList);

                        closeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ProvinceBean item = mProvinceAdapter.getItem(position);
                                // Clearing every flag before setting the chosen one leaves exactly
                                // one province marked; the adapter refresh below redraws the
                                // marks.
                                for (ProvinceBean province : provinceList) {
                                    province.setSelcet(false);
                                }
                                item.setSelcet(true);

                                tvSelcetCity.setText(item.getProvinceName());

                                provinceId = item.getId();
                                // A new province restarts from the initial window and discards any
                                // range that paging had widened.
                                startTime = -6;
                                Calendar instance = Calendar.getInstance();
                                instance.add(Calendar.DATE, startTime);

                                String startDate = simpleDateFormat.format(instance.getTime());
                                getProvincePigPrice(
                                        startDate
                                );
                                mProvinceAdapter.notifyDataSetChanged();

                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }


    /**
     * Requests prices for provinceId from startDate to endTime. On success the chart is redrawn with
     * only the returned data, replacing what was shown.
     */
    public void getProvincePigPrice(String startDate) {
        tools.logD("===========当前时间天数：" + endTime);
        tools.logD("===========减去后的天数：" + startDate);

        HttpParams httpParams = new HttpParams();
        httpParams.put("provinceId", provinceId);
        httpParams.put("startDate", startDate);
        httpParams.put("overDate", endTime);

        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_PIG_PROVINCE_PRICE);
        httpBean.setViewType(132);
        httpBean.setHttpParams(httpParams);

        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, XYDataParser.class,
                new MyBaseMvpView<XYDataParser>() {

                    @Override
                    public void onSuccessShowData(XYDataParser xyDataParser) {
                        super.onSuccessShowData(xyDataParser);

                        // An empty reply while isPingyi is set shows a toast. The chart is still
                        // cleared and redrawn below, with no points.
                        if (isPingyi) {
                            // 数据已经加载完
                            if (xyDataParser.getData().size() == 0) {
                                tools.showToast(base, "已加载全部数据");
                            }
                        }

                        setXYLineData(xyDataParser.getData(), true);

                        if (xyDataParser.getData().size() > 0) {
                            XYData lastXYData = xyDataParser.getData().get(xyDataParser.getData().size() - 1);
                            tvTodayPigPrice.setText("今日猪价：￥" + lastXYData.getPrice() + "元/公斤");
                        }
                    }

                    @Override
                    public void onfailShow(String message) {
                        super.onfailShow(message);
                    }
                });
    }


    /**
     * Replaces the chart contents with one line built from dataList, using the list index as X and
     * the price as Y, and labels X with each entry's date. When zoomIn is true, it applies a 5x
     * horizontal zoom after the data is set.
     */
    private void setXYLineData(List<XYData> dataList, boolean zoomIn) {
        if (chart != null) {
            // Clearing first keeps the new data from merging with earlier points.
            chart.clear();
        }
        //折线点
        ArrayList<Entry> priceEntries = new ArrayList<>();

        final List xtitle = new ArrayList();

        //计算折线图下限

        List<Double> priceList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            priceList.add(Double.valueOf(dataList.get(i).getPrice()));
        }

        if (priceList.size() > 0) {
            double max = Collections.max(priceList);
            double min = Collections.min(priceList);

            tools.logD("==========最大值：" + max);
            tools.logD("==========最小值：" + min);

            //试算值
            YAxis leftAxis = chart.getAxisLeft();

            // The Y axis starts 0.3 below the lowest price, rounded half-up to 2 decimals: a
            // minimum of 14.56 gives 14.26. A minimum of 0 or below leaves the previous axis
            // minimum in place.
            if (min > 0) {
                float axisMinimum = new BigDecimal(min).subtract(new BigDecimal(0.3)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                tools.logD("==========加5分之一后的最小值：" + axisMinimum);

                leftAxis.setAxisMinimum(axisMinimum);            //最小值
            }
        }

        for (int i = 0; i < dataList.size(); i++) {
            // turn your data into Entry objects
            BigDecimal pigPrice = new BigDecimal(dataList.get(i).getPrice());

            // X is the position in dataList, so the formatter labels entry i with
            // dataList.get(i).getDate().
            priceEntries.add(new Entry(i, pigPrice.floatValue()));
            xtitle.add(dataList.get(i).getDate());
        }


        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncates the axis value to an index; values outside 0..size-1 get an empty
                // label. Example: with 7 dates, 6.0 shows the last date and 7.0 shows nothing.
                int positiv = (int) value;
                if (positiv > xtitle.size() - 1 || positiv < 0)
                    return "";
                return (String) xtitle.get(positiv);


            }
        });


        LineDataSet set1;
// create a dataset and give it a type
        set1 = new LineDataSet(priceEntries, "New DataSet , (1)");

        set1.setLineWidth(1.5f);
        set1.setCircleRadius(3f);
        set1.setCircleColor(Color.rgb(177, 144, 80));
        set1.setHighLightColor(Color.rgb(156, 156, 159));
        set1.setDrawCircleHole(false);


        set1.setDrawValues(false);//不显示点上的字

        set1.setColor(Color.rgb(177, 144, 80));

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        dataSets.add(set1); // add the data sets

        // create a data object with the data sets
        LineData data = new LineData(dataSets);

        // set data
        chart.setData(data);

        // The viewport is refreshed with a 5x X scale and then reset by fitScreen. The last step
        // scales the touch matrix 5x on X and 1x on Y without refreshing the viewport again.
        if (zoomIn) {
            float scaleX = 5f;
            float scaleY = 1f;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
            chart.getViewPortHandler().refresh(matrix, chart, false);
            chart.fitScreen();

            chart.getViewPortHandler().getMatrixTouch().postScale(5.0f, 1.0f);

        }

    }

}
