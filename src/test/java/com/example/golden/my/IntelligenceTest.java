package com.example.golden.my;

import static com.example.golden.my.My.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.golden.R;
import com.example.golden.TestServer;
import com.example.golden.ui.activity.MainActivity;
import com.example.golden.ui.fragment.my.activity.*;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class IntelligenceTest {

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Taps 确定 on the newest picker (first entries of each wheel). */
    static void confirmPicker() {
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    static JsonObject application(String uid) {
        JsonObject a = null;
        for (com.google.gson.JsonElement e : server.table("intelligenceApplies")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(uid)) a = e.getAsJsonObject();
        }
        return a;
    }

    @Test
    public void applicationFormSendsTypesIndustryAndRegion() {
        TestServer.login("13800000001");
        MainActivity[] m = new MainActivity[1];
        View my = openMyTab(m);
        tap(my, R.id.rlQby);
        ApplyIntelligenceActivity a = next(m[0], ApplyIntelligenceActivity.class);
        View v = a.getWindow().getDecorView();
        type(v, R.id.etUserName, "张三");
        type(v, R.id.etUserPhone, "13900000009");
        tap(v, R.id.btn_intelligence_type);
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_list) != null);
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        tap(row(types, 0));
        tap(row(types, 2));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertEquals("粮油储备,屠宰加工", My.text(v, R.id.tvQingbaoyuanleixing));
        tap(v, R.id.btn_industry);
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null
                && "选择行业".equals(My.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title)));
        tap(row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_list), 1));
        tap(v, R.id.rlSelcetAddress);
        confirmPicker();
        assertEquals("河南省郑州市金水区", My.text(v, R.id.tvDiqu));
        type(v, R.id.etGongsiName, "南阳牧原");
        type(v, R.id.etAddress, "人民路1号");
        tap(v, R.id.btn_submit);
        TestServer.waitFor(a::isFinishing);
        assertEquals("提交申请成功,等待平台审核!", toast());
        JsonObject app = application("1");
        assertEquals(1, app.get("auditState").getAsInt());
        assertEquals("1,3", app.get("typeIds").getAsString());
        assertEquals("饲料生产", app.get("specialty").getAsString());
        assertEquals("金水区", app.get("district").getAsString());
    }

    @Test
    public void applicationFormRefusesMissingOrWrongFields() {
        TestServer.login("13800000001");
        ApplyIntelligenceActivity a = Robolectric.buildActivity(ApplyIntelligenceActivity.class).setup().get();
        View v = a.getWindow().getDecorView();
        tap(v, R.id.btn_submit);
        assertEquals("请输入姓名", toast());
        type(v, R.id.etUserName, "张三");
        type(v, R.id.etUserPhone, "1390000");
        tap(v, R.id.btn_submit);
        assertEquals("请输入正确的联系方式", toast());
        type(v, R.id.etUserPhone, "13900000009");
        tap(v, R.id.btn_submit);
        assertEquals("请选择情报员类型", toast());
        assertEquals(1, server.table("intelligenceApplies").size());
    }

    @Test
    public void officerTabRoutesEachApplicationStateToItsPage() {
        TestServer.login("13800000001");
        JsonObject app = application("2").deepCopy();
        app.addProperty("id", "2");
        app.addProperty("userId", "1");
        app.addProperty("auditState", 1);
        server.table("intelligenceApplies").add(app);
        MainActivity[] m = new MainActivity[1];
        View my = openMyTab(m);
        TestServer.waitFor(() -> My.text(my, R.id.tvQbyStaus).equals("审核中"));
        tap(my, R.id.rlQby);
        ApplyShzActivity shz = next(m[0], ApplyShzActivity.class);
        assertEquals("粮油储备,屠宰加工", My.text(shz.getWindow().getDecorView(), R.id.tvQbytype));

        app.addProperty("auditState", 3);
        app.addProperty("ontPassReason", "公司信息不完整");
        comeBack();
        TestServer.waitFor(() -> My.text(my, R.id.tvQbyStaus).equals("审核不通过"));
        tap(my, R.id.rlQby);
        ApplyNoPassActivity noPass = next(m[0], ApplyNoPassActivity.class);
        assertEquals("公司信息不完整", My.text(noPass.getWindow().getDecorView(), R.id.tvNoPassContent));
        tap(noPass.findViewById(R.id.tvCxtj));
        ApplyIntelligenceActivity again = next(noPass, ApplyIntelligenceActivity.class);
        assertEquals("郑州金猪食品有限公司", My.text(again.getWindow().getDecorView(), R.id.etGongsiName));
        tap(again.findViewById(R.id.btn_submit));
        TestServer.waitFor(noPass::isFinishing);
        assertEquals(1, application("1").get("auditState").getAsInt());

        application("1").addProperty("auditState", 2);
        comeBack();
        TestServer.waitFor(() -> My.text(my, R.id.tvQIngbaoyuan).equals("上报数据"));
        tap(my, R.id.rlQby);
        started(m[0], SubmitIntellgenceActivity.class);

        server.table("intelligenceApplies").remove(application("1"));
        user("1").addProperty("isIntelligence", 2);
        comeBack();
        TestServer.waitFor(() -> { // until the refreshed user (isIntelligence 2) has arrived
            tap(my, R.id.rlQby);
            android.content.Intent i = org.robolectric.Shadows.shadowOf(m[0]).getNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(QxqbyActivity.class.getName());
        });
    }
}
