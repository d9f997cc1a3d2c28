/*
 * Robolectric tests of the booking screens against AppTest's local API server. They cover the
 * booking notice and its login gate, the queue list, the paged booking history, and the booking
 * detail with its cancel. The tests read the server's seed data afterwards, or change it between
 * steps, to decide what the next request returns.
 */
package com.lanrelor.rubik.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.registration.model.ListItemRegisterBookHistoryModel;
import com.lanrelor.rubik.user.LoginActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zj.health.patient.AppTest;
import zj.health.patient.activitys.HomeActivity;

public class RegistrationTest extends AppTest {
    /**
     * The cast assumes that each screen hosts a ListFragment in list_container.
     */
    private static ListView list(FragmentActivity activity) {
        return ((ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.list_container)).getListView();
    }

    @Test
    public void noticeHoldsButtonsUntilClosed() {
        RegisterNoteActivity note = start(RegisterNoteActivity.class, intent(RegisterNoteActivity.class));
        assertEquals("预约挂号须知", ((TextView) note.findViewById(R.id.header_title)).getText().toString());
        View first = note.findViewById(R.id.register_note_submit_1);
        View third = note.findViewById(R.id.register_note_submit_3);
        // A touch tap is used rather than performClick, because a view that is not clickable
        // ignores a touch. Before the notice is closed, this tap starts nothing.
        tap(first);
        assertNull(next(note));
        note.findViewById(R.id.iv_close).performClick();
        tap(first);
        // After closing, while logged out, the first button leads to the login screen.
        assertEquals(LoginActivity.class.getName(), next(note));
        // After header_right_small, the third button again starts nothing, and back leaves the
        // activity running.
        note.findViewById(R.id.header_right_small).performClick();
        tap(third);
        assertNull(next(note));
        note.onBackPressed();
        assertFalse(note.isFinishing());
        // Once logged in, the buttons open the department list, with type "1" for the third button
        // and "0" for the first.
        AppContext.isLogin = true;
        tap(third);
        Intent departments = shadowOf(note).getNextStartedActivity();
        assertEquals(RegisterDepartListActivity.class.getName(), departments.getComponent().getClassName());
        assertEquals("1", departments.getStringExtra("type"));
        tap(first);
        assertEquals("0", shadowOf(note).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void queueListShowsQueueNumbers() throws Exception {
        ListView list = list(start(SequenceNumListActivity.class, intent(SequenceNumListActivity.class)));
        // The rows arrive from a background request, so waitFor polls until both seeded rows are
        // shown. Row 1 carries queue code 40.
        waitFor(() -> list.getCount() == 2);
        assertEquals("40", ((ListItemRegisterBookHistoryModel) list.getItemAtPosition(1)).seqCode);
    }

    @Test
    public void historyLoadsPagesAndOpensDetail() throws Exception {
        UserRegisterHistoryActivity history = start(UserRegisterHistoryActivity.class, intent(UserRegisterHistoryActivity.class));
        ListView list = list(history);
        // The first page holds 5 rows. Selecting the last one reaches the end of the list, which
        // loads another page and brings the count to 6.
        waitFor(() -> list.getCount() == 5);
        list.setSelection(4);
        waitFor(() -> list.getCount() == 6);
        // Position 1 opens its detail for a result, with id 2 as an extra.
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(history).getNextStartedActivityForResult().intent;
        assertEquals(2, detail.getIntExtra("id", 0));
        // A cancelled booking's detail answers 1002 and the list loads again.
        server.seed.put("bookings", new JSONArray());
        shadowOf(history).receiveResult(detail, 1002, null);
        waitFor(() -> list.getCount() == 0 && history.getString(R.string.tip_no_data).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailCancelsBooking() throws Exception {
        UserRegisterDetailActivity detail = start(UserRegisterDetailActivity.class,
                intent(UserRegisterDetailActivity.class).putExtra("id", 2));
        // The content becomes visible only once the detail request has answered. Booking 2 shows
        // 10 rows.
        waitFor(() -> detail.findViewById(R.id.register_detail_content).getVisibility() == View.VISIBLE);
        assertEquals(10, detail.listView.getChildCount());
        detail.submitButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle drains the work that the confirm click queued on the main looper, before polling
        // for the cancel to finish.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(detail::isFinishing);
        // A result code of 1002, together with statusFlag "2" on the booking at index 1, shows
        // that the cancel reached the server.
        assertEquals(1002, shadowOf(detail).getResultCode());
        assertEquals("2", server.seed.getJSONArray("bookings").getJSONObject(1).getString("statusFlag"));

        // Type 1 keeps its way home over a recreation.
        UserRegisterDetailActivity cancelled = Robolectric.buildActivity(UserRegisterDetailActivity.class,
                intent(UserRegisterDetailActivity.class).putExtra("id", 2).putExtra("type", 1)).setup().recreate().get();
        waitFor(() -> cancelled.listView.getChildCount() == 10);
        // After recreation the submit button still reads back_home, and back leads to
        // HomeActivity.
        assertEquals(cancelled.getString(R.string.back_home), cancelled.submitButton.getText().toString());
        assertTrue(cancelled.submitButton.isShown());
        cancelled.onBackPressed();
        assertEquals(HomeActivity.class.getName(), next(cancelled));
        UserRegisterDetailActivity done = start(UserRegisterDetailActivity.class,
                intent(UserRegisterDetailActivity.class).putExtra("id", 2));
        waitFor(() -> done.listView.getChildCount() == 10);
        // Without a type extra, the booking cancelled above keeps the submit button hidden.
        assertFalse(done.submitButton.isShown());
        // An id that is not in the seed gets the server's not-found message as a toast.
        start(UserRegisterDetailActivity.class, intent(UserRegisterDetailActivity.class).putExtra("id", 99));
        waitFor(() -> "挂号记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
