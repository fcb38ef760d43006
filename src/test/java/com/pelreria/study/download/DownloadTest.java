/*
 * Tests browsing banks that other users have opened for download: listing, fuzzy search,
 * previewing questions and importing into the local database. An author account publishes three
 * banks and hides one through the update API. A second account then signs in and browses.
 * Downloading the same bank twice must keep both copies by renaming the second. A separate test
 * runs with nobody signed in and checks that the server's refusal messages reach the user as
 * toasts.
 */
package com.pelreria.study.download;

import static com.pelreria.study.Online.question;
import static com.pelreria.study.Online.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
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

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Rule
    public final Online online = new Online();

    /**
     * Builds a fresh row view for a position and returns the text of one of its TextViews, chosen
     * by view id.
     */
    private static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void listsSearchesPreviewsAndDownloadsOpenBanks() throws Exception {
        String author = online.account("author@example.com", "出题人", "secret1").getString("access_token");
        online.bank(author, "高等数学",
                question(0, "1+1=?", "[{\"name\": \"A\", \"content\": \"2\", \"isanswer\": true}, {\"name\": \"B\", \"content\": \"3\", \"isanswer\": false}]", "2"),
                question(3, "π约等于____", null, "3.14"));
        online.bank(author, "大学英语");
        // Kept so the update call below can set open to 0 for this bank. The list must then show
        // only the other two.
        int hidden = online.bank(author, "草稿");
        online.post("/api/subject/update", author, JSONObject.parseObject("{\"sid\": " + hidden + ", \"open\": 0}"));
        Online.signIn(online.account("reader@example.com", "读者", "secret2"));

        DownloadListActivity a = Robolectric.setupActivity(DownloadListActivity.class);
        ListView list = a.findViewById(R.id.subjectList);
        waitFor(() -> list.getAdapter() != null);
        // Only the two open banks are listed, and row 0 shows the author's display name.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("出题人", rowText(list, 0, R.id.from_name));

        // With the search field still empty, the search only shows a hint toast and sends no
        // request to wait for.
        a.doSearch(null);
        assertEquals("请输入要搜索的科目，仅支持模糊搜索", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_search)).setText("数学");
        a.doSearch(null);
        // The search is asynchronous. The loop waits until the adapter holds the single fuzzy
        // match for 数学.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("高等数学", rowText(list, 0, R.id.subject_name));

        list.performItemClick(null, 0, 0);
        Intent preview = shadowOf(a).getNextStartedActivity();
        QuestionListActivity q = Robolectric.buildActivity(QuestionListActivity.class, preview).setup().get();
        TextView total = q.findViewById(R.id.tvQuestionTotal);
        // Waits for the question screen to load. It then shows the total of 2 and the bank name
        // passed through the intent.
        waitFor(() -> total.getText().length() > 0);
        assertEquals("共2题", total.getText().toString());
        assertEquals("高等数学", ((TextView) q.findViewById(R.id.tvSubjectName)).getText().toString());

        // Downloaded twice, the second before the first one's questions arrive.
        ShadowToast.reset();
        // The two long press and confirm rounds run back to back, so the second download starts
        // while the first is still in flight.
        for (int i = 0; i < 2; i++) {
            list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        SQLiteDatabase db = new MyDBOpenHelper(a, "study.db", null, 1).getReadableDatabase();
        // Toasts were reset before the loop. The test waits for the third one since then before
        // reading the database.
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        try (Cursor c = db.rawQuery("SELECT s.name, s.is_download, COUNT(q.id) FROM subjects s "
                + "JOIN questions q ON q.subjects_id = s.id WHERE s.name LIKE '高等数学%' GROUP BY s.id ORDER BY s.id", null)) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("高等数学", c.getString(0));
            assertEquals(1, c.getInt(1));
            assertEquals(2, c.getInt(2));
            c.moveToNext();
            // The first copy keeps the plain name with is_download 1 and two questions. The second
            // gets an underscore and a 14-digit suffix, which keeps the names distinct.
            assertTrue(c.getString(0).matches("高等数学_\\d{14}"));
        }
        try (Cursor c = db.rawQuery("SELECT options, answer FROM questions WHERE content='π约等于____'", null)) {
            c.moveToFirst();
            // A fill-in question with no options on the server is stored locally with an empty
            // string in options, not with null.
            assertEquals("", c.getString(0));
            assertEquals("3.14", c.getString(1));
        }
    }

    @Test
    public void refusedRequestsShowTheServersMessage() throws Exception {
        DownloadListActivity a = Robolectric.setupActivity(DownloadListActivity.class);
        // No account is signed in here, so loading the list yields the server's expired-login
        // message as a toast.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();

        // Id 99 matches no bank, so the preview screen must show the server's not-found message.
        // The toast reset above keeps the first message from satisfying this wait.
        Intent intent = new Intent(a, QuestionListActivity.class).putExtra("id", 99).putExtra("name", "无");
        Robolectric.buildActivity(QuestionListActivity.class, intent).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("题库不存在", ShadowToast.getTextOfLatestToast());
    }
}
