/*
 * Covers the intelligence-officer flow reached from the My tab: filling and checking the
 * application form, routing the officer row by the application's state, reporting data for a type,
 * and the data table with its counts, date filter, detail page and resubmission. Tests log in by
 * phone, change rows of the stub server directly between steps, and then reload the screens to
 * read the result. The first phone number starts with no application of its own, and the second
 * can report data.
 */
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
import com.example.golden.tools.GlobalTools;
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

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class IntelligenceTest {

    @Before
    public void setUp() {
        fresh();
    }

    /**
     * Sets the text directly rather than through key events; text watchers on the field still run.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Taps 确定 on the newest picker (first entries of each wheel). */
    static void confirmPicker() {
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    /**
     * Walks every row and keeps the last one whose userId matches, so after a resubmission the
     * newest row for that user is returned; null if the user has none.
     */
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
        // Rows 0 and 2 of the type list show both names joined by a comma, and on submit they
        // become typeIds "1,3".
        tap(row(types, 0));
        tap(row(types, 2));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertEquals("粮油储备,屠宰加工", My.text(v, R.id.tvQingbaoyuanleixing));
        tap(v, R.id.btn_industry);
        // The industry dialog is told apart by its title, because the type dialog used the same
        // rv_list id and may still be the latest dialog until the new one shows.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null
                && "选择行业".equals(My.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title)));
        tap(row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_list), 1));
        tap(v, R.id.rlSelcetAddress);
        // With each wheel at its first entry the region reads 河南省郑州市金水区, and the server stores its
        // last part, 金水区, as district.
        confirmPicker();
        assertEquals("河南省郑州市金水区", My.text(v, R.id.tvDiqu));
        type(v, R.id.etGongsiName, "南阳牧原");
        type(v, R.id.etAddress, "人民路1号");
        tap(v, R.id.btn_submit);
        // The form finishes only after the server accepts it; the new row has auditState 1, which
        // the My tab shows as under review.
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
        // Submits are refused one field at a time, in the order name, phone, type; a seven-digit
        // phone is refused and an eleven-digit one passes.
        tap(v, R.id.btn_submit);
        assertEquals("请输入姓名", toast());
        type(v, R.id.etUserName, "张三");
        type(v, R.id.etUserPhone, "1390000");
        tap(v, R.id.btn_submit);
        assertEquals("请输入正确的联系方式", toast());
        type(v, R.id.etUserPhone, "13900000009");
        tap(v, R.id.btn_submit);
        assertEquals("请选择情报员类型", toast());
        // The table still holds only its starting row, so no refused submit reached the server.
        assertEquals(1, server.table("intelligenceApplies").size());
    }

    @Test
    public void officerTabRoutesEachApplicationStateToItsPage() {
        TestServer.login("13800000001");
        // User 2's application is copied and given to user 1; because the copy itself is added to
        // the table, later changes to app change the server row directly.
        JsonObject app = application("2").deepCopy();
        app.addProperty("id", "2");
        app.addProperty("userId", "1");
        app.addProperty("auditState", 1);
        server.table("intelligenceApplies").add(app);
        MainActivity[] m = new MainActivity[1];
        View my = openMyTab(m);
        // auditState 1 labels the row as under review and routes the tap to ApplyShzActivity,
        // which lists the application's types.
        TestServer.waitFor(() -> My.text(my, R.id.tvQbyStaus).equals("审核中"));
        tap(my, R.id.rlQby);
        ApplyShzActivity shz = next(m[0], ApplyShzActivity.class);
        assertEquals("粮油储备,屠宰加工", My.text(shz.getWindow().getDecorView(), R.id.tvQbytype));

        // State 3 with a reason routes the tap to the not-passed page, which shows that reason.
        app.addProperty("auditState", 3);
        app.addProperty("ontPassReason", "公司信息不完整");
        comeBack();
        TestServer.waitFor(() -> My.text(my, R.id.tvQbyStaus).equals("审核不通过"));
        tap(my, R.id.rlQby);
        ApplyNoPassActivity noPass = next(m[0], ApplyNoPassActivity.class);
        assertEquals("公司信息不完整", My.text(noPass.getWindow().getDecorView(), R.id.tvNoPassContent));
        // Resubmitting opens the form filled from the earlier application; submitting closes the
        // not-passed page and leaves the newest row of user 1 at state 1.
        tap(noPass.findViewById(R.id.tvCxtj));
        ApplyIntelligenceActivity again = next(noPass, ApplyIntelligenceActivity.class);
        assertEquals("郑州金猪食品有限公司", My.text(again.getWindow().getDecorView(), R.id.etGongsiName));
        tap(again.findViewById(R.id.btn_submit));
        TestServer.waitFor(noPass::isFinishing);
        assertEquals(1, application("1").get("auditState").getAsInt());

        // State 2 changes the row's label and routes the tap to the reporting page.
        application("1").addProperty("auditState", 2);
        comeBack();
        TestServer.waitFor(() -> My.text(my, R.id.tvQIngbaoyuan).equals("上报数据"));
        tap(my, R.id.rlQby);
        started(m[0], SubmitIntellgenceActivity.class);

        // With no application left and isIntelligence 2 on the user row, the tap must open
        // QxqbyActivity.
        server.table("intelligenceApplies").remove(application("1"));
        user("1").addProperty("isIntelligence", 2);
        comeBack();
        // Each poll taps again and reads one started activity, since the refreshed user may arrive
        // only after some polls and earlier taps can still open another page.
        TestServer.waitFor(() -> { // until the refreshed user (isIntelligence 2) has arrived
            tap(my, R.id.rlQby);
            android.content.Intent i = org.robolectric.Shadows.shadowOf(m[0]).getNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(QxqbyActivity.class.getName());
        });
    }

    @Test
    public void officerReportsDataOfAChosenTypeWithItemsImageAndAddress() throws Exception {
        TestServer.login("13800000002");
        grantStorage();
        MainActivity[] m = new MainActivity[1];
        View my = openMyTab(m);
        TestServer.waitFor(() -> My.text(my, R.id.tvQIngbaoyuan).equals("上报数据"));
        tap(my, R.id.rlQby);
        SubmitIntellgenceActivity types = next(m[0], SubmitIntellgenceActivity.class);
        ListView list = types.findViewById(R.id.lvSubmit);
        // This officer may report two types, which the popup on the types page also names.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("可填报类型为屠宰厂、饲料厂", My.text(dialog(types, R.id.tvtype), R.id.tvtype));
        resetClicks();
        list.performItemClick(null, 0, 0);
        ReportingDataActivity r = next(types, ReportingDataActivity.class);
        View v = r.getWindow().getDecorView();
        type(v, R.id.etUserName, "郑州双汇");
        tap(v, R.id.tvUpData);
        assertEquals("请选择地区", toast());
        tap(v, R.id.rlSlecetlDiqu);
        confirmPicker();
        type(v, R.id.edt_detail_address, "商都路9号");
        ListView items = r.findViewById(R.id.clvUpData);
        // Only the first item gets a value; the down and up touches and the focus come before
        // setText, so the field is edited as after a real tap.
        EditText value = items.getChildAt(0).findViewById(R.id.etPuContent);
        long now = android.os.SystemClock.uptimeMillis();
        value.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        value.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        value.requestFocus();
        value.setText("1300");
        RecyclerView images = r.findViewById(R.id.rvAddImage);
        // Tapping the first image cell adds a picture; afterwards the list holds two cells while
        // the sent record carries one image URL, so one cell is not an image.
        tap(images.getChildAt(0));
        pickPicture(r);
        TestServer.waitFor(() -> images.getAdapter().getItemCount() == 2);
        tap(v, R.id.tvUpData);
        TestServer.waitFor(r::isFinishing);
        assertEquals("上报成功,等待平台审核!", toast());

        // The report is the last row of intelligenceData: it holds the chosen type's name, the
        // city from the picker's first entries, the first item's value 1300 and auditState 1.
        JsonArray data = server.table("intelligenceData");
        JsonObject sent = data.get(data.size() - 1).getAsJsonObject();
        assertEquals("屠宰厂", sent.get("intelligenceCollectName").getAsString());
        assertEquals("郑州市", sent.get("city").getAsString());
        assertEquals(1, sent.getAsJsonArray("imgUrls").size());
        JsonObject first = sent.getAsJsonArray("intelligenceDataItemVOS").get(0).getAsJsonObject();
        assertEquals("1300", first.get("intelligenceCollectItemValue").getAsString());
        assertEquals(1, sent.get("auditState").getAsInt());

        resetClicks();
        list.performItemClick(null, 0, 0);
        ReportingDataActivity second = next(types, ReportingDataActivity.class);
        type(second.getWindow().getDecorView(), R.id.etUserName, "郑州双汇");
        // On a second report the city selector lists the address saved by the first; choosing row
        // 0 and confirming writes 商都路9号 back into the detail field.
        tap(second.findViewById(R.id.llSelcetCity));
        View history = dialog(second, R.id.lvAddress);
        ((ListView) history.findViewById(R.id.lvAddress)).performItemClick(null, 0, 0);
        tap(history, R.id.tvQueding);
        assertEquals("商都路9号", My.text(second.getWindow().getDecorView(), R.id.edt_detail_address));
    }

    @Test
    public void dataTableCountsValidOfAllFiltersByDateAndRejectedRecordIsResubmitted() {
        TestServer.login("13800000002");
        // A copy of the first record, dated today, joins the four starting rows: the table counts
        // 5 records, 3 of them valid.
        JsonObject today = server.table("intelligenceData").get(0).getAsJsonObject().deepCopy();
        today.addProperty("id", "5");
        today.addProperty("gmtCreate", LocalDate.now() + " 08:00:00");
        server.table("intelligenceData").add(today);
        MainActivity[] m = new MainActivity[1];
        View my = openMyTab(m);
        tap(my, R.id.llMyIntelligence);
        MyIntelligenceActivity mine = next(m[0], MyIntelligenceActivity.class);
        ListView list = mine.findViewById(R.id.lvMyIntelligence);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        TestAcitvity table = next(mine, TestAcitvity.class);
        View t = table.getWindow().getDecorView();
        assertEquals("屠宰厂", My.text(t, R.id.tv_title_bar_content));
        TestServer.waitFor(() -> My.text(t, R.id.tvDataNum).equals("有效数据/总数据：3/5"));

        // Row 2 of the right-hand list is a rejected record; its page shows the invalid state and
        // the reason.
        tap(row(table.findViewById(R.id.rv_right_look), 2));
        LookIntelligenceDetailsActivity look = next(table, LookIntelligenceDetailsActivity.class);
        View l = look.getWindow().getDecorView();
        TestServer.waitFor(() -> My.text(l, R.id.tcStatus).equals("无效数据"));
        assertTrue(My.text(l, R.id.tvYuanyin).startsWith("白条价格明显偏离市场"));
        // Resubmitting opens the report form filled from the rejected record; submitting closes
        // the details page and appends row index 5 with value 900, so the total rises to 6 while
        // valid stays 3.
        tap(l, R.id.tvShangboashuj);
        ReportingDataActivity again = next(look, ReportingDataActivity.class);
        assertEquals("农业路18号", My.text(again.getWindow().getDecorView(), R.id.edt_detail_address));
        tap(again.findViewById(R.id.tvUpData));
        TestServer.waitFor(look::isFinishing);
        JsonObject resent = server.table("intelligenceData").get(5).getAsJsonObject();
        assertEquals("900", resent.getAsJsonArray("intelligenceDataItemVOS").get(0).getAsJsonObject().get("intelligenceCollectItemValue").getAsString());
        TestServer.waitFor(() -> My.text(t, R.id.tvDataNum).equals("有效数据/总数据：3/6"));

        // Start and stop dates both taken from the pickers' first entries narrow the table to 2
        // records, 1 of them valid.
        tap(t, R.id.tvSelcetTime);
        tap(t, R.id.tvStartTime);
        confirmPicker();
        tap(t, R.id.tvStopTime);
        confirmPicker();
        tap(t, R.id.tvSlecetTimeOk);
        TestServer.waitFor(() -> My.text(t, R.id.tvDataNum).equals("有效数据/总数据：1/2"));
    }

    @Test
    public void officerRowAfterTheLoginExpiredStillOpensTheApplication() {
        TestServer.login("13800000001");
        MainActivity[] m = new MainActivity[1];
        View my = openMyTab(m);
        // With user 1 gone from the server, the next refresh clears the stored user, which the
        // wait checks through GlobalTools.
        server.table("users").remove(user("1"));
        comeBack();
        TestServer.waitFor(() -> GlobalTools.getInstance().getUserinfo(m[0]) == null);
        tap(my, R.id.rlQby);
        // Skips other started activities until the application form or the end of the queue; a
        // null result fails the check below.
        android.content.Intent i;
        do i = org.robolectric.Shadows.shadowOf(m[0]).getNextStartedActivity();
        while (i != null && !i.getComponent().getClassName().equals(ApplyIntelligenceActivity.class.getName()));
        assertTrue(i != null);
    }

    @Test
    public void firstReportWithoutStoredAddressesSavesTheAddress() {
        TestServer.login("13800000002");
        LookIntelligenceDetailsActivity look = Robolectric.buildActivity(LookIntelligenceDetailsActivity.class,
                new android.content.Intent().putExtra("id", "3")).setup().get();
        // The resubmit button shows only after record 3 has loaded.
        TestServer.waitFor(() -> look.findViewById(R.id.tvShangboashuj).getVisibility() == View.VISIBLE);
        tap(look.findViewById(R.id.tvShangboashuj));
        ReportingDataActivity report = next(look, ReportingDataActivity.class);
        tap(report.findViewById(R.id.llSelcetCity));
        // With no stored addresses the history list is hidden, and the report still goes through
        // with the record's own data.
        assertEquals(View.GONE, dialog(report, R.id.lvAddress).findViewById(R.id.lvAddress).getVisibility());
        tap(report.findViewById(R.id.tvUpData));
        TestServer.waitFor(report::isFinishing);
        assertEquals("上报成功,等待平台审核!", toast());
    }

    @Test
    public void detailsGridShowsHeaderRowTitlesAndCells() {
        TestServer.login("13800000002");
        MyIntellgenceDetailsActivity a = Robolectric.buildActivity(MyIntellgenceDetailsActivity.class).setup().get();
        // Reads the first bound row of the header, both title columns and cell 5 of the form.
        assertEquals("出栏价格", My.text(row(a.findViewById(R.id.rv_top_title), 0), R.id.tv_item));
        assertEquals("1行", My.text(row(a.findViewById(R.id.rv_left_title), 0), R.id.tv_item));
        assertEquals("1行", My.text(row(a.findViewById(R.id.rv_right_title), 0), R.id.tv_item));
        assertEquals("11", My.text(row(a.findViewById(R.id.rv_form), 5), R.id.tv_item));
    }

    @Test
    public void dataTableInLandscapeKeepsItsTitleBarCountOnReload() {
        TestServer.login("13800000002");
        // Records 5 to 7 copy the valid first record, raising the count from 2 valid of 4 to 5 of
        // 7.
        for (int id = 5; id <= 7; id++) server.table("intelligenceData").add(validRecord(id));
        // Landscape qualifiers give the table its landscape layout, where the count sits in
        // tvLeftString and rlDataNumView is hidden.
        org.robolectric.RuntimeEnvironment.setQualifiers("+land");
        TestAcitvity table = Robolectric.buildActivity(TestAcitvity.class,
                new android.content.Intent().putExtra("id", "1").putExtra("title", "屠宰厂")).setup().get();
        View t = table.getWindow().getDecorView();
        TestServer.waitFor(() -> My.text(t, R.id.tvLeftString).equals("有效数据/总数据：5/7"));
        // Record 8 is added while the page is open; choosing all time reloads it and shows 6 of 8.
        server.table("intelligenceData").add(validRecord(8));
        tap(t, R.id.tvTitleSelcetTime);
        tap(t, R.id.tvAllTime);
        TestServer.waitFor(() -> My.text(t, R.id.tvLeftString).equals("有效数据/总数据：6/8"));
        int rowHeight = GlobalTools.getInstance().dp2px(40, table);
        // The table's height is awaited as six rows of 40 dp, converted to pixels with dp2px, once
        // the form's first row is bound.
        TestServer.waitFor(() -> row(table.findViewById(R.id.rv_form), 0) != null && t.findViewById(R.id.rlTabView).getLayoutParams().height == 6 * rowHeight);
        assertEquals(View.GONE, t.findViewById(R.id.rlDataNumView).getVisibility());
        assertEquals(View.VISIBLE, t.findViewById(R.id.tvLeftString).getVisibility());
    }

    /** A copy of the officer's first (valid) record under another id. */
    static JsonObject validRecord(int id) {
        // deepCopy keeps the new row from sharing nested objects with record 0, so changing one
        // leaves the other as it was.
        JsonObject r = server.table("intelligenceData").get(0).getAsJsonObject().deepCopy();
        r.addProperty("id", String.valueOf(id));
        return r;
    }
}
