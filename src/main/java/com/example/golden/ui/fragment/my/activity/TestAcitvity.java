/*
 * Shows the records collected under one id as a scrollable form: a header row of item titles, a
 * left column of creation times, right columns of audit state and a view link, and a grid of item
 * contents. onCreate reads the title and id from the Intent and calls getIntellList. Its success
 * callback builds every list through initTabData and then calls getYouxiaoDatai for the valid
 * count that completes the valid/total label. Count-bar layout and table height changes are posted
 * as messages 301 to 303 through baseHandler and handled in handlerMessage. The rotate button, the
 * date-range panel and each EvnDataBiaoge event all start a fresh request for the same id.
 */
package com.example.golden.ui.fragment.my.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dnwalter.formlayoutmanager.helper.FormScrollHelper;
import com.dnwalter.formlayoutmanager.layoutmanager.FormLayoutManager;
import com.example.golden.R;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.view.NetworkLayout;
import com.example.golden.interfaces.SelectTimeIble;
import com.example.golden.tools.DialogTools;
import com.example.golden.tools.GlobalTools;
import com.example.golden.tools.HandlerTools;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.my.adapter.MonsterHAdapter;
import com.example.golden.ui.fragment.my.adapter.TitleAdapter;
import com.example.golden.ui.fragment.my.adapter.TitleLookAdapter;
import com.example.golden.ui.fragment.my.adapter.TitleStatusAdapter;
import com.example.golden.ui.fragment.my.adapter.TitleTimeAdapter;
import com.example.golden.ui.fragment.my.bean.DataBeanUnit;
import com.example.golden.ui.fragment.my.bean.EvnDataBiaoge;
import com.example.golden.ui.fragment.my.bean.IntelligListParser;
import com.example.golden.ui.fragment.my.bean.IntelligenceItem;
import com.example.golden.ui.fragment.my.bean.Monster;
import com.example.golden.ui.fragment.my.bean.YxDataBean;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestAcitvity extends AppCompatActivity implements View.OnClickListener, HandlerTools.OnReceiveMessageListener {

    /**
     * Grid of cell values, laid out by a FormLayoutManager with one column per header title.
     */
    RecyclerView mRecyclerView;
    NetworkLayout nlZaw;
    RelativeLayout rlTabView;
    RecyclerView rvTopTitle;
    RecyclerView rvLeftTitle;
    RecyclerView rvRightTitle;
    /**
     * Holds one entry per row; clicking an entry opens the details screen for that row's record.
     */
    RecyclerView rv_right_look;
    LinearLayout llXuanzhuan;
    LinearLayout llBack;
    /**
     * Date-range panel: showSelectTimeView makes it visible, and its close, all-time and confirm
     * buttons hide it.
     */
    RelativeLayout rlSelcetTimeView;
    TextView tv_title_bar_content;
    /**
     * Count bar used in portrait; in landscape tvLeftString and tvTitleSelcetTime are shown
     * instead.
     */
    RelativeLayout rlDataNumView;
    TextView tvTitleSelcetTime;
    TextView tvLeftString;
    TextView tvDataNum;
    TextView tvSelcetTime;
    LinearLayout llClose;
    TextView tvStartTime;
    TextView tvStopTime;
    TextView tvAllTime;
    TextView tvSlecetTimeOk;

    private TitleTimeAdapter leftTimeAdapter;
    private TitleLookAdapter mItellLookAdapter;

    /**
     * Pixel height for rlTabView. updatqaViewHeight writes it just before it sends UPDATA_VIEW_H,
     * and handlerMessage applies it.
     */
    private int zhongjianViewH = 200;

    /**
     * Taken from the Intent extra "id" and sent as intelligenceCollectId on both requests.
     */
    private String id;
    private String title;
    private TitleAdapter topAdapter;
    private MonsterHAdapter mMonsterHAdapter;
    private FormScrollHelper mRecyclerViewHelper;
    private TitleStatusAdapter mTitleStatusAdapter;

    /**
     * allDataNum comes from the list response's count and yxDataNum from the second request. The
     * label always reads yxDataNum/allDataNum, so until the second reply arrives it shows the
     * previous valid count.
     */
    private int allDataNum = 0;
    private int yxDataNum = 0;
    /**
     * Sent as the page parameter. Nothing in this class changes it, so every list request asks for
     * page 1 with a limit of 100 rows.
     */
    private int page = 1;

    /**
     * Posts messages back to handlerMessage, which this activity implements as the
     * OnReceiveMessageListener.
     */
    private HandlerTools.HandlerHolder baseHandler;

    /**
     * Message codes for handlerMessage: 301 sets up the landscape count layout, 302 the portrait
     * one, and 303 applies zhongjianViewH.
     */
    private final int SHOW_TITLE_DATA_NUM = 301;
    private final int SHOW_DATA_num = 302;
    private final int UPDATA_VIEW_H = 303;
    private DialogTools mDialogTools;
    /**
     * Dates picked in the range panel. Confirming sends them and then clears both fields back to
     * empty.
     */
    private String startTime;
    private String stopTime;
    private GlobalTools tools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("============onCreate");
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.activity_my_itell_details);
        tools = GlobalTools.getInstance();
        // Created before the first request, so initTabData and updatqaViewHeight can post to it.
        baseHandler = new HandlerTools.HandlerHolder(this);
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        mDialogTools = new DialogTools(this, getSupportFragmentManager());
        mRecyclerView = findViewById(R.id.rv_form);
        nlZaw = findViewById(R.id.nlZaw);
        rlTabView = findViewById(R.id.rlTabView);
        rvTopTitle = findViewById(R.id.rv_top_title);
        rvLeftTitle = findViewById(R.id.rv_left_title);
        rvRightTitle = findViewById(R.id.rv_right_title);
        rv_right_look = findViewById(R.id.rv_right_look);
        llXuanzhuan = findViewById(R.id.llXuanzhuan);
        llBack = findViewById(R.id.llBack);
        rlSelcetTimeView = findViewById(R.id.rlSelcetTimeView);
        tv_title_bar_content = findViewById(R.id.tv_title_bar_content);
        rlDataNumView = findViewById(R.id.rlDataNumView);
        tvTitleSelcetTime = findViewById(R.id.tvTitleSelcetTime);
        tvLeftString = findViewById(R.id.tvLeftString);
        tvDataNum = findViewById(R.id.tvDataNum);
        tvSelcetTime = findViewById(R.id.tvSelcetTime);
        llClose = findViewById(R.id.llClose);
        tvStartTime = findViewById(R.id.tvStartTime);
        tvStopTime = findViewById(R.id.tvStopTime);
        tvAllTime = findViewById(R.id.tvAllTime);
        tvSlecetTimeOk = findViewById(R.id.tvSlecetTimeOk);
        tv_title_bar_content.setText(title);
        llXuanzhuan.setOnClickListener(this);
        llBack.setOnClickListener(this);
        tvSelcetTime.setOnClickListener(this);
        tvTitleSelcetTime.setOnClickListener(this);
        // The four adapters are created once. initTabData only swaps their lists, so each reload
        // reuses the same instances.
        leftTimeAdapter = new TitleTimeAdapter(TestAcitvity.this);
        topAdapter = new TitleAdapter(TestAcitvity.this);
        mItellLookAdapter = new TitleLookAdapter(TestAcitvity.this);
        mTitleStatusAdapter = new TitleStatusAdapter(TestAcitvity.this);
        // The first load sends no dates, so neither startDate nor endDate goes into the request.
        getIntellList(131, "", "");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Expects a non-empty list, which the caller checks. Header titles come from the first
     * record's items, so each later record needs at least that many items or rowItems.get(index)
     * throws. Row k of every side column and of the grid is dataList.get(k).
     */
    private void initTabData(List<IntelligenceItem> dataList) {
        tools.showProgress(TestAcitvity.this);
        rvTopTitle.setLayoutManager(new LinearLayoutManager(TestAcitvity.this, LinearLayoutManager.HORIZONTAL, false));
        List<String> titleList = new ArrayList<>();
        List<DataBeanUnit> intelligenceDataItemVOS = dataList.get(0).getIntelligenceDataItemVOS();
        for (int i = 0; i < intelligenceDataItemVOS.size(); i++) {
            titleList.add(intelligenceDataItemVOS.get(i).getTitle());
        }
        topAdapter.setList(titleList);
        rvTopTitle.setAdapter(topAdapter);
        rvLeftTitle.setLayoutManager(new LinearLayoutManager(TestAcitvity.this, LinearLayoutManager.VERTICAL, false));
        List<String> timeList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            timeList.add(dataList.get(i).getGmtCreate());
        }
        // Computes the height from the row count and the current orientation; the height itself is
        // applied later, through the posted message.
        updatqaViewHeight(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE, timeList.size());
        leftTimeAdapter.setList(timeList);
        rvLeftTitle.setAdapter(leftTimeAdapter);

        rvRightTitle.setLayoutManager(new LinearLayoutManager(TestAcitvity.this, LinearLayoutManager.VERTICAL, false));
        List<Integer> statusList = new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++) {
            statusList.add(dataList.get(i).getAuditState());
        }
        mTitleStatusAdapter.setList(statusList);
        rvRightTitle.setAdapter(mTitleStatusAdapter);

        rv_right_look.setLayoutManager(new LinearLayoutManager(TestAcitvity.this, LinearLayoutManager.VERTICAL, false));
        // Builds entries "0i", "1i", … so the count matches the rows. The click listener maps
        // position to dataList, not to these strings.
        List<String> lookList = new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++) {
            lookList.add(i + "i");
        }
        mItellLookAdapter.setList(lookList);
        rv_right_look.setAdapter(mItellLookAdapter);
        mItellLookAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TestAcitvity.this, LookIntelligenceDetailsActivity.class);
                // Uses the dataList of this load. A later load sets a new listener that holds its
                // own list.
                intent.putExtra("id", dataList.get(position).getId());
                startActivity(intent);
            }
        });

        tools.logD("=====titleList:" + titleList.size());
        // Each Monster holds one row's contents in header order. For example, 3 records with 4
        // titles give 3 Monsters of 4 strings each.
        List<Monster> list = new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++) {
            List<String> rowValues = new ArrayList<>();
            List<DataBeanUnit> rowItems = dataList.get(i).getIntelligenceDataItemVOS();
            for (int index = 0; index < titleList.size(); index++) {
                rowValues.add(rowItems.get(index).getEtContent());
            }
            Monster monster = new Monster();
            monster.setDataList(rowValues);
            list.add(monster);
        }
        // The column count equals the number of header titles, matching the column count given to
        // MonsterHAdapter.
        FormLayoutManager layoutManager = new FormLayoutManager(titleList.size(), mRecyclerView);
        mRecyclerView.setLayoutManager(layoutManager);
        mMonsterHAdapter = new MonsterHAdapter(TestAcitvity.this, list, titleList.size());
        mRecyclerView.setAdapter(mMonsterHAdapter);
        // The progress shown at the top of this method is hidden only when the layout manager
        // sends message 100. It then shows the count bar of the current orientation.
        layoutManager.setHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    tools.hideProgress();
                    baseHandler.sendEmptyMessage(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? SHOW_TITLE_DATA_NUM : SHOW_DATA_num);
                }
            }
        });
        // Connecting all five lists to one helper lets scrolling any one of them move the others.
        // Every side column has one entry per row, so the same position means the same record in
        // each. A reload keeps the one helper, so listeners do not pile up on the lists.
        if (mRecyclerViewHelper != null) {
            return;
        }
        mRecyclerViewHelper = new FormScrollHelper();
        mRecyclerViewHelper.connectRecyclerView(mRecyclerView);
        mRecyclerViewHelper.connectRecyclerView(rvTopTitle);
        mRecyclerViewHelper.connectRecyclerView(rvLeftTitle);
        mRecyclerViewHelper.connectRecyclerView(rvRightTitle);
        mRecyclerViewHelper.connectRecyclerView(rv_right_look);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            // Requests the other orientation and immediately recomputes the height and count
            // layout for it from the current row count.
            case R.id.llXuanzhuan:
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    System.out.println("============切换到横屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    updatqaViewHeight(true, leftTimeAdapter.getList().size());
                    baseHandler.sendEmptyMessage(SHOW_TITLE_DATA_NUM);
                } else {
                    System.out.println("============切换到竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    updatqaViewHeight(false, leftTimeAdapter.getList().size());
                    baseHandler.sendEmptyMessage(SHOW_DATA_num);
                }
                break;
            // Both time buttons open the same range panel.
            case R.id.tvSelcetTime:
                showSelectTimeView();
                break;
            case R.id.tvTitleSelcetTime:
                showSelectTimeView();
                break;
        }
    }

    /**
     * 获取表格数据
     */
    public void getIntellList(int viewType, String startTime, String endTime) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", tools.getToken(TestAcitvity.this), new boolean[0]);
        httpParams.put("page", page, new boolean[0]);
        httpParams.put("limit", 100, new boolean[0]);
        httpParams.put("intelligenceCollectId", id, new boolean[0]);
        // startDate is added only for a non-empty start value, so an all-time query sends no date
        // bounds.
        if (!TextUtils.isEmpty(startTime)) {
            httpParams.put("startDate", startTime, new boolean[0]);
        }
        if (!TextUtils.isEmpty(startTime)) {
            httpParams.put("endDate", endTime, new boolean[0]);
        }
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_INTELLIFENCE_BAIAOGE);
        httpBean.setViewType(viewType);
        // Hands nlZaw to the request helper; getYouxiaoDatai does not pass it.
        httpBean.setFailnetworkd(nlZaw);
        httpBean.setHttpParams(httpParams);
        NetworkRequestUtils.getInstance().startHttpRequest(TestAcitvity.this, httpBean, IntelligListParser.class, new MyBaseMvpView<IntelligListParser>() {
            @Override
            public void onSuccessShowData(IntelligListParser bean) {
                super.onSuccessShowData(bean);
                List<IntelligenceItem> dataList = bean.getData();
                // With null or empty data the table is hidden and the empty layout shown. Only the
                // label is reset to 0/0; the two count fields keep their values.
                if (dataList != null && dataList.size() > 0) {
                    rlTabView.setVisibility(View.VISIBLE);
                    nlZaw.setVisibility(View.GONE);
                    // initTabData runs before the counts are set, and the label is written once
                    // with the new total before the valid count is requested.
                    initTabData(dataList);
                    allDataNum = bean.getCount();
                    tvDataNum.setText("有效数据/总数据：" + yxDataNum + "/" + allDataNum);
                    tvLeftString.setText("有效数据/总数据：" + yxDataNum + "/" + allDataNum);
                    // These startTime and endTime are this method's parameters, not the fields.
                    // Clearing the fields after confirm therefore does not change the range used
                    // for the count.
                    getYouxiaoDatai(startTime, endTime);
                } else {
                    rlTabView.setVisibility(View.GONE);
                    nlZaw.setVisibility(View.VISIBLE);
                    nlZaw.setEmtyLayout();
                    tvDataNum.setText("有效数据/总数据：0/0");
                    tvLeftString.setText("有效数据/总数据：0/0");
                }
            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
            }
        });
    }

    /**
     * Asks for the valid-record count for the same id and date range, with no page or limit. It
     * always uses view type 133.
     */
    public void getYouxiaoDatai(String startTime, String endTime) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", tools.getToken(TestAcitvity.this), new boolean[0]);
        httpParams.put("intelligenceCollectId", id, new boolean[0]);
        if (!TextUtils.isEmpty(startTime)) {
            httpParams.put("startDate", startTime, new boolean[0]);
        }
        if (!TextUtils.isEmpty(startTime)) {
            httpParams.put("endDate", endTime, new boolean[0]);
        }
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_YX_DATA_NUM);
        httpBean.setViewType(133);
        httpBean.setHttpParams(httpParams);
        NetworkRequestUtils.getInstance().startHttpRequest(TestAcitvity.this, httpBean, YxDataBean.class, new MyBaseMvpView<YxDataBean>() {
            @Override
            public void onSuccessShowData(YxDataBean bean) {
                super.onSuccessShowData(bean);

                // The count from the reply replaces yxDataNum, and both labels are rewritten with
                // the allDataNum already stored.
                yxDataNum = bean.getData();
                tvDataNum.setText("有效数据/总数据：" + yxDataNum + "/" + allDataNum);
                tvLeftString.setText("有效数据/总数据：" + yxDataNum + "/" + allDataNum);
            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
            }
        });
    }

    /**
     * Receives the messages posted through baseHandler, so these view changes run after the call
     * that posted them has returned.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            // Landscape: hides the count bar, shows the label and time button beside the title,
            // and gives the grid a fresh FormLayoutManager with the same column count before
            // refreshing its adapter.
            case SHOW_TITLE_DATA_NUM:
                System.out.println("===========SHOW_TITLE_DATA_NUM");
                rlDataNumView.setVisibility(View.GONE);
                tvLeftString.setVisibility(View.VISIBLE);
                tvTitleSelcetTime.setVisibility(View.VISIBLE);
                List<String> list = topAdapter.getList();
                FormLayoutManager layoutManager = new FormLayoutManager(list.size(), mRecyclerView);
                mRecyclerView.setLayoutManager(layoutManager);

                if (list != null && list.size() > 0) {
                    mMonsterHAdapter.notifyDataSetChanged();
                }
                break;
            // Portrait: gives the grid a fresh layout manager and shows the count bar again,
            // hiding the title-row label and button.
            case SHOW_DATA_num:
                System.out.println("===========SHOW_DATA_num");
                List<String> list1 = topAdapter.getList();
                FormLayoutManager layoutManager1 = new FormLayoutManager(list1.size(), mRecyclerView);
                mRecyclerView.setLayoutManager(layoutManager1);
                rlDataNumView.setVisibility(View.VISIBLE);
                tvLeftString.setVisibility(View.GONE);
                tvTitleSelcetTime.setVisibility(View.GONE);
                break;
            // Writes the height computed in updatqaViewHeight into rlTabView's layout params.
            case UPDATA_VIEW_H:
                ViewGroup.LayoutParams layoutParams = rlTabView.getLayoutParams();
                layoutParams.height = zhongjianViewH ;
                rlTabView.setLayoutParams(layoutParams);
                break;

        }
    }


    /**
     * 弹出查询统计弹框
     */
    private void showSelectTimeView() {
        // Each time the panel opens, every button's listener is set again and replaces the
        // previous one, so each button keeps a single listener.
        rlSelcetTimeView.setVisibility(View.VISIBLE);
        tvAllTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All-time resets the range: it reloads with empty dates and view type 132.
                List<String> list = topAdapter.getList();
                if (list != null && list.size() > 0) {
                    mMonsterHAdapter.notifyDataSetChanged();
                }
                getIntellList(132, "", "");
                rlSelcetTimeView.setVisibility(View.GONE);
            }
        });
        tvSlecetTimeOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dates must be chosen before confirming; a missing one shows a prompt and
                // leaves the panel open.
                if (TextUtils.isEmpty(startTime)) {
                    Toast.makeText(TestAcitvity.this, "请选择开始时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(stopTime)) {
                    Toast.makeText(TestAcitvity.this, "请选择结束时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The request and toast use the chosen values first. Only then are the fields and
                // texts reset, so the panel opens empty next time.
                getIntellList(132, startTime, stopTime);
                Toast.makeText(TestAcitvity.this, "选择时间:" + startTime + "---" + stopTime, Toast.LENGTH_SHORT).show();
                startTime = "";
                stopTime = "";
                tvStartTime.setText("请选择开始时间");
                tvStopTime.setText("请选择结束时间");
                rlSelcetTimeView.setVisibility(View.GONE);
            }
        });
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked time string is stored exactly as the dialog returns it, both in the
                // text view and in the field.
                mDialogTools.showSelcetTime(TestAcitvity.this, "开始时间", new SelectTimeIble() {
                    @Override
                    public void onSelectTime(String time) {
                        tvStartTime.setText(time);
                        startTime = time;
                    }
                });
            }
        });
        tvStopTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogTools.showSelcetTime(TestAcitvity.this, "结束时间", new SelectTimeIble() {
                    @Override
                    public void onSelectTime(String time) {
                        tvStopTime.setText(time);
                        stopTime = time;
                    }
                });
            }
        });
        // Closing hides the panel but keeps any dates already picked for the next time it opens.
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlSelcetTimeView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Sets the table height to one header row plus the visible rows, each 40dp. Landscape shows 1
     * to 5 rows, and an empty list also gets 5. Portrait shows up to 9 rows. Example at 3x density
     * (rowHeight = 120px): portrait with 3 rows gives 120 + 360 = 480px, and portrait with 12 rows is
     * capped at 9, giving 1200px.
     */
    private void updatqaViewHeight(boolean isLandscape, int listSize) {
        int rowHeight = GlobalTools.getInstance().dp2px(40, TestAcitvity.this);
        if (isLandscape) {
            // In landscape, 7 rows fall to the else branch: at 3x density that is 120 + 600 =
            // 720px. In portrait, 0 rows leave only the 120px header.
            if (listSize > 0 && listSize <= 5) {
                zhongjianViewH = rowHeight + listSize * rowHeight;
            } else {
                zhongjianViewH = rowHeight + rowHeight * 5;
            }
        } else {
            if (listSize > 9) {
                zhongjianViewH = rowHeight + rowHeight * 9;
            } else {
                zhongjianViewH = rowHeight + listSize * rowHeight;

            }
        }
        // The height is not set here; it is posted so handlerMessage applies it.
        baseHandler.sendEmptyMessage(UPDATA_VIEW_H);
    }

    /**
     * Delivered on the main thread. Any EvnDataBiaoge event reloads the all-time list with view
     * type 133, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updata(EvnDataBiaoge bean) {
        getIntellList(133, "", "");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; after this no events reach updata.
        EventBus.getDefault().unregister(this);
    }
}
