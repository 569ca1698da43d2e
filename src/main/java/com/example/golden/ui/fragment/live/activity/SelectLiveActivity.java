/*
 * Lists live rooms for the current user so one can be picked, either to start a broadcast (type
 * extra 0) or to join one (1). A paged grid is refilled from the server on create, on resume, on
 * pull-to-refresh and on load-more, and typed search text narrows the loaded items. getList shares
 * the page counter with the refresh callbacks and puts it back after a failed load-more. Picking a
 * room either opens StartLiveActivity directly or first asks getAnchorId whether the room is free.
 */
package com.example.golden.ui.fragment.live.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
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
import com.example.golden.ui.fragment.live.adapter.SelcetLiveAdapter;
import com.example.golden.ui.fragment.live.bean.LiveListBean;
import com.example.golden.ui.fragment.my.bean.YxDataBean;
import com.example.golden.view.CompressHelper.StringUtil;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * @describe 选择要开播或加入的直播间
 */

public class SelectLiveActivity extends MVPBaseActivity<NullView, AAAPresentr>
    implements NullView {

  @BindView(R.id.llClose)
  LinearLayout llClose;
  @BindView(R.id.etSearchContent)
  EditText etSearchContent;
  /**
   * One-based page number. Load-more raises it, while refresh and resume reset it to 1.
   */
  private int page = 1;
  /**
   * Page size sent to the server and given to initLoadRefreshData.
   */
  private int limit = 10;
  private SelcetLiveAdapter mSelcetLiveAdapter;
  @BindView(R.id.gvLive)
  GridView gvLive;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  private int mType;//0 开播 1加入
  @BindView(R.id.fl_empty)
  FrameLayout mFlEmpty;

  @Override
  protected AAAPresentr createPresenter() {
    return new AAAPresentr(this);
  }

  @Override
  protected int setLayoutResId() {
    return R.layout.activity_selcet_live;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Requests the first page again every time the screen resumes, in addition to the request
    // made at the end of initView.
    page = 1;
    getList();
  }

  @Override
  protected void initData() {
    // A missing extra counts as 0, so the screen opens in start-broadcast mode.
    mType = getIntent().getIntExtra("type", 0);
    setFullScreen();
  }

  @Override
  protected void initView() {
    mTvTitle.setText(mType == 0 ? "开始直播" : "加入直播");
    etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search key acts. It filters the items the adapter already holds and sends no
        // request, and returning true consumes the key event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          String strSearch = etSearchContent.getText().toString().trim();
          mSelcetLiveAdapter.getFilter().filter(strSearch);
          return true;
        }
        return false;
      }
    });
    // Built after the search listener is registered but before any callback can fire, so both
    // listeners find it set.
    mSelcetLiveAdapter=new SelcetLiveAdapter(base,mType);
    gvLive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LiveListBean.DataDto item = mSelcetLiveAdapter.getItem(position);
        // In start mode the room must belong to the user: if item.userId equals the logged-in id,
        // the server is asked whether the room is free, otherwise a no-permission toast is shown.
        if(mType==0){
          String id1 = tools.getUserinfo(base).getId();
          if(StringUtil.equals(item.userId,id1)){
            getAnchorId(item.id);
          }else{
            tools.showToast(base,"暂无开播权限");
          }
        }else{
          // In join mode no owner or busy check is made, and the room id and mode go straight to
          // StartLiveActivity.
          Intent intent=new Intent(base, StartLiveActivity.class);
          intent.putExtra("id",item.id);
          intent.putExtra("type",mType);
          startActivity(intent);
        }
      }
    });
    gvLive.setAdapter(mSelcetLiveAdapter);
    tools.initRefreshLayout(mRefreshLayout, true, false);
    mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getList();
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getList();
      }
    });
    getList();
  }

  @OnClick(R.id.llClose)
  public void onViewClicked() {
    onBackPressed();
  }

  //获取直播列表接口
  public void getList() {
    HttpParams params = new HttpParams();
    params.put("page", page);
    params.put("limit", limit);
    params.put("userId", tools.getUserinfo(base).getId());
    // The server's type is one-based: mode 0 (start) sends 1, and mode 1 (join) sends 2.
    params.put("type", mType+1);
    HttpBean httpBean = new HttpBean();
    httpBean.setHttpGetType(142);
    httpBean.setHttpurl(SeverUrl.GET_LIVE_ROOM);
    httpBean.setHttpParams(params);
    httpBean.setFailnetworkd(failnetworkd);
    // Records which page this request asked for, so the failure callback can tell whether a
    // refresh or another load has changed the counter meanwhile.
    final int askedPage = page;
    NetworkRequestUtils.getInstance()
        .startHttpRequest(base, httpBean, LiveListBean.class,
            new MyBaseMvpView<LiveListBean>() {
              @Override
              public void onSuccessShowData(LiveListBean bean) {
                super.onSuccessShowData(bean);
                // The empty view shows only when the first page comes back with no items. An empty
                // later page just ends paging and keeps the existing list visible.
                if (bean.data.size() == 0 && page == 1) {
                  mFlEmpty.setVisibility(View.VISIBLE);
                } else {
                  mFlEmpty.setVisibility(View.GONE);
                }
                tools.initLoadRefreshData(page, limit, bean.data, mSelcetLiveAdapter,
                    mRefreshLayout, null);
              }

              @Override
              public void onfailShow(String errorMsg) {
                super.onfailShow(errorMsg);
                // Example: a load-more raised the page to 3 and failed, so the page drops back to
                // 2 and the next load-more asks for 3 again. If a refresh has set the page to 1
                // meanwhile, it is left alone.
                if (page > 1 && page == askedPage) {
                  page--;
                }
                // Both animations are stopped, because the callback cannot tell whether a refresh
                // or a load-more started the request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
              }
            });
  }

  //检查开播id
  public void getAnchorId(final int liveRoomId) {
    HttpParams params = new HttpParams();
    params.put("token", tools.getToken(base));
    params.put("liveRoomId",liveRoomId);
    HttpBean httpBean = new HttpBean();
    httpBean.setHttpGetType(142);
    httpBean.setHttpurl(SeverUrl.GET_LIVE_ANCHORID);
    httpBean.setViewType(132);
    httpBean.setHttpParams(params);
    NetworkRequestUtils.getInstance()
        .startHttpRequest(base, httpBean, YxDataBean.class,
            new MyBaseMvpView<YxDataBean>() {
              @Override
              public void onSuccessShowData(YxDataBean yxDataBean) {
                super.onSuccessShowData(yxDataBean);
                // A data value of 1 means the room is busy, so only the toast is shown. Any other
                // value opens StartLiveActivity with the room id captured from the click.
                if (yxDataBean.getData()==1) {
                  tools.showToast(base,"其他主播正在开播");
                }else{
                  Intent intent=new Intent(base, StartLiveActivity.class);
                  intent.putExtra("id",liveRoomId);
                  intent.putExtra("type",mType);
                  startActivity(intent);
                }
              }

              @Override
              public void onfailShow(String errorMsg) {
                super.onfailShow(errorMsg);
                tools.showToast(base,errorMsg);
              }
            });
  }

}
