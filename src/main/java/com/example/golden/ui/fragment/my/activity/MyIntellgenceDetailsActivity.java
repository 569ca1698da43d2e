/*
 * Builds a scrollable table screen from fixed sample data. The title comes from the "title" extra,
 * and the title bar's right button flips between portrait and landscape. initTabData fills a
 * header row of column titles, left and right row-title columns, a clickable row-id column and the
 * centre grid, then links all five RecyclerViews through one FormScrollHelper so they scroll
 * together. Row and column counts come from the two title lists, so changing either list resizes
 * every part built from it.
 */
package com.example.golden.ui.fragment.my.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dnwalter.formlayoutmanager.helper.FormScrollHelper;
import com.dnwalter.formlayoutmanager.layoutmanager.FormLayoutManager;
import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.NullView;
import com.example.golden.base.view.TitleBarLayout;
import com.example.golden.ui.fragment.my.adapter.MonsterHAdapter;
import com.example.golden.ui.fragment.my.adapter.TitleAdapter;
import com.example.golden.ui.fragment.my.adapter.TitleLookAdapter;
import com.example.golden.ui.fragment.my.bean.Monster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyIntellgenceDetailsActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.rv_top_title)
    RecyclerView rvTopTitle;
    @BindView(R.id.rv_form)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_left_title)
    RecyclerView rvLeftTitle;
    @BindView(R.id.rv_right_title)
    RecyclerView rvRightTitle;
    @BindView(R.id.rv_right_look)
    RecyclerView rv_right_look;
    private String id;
    private String title;


    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_intellgence_details;
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        showTitleBarLayout(true, title, null);
        mTitleBarLayout.setRightShow(true, R.drawable.fzpm, null);
        mTitleBarLayout.setmOnRightListener(new TitleBarLayout.OnRightListener() {
            @Override
            public void onRightListener() {
                // Reads the current orientation, not the requested one: portrait asks for
                // landscape, and any other value, landscape included, asks for portrait.
                if (base.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // 切换为横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    // 切换为竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
    }

    @Override
    protected void initView() {
        initTabData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The four entries of titleList set the column count and the eleven of titleLList set the row
     * count for every list built here.
     */
    private void initTabData() {
        rvTopTitle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        List<String> titleList = new ArrayList<>();
        titleList.add("出栏价格");//0
        titleList.add("出栏均重");//1
        titleList.add("随便来点Data");//2
        titleList.add("瞎扯淡");//3
        TitleAdapter maAdapter = new TitleAdapter(base);
        maAdapter.setList(titleList);
        rvTopTitle.setAdapter(maAdapter);

        rvLeftTitle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Eleven row labels; their count also fixes the number of row ids and grid rows below.
        List<String> titleLList = Arrays.asList("1行", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11");
        TitleAdapter mLAdapter = new TitleAdapter(base);
        mLAdapter.setList(titleLList);
        rvLeftTitle.setAdapter(mLAdapter);

        rvRightTitle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The right column reuses the left column's adapter, so both show the same row labels and
        // change together if its list changes.
        rvRightTitle.setAdapter(mLAdapter);

        rv_right_look.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        TitleLookAdapter mLookAdapter = new TitleLookAdapter(base);
        List<String> idList = new ArrayList<>();
        // Row ids are the row indexes as strings, "0" to "10" for the eleven rows.
        for (int i = 0; i < titleLList.size(); i++) {
            idList.add(i + "");
        }
        mLookAdapter.setList(idList);
        rv_right_look.setAdapter(mLookAdapter);
        mLookAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toasts the id string of the clicked row, e.g. the first row shows "0".
                tools.showToast(base, idList.get(position));
            }
        });
        tools.logD("=====titleList:" + titleList.size());
        // The form manager gets the column count, which must equal each row's cell count and the
        // count given to MonsterHAdapter for the cells to line up under the header.
        FormLayoutManager manager = new FormLayoutManager(titleList.size(), mRecyclerView);
        mRecyclerView.setLayoutManager(manager);
        List<Monster> monsters = new ArrayList<>();
        for (int i = 0; i < titleLList.size(); i++) {
            List<String> stringList = new ArrayList<>();
            for (int j = 0; j < titleList.size(); j++) {
                // Joins "1" with the column index as text, so every row holds "10", "11", "12",
                // "13".
                stringList.add("1" + j);
            }
            Monster data = new Monster();
            data.setDataList(stringList);
            monsters.add(data);

        }
        MonsterHAdapter mAdapter = new MonsterHAdapter(MyIntellgenceDetailsActivity.this, monsters, titleList.size());
        mRecyclerView.setAdapter(mAdapter);

        // Connecting the grid with the header and the three side columns keeps their scroll
        // positions in step.
        FormScrollHelper formScrollHelper = new FormScrollHelper();
        formScrollHelper.connectRecyclerView(mRecyclerView);
        formScrollHelper.connectRecyclerView(rvTopTitle);
        formScrollHelper.connectRecyclerView(rvLeftTitle);
        formScrollHelper.connectRecyclerView(rvRightTitle);
        formScrollHelper.connectRecyclerView(rv_right_look);
    }
}
