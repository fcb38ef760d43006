/*
 * Robolectric tests for the question screen. open() taps the first row of
 * RememberSubjectListActivity's list, takes the intent that tap started and sets up
 * RememberActivity with it. Each test then steps through the questions with daTiNext, daTiBack and
 * toPage and checks the text shown. Right options are recognised by the drawable resource their
 * row's background was made from.
 */
package com.pelreria.study.remember;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.pelreria.study.R;
import com.pelreria.study.SpacedAnswers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RememberTest {

    private static String text(RememberActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int background(RememberActivity a, int id) {
        // Robolectric's drawable shadow reports the resource id the background was created from,
        // so rows are compared with R.drawable constants instead of pixels.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static RememberActivity open() {
        RememberSubjectListActivity list = Robolectric.setupActivity(RememberSubjectListActivity.class);
        ListView subjects = list.findViewById(R.id.subjectList);
        // Clicking position 0, with a view from the adapter, acts as a tap on the first subject;
        // Robolectric records the intent the list screen starts instead of launching it.
        subjects.performItemClick(subjects.getAdapter().getView(0, null, subjects), 0, 0);
        Intent started = shadowOf(list).getNextStartedActivity();
        // setup() takes the activity through create, start and resume, so its first question is
        // already on screen when open() returns.
        return Robolectric.buildActivity(RememberActivity.class, started).setup().get();
    }

    @Test
    public void browsesTheQuestionsWithTheirAnswers() {
        RememberActivity a = open();

        // Options stand under their letters; the right one is marked.
        assertEquals("C：福州", text(a, R.id.options_03));
        assertEquals("厦门", text(a, R.id.tv_answer));
        assertEquals(R.drawable.dati_pass_background, background(a, R.id.ly_four));
        assertEquals(R.drawable.dati_background, background(a, R.id.ly_three));

        a.daTiNext(null);
        assertEquals("多选题", text(a, R.id.tv_type));
        assertEquals(R.drawable.dati_pass_background, background(a, R.id.ly_one));
        assertEquals(R.drawable.dati_background, background(a, R.id.ly_three));

        ((TextView) a.findViewById(R.id.et_tiao)).setText("12345678901");
        a.toPage(null);
        assertEquals("请输入1-5之间的数字", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_tiao)).setText("4");
        a.toPage(null);
        assertEquals("填空题", text(a, R.id.tv_type));
        assertEquals("政府", text(a, R.id.et_text));

        a.daTiBack(null);
        assertEquals("判断题", text(a, R.id.tv_type));
        assertEquals(R.drawable.dati_pass_background, background(a, R.id.ly_one));
        // Clearing the toasts makes sure the toast checked next comes from this toPage call and
        // not from the earlier one with the same text.
        ShadowToast.reset();
        a.toPage(null);
        assertEquals("请输入1-5之间的数字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void marksRightOptionsThatHoldSpaces() {
        SpacedAnswers.apply();
        RememberActivity a = open();
        assertEquals(R.drawable.dati_pass_background, background(a, R.id.ly_one));
        a.daTiNext(null);
        assertEquals(R.drawable.dati_pass_background, background(a, R.id.ly_one));
        assertEquals(R.drawable.dati_pass_background, background(a, R.id.ly_two));
        assertEquals(R.drawable.dati_background, background(a, R.id.ly_three));

        // The same on 上一题 and on a jump.
        a.daTiNext(null);
        a.daTiBack(null);
        assertEquals(R.drawable.dati_pass_background, background(a, R.id.ly_one));
        ((TextView) a.findViewById(R.id.et_tiao)).setText("1");
        a.toPage(null);
        assertEquals(R.drawable.dati_pass_background, background(a, R.id.ly_one));
    }
}
