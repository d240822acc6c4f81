/*
 * Robolectric tests of MemberActivity. They cover listing membership plans and moving the
 * highlight, buying a plan through a shadowed Alipay PayTask, and reacting to a missing sign-in or
 * payment. They also check that past end dates show as expired and that the member agreement page
 * opens. The PaidPayTask shadow links the payment sheet to the test billing backend: it marks the
 * order paid on the server and returns a result in the shape the app parses. The end date is then
 * polled from MemberModel until it moves.
 */
package com.alsatro.note.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import backend.Billing;

import com.alsatro.note.AppTest;
import com.alsatro.note.R;
import com.alsatro.note.ui.user.agreement.member.MemberAgreementActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

public class MemberTest extends AppTest {

    /** Alipay answering paid: billing marks the order paid and returns the result the app parses. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String order, boolean show) {
            // Keeps the value after out_trade_no= up to the next &. For an order
            // a=1&out_trade_no=T7&b=2 this gives T7. If the key is absent, the whole order string
            // comes back unchanged.
            String tradeNo = order.replaceAll(".*out_trade_no=([^&]*).*", "$1");
            // Marks the order paid on the server before the app asks for its status.
            Billing.pay(server, tradeNo);
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            // The trade number is echoed so the response matches the order the app sent.
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\","
                    + "\"out_trade_no\":\"" + tradeNo + "\"}}");
            return result;
        }
    }

    private static boolean highlighted(View row) {
        // A row counts as highlighted when its card background equals the selected color resource.
        int selected = row.getContext().getResources().getColor(R.color.rounds_category_selected_background_color);
        return ((CardView) row.findViewById(R.id.cv_container)).getCardBackgroundColor().getDefaultColor() == selected;
    }

    @Test
    public void seeMembershipState() {
        login();
        MemberActivity activity = start(MemberActivity.class);
        awaitText(activity, R.id.tv_member_end_time, "未开通会员");
        RecyclerView plans = activity.findViewById(R.id.rc_member_info);
        // Three plans are offered.
        await(() -> plans.getAdapter().getItemCount() == 3);
        assertEquals("1个月", text(row(plans, 0), R.id.tv_time));
        assertEquals("6", text(row(plans, 0), R.id.tv_price));
        assertEquals("永久会员", text(row(plans, 2), R.id.tv_time));
        // The first plan is selected before any tap; tapping another moves the selection to it.
        assertTrue(highlighted(row(plans, 0)));
        click(row(plans, 2));
        assertTrue(highlighted(row(plans, 2)) && !highlighted(row(plans, 0)));
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void buyMembership() {
        login();
        MemberActivity activity = start(MemberActivity.class);
        RecyclerView plans = activity.findViewById(R.id.rc_member_info);
        await(() -> plans.getAdapter().getItemCount() == 3);
        // Row 1 is the plan the end date below expects, twelve months from today.
        click(row(plans, 1));
        click(activity, R.id.ll_activate_member);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("开通成功", shadowOf(dialog).getTitle().toString());
        assertEquals("恭喜您，已成功开通会员", shadowOf(dialog).getMessage().toString());
        String end = LocalDate.now().plusMonths(12).toString();
        // Polls MemberModel until the server reports today plus twelve months as the end date.
        await(() -> end.equals(new MemberModel().getMemberEndTime().blockingFirst().getData()));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming the success dialog closes the screen, and a freshly started one shows the new
        // end date.
        assertTrue(activity.isFinishing());
        awaitText(start(MemberActivity.class), R.id.tv_member_end_time, end);
    }

    @Test
    public void refusedOrUnpaidActivationToasts() {
        // Started before login, so loading fails with the sign-in toast.
        MemberActivity activity = start(MemberActivity.class);
        awaitToast("请登录");
        login();
        RecyclerView plans = activity.findViewById(R.id.rc_member_info);
        await(() -> plans.getAdapter().getItemCount() == 3);
        // Without the PaidPayTask shadow, activation fails with the unavailable toast.
        click(activity, R.id.ll_activate_member);
        awaitToast("支付宝支付不可用");
    }

    @Test
    public void endDateShowsExpiredFromTheDayAfter() {
        login();
        MemberActivity activity = start(MemberActivity.class);
        awaitText(activity, R.id.tv_member_end_time, "未开通会员");
        TextView endTime = activity.findViewById(R.id.tv_member_end_time);
        String today = LocalDate.now().toString();
        // Calls the success callback directly, without the server. An end date of today shows
        // plainly, while yesterday gets the expired suffix.
        activity.getMemberEndTimeSuccess(today);
        assertEquals(today, endTime.getText().toString());
        String yesterday = LocalDate.now().minusDays(1).toString();
        activity.getMemberEndTimeSuccess(yesterday);
        assertEquals(yesterday + "(已过期)", endTime.getText().toString());
    }

    @Test
    public void readMemberAgreement() {
        MemberActivity activity = start(MemberActivity.class);
        click(activity, R.id.tv_member_agreement);
        Intent intent = nextStarted(activity);
        assertEquals(MemberAgreementActivity.class.getName(), intent.getComponent().getClassName());
        MemberAgreementActivity page = start(MemberAgreementActivity.class, intent);
        assertEquals("会员服务协议", ((TextView) page.findViewById(R.id.head_title)).getText().toString());
        WebView web = page.findViewById(R.id.web_view);
        // Only the file name of the loaded URL is checked.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("memberAgreement.html"));
    }
}
