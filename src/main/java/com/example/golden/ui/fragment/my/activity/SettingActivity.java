/*
 * A settings screen with three list entries and a logout action. initData fills the adapter before
 * initView attaches the click handler. The handler looks up the tapped row by position and
 * switches on the row's id, so reordering entries does not change where each one leads. Logout
 * clears the saved login, posts an event, calls exitAppExceptMain and clears the push alias before
 * finishing.
 */
package com.example.golden.ui.fragment.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.golden.GoldenPigApp;
import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.NullView;
import com.example.golden.tools.IntentTools;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.my.adapter.SettingAdapter;
import com.example.golden.ui.fragment.my.bean.MianShowView;
import com.example.golden.ui.fragment.my.bean.SettingBean;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {


    @BindView(R.id.lvSetting)
    ListView lvSetting;
    private SettingAdapter mSettingAdapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        showTitleBarLayout(true, "设置", null);
        mSettingAdapter = new SettingAdapter(this);
        mSettingAdapter.addItem(new SettingBean("用户协议", 0));
        mSettingAdapter.addItem(new SettingBean("隐私政策", 1));
        mSettingAdapter.addItem(new SettingBean("关于我们", 2));
        lvSetting.setAdapter(mSettingAdapter);
    }

    @Override
    protected void initView() {
        lvSetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SettingBean item = mSettingAdapter.getItem(position);
                // Ids 0 and 1 open the agreement pages with an empty title argument and id 2 opens
                // AboutActivity; an id without a case does nothing.
                switch (item.getId()) {
                    case 0:
                        IntentTools.startXieyiActivity(base, "", SeverUrl.USER_AGREEMENT_URL);
                        break;
                    case 1:
                        IntentTools.startXieyiActivity(base, "", SeverUrl.PRIVACY_AGREEMENT_URL);
                        break;
                    case 2:
                        startActivity(new Intent(base, AboutActivity.class));
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tvOutLogin})
    public void onViewClicked() {
        // The saved login object is overwritten with null first, so handlers of the event posted
        // next already find it cleared.
        tools.saveObject(base, "savaLoginKey", "savaLoginSpname", null);
        EventBus.getDefault().post(new MianShowView(303));
        GoldenPigApp.getAppInstance().exitAppExceptMain();
        JPushInterface.setAlias(getApplicationContext(), null, null);//清空极光别名
        finish();
    }

}
