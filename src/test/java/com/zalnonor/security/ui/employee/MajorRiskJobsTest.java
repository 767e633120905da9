/*
 * Checks the major-risk report against the "hazard" backend scenario. The test types the content,
 * then picks a risk type in the two-level list screen. That screen is built by hand from the
 * intent the report started, and its result is fed back by hand. The test then checks the text the
 * pick left on the report and the fields of the reportBigDanger request.
 */
package com.zalnonor.security.ui.employee;

import static com.zalnonor.security.Screens.opened;
import static com.zalnonor.security.Screens.tap;
import static com.zalnonor.security.Screens.toast;
import static com.zalnonor.security.Screens.type;
import static com.zalnonor.security.ui.employee.QualityJobsTest.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zalnonor.security.BackendRule;
import com.zalnonor.security.R;
import com.zalnonor.security.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older entry: 重大风险 › 上报 (the Retrofit report with the older member). */
@RunWith(RobolectricTestRunner.class)
public class MajorRiskJobsTest {

    /**
     * Uses the "hazard" scenario, which supplies the dictionary groups and the report answer.
     */
    @Rule
    public final BackendRule backend = new BackendRule("older", "hazard");

    @Test
    public void reportingAMajorRiskSendsTheTypesPickedInTheTwoLevelList() {
        MajorHiddenDangerActivity menu = menu("重大风险", MajorHiddenDangerActivity.class, R.id.menu_gridview, "上报");
        MajorHiddenTreatActivity report = opened(menu, MajorHiddenTreatActivity.class);
        type(report, R.id.edt_report_content, "配电箱未上锁");
        tap(report, R.id.tv_danger_security);
        // A one-slot array lets the lambda store the intent it polls for.
        Intent[] started = new Intent[1];
        // Tapping the type field starts the picker for a result; the test polls until that start
        // shows up.
        BackendRule.waitFor(() -> (started[0] = Screens.nextScreenForResult(report)) != null);
        Intent pick = started[0];
        // Robolectric does not launch the started screen, so it is built from the same intent so
        // that it gets the same extras.
        MajorHiddenDangerTwoTypeListActivity types = Robolectric.buildActivity(MajorHiddenDangerTwoTypeListActivity.class, pick).setup().get();
        ExpandableListView list = types.findViewById(R.id.expanfListView);
        // Group 0 is built by the list's own adapter and is named 电气.
        assertEquals("电气", ((TextView) list.getExpandableListAdapter().getGroupView(0, false, null, list)
                .findViewById(R.id.tv_group_name)).getText().toString());
        // Checking child 0 of group 0 selects it; the title's right button then confirms and
        // closes the picker.
        tap(list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.chk_child));
        tap(types, R.id.txt_right_title);
        assertTrue(types.isFinishing());
        // Delivers the picker's result code and data back to the report under the original request
        // intent, which stands in for the system's result routing.
        shadowOf(report).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        // The picked type is shown as the group name with a colon, then each picked child on its
        // own line.
        assertEquals("电气:\n配电\n", ((TextView) report.findViewById(R.id.tv_danger_security)).getText().toString());
        tap(report, R.id.rbt_danger_company);
        tap(report, R.id.btn_report_submit);
        BackendRule.waitFor(report::isFinishing);

        assertEquals("上报成功", toast());
        // The type list is loaded with exactly this body, with no other fields.
        assertEquals("{\"type\":\"113\"}", backend.last("/getDictionaryAllByParentId").body);
        // The report sends the content, the chosen type, the company option as affect 2, level 2
        // and the member id.
        BackendRule.assertSent(backend.last("/reportBigDanger"), "\"dangerContent\":\"配电箱未上锁\"", "\"type\":\"1\"",
                "\"affect\":\"2\"", "\"level\":\"2\"", "\"memberId\":\"m-1\"");
    }
}
