/*
 * Tests the practice screen on the seeded five-question subject, whose types run single choice,
 * multiple choice, true/false, fill-in and written answer. openSeededSubject() goes through the
 * subject list exactly as a tap would, so each test starts from a fresh screen on question 1.
 * Grading is checked in two places: is_correct in the local database, where null is right and -1
 * is wrong, and the "Ti" shared preferences, which hold the total and pass counters. Other checks
 * cover option backgrounds, answers containing spaces, revisiting locked questions, page-jump
 * limits, and how the subject list handles an empty subject and the random option.
 */
package com.pelreria.study.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelreria.study.R;
import com.pelreria.study.SpacedAnswers;
import com.pelreria.study.utils.db.MyDBOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExerciseTest {

    /** Opens the seeded subject from the subject list, as a user taps it. */
    private ExerciseActivity openSeededSubject() {
        ExerciseSubjectListActivity list = Robolectric.setupActivity(ExerciseSubjectListActivity.class);
        ListView subjects = list.findViewById(R.id.subjectList);
        subjects.performItemClick(subjects.getAdapter().getView(0, null, subjects), 0, 0);
        Intent started = shadowOf(list).getNextStartedActivity();
        // Fails early if the tap opened some other screen, instead of building ExerciseActivity
        // from the wrong intent.
        assertEquals(ExerciseActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ExerciseActivity.class, started).setup().get();
    }

    private static Integer isCorrect(Context context, int id) {
        SQLiteDatabase db = new MyDBOpenHelper(context, "study.db", null, 1).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT is_correct FROM questions WHERE id=?", new String[]{String.valueOf(id)})) {
            c.moveToFirst();
            // Returns null when the column is SQL NULL, so callers can tell a never-wrong question
            // from one flagged -1.
            return c.isNull(0) ? null : c.getInt(0);
        }
    }

    private static String text(ExerciseActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void practisesTheSeededSubject() {
        ExerciseActivity a = openSeededSubject();
        // The total label confirms that all five seeded questions were loaded and that the first
        // one is single choice.
        assertEquals("5", text(a, R.id.tv_total));
        assertEquals("单选题", text(a, R.id.tv_type));

        // Single choice: A is 福州, the answer is 厦门.
        a.findViewById(R.id.ly_one).performClick();
        // A single-choice tap grades at once, with no enter(). Option A is wrong, so question 1 is
        // flagged -1.
        assertEquals(Integer.valueOf(-1), isCorrect(a, 1));
        assertEquals("福州", text(a, R.id.tv_you_answer));
        assertEquals(View.VISIBLE, a.findViewById(R.id.card_answer).getVisibility());
        SharedPreferences ti = a.getSharedPreferences("Ti", 0);
        // The wrong tap adds to total but not to pass, giving total 1 and pass 0.
        assertEquals(1, ti.getInt("total", 0));
        assertEquals(0, ti.getInt("pass", 0));

        // Multiple choice: 呼吸, 重症 and 肾脏 are right.
        a.daTiNext(null);
        assertEquals("多选题", text(a, R.id.tv_type));
        a.findViewById(R.id.ly_one).performClick();
        a.findViewById(R.id.ly_two).performClick();
        a.findViewById(R.id.ly_four).performClick();
        a.enter(null);
        // A right multiple-choice answer leaves is_correct as NULL rather than setting a value.
        assertNull(isCorrect(a, 2));

        // Fill-in ignores spaces.
        a.daTiNext(null);
        a.daTiNext(null);
        assertEquals("填空题", text(a, R.id.tv_type));
        ((TextView) a.findViewById(R.id.et_text)).setText("政 府");
        a.enter(null);
        // The space is removed before comparing and before showing the answer, so "政 府" is graded
        // and displayed as 政府.
        assertEquals("政府", text(a, R.id.tv_you_answer));
        assertNull(isCorrect(a, 4));

        // An empty jump number only warns.
        a.toPage(null);
        // With the jump field empty, the range hint is shown and the screen stays on question 4.
        assertEquals("请输入1-5之间的数字", ShadowToast.getTextOfLatestToast());
        assertEquals("4", text(a, R.id.tv_number));
    }

    private static int background(ExerciseActivity a, int id) {
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void gradesEachType() {
        ExerciseActivity a = openSeededSubject();
        // Single choice, right: D is 厦门.
        a.findViewById(R.id.ly_four).performClick();
        assertNull(isCorrect(a, 1));
        // A right pick is drawn with the pass background on that same option.
        assertEquals(R.drawable.dati_pass_background, background(a, R.id.ly_four));

        // Multiple choice with one missing and one wrong pick: flagged, the miss green, the pick red.
        a.daTiNext(null);
        a.findViewById(R.id.ly_one).performClick();
        a.findViewById(R.id.ly_three).performClick();
        a.enter(null);
        assertEquals(Integer.valueOf(-1), isCorrect(a, 2));
        // The option that was missed is marked green and the extra pick red, while the question is
        // flagged -1.
        assertEquals(R.drawable.dati_pass_background, background(a, R.id.ly_two));
        assertEquals(R.drawable.dati_error_background, background(a, R.id.ly_three));

        // True/false, answered wrongly.
        a.daTiNext(null);
        a.findViewById(R.id.ly_two).performClick();
        // True/false also grades on the tap itself, here wrongly, so question 3 is flagged.
        assertEquals(Integer.valueOf(-1), isCorrect(a, 3));

        // Fill-in, wrong.
        a.daTiNext(null);
        ((TextView) a.findViewById(R.id.et_text)).setText("人民");
        a.enter(null);
        assertEquals(Integer.valueOf(-1), isCorrect(a, 4));

        // A written answer is kept and shown, never graded.
        a.daTiNext(null);
        ((TextView) a.findViewById(R.id.et_text)).setText("随便写");
        a.enter(null);
        // The written answer leaves is_correct NULL even though nothing checks its content.
        assertNull(isCorrect(a, 5));
        assertEquals("随便写", text(a, R.id.tv_you_answer));

        // Taps and enter() on multiple choice leave the counters alone; the two taps count.
        SharedPreferences ti = a.getSharedPreferences("Ti", 0);
        // Only the two tapped questions count: the right single choice and the wrong true/false
        // give total 2 and pass 1.
        assertEquals(2, ti.getInt("total", 0));
        assertEquals(1, ti.getInt("pass", 0));
    }

    @Test
    public void answersWithSpacesGradeAsTheyRead() {
        // SpacedAnswers.apply() returns the writable database, which is kept for the delete at the
        // end of this test.
        SQLiteDatabase db = SpacedAnswers.apply();
        ExerciseActivity a = openSeededSubject();
        // Visual Basic and Python are the right picks, on submit and on a revisit.
        a.daTiNext(null);
        a.findViewById(R.id.ly_one).performClick();
        a.findViewById(R.id.ly_two).performClick();
        a.enter(null);
        assertNull(isCorrect(a, 2));
        assertEquals(R.drawable.dati_pass_background, background(a, R.id.ly_one));
        a.daTiNext(null);
        a.daTiBack(null);
        // Moving away and back must redraw the stored picks with the pass background.
        assertEquals(R.drawable.dati_pass_background, background(a, R.id.ly_one));

        // A right fill-in answer stays green when revisited.
        a.daTiNext(null);
        a.daTiNext(null);
        ((TextView) a.findViewById(R.id.et_text)).setText("New York");
        a.enter(null);
        a.daTiNext(null);
        a.daTiBack(null);
        assertEquals(R.drawable.dati_pass_background, background(a, R.id.ly_text));

        // The same on a jump and on 下一题.
        ((TextView) a.findViewById(R.id.et_tiao)).setText("2");
        a.toPage(null);
        assertEquals(R.drawable.dati_pass_background, background(a, R.id.ly_one));
        a.daTiBack(null);
        a.daTiNext(null);
        assertEquals(R.drawable.dati_pass_background, background(a, R.id.ly_one));
        ((TextView) a.findViewById(R.id.et_tiao)).setText("4");
        a.toPage(null);
        assertEquals(R.drawable.dati_pass_background, background(a, R.id.ly_text));
        a.daTiBack(null);
        a.daTiNext(null);
        assertEquals(R.drawable.dati_pass_background, background(a, R.id.ly_text));

        // A fill-in shown first has its answer on the card.
        db.execSQL("DELETE FROM questions WHERE id < 4");
        // With ids 1 to 3 deleted, the fill-in is now the first question on a fresh screen.
        a = openSeededSubject();
        ((TextView) a.findViewById(R.id.et_text)).setText("New York");
        a.enter(null);
        assertEquals("New York", text(a, R.id.tv_answer));
    }

    @Test
    public void aRevisitedQuestionKeepsItsAnswer() {
        ExerciseActivity a = openSeededSubject();
        a.findViewById(R.id.ly_one).performClick();
        a.daTiNext(null);
        a.daTiBack(null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.card_answer).getVisibility());
        // Returning to an answered question restores the answer card and the red background of the
        // wrong pick.
        assertEquals(R.drawable.dati_error_background, background(a, R.id.ly_one));
        // Locked: another tap counts nothing.
        a.findViewById(R.id.ly_four).performClick();
        // The tap on D is ignored because the question is locked, so total stays 1.
        assertEquals(1, a.getSharedPreferences("Ti", 0).getInt("total", 0));

        a.daTiBack(null);
        assertEquals("已经是第一页了", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_tiao)).setText("6");
        a.toPage(null);
        // 6 is one past the five questions, so only the range hint appears.
        assertEquals("请输入1-5之间的数字", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_tiao)).setText("5");
        a.toPage(null);
        assertEquals("解答题", text(a, R.id.tv_type));
        a.daTiNext(null);
        // Question 5 is the last, so moving forward only shows the last-page toast.
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSubjectListHandsOnRandomOrderAndRefusesAnEmptySubject() {
        SQLiteDatabase db = new MyDBOpenHelper(org.robolectric.RuntimeEnvironment.getApplication(), "study.db", null, 1).getWritableDatabase();
        // Adds a second subject with no questions. It appears as row 1 of the list.
        db.execSQL("INSERT INTO subjects (name, is_download) VALUES ('空科目', 0)");
        ExerciseSubjectListActivity list = Robolectric.setupActivity(ExerciseSubjectListActivity.class);
        ListView subjects = list.findViewById(R.id.subjectList);
        subjects.performItemClick(subjects.getAdapter().getView(1, null, subjects), 1, 0);
        // Tapping the empty subject starts no screen and shows a toast instead.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals("该科目下无题目哦，请添加题目后重试！", ShadowToast.getTextOfLatestToast());

        ((android.widget.CheckBox) list.findViewById(R.id.cb_random)).setChecked(true);
        subjects.performItemClick(subjects.getAdapter().getView(0, null, subjects), 0, 0);
        Intent started = shadowOf(list).getNextStartedActivity();
        // With the random box checked, the intent carries isRandom as true, and the started screen
        // still holds all five questions.
        assertEquals(true, started.getBooleanExtra("isRandom", false));
        ExerciseActivity a = Robolectric.buildActivity(ExerciseActivity.class, started).setup().get();
        assertEquals("5", text(a, R.id.tv_total));
    }
}
