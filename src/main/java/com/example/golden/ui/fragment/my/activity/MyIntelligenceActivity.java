/*
 * Shows a paged list of the user's intelligence entries and opens TestAcitvity for the entry that
 * is tapped. initView depends on initData having run first, because it attaches
 * mMyIntelligenceAdapter to the list and the click handler reads items from it. getIntellList
 * sends the token, page and a limit of 10 through NetworkRequestUtils and parses the reply as
 * MyIntelligenceParser. On success it hands the data, the same page and page size, the adapter,
 * the refresh layout and failnetworkd to tools.initLoadRefreshData.
 */
package com.example.golden.ui.fragment.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.my.adapter.MyIntelligenceAdapter;
import com.example.golden.ui.fragment.my.bean.IntelligenceBean;
import com.example.golden.ui.fragment.my.bean.MyIntelligenceParser;
import com.lzy.okgo.model.HttpParams;

public class MyIntelligenceActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {
    @BindView(R.id.lvMyIntelligence)
    ListView lvMyIntelligence;
    private MyIntelligenceAdapter mMyIntelligenceAdapter;
    /**
     * Starts at 1 and is sent as the page parameter. The same value goes to initLoadRefreshData,
     * so the request and the list update agree on which page arrived.
     */
    private int page = 1;


    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        showTitleBarLayout(true,"我的情报",null);
        mMyIntelligenceAdapter = new MyIntelligenceAdapter(base);
    }

    @Override
    protected void initView() {

        lvMyIntelligence.setAdapter(mMyIntelligenceAdapter);
        //点击跳转测试题页
        lvMyIntelligence.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into the adapter's items. TestAcitvity gets only
                // the entry's collect name and id, as the "title" and "id" extras.
                IntelligenceBean item = mMyIntelligenceAdapter.getItem(position);
                Intent  intent=new Intent(base,TestAcitvity.class);
                intent.putExtra("title",item.getIntelligenceCollectName());
                intent.putExtra("id",item.getId());
                startActivity(intent);
            }
        });
        // The first load runs last, after the adapter and the click listener are in place. It
        // passes 132 as the view type.
        getIntellList(132);

    }
    /**
     * viewType is only copied into the HttpBean. The request type 142, the URL and the
     * failnetworkd view also travel in that bean.
     */
    public void getIntellList(int viewType){
        HttpParams params=new HttpParams();
        params.put("token",tools.getToken(base));
        params.put("page",page);
        // Keep this 10 in step with the page size passed on the success path below, or paging will
        // disagree with what was fetched.
        params.put("limit",10);
        HttpBean httpBean=new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_INTELLIFENCE_TYPE);
        httpBean.setViewType(viewType);
        httpBean.setFailnetworkd(failnetworkd);
        httpBean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, MyIntelligenceParser.class, new MyBaseMvpView<MyIntelligenceParser>() {
            @Override
            public void onSuccessShowData(MyIntelligenceParser myIntelligenceParser) {
                super.onSuccessShowData(myIntelligenceParser);
                tools.initLoadRefreshData(page,10,myIntelligenceParser.getData(),mMyIntelligenceAdapter,mRefreshLayout,failnetworkd);

            }

            @Override
            public void onfailShow(String s) {
                // Failure is left to the base MyBaseMvpView handling; nothing is added here.
                super.onfailShow(s);
            }
        });
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_intelligence;
    }




}
