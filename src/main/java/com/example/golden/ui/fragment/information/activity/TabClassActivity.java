/*
 * Shows the tabs passed in the intent extra "datalist" as draggable chips in a DragFlowLayout,
 * where the user can reorder them or pick one. initData must run before initView, because initView
 * fills the layout from tabList. Tapping a tab posts an EvnInformtionData with that tab's id over
 * EventBus and closes the screen. After a reorder, the next drag state change posts the full list
 * with id -2 and uploads it through putTab, leaving out entries whose id is -1.
 */
package com.example.golden.ui.fragment.information.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.base.RetJsonBean;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.information.bean.EvnInformtionData;
import com.example.golden.ui.fragment.information.bean.InformationTabBean;
import com.example.golden.ui.fragment.my.bean.UpTabData;
import com.google.gson.Gson;
import com.heaven7.android.dragflowlayout.DragAdapter;
import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.heaven7.android.dragflowlayout.IViewObserver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TabClassActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.drag_flowLayout)
    DragFlowLayout dragFlowLayout;
    @BindView(R.id.mRecyclerViewTab)
    RecyclerView mRecyclerViewTab;


    /**
     * Tabs received from the caller; initData replaces a missing extra with an empty list, so this
     * is never null once initData returns.
     */
    private List<InformationTabBean> tabList;
    /**
     * Set by the view observer when the layout adds a view after setup, and cleared by the drag
     * state listener, so each reorder leads to a single post and upload.
     */
    private boolean isUpdeta = false;


    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        showTitleBarLayout(true, "全部分类", null);
        mTitleBarLayout.setLefeShow(true, R.drawable.icon_close, null);
        tabList = (List<InformationTabBean>) getIntent().getSerializableExtra("datalist");
        if (tabList != null) {
            for (int i = 0; i < tabList.size(); i++) {
                tools.logD("============tabListt:" + tabList.get(i).isDraggable());
            }
        } else {
            tools.logD("============tabListt null");
            // Without the extra the screen opens with no tabs instead of failing in initView.
            tabList = new ArrayList<>();
        }

    }

    @Override
    protected void initView() {


        // Each item view carries its bean in its tag: onBindData stores it, and both getData and
        // the click listener read it back, so the tag is the only link from a view to its tab.
        DragAdapter mDragAdapter = new DragAdapter<InformationTabBean>() {
            @Override
            public void onBindData(View v, int i, InformationTabBean data) {
                v.setTag(data);
                TextView textView = v.findViewById(R.id.tvTabName);
                textView.setText(data.getName());

            }

            @Override
            public InformationTabBean getData(View v) {
                return (InformationTabBean) v.getTag();
            }

            @Override
            public int getItemLayoutId() {
                return R.layout.item_tab_class;
            }
        };

        dragFlowLayout.setDragAdapter(mDragAdapter);
        //添加和移除的监听
        IViewObserver iViewObserver = new IViewObserver() {
            @Override
            public void onAddView(View view, int index) {
                tools.logD("onAddView" + "index = " + index);
                isUpdeta = true;
            }

            @Override
            public void onRemoveView(View view, int index) {
                tools.logD("onRemoveView" + "index = " + index);
            }
        };
        //加入，拖动数据源。然后带入参数生成item view
        for (int i = 0; i < tabList.size(); i++) {

            dragFlowLayout.getDragItemManager().addItem(tabList.get(i));
        }

        dragFlowLayout.prepareItemsByCount(tabList.size());
        // Observed only from here on, so the initial items do not count as a reorder.
        dragFlowLayout.addViewObserver(iViewObserver);


        dragFlowLayout.setOnItemClickListener(new DragFlowLayout.OnItemClickListener() {
            @Override
            public boolean performClick(DragFlowLayout dragFlowLayout, View view, MotionEvent motionEvent, int i) {
                // A null tag means no bean was bound to this view, and the tap is then ignored
                // instead of closing the screen.
                InformationTabBean data = (InformationTabBean) view.getTag();
                if (data != null) {
                    tools.logD("===========data:" + data.getId());
                    EventBus.getDefault().post(new EvnInformtionData(data.getId(),null));
                    finish();
                }

                return false;
            }
        });

        dragFlowLayout.setOnDragStateChangeListener(new DragFlowLayout.OnDragStateChangeListener() {
            @Override
            public void onDragStateChange(final DragFlowLayout flowLayout, int state) {
                // The listener fires on every state change, so without this check a drag that
                // moved nothing would still post and upload; the flag is cleared before the work
                // so a later state change does not repeat it.
                if (isUpdeta) {
                    isUpdeta = false;
                    List<InformationTabBean> list = (List<InformationTabBean>) dragFlowLayout.getDragItemManager().getItems();
                    // Listeners receive the complete order here, including id -1 entries, with -2
                    // in the id slot; the tap event instead carries a real id and a null list.
                    EventBus.getDefault().post(new EvnInformtionData(-2,list));

                    List<InformationTabBean> list_upData = new ArrayList<>();
                    // Example: items with ids 3, -1, 5 give list_upData holding 3 and 5 in that
                    // order, while the event above still held all three.
                    for (int i = 0; i < list.size(); i++) {
                        //-1 的不需要传递过去
                        if (list.get(i).getId() != -1) {
                            list_upData.add(list.get(i));
                        }
                    }
                    UpTabData data = new UpTabData(tools.getToken(base), list_upData);

                    putTab(data);
                }

            }
        });
    }

    /**
     * Sends the list as a Gson-serialized JSON body to SeverUrl.UP_TABDATA with request type 141
     * and view type 133; both callbacks only defer to the base MyBaseMvpView, so this screen adds
     * no handling of its own.
     */
    private void putTab(UpTabData data) {
        HttpBean mHttpBean = new HttpBean();
        mHttpBean.setHttpGetType(141);
        mHttpBean.setHttpurl(SeverUrl.UP_TABDATA);
        mHttpBean.setViewType(133);
        mHttpBean.setUpJson(new Gson().toJson(data));
        NetworkRequestUtils.getInstance().startHttpRequest(base, mHttpBean, RetJsonBean.class, new MyBaseMvpView<RetJsonBean>() {
            @Override
            public void onSuccessShowData(RetJsonBean bean) {
                super.onSuccessShowData(bean);
            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
            }
        });
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_tab_class;
    }
}
