/*
 * Exercises the screen where a signed-in user manages the banks they own on the server: listing,
 * toggling visibility, downloading into local tables, opening and deleting questions, and deleting
 * the bank. Three banks are seeded through the online rule, two for this user and one for another
 * account, so the list must show only the user's two. Each action goes through a long-press menu
 * and sometimes a confirm dialog. The test waits for the adapter or a toast to change, then checks
 * both the screen and the server. The steps share one list, and row 0 stays the 数学 bank, so their
 * order matters.
 */
package com.pelreria.study.admin.mynetadmin;

import static com.pelreria.study.Online.question;
import static com.pelreria.study.Online.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.pelreria.study.Online;
import com.pelreria.study.R;
import com.pelreria.study.utils.db.MyDBOpenHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyNetTest {
    @Rule
    public final Online online = new Online();

    /**
     * Inflates a fresh row through the adapter with no recycled view, so the status text reflects
     * the current data rather than a stale view.
     */
    private static String status(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.subject_status)).getText().toString();
    }

    /** Long-presses a row, then presses a button of the menu and, if given, of the dialog it opens. */
    private static void manage(ListView list, int position, int menuButton, boolean confirm) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(menuButton).performClick();
        // Runs work the menu click posted to the main looper, so the confirm dialog exists before
        // it is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        if (confirm) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    @Test
    public void managesTheUsersOnlineBanks() throws Exception {
        JSONObject me = online.account("owner@example.com", "题主", "secret1");
        String token = me.getString("access_token");
        // Returns the server id of the 数学 bank. Later steps compare it with the intent extra and
        // query its questions with it.
        int math = online.bank(token, "数学", question(3, "1+1=____", null, "2"), question(2, "0是偶数", "[{\"answer\": true}]", "正确"));
        online.bank(token, "语文");
        online.bank(online.account("other@example.com", "别人", "secret2").getString("access_token"), "物理");
        Online.signIn(me);

        MyNetAdminActivity a = Robolectric.setupActivity(MyNetAdminActivity.class);
        ListView list = a.findViewById(R.id.subjectList);
        waitFor(() -> list.getAdapter() != null);
        // Only the two banks owned by this account are listed. The other account's 物理 bank is left
        // out.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("开放", status(list, 0));

        // Toggle to private: the server keeps it, and the list is read again.
        ListAdapter before = list.getAdapter();
        // The positive menu button toggles visibility without a confirm. Because the adapter is
        // replaced on reload, waiting for a different adapter instance is what shows the list was
        // re-read.
        manage(list, 0, DialogInterface.BUTTON_POSITIVE, false);
        waitFor(() -> list.getAdapter() != before);
        assertEquals("私密", status(list, 0));
        // The answer is handled on the main thread; no OkHttp thread is left in a Looper.
        assertFalse(Thread.getAllStackTraces().entrySet().stream().anyMatch(t -> t.getKey().getName().startsWith("OkHttp")
                && Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().equals("android.os.Looper"))));
        // The server's own record must now show open as 0, confirming that the toggle was
        // persisted and not just drawn.
        assertEquals(0, online.get("/api/subject/mySub?token=" + token).getJSONArray("data").getJSONObject(0).getIntValue("open"));

        // Download into the local tables.
        manage(list, 0, DialogInterface.BUTTON_NEGATIVE, true);
        waitFor(() -> "导入本地成功！！".equals(ShadowToast.getTextOfLatestToast()));
        // Opens the app's local database directly. The downloaded subject must carry this user's
        // account id as from_id and both of its questions.
        try (Cursor c = new MyDBOpenHelper(a, "study.db", null, 1).getReadableDatabase().rawQuery(
                "SELECT s.from_id, COUNT(q.id) FROM subjects s JOIN questions q ON q.subjects_id = s.id WHERE s.name = '数学'", null)) {
            c.moveToFirst();
            assertEquals(me.getIntValue("id"), c.getInt(0));
            assertEquals(2, c.getInt(1));
        }

        // The questions of a bank; a long press deletes one.
        list.performItemClick(null, 0, 0);
        // A plain tap starts the question screen with the bank's server id as the id extra.
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(math, open.getIntExtra("id", 0));
        MyNetQuestionActivity q = Robolectric.buildActivity(MyNetQuestionActivity.class, open).setup().get();
        TextView total = q.findViewById(R.id.tvQuestionTotal);
        ListView questions = q.findViewById(R.id.subjectList);
        waitFor(() -> "共2题".contentEquals(total.getText()));
        assertEquals(2, questions.getAdapter().getCount());
        // A long press on question 0 followed by the positive button deletes it. The total label
        // dropping to 1 and the server count of 1 confirm it on both sides.
        questions.getOnItemLongClickListener().onItemLongClick(questions, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "共1题".contentEquals(total.getText()));
        assertEquals(1, online.get("/api/question/questionBySubId?subId=" + math).getJSONArray("data").size());

        // Delete the bank.
        manage(list, 0, DialogInterface.BUTTON_NEUTRAL, true);
        // The neutral menu button with confirm deletes the bank. One row remains, and the server
        // then answers queries for that id with its not-found message.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("题库不存在", online.get("/api/question/questionBySubId?subId=" + math).getString("msg"));
    }
}
