/*
 * Bottom-sheet dialog that lists payment methods, lets the user pick exactly one, and reports the
 * chosen type code when the confirm text is tapped. convertView builds the option list, marks the
 * first entry selected and copies its code into selcetPay. The item-click handler moves the
 * per-row flag and selcetPay together, and the confirm handler passes the current selcetPay and
 * the dialog to the callback.
 */
package com.example.golden.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.view.dialog.adapter.SelectPayTypeAD;
import com.example.golden.view.dialog.bean.PayData;
import com.example.golden.view.dialog.bean.SelectPayBean;

import java.util.ArrayList;
import java.util.List;

public class PayDialog extends BaseDialog {
    private PayData mPayData;
    private OnPayDialogCallBack mOnPayDialogCallBack;
    /**
     * Type code of the currently selected method, shared by the list and confirm handlers; the 0
     * default is replaced as soon as convertView runs.
     */
    private int selcetPay = 0;

    public static PayDialog newInstance(OnPayDialogCallBack mOnPayDialogCallBack) {

        PayDialog fragment = new PayDialog();
        fragment.setShowBottom(true);
        fragment.setmOnPayDialogCallBack(mOnPayDialogCallBack);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null == args) return;
    }

    @Override
    public void convertView(DialogViewHolder holder, final BaseDialog dialog) {
        ListView listView = holder.getView(R.id.clvDialogPaymentType);
        TextView start = holder.getView(R.id.tvDialogConfirmPayment);

        final SelectPayTypeAD mSelectPayTypeAD = new SelectPayTypeAD(getActivity());
        // The order of the adds sets the list order, so the type-2 entry sits at position 0 and
        // becomes the default.
        List<SelectPayBean> payBeens = new ArrayList<>();
        //1支付宝，2微信
        SelectPayBean mSelectPayType = new SelectPayBean("微信支付", R.drawable.icon_wechat, 2);
        payBeens.add(mSelectPayType);
        mSelectPayType = new SelectPayBean("支付宝支付", R.drawable.icon_alpay, 1);
        payBeens.add(mSelectPayType);

        //默认选中第一个支付方式
        if (payBeens.size() > 0) {
            payBeens.get(0).setSelcet(true);
            selcetPay = payBeens.get(0).getPayType();
        }
        mSelectPayTypeAD.setList(payBeens);
        listView.setAdapter(mSelectPayTypeAD);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPayDialogCallBack != null) {
                    mOnPayDialogCallBack.onStartPayCallBack(dialog, selcetPay);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag before setting one keeps a single selection. Example: with
                // the default on position 0 (type 2), tapping position 1 clears it, flags position
                // 1 and sets selcetPay to 1.
                List<SelectPayBean> selectpays = mSelectPayTypeAD.getList();
                for (int i = 0; i < selectpays.size(); i++) {
                    selectpays.get(i).setSelcet(false);
                }
                SelectPayBean b = selectpays.get(position);
                b.setSelcet(true);
                selcetPay = selectpays.get(position).getPayType();
                // Redraws the rows so the check mark follows the new flags.
                mSelectPayTypeAD.notifyDataSetChanged();
            }
        });
    }

    public void setmOnPayDialogCallBack(OnPayDialogCallBack mOnPayDialogCallBack) {
        this.mOnPayDialogCallBack = mOnPayDialogCallBack;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_pay_view;
    }

    public interface OnPayDialogCallBack {
        void onStartPayCallBack(BaseDialog bd, int paytype);
    }
}
