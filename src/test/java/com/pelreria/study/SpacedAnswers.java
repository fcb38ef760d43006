package com.pelreria.study;

import android.database.sqlite.SQLiteDatabase;

import com.pelreria.study.utils.db.MyDBOpenHelper;

import org.robolectric.RuntimeEnvironment;

/**
 * Gives the seed bank answers that hold spaces: question 1 a single choice of New York and London
 * (New York right), question 2 a multiple choice of Visual Basic, Python and Java (the first two
 * right), question 4 the fill-in answer New York.
 */
public class SpacedAnswers {
    public static SQLiteDatabase apply() {
        // The app's own database name and version, so the rows changed are the ones the app reads.
        SQLiteDatabase db = new MyDBOpenHelper(RuntimeEnvironment.getApplication(), "study.db", null, 1).getWritableDatabase();
        db.execSQL("UPDATE questions SET options=?, answer=? WHERE id=1", new Object[]{
                "[{\"name\": \"A\", \"content\": \"New York\", \"isanswer\": true}, {\"name\": \"B\", \"content\": \"London\", \"isanswer\": false}]",
                "New York"});
        // A multiple-choice answer is kept as '#' before each right option, here Visual Basic and
        // Python.
        db.execSQL("UPDATE questions SET options=?, answer=? WHERE id=2", new Object[]{
                "[{\"name\": \"A\", \"content\": \"Visual Basic\", \"isanswer\": true}, {\"name\": \"B\", \"content\": \"Python\", \"isanswer\": true}, "
                        + "{\"name\": \"C\", \"content\": \"Java\", \"isanswer\": false}]",
                "#Visual Basic #Python"});
        db.execSQL("UPDATE questions SET answer=? WHERE id=4", new Object[]{"New York"});
        // The database is returned open for the caller's further queries.
        return db;
    }
}
