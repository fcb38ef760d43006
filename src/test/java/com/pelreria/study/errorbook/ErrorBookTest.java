/*
 * Tests the error book, where questions flagged wrong are practised until they are answered right
 * twice in a row. Questions are put into the book by setting is_correct to -1 in the local
 * database. A fresh list screen and book screen are opened for each visit, so the progress that
 * carries over lives only in the database. book() reads the flag and the run counter as
 * "is_correct/correct_num". The third test also checks answers that contain spaces, jumping by
 * number, and that pass colours stay on when moving back and forth.
 */
package com.pelreria.study.errorbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import com.pelreria.study.R;
import com.pelreria.study.SpacedAnswers;
import com.pelreria.study.utils.db.MyDBOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ErrorBookTest {

    /**
     * Opens the app's study.db with the application context. Each call gets its own helper, so
     * tests see whatever earlier steps wrote.
     */
    private static SQLiteDatabase db() {
        Context context = RuntimeEnvironment.getApplication();
        return new MyDBOpenHelper(context, "study.db", null, 1).getWritableDatabase();
    }

    /** Taps the seeded subject in the error book list; returns the screen it opens, or null. */
    private static ErrorBookActivity open() {
        ErrorBookListActivity list = Robolectric.setupActivity(ErrorBookListActivity.class);
        ListView subjects = list.findViewById(R.id.subjectList);
        subjects.performItemClick(subjects.getAdapter().getView(0, null, subjects), 0, 0);
        Intent started = shadowOf(list).getNextStartedActivity();
        // A null intent means the list refused to open the subject, which happens when it has no
        // wrong questions.
        return started == null ? null : Robolectric.buildActivity(ErrorBookActivity.class, started).setup().get();
    }

    private static String book(int id) {
        // Example: a flagged question answered right once reads "-1/1", a wrong answer resets it
        // to "-1/0", and a second right answer in a row clears it to "0/0".
        try (Cursor c = db().rawQuery("SELECT is_correct, correct_num FROM questions WHERE id=" + id, null)) {
            c.moveToFirst();
            return c.getString(0) + "/" + c.getString(1);
        }
    }

    @Test
    public void twoRightVisitsInARowTakeAQuestionOut() {
        // Nothing is flagged in the seeded data yet, so no screen opens and a toast explains why.
        assertNull(open());
        assertEquals("你太优秀了，该科目下无错题哦！", ShadowToast.getTextOfLatestToast());

        // The true/false question (answer 正确) was answered wrongly before.
        db().execSQL("update questions set is_correct=-1 where id=3");
        open().findViewById(R.id.ly_one).performClick();
        assertEquals("-1/1", book(3));
        // Each open() is a new visit. The second right answer clears the question, and the book is
        // then empty again.
        open().findViewById(R.id.ly_one).performClick();
        assertEquals("0/0", book(3));
        assertNull(open());
    }

    @Test
    public void aWrongAnswerStartsTheRunAgain() {
        // Questions 3 and 4 are flagged, so the book shows two questions in id order: the
        // true/false question first and the fill-in second.
        db().execSQL("update questions set is_correct=-1 where id in (3, 4)");
        ErrorBookActivity a = open();
        assertEquals("2", ((android.widget.TextView) a.findViewById(R.id.tv_total)).getText().toString());
        a.findViewById(R.id.ly_one).performClick();
        assertEquals("-1/1", book(3));
        // A wrong pick on a later visit drops the run counter back to 0 while the question stays
        // flagged.
        open().findViewById(R.id.ly_two).performClick();
        assertEquals("-1/0", book(3));

        // Fill-in: the right text counts as a pass.
        a = open();
        // Moves to the second question, the fill-in id 4, before typing its answer.
        a.daTiNext(null);
        ((android.widget.TextView) a.findViewById(R.id.et_text)).setText("政府");
        a.enter(null);
        assertEquals("-1/1", book(4));
    }

    private static int background(ErrorBookActivity a, int id) {
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static void jump(ErrorBookActivity a, String number) {
        ((android.widget.TextView) a.findViewById(R.id.et_tiao)).setText(number);
        a.toPage(null);
    }

    @Test
    public void answersWithSpacesAndJumpsWithinTheSession() {
        // SpacedAnswers.apply() returns the writable database used to flag question 4 alone, so
        // the fill-in is the first question shown.
        SpacedAnswers.apply().execSQL("update questions set is_correct=-1 where id=4");
        // A fill-in shown first has its answer on the card.
        ErrorBookActivity a = open();
        ((android.widget.TextView) a.findViewById(R.id.et_text)).setText("New York");
        a.enter(null);
        assertEquals("New York", ((android.widget.TextView) a.findViewById(R.id.tv_answer)).getText().toString());
        assertEquals("-1/1", book(4));

        db().execSQL("update questions set is_correct=-1 where id in (1, 2, 3, 5)");
        a = open();
        // Questions 1 to 5 are now all flagged. Moving once reaches question 2, the multiple
        // choice. The two picks and enter() below give it its first right answer.
        a.daTiNext(null);
        a.findViewById(R.id.ly_one).performClick();
        a.findViewById(R.id.ly_two).performClick();
        a.enter(null);
        assertEquals("-1/1", book(2));
        a.daTiNext(null);
        a.daTiNext(null);
        ((android.widget.TextView) a.findViewById(R.id.et_text)).setText("New York");
        a.enter(null);
        // Question 4 already had one right answer from the earlier visit, so this second one
        // clears it.
        assertEquals("0/0", book(4));

        // Both stay green on a jump, on 上一题 and on 下一题.
        jump(a, "2");
        assertEquals(R.drawable.dati_pass_background, background(a, R.id.ly_one));
        // An 11-digit number is out of range, and the screen only answers with the range hint.
        jump(a, "12345678901");
        assertEquals("请输入1-5之间的数字", ShadowToast.getTextOfLatestToast());
        // Question 4 of 5 has left the book, yet the screen still numbers it.
        jump(a, "5");
        assertEquals("5", ((android.widget.TextView) a.findViewById(R.id.tv_number)).getText().toString());
        jump(a, "4");
        assertEquals(R.drawable.dati_pass_background, background(a, R.id.ly_text));
        a.daTiNext(null);
        a.daTiBack(null);
        assertEquals(R.drawable.dati_pass_background, background(a, R.id.ly_text));
        a.daTiBack(null);
        a.daTiNext(null);
        assertEquals(R.drawable.dati_pass_background, background(a, R.id.ly_text));
        // Jumping to 3 and stepping back lands on question 2, whose right picks must still be
        // drawn with the pass background.
        jump(a, "3");
        a.daTiBack(null);
        assertEquals(R.drawable.dati_pass_background, background(a, R.id.ly_one));
        a.daTiBack(null);
        a.daTiNext(null);
        assertEquals(R.drawable.dati_pass_background, background(a, R.id.ly_one));
    }
}
