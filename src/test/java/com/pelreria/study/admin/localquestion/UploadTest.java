/*
 * Checks that a user can upload their own local question bank to the server, and that repeat names
 * and other people's banks are refused. A bank is created locally and three questions are inserted
 * straight into the database: two valid and one with an empty answer. The upload is then driven
 * from the row's menu, and the test waits for the result dialogs. The server's saved subject and
 * questions are read back with the user's token. The shared fixtures come from LocalBanksTest, and
 * the online rule supplies accounts and HTTP access.
 */
package com.pelreria.study.admin.localquestion;

import static com.pelreria.study.Online.waitFor;
import static com.pelreria.study.admin.localquestion.LocalBanksTest.create;
import static com.pelreria.study.admin.localquestion.LocalBanksTest.db;
import static com.pelreria.study.admin.localquestion.LocalBanksTest.menu;
import static com.pelreria.study.admin.localquestion.LocalBanksTest.press;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelreria.study.Online;
import com.pelreria.study.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    @Rule
    public final Online online = new Online();

    /**
     * Reads the body text of an alert dialog from the platform message view. The lookup fails if
     * the latest dialog has no such view.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void uploadsTheUsersOwnBank() throws Exception {
        JSONObject me = online.account("up@example.com", "上传者", "secret1");
        Online.signIn(me);
        LocalSubjectListActivity a = Robolectric.setupActivity(LocalSubjectListActivity.class);
        ListView list = a.findViewById(R.id.subjectList);
        create(a, "生物");
        // The rows point at subject id 2, the bank just created next to the seeded one. The first
        // row stores the text 'null' in options, the second a JSON option list, and the third an
        // empty answer, which must be reported as a failure.
        db().execSQL("INSERT INTO questions (subjects_id, type, content, is_options, options, answer) VALUES "
                + "(2, 3, '细胞是生命的____单位', 0, 'null', '基本'), (2, 2, '病毒是细胞', 1, '[{\"answer\": false}]', '错误'), "
                + "(2, 3, '没有答案的题', 0, NULL, '')");

        menu(list, 1, 2);
        press(DialogInterface.BUTTON_POSITIVE);
        // Results arrive asynchronously. The loop polls until the newest dialog both has a message
        // view and names the rejected question, so the assertions below see the finished text.
        waitFor(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.message) != null
                && message(ShadowDialog.getLatestDialog()).contains("没有答案的题"));
        assertEquals("题目: 没有答案的题\n原因: 答案为空\n\n", message(ShadowDialog.getLatestDialog()));
        // The failure report is the newest dialog, so the completion summary is the one shown just
        // before it, counting two successes and one failure.
        Dialog progress = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        assertEquals("上传完成！\n成功: 2 题\n失败: 1 题", message(progress));

        JSONArray mine = online.get("/api/subject/mySub?token=" + me.getString("access_token")).getJSONArray("data");
        assertEquals("生物", mine.getJSONObject(0).getString("name"));
        JSONArray questions = online.get("/api/question/questionBySubId?subId=" + mine.getJSONObject(0).getIntValue("id")).getJSONArray("data");
        // Joined as content|is_options|options. The stored text 'null' must come back as an empty
        // options value, while the JSON list of the second question survives unchanged.
        assertEquals("细胞是生命的____单位|0|", questions.getJSONObject(0).getString("content") + "|"
                + questions.getJSONObject(0).getIntValue("is_options") + "|" + questions.getJSONObject(0).getString("options"));
        assertEquals("[{\"answer\": false}]", questions.getJSONObject(1).getString("options"));

        // The same name again is a repeat; the seeded bank belongs to somebody else.
        menu(list, 1, 2);
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "重复科目上传,请修改科目名后上传。。".equals(ShadowToast.getTextOfLatestToast()));
        // Row 0 is the seeded bank. Its refusal is asserted without waiting, so the toast must
        // appear as soon as the button is pressed.
        menu(list, 0, 2);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("您不能上传不是您的题库！", ShadowToast.getTextOfLatestToast());
    }
}
