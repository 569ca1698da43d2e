/*
 * Shows the live schedule grouped by month: each row has a month header and a nested CListView
 * whose WorkingItemAdapter lists that month's entries. Tapping an entry whose isReview is 1
 * requests its details by id, copies the response into an InformationDetails and opens a detail
 * screen chosen by the content's read permission and the user's member grade; other entries ignore
 * the tap.
 */
package com.example.golden.ui.fragment.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.ViewHolder;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.information.activity.NoVipInformationDetailsActivity;
import com.example.golden.ui.fragment.information.activity.VipInformationDetailsActivity;
import com.example.golden.ui.fragment.information.bean.InformationDetails;
import com.example.golden.ui.fragment.live.bean.ListWordking;
import com.example.golden.ui.fragment.live.bean.LiveWorkingParser;
import com.example.golden.ui.fragment.live.bean.WorkingBean;
import com.example.golden.ui.fragment.my.bean.UserInfo;
import com.example.golden.view.CListView;
import com.lzy.okgo.model.HttpParams;

import java.util.Calendar;

public class WorkingAdapter extends BaseUiAdapter<ListWordking> {
    /**
     * 数据适配器的构造函数,初始化相应的属性
     *
     * @param context
     */
    public WorkingAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 如果view为null,那么初始化一个view 和view内部的控件属性
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.ad_working_item, null);
        }
        TextView mTextViewTime = ViewHolder.get(convertView, R.id.tvTime);
        CListView mCListView = ViewHolder.get(convertView, R.id.clvPaibn);
        ListWordking listWordking = getItem(position);
        // Calendar.MONTH counts from 0, hence the + 1; the month is zero-padded to two digits so
        // it can be compared as text with yueStr, e.g. March gives 2 + 1 = 3 and then "03".
        int monthNumber = Calendar.getInstance().get(Calendar.MONTH) + 1;
        String month;
        if (monthNumber < 10) {
            month = "0" + monthNumber;
        } else {
            month = monthNumber + "";
        }
        String yueStr = listWordking.getYueStr();
        // Matching the current month shows "本月直播排班表"; any other value shows yueStr before
        // "月直播排班表", so a yueStr of "04" shows "04月直播排班表".
        if (TextUtils.equals(month.trim(), yueStr)) {
            mTextViewTime.setText("本月直播排班表");
        } else {
            mTextViewTime.setText(yueStr + "月直播排班表");
        }
        // A new inner adapter is built on every bind, so a recycled row shows its own month's
        // entries and its click listener reads from that adapter.
        final WorkingItemAdapter mWorkingItemAdapter = new WorkingItemAdapter(mContext);
        mWorkingItemAdapter.setList(listWordking.getData());
        mCListView.setAdapter(mWorkingItemAdapter);
        mCListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WorkingBean bean = mWorkingItemAdapter.getItem(position);
                // Only entries with isReview 1 respond; the user info is read at tap time, not at
                // bind time.
                if (bean.getIsReview() == 1) {
                    UserInfo userinfo = tools.getUserinfo(mContext);
                    // The adapter's context is cast to Activity here, so it must be built with an
                    // Activity context or the cast throws ClassCastException.
                    getDetails((Activity) mContext, bean.getId(), userinfo);
                }
            }
        });

        return convertView;
    }

    /**
     * Sends the token and the entry id to the working-details endpoint and, on success, copies the
     * parsed data into an InformationDetails that is passed to the next screen under the "data"
     * extra.
     */
    private void getDetails(Activity activity, String id, final UserInfo userinfo) {
        HttpParams params = new HttpParams();
        params.put("token", tools.getToken(mContext), new boolean[0]);
        params.put("id", id, new boolean[0]);
        HttpBean httpBean = new HttpBean();
        httpBean.setShowErroMsg(true);
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_WORKINGDETAILS);
        httpBean.setViewType(132);
        httpBean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(
                activity,
                httpBean,
                LiveWorkingParser.class,
                new MyBaseMvpView<LiveWorkingParser>() {

                    @Override
                    public void onSuccessShowData(LiveWorkingParser parser) {
                        super.onSuccessShowData(parser);
                        LiveWorkingParser.DataBean data = parser.getData();
                        InformationDetails informationDetails = new InformationDetails();
                        informationDetails.setAllContent(data.getAllContent());
                        informationDetails.setInformationContent(data.getInformationContent());
                        informationDetails.setInformationTitle(data.getReviewTitle());
                        informationDetails.setAuthorUserName(data.getCreateUserName());
                        informationDetails.setAuthorUserImgUrl(data.getCreateUserImgUrl());
                        informationDetails.setPublishTime(data.getGmtCreate());
                        informationDetails.setBrowseNum(data.getBrowseNum());
                        informationDetails.setReadPermission(data.getReadPermission());
                        // Every schedule item opens with type 2 and showBot false.
                        informationDetails.setType(2);
                        informationDetails.setShowBot(false);
                        informationDetails.setId(data.getId());
                        informationDetails.setVideoUrl(data.videoUrl);
                        // After the last field is copied the screen is chosen: readPermission 2
                        // with memberGrade 2 opens the VIP detail screen, readPermission 2 with
                        // any other grade opens the non-VIP screen, and any other readPermission
                        // opens the VIP screen for every user.
                        informationDetails.setExpository(data.getHonoredIntroduce());
                        //还需要判断当前用户是否会员
                        if (data.getReadPermission() == 2) {
                            //vip类型
                            if (userinfo.getMemberGrade() == 2) {
                                Intent intent = new Intent(mContext, VipInformationDetailsActivity.class);
                                intent.putExtra("data", informationDetails);
                                mContext.startActivity(intent);
                            } else {
                                //是普通用户
                                Intent intent = new Intent(mContext, NoVipInformationDetailsActivity.class);
                                intent.putExtra("data", informationDetails);
                                mContext.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(mContext, VipInformationDetailsActivity.class);
                            intent.putExtra("data", informationDetails);
                            mContext.startActivity(intent);
                        }
                    }

                    @Override
                    public void onfailShow(String Message) {
                        // A failure only runs the base callback; no screen opens.
                        super.onfailShow(Message);

                    }
                }
        );
    }
}
