/*
 * Reuses the parent's intent handling but replaces onResp: a payment response posts its error code
 * as an EventPayCode on the default EventBus, then the page closes.
 */
package com.szyd.goldenpig.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调页：把结果码(0 成功，-1 错误，-2 取消)用 EventPayCode 发给开通会员页，然后关闭
 * (接收回调的部分同 WXEntryActivity)
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types are dropped without posting any event.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new EventPayCode(resp.errCode));
        }
        finish();
    }
}
