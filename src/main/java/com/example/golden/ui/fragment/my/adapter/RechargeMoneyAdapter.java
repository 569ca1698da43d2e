/*
 * Binds recharge amount tiles in a list-style adapter. Each tile's container is sized to a third
 * of the usable screen width and shows the bean's time and amount, with a zero fraction cut off by
 * checkPoint. The bean also drives the selected state and whether the badge image shows.
 */
package com.example.golden.ui.fragment.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.ViewHolder;
import com.example.golden.ui.fragment.my.bean.RechargeMoneyBean;

public class RechargeMoneyAdapter extends BaseUiAdapter<RechargeMoneyBean> {
    public RechargeMoneyAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled convertView is reused as is, so every view below must be reset on each call.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.ad_recharge_money, null);
        }

        RelativeLayout rlRechargeMoneyView = ViewHolder.get(convertView, R.id.rlRechargeMoneyView);
        TextView tvTime = ViewHolder.get(convertView, R.id.tvTime);
        TextView tvMoney = ViewHolder.get(convertView, R.id.tvMoney);
        ImageView ivXsth = ViewHolder.get(convertView, R.id.ivXsth);
        int width = tools.getPhoneWidth(mContext);
        //考虑padding和margin对宽度的影响
        width = width - tools.dp2px(50, mContext);
        //将总宽带平均分成3分
        int itemWith = width / 3;
        //把宽度赋给item的容器
        ViewGroup.LayoutParams layoutParams = rlRechargeMoneyView.getLayoutParams();
        // Example: if getPhoneWidth gives 1080 and dp2px(50) gives 150, then 930 / 3 makes each
        // tile 310 pixels wide; integer division drops any remainder.
        layoutParams.width = itemWith;
        rlRechargeMoneyView.setLayoutParams(layoutParams);
        RechargeMoneyBean item = getItem(position);
        tvTime.setText(item.getTime());
        tvMoney.setText(checkPoint(item.getMoney()));
        // The container's selected state is set from the bean on every bind, so a recycled tile
        // never keeps another row's selection.
        rlRechargeMoneyView.setSelected(item.isSelcet());
        if (item.isShowXsth()) {
            ivXsth.setVisibility(View.VISIBLE);
        } else {
            ivXsth.setVisibility(View.GONE);
        }
        return convertView;
    }

    //判断小数点后是否是0
    public String checkPoint(String money) {
        //没有小数点时原样返回
        if (money.indexOf(".") < 0) {
            return money;
        }
        // Example: "100.00" splits into "100" and ".00"; Float.valueOf(".00") is 0, so "100" is
        // returned. "99.50" gives ".50" > 0, so "99.50" is returned whole. A null money throws
        // NullPointerException at indexOf above.
        StringBuffer sb = new StringBuffer();
        try {
            String money1 = money.substring(0, money.indexOf("."));
            String money2 = money.substring(money.indexOf("."), money.length());

            if (Float.valueOf(money2) > 0) {
                sb.append(money1).append(money2);
            } else {
                sb.append(money1);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // If the fraction part does not parse, for example "1.2.3" giving ".2.3", the exception is
        // caught before anything is appended and an empty string is returned.
        return String.valueOf(sb);

    }
}
