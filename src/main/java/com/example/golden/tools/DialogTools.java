/*
 * Builds and shows the app's modal pickers and prompts against one stored FragmentManager and
 * Context. Most methods configure a ComSetViewDialog the same way: set a layout, look up views by
 * id in convertView, attach click handlers that report to the caller's callback and dismiss, then
 * show on fm. The two date methods use instead a pickerview TimePickerView and the platform
 * DatePickerDialog, and both hand back the chosen date as a string. Toasts and the stored
 * preference go through the GlobalTools singleton captured at construction.
 */
package com.example.golden.tools;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.golden.R;
import com.example.golden.base.view.NetworkLayout;
import com.example.golden.interfaces.CustomTipIble;
import com.example.golden.interfaces.ExchangeCodeIble;
import com.example.golden.interfaces.SelectHistoryAddressIble;
import com.example.golden.interfaces.SelectSexIble;
import com.example.golden.interfaces.SelectTimeIble;
import com.example.golden.ui.fragment.my.adapter.AddressAdapter;
import com.example.golden.ui.fragment.my.bean.AddressBean;
import com.example.golden.view.CompressHelper.StringUtil;
import com.example.golden.view.dialog.BaseDialog;
import com.example.golden.view.dialog.ComSetViewDialog;
import com.example.golden.view.dialog.DialogViewHolder;
import com.example.golden.view.dialog.ViewConvertListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DialogTools {
    /**
     * fm is the manager every ComSetViewDialog is shown on. mContext is used for toasts even in
     * methods that also take their own context parameter.
     */
    private FragmentManager fm;
    private Context mContext;
    private GlobalTools tools;

    /**
     * Takes the GlobalTools singleton once here; every later toast and preference lookup in this
     * class goes through it.
     */
    public DialogTools(Context mContext, FragmentManager fm) {
        this.mContext = mContext;
        this.fm = fm;
        tools = GlobalTools.getInstance();
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public FragmentManager getFragmentManager() {
        return fm;
    }

    /**
     * Replacing the manager only affects dialogs shown after this call.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fm = fragmentManager;
    }

    /* 性别选择 */
    public void showSelectSex(SelectSexIble mSelectSexIble) {
        // Bottom sheet with a slide animation. The two choices report the literal strings "男" or
        // "女" and then dismiss, while cancel dismisses without any callback. A null listener is
        // allowed and simply means nothing is reported.
        ComSetViewDialog.newInstance().setLayoutId(R.layout.dialog_sex)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(DialogViewHolder holder, BaseDialog dialog) {
                        TextView tvMan = holder.getView(R.id.tvMan);
                        TextView tvWoman = holder.getView(R.id.tvWoman);
                        TextView tvCancel = holder.getView(R.id.tvCancel);

                        tvMan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mSelectSexIble != null)
                                    mSelectSexIble.onSelcetSex("男");
                                dialog.dismiss();
                            }
                        });

                        tvWoman.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mSelectSexIble != null)
                                    mSelectSexIble.onSelcetSex("女");
                                dialog.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setShowBottom(true).setAnimStyle(R.style.popupwindow_anim_style)
                .show(fm);

    }

    /**
     * The confirm handler never dismisses on its own. The dialog stays open until the callback
     * closes it through the dialog it receives, or the user taps the close view.
     */
    public void showVipExchangeCode(ExchangeCodeIble mExchangeCodeIble) {
        ComSetViewDialog.newInstance().setLayoutId(R.layout.dialog_exchange_code)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(DialogViewHolder holder, BaseDialog dialog) {
                        LinearLayout llCloseView = holder.getView(R.id.llCloseView);
                        EditText etExchangeCode = holder.getView(R.id.etExchangeCode);
                        TextView tvOpengVip = holder.getView(R.id.tvOpengVip);
                        llCloseView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tvOpengVip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String s = etExchangeCode.getText().toString();
                                // Only a zero-length entry is rejected; a code of spaces passes
                                // through to the callback untrimmed.
                                if (TextUtils.isEmpty(s)) {
                                    tools.showToast(mContext, "请输入兑换码");
                                    return;
                                }
                                if (mExchangeCodeIble != null) {
                                    mExchangeCodeIble.onExchangeCode(dialog, s);
                                }
                            }
                        });
                    }
                }).setMargin(20)
                .show(fm);

    }

    /**
     * Reports the picked date in yyyy-MM-dd form with zero padding, so the third month and fifth
     * day come back as 03 and 05. This differs from showSelectSystemTime, which does not pad.
     */
    public void showSelcetTime(Context context, String title, SelectTimeIble mSelectTimeIble) {
        TimePickerView timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                String time = getTime(date);
                if (mSelectTimeIble != null)
                    mSelectTimeIble.onSelectTime(time);
            }
        }).setSubmitColor(Color.BLACK)
                .setCancelColor(Color.GRAY)
                .setTitleText(title)
                .build();
        timePickerView.show();
    }

    private String getTime(Date date) {
        // A fresh formatter is built per call with the default locale and time zone, so no
        // formatter instance is shared between calls.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * Opens on today's date. When more is true, the earliest selectable day is now, so past dates
     * cannot be picked. The result is built by hand without padding, so the third month and fifth
     * day give "-3-5".
     */
    public void showSelectSystemTime(Activity activity, boolean more, SelectTimeIble mSelectTimeIble) {
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);           //获取年月日
        int month = ca.get(Calendar.MONTH);         //获取到的月份是从0开始计数
        int day = ca.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (mSelectTimeIble != null) {
                    // DatePicker months are 0-based, so 1 is added; a picked month index of 2 is
                    // reported as 3.
                    mSelectTimeIble.onSelectTime(year + "-" + (month + 1) + "-" + dayOfMonth);
                }
            }
        }, year, month, day);
        //设置最小可选日期为当前,不能选择以前的日期
        if (more) {
            // setMinDate exists only from API level 11, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog.getDatePicker().setMinDate(System.currentTimeMillis());
            }
        }
        dialog.setTitle(null);
        dialog.show();
    }

    /**
     * One-time notice. Once the "isTag" flag in the "spCwqby" preferences is true, the method
     * returns without showing anything. The flag is set only by the confirm button, and outside
     * taps are disabled, so the notice keeps reappearing on later calls until it has been
     * confirmed once.
     */
    public void showCwqby(Context context, String typeString) {
        SharedPreferences spCwqby = tools.getSpInstance(context, "spCwqby");
        boolean isTag = spCwqby.getBoolean("isTag", false);
        if (isTag)
            return;
        ComSetViewDialog.newInstance().setLayoutId(R.layout.dialog_cwqby)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(DialogViewHolder holder, BaseDialog dialog) {
                        TextView tvType = holder.getView(R.id.tvtype);
                        TextView tvConfirm = holder.getView(R.id.tvqueding);
                        tvType.setText("可填报类型为" + typeString);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // commit writes synchronously, so the flag is stored before the
                                // dialog goes away.
                                spCwqby.edit().putBoolean("isTag", true).commit();
                                dialog.dismiss();
                            }
                        });
                    }
                }).setMargin(35).setOutCancel(false)
                .show(fm);
    }

    /*
        展示地址列表
     */
    public void showAddressList(Context context, List<AddressBean> dataList, SelectHistoryAddressIble mSelectHistoryAddressIble) {
        // With no items, the empty-state layout replaces the list. Otherwise, tapping a row clears
        // every bean's select flag and then sets only the tapped one, so the selection state lives
        // on the AddressBean objects themselves.
        ComSetViewDialog.newInstance().setLayoutId(R.layout.dialog_selcet_history_address)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(DialogViewHolder holder, BaseDialog dialog) {
                        LinearLayout llClose = holder.getView(R.id.llClose);
                        ListView lvAddress = holder.getView(R.id.lvAddress);
                        NetworkLayout nlView = holder.getView(R.id.nlView);
                        TextView tvConfirm = holder.getView(R.id.tvQueding);
                        //设置数据源
                        final AddressAdapter mAddressAdapter = new AddressAdapter(context);
                        if (dataList == null || dataList.size() == 0) {
                            nlView.setVisibility(View.VISIBLE);
                            lvAddress.setVisibility(View.GONE);
                            nlView.setEmtyLayout();
                        } else {
                            nlView.setVisibility(View.GONE);
                            lvAddress.setVisibility(View.VISIBLE);
                            mAddressAdapter.setList(dataList);
                            lvAddress.setAdapter(mAddressAdapter);
                            lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    List<AddressBean> list = mAddressAdapter.getList();
                                    for (int i = 0; i < list.size(); i++) {
                                        AddressBean addressBean = list.get(i);
                                        addressBean.setSelect(false);
                                    }
                                    AddressBean addressBean = list.get(position);
                                    addressBean.setSelect(true);
                                    mAddressAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                        llClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With an empty list, confirm just closes the dialog and reports
                                // nothing.
                                if (dataList == null || dataList.size() == 0) {
                                    dialog.dismiss();
                                } else {
                                    boolean isCheckAddress = false;
                                    List<AddressBean> list = mAddressAdapter.getList();
                                    // Every bean whose flag is set is reported, so beans that
                                    // arrive already flagged count as chosen even without a tap.
                                    // The listener must be non-null whenever the list has items,
                                    // because it is invoked directly here.
                                    for (int i = 0; i < list.size(); i++) {
                                        AddressBean addressBean = list.get(i);
                                        if (addressBean.isSelect()) {
                                            mSelectHistoryAddressIble.onHistoryAddress(list.get(i));
                                            isCheckAddress = true;
                                        }
                                    }
                                    if (isCheckAddress) {
                                        dialog.dismiss();
                                    } else {
                                        // With nothing selected, a toast is shown and the dialog
                                        // stays open.
                                        tools.showToast(mContext, "您还没有选择任何地址");
                                    }
                                }
                            }
                        });
                    }
                }).setShowBottom(true).setOutCancel(false)
                .show(fm);
    }

    /*
    邀请连接
     */
    public void showInviteConn(String content, String cancel, String enter, CustomTipIble customTipIble) {
        // The built dialog is kept in a variable so that cancel behaviour can be configured before
        // show. In the handlers shown, only the two buttons close it, and each dismisses first and
        // then notifies the callback.
        BaseDialog dialog = ComSetViewDialog.newInstance().setLayoutId(R.layout.dialog_show_invite_conn)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(DialogViewHolder holder, BaseDialog dialog) {
                        TextView tvContent = holder.getView(R.id.tv_content);
                        TextView tvSure = holder.getView(R.id.tv_sure);
                        TextView tvRefund = holder.getView(R.id.tv_refund);
                        tvContent.setText(content);
                        // When StringUtil.isEmpty reports the cancel text as empty, the refund
                        // button is hidden, leaving confirm as the only way out.
                        if (StringUtil.isEmpty(cancel)) {
                            tvRefund.setVisibility(View.GONE);
                        } else {
                            tvRefund.setText(cancel);
                        }
                        tvSure.setText(enter);
                        tvRefund.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (customTipIble != null)
                                    customTipIble.onRefund();
                            }
                        });
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (customTipIble != null)
                                    customTipIble.onSure();
                            }
                        });
                    }
                }).setSize(304, 147);
        dialog.setCancelable(false);
        dialog.setOutCancel(false);
        dialog.show(fm);
    }

}
