/*
 * Tests the local banks screen against the app's SQLite database study.db, which starts with one
 * seed bank. Each test begins at the admin screen and builds LocalSubjectListActivity from the
 * intent that screen started. TestFiles is installed so imports and exports pass through content
 * URIs. The helpers press dialog buttons and menu entries and then idle the main looper, so
 * results are in place before the asserts. rows renders a query as pipe-joined lines for exact
 * comparison.
 */
package com.pelreria.study.admin.localquestion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelreria.study.R;
import com.pelreria.study.TestFiles;
import com.pelreria.study.admin.AdminActivity;
import com.pelreria.study.utils.db.MyDBOpenHelper;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LocalBanksTest {
    private LocalSubjectListActivity subjects;
    private ListView list;

    @Before
    public void openLocalBanks() throws Exception {
        // Installed first so TestFiles.dir exists before any template is written or picked.
        TestFiles.install();
        AdminActivity admin = Robolectric.setupActivity(AdminActivity.class);
        admin.toLocal(null);
        subjects = Robolectric.buildActivity(LocalSubjectListActivity.class, shadowOf(admin).getNextStartedActivity()).setup().get();
        list = subjects.findViewById(R.id.subjectList);
    }

    /**
     * Opens the same database name and version the app uses, so rows sees everything the screens
     * wrote.
     */
    static SQLiteDatabase db() {
        return new MyDBOpenHelper(RuntimeEnvironment.getApplication(), "study.db", null, 1).getWritableDatabase();
    }

    static String rows(String sql) {
        StringBuilder out = new StringBuilder();
        try (Cursor c = db().rawQuery(sql, null)) {
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // Columns are joined with a bar and each row ends with a newline; a NULL
                    // column comes back as null and appends as "null", as in 3|g约为____|0|null|9.8.
                    out.append(i == 0 ? "" : "|").append(c.getString(i));
                }
                out.append('\n');
            }
        }
        return out.toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** Types into the text field of the dialog on top, then presses its positive button. */
    static void answer(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The field is the first EditText found depth-first among the dialog's views.
        editText(dialog.getWindow().getDecorView()).setText(text);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Long-presses a subject and picks an entry of its menu (删除, 修改题库, 上传本题库, 导出). */
    static void menu(ListView list, int position, int item) {
        // Calls the long-click listener directly with no view and id 0; item is then a position in
        // the menu's list, counted in the order given above.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, 0);
        idle();
    }

    static void create(LocalSubjectListActivity a, String name) {
        // The create button opens a dialog for the name, which answer fills and confirms.
        a.findViewById(R.id.create).performClick();
        answer(name);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void createsFillsAndDeletesALocalBank() {
        // Only the seed bank is listed at first. An empty name and the seed bank's own name are
        // both refused, and only 物理 adds a second row.
        assertEquals(1, list.getAdapter().getCount());
        create(subjects, "");
        assertEquals("科目名不能为空", ShadowToast.getTextOfLatestToast());
        create(subjects, "本地测试题库示例");
        assertEquals("科目名重复，请修改！", ShadowToast.getTextOfLatestToast());
        create(subjects, "物理");
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the new bank, which has id 2, so renaming it to 力学 must change that row.
        menu(list, 1, 1);
        answer("力学");
        assertEquals("力学\n", rows("SELECT name FROM subjects WHERE id=2"));

        list.performItemClick(null, 1, 0);
        // Clicking the bank opens its question list, and the list's create button opens the
        // question editor.
        ActivityController<LocalQuestionListActivity> questions =
                Robolectric.buildActivity(LocalQuestionListActivity.class, shadowOf(subjects).getNextStartedActivity()).setup();
        questions.get().findViewById(R.id.create).performClick();
        CreateQustionActivity c = Robolectric.buildActivity(CreateQustionActivity.class,
                shadowOf(questions.get()).getNextStartedActivity()).setup().get();
        type(c, R.id.et_question, "中国的首都是");
        type(c, R.id.et_a, "北京");
        type(c, R.id.et_b, "上海");
        // With no type button pressed the question is type 0, and rb_a marks A as the right
        // choice.
        c.findViewById(R.id.rb_a).performClick();
        c.findViewById(R.id.bt_enter).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // rt_01 switches to multiple choice, here with A and C ticked.
        c.findViewById(R.id.rt_01).performClick();
        type(c, R.id.et_question, "三原色有");
        type(c, R.id.et_a, "红");
        type(c, R.id.et_b, "黑");
        type(c, R.id.et_c, "蓝");
        c.findViewById(R.id.cbx_a).performClick();
        c.findViewById(R.id.cbx_c).performClick();
        c.findViewById(R.id.bt_enter).performClick();

        // rt_02 needs an answer before it submits; after rt_pass the question is stored as
        // [{"answer": true}] with the answer 正确.
        c.findViewById(R.id.rt_02).performClick();
        type(c, R.id.et_question, "光速不变");
        c.findViewById(R.id.bt_enter).performClick();
        assertEquals("答案不能为空", ShadowToast.getTextOfLatestToast());
        c.findViewById(R.id.rt_pass).performClick();
        c.findViewById(R.id.bt_enter).performClick();

        // rt_03 and rt_04 store a text answer, with is_options 0 and no options.
        c.findViewById(R.id.rt_03).performClick();
        type(c, R.id.et_question, "g约为____");
        type(c, R.id.et_answer, "9.8");
        c.findViewById(R.id.bt_enter).performClick();

        c.findViewById(R.id.rt_04).performClick();
        type(c, R.id.et_question, "什么是力");
        type(c, R.id.et_answer, "物体间的相互作用");
        c.findViewById(R.id.bt_enter).performClick();

        // Back to 多选: A and C are still ticked, so ticking B too makes all three right.
        c.findViewById(R.id.rt_01).performClick();
        type(c, R.id.et_question, "编程语言有");
        type(c, R.id.et_a, "Visual Basic");
        type(c, R.id.et_b, "Python");
        type(c, R.id.et_c, "Java");
        // The stored answer follows the order in which boxes were ticked: A and C before B, giving
        // #Visual Basic#Java#Python.
        c.findViewById(R.id.cbx_b).performClick();
        c.findViewById(R.id.bt_enter).performClick();

        // The type column follows the button used (default 0, rt_01 1, rt_02 2, rt_03 3, rt_04 4),
        // and the options are the JSON written by the editor, with spaces after colons and commas.
        assertEquals("0|中国的首都是|1|[{\"name\": \"A\", \"content\": \"北京\", \"isanswer\": true},{\"name\": \"B\", \"content\": \"上海\", \"isanswer\": false}]|北京\n"
                + "1|三原色有|1|[{\"name\": \"A\", \"content\": \"红\", \"isanswer\": true},{\"name\": \"B\", \"content\": \"黑\", \"isanswer\": false},{\"name\": \"C\", \"content\": \"蓝\", \"isanswer\": true}]|#红#蓝\n"
                + "2|光速不变|1|[{\"answer\": true}]|正确\n"
                + "3|g约为____|0|null|9.8\n"
                + "4|什么是力|0|null|物体间的相互作用\n"
                + "1|编程语言有|1|[{\"name\": \"A\", \"content\": \"Visual Basic\", \"isanswer\": true},{\"name\": \"B\", \"content\": \"Python\", \"isanswer\": true},"
                + "{\"name\": \"C\", \"content\": \"Java\", \"isanswer\": true}]|#Visual Basic#Java#Python\n",
                rows("SELECT type, content, is_options, options, answer FROM questions WHERE subjects_id=2 ORDER BY id"));

        // Pausing and resuming reloads the list, so the total reads six questions.
        questions.pause().resume();
        TextView total = questions.get().findViewById(R.id.tvQuestionTotal);
        assertEquals("共6题", total.getText().toString());
        ListView questionList = questions.get().findViewById(R.id.question_list);
        // Long-pressing the first question and confirming removes it from the adapter, the total
        // label and the table alike.
        questionList.getOnItemLongClickListener().onItemLongClick(questionList, null, 0, 0);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(5, questionList.getAdapter().getCount());
        assertEquals("共5题", total.getText().toString());
        assertEquals("5\n", rows("SELECT COUNT(*) FROM questions WHERE subjects_id=2"));

        // Deleting the bank through menu entry 0 also removes its questions, so none are left for
        // id 2.
        menu(list, 1, 0);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("0\n", rows("SELECT COUNT(*) FROM questions WHERE subjects_id=2"));
    }

    /**
     * Writes an xlsx with the bank name row, a header row and four questions; type sets the second
     * question's type cell so a test can pass one the importer does not know.
     */
    private static File template(String name, String type) throws Exception {
        File file = new File(TestFiles.dir, name);
        try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = book.createSheet();
            String[][] cells = {
                    {"科目名称", "化学"},
                    {"题型", "题目", "A", "B", "C", "D", "E", "F", "G", "答案"},
                    {"单选", "水的化学式", "H2O", "CO2", "", "", "", "", "", "A"},
                    {type, "属于金属的有", "铁", "氧", "铜", "", "", "", "", "AC"},
                    {"判断", "水在0℃结冰", "", "", "", "", "", "", "", "正确"},
                    {"填空", "食盐的主要成分是____", "", "", "", "", "", "", "", "NaCl"}};
            for (int r = 0; r < cells.length; r++) {
                Row row = sheet.createRow(r);
                for (int i = 0; i < cells[r].length; i++) {
                    row.createCell(i).setCellValue(cells[r][i]);
                }
            }
            book.write(out);
        }
        return file;
    }

    /** Opens the import dialog and picks a file with its button, as the system picker returns it. */
    private void importFile(int button, String name) {
        // The import button opens a dialog whose negative button imports a template and whose
        // neutral button imports a data file. The picker it starts then gets the TestFiles URI
        // back as its result.
        subjects.findViewById(R.id.up_subject).performClick();
        press(button);
        Intent picker = shadowOf(subjects).getNextStartedActivityForResult().intent;
        shadowOf(subjects).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(TestFiles.uri(name)));
    }

    /**
     * The bank name is put into the query with String.format, so it has to be free of single
     * quotes.
     */
    private static final String BANK = "SELECT q.type, q.content, q.is_options, q.options, q.answer FROM questions q "
            + "JOIN subjects s ON s.id = q.subjects_id WHERE s.name = '%s' ORDER BY q.id";

    @Test
    public void importsATemplateAndMovesABankThroughADataFile() throws Exception {
        template("化学题库.xlsx", "多选");
        importFile(DialogInterface.BUTTON_NEGATIVE, "化学题库.xlsx");
        assertEquals("题目导入成功！", ShadowToast.getTextOfLatestToast());
        String chemistry = rows(String.format(BANK, "化学"));
        // Template letters become option texts: A gives H2O, and AC gives #铁#铜. The options JSON
        // here has no spaces, unlike the JSON from the editor.
        assertEquals("0|水的化学式|1|[{\"name\":\"A\",\"content\":\"H2O\",\"isanswer\":true},{\"name\":\"B\",\"content\":\"CO2\",\"isanswer\":false}]|H2O\n"
                + "1|属于金属的有|1|[{\"name\":\"A\",\"content\":\"铁\",\"isanswer\":true},{\"name\":\"B\",\"content\":\"氧\",\"isanswer\":false},{\"name\":\"C\",\"content\":\"铜\",\"isanswer\":true}]|#铁#铜\n"
                + "2|水在0℃结冰|1|[{\"answer\":true}]|正确\n"
                + "3|食盐的主要成分是____|0|null|NaCl\n", chemistry);

        // Export the bank, then import the data file under another name.
        menu(list, 1, 3);
        // Export entry 3 asks for a document to create, and the returned URI names the file in
        // TestFiles.dir.
        Intent save = shadowOf(subjects).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.getAction());
        shadowOf(subjects).receiveResult(save, Activity.RESULT_OK, new Intent().setData(TestFiles.uri("化学-数据文件.xlsx")));
        assertEquals("数据导出成功 ", ShadowToast.getTextOfLatestToast());
        // Edited in a spreadsheet program: a type typed in as a number, an empty cell removed.
        try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(new File(TestFiles.dir, "化学-数据文件.xlsx")));
             FileOutputStream out = new FileOutputStream(new File(TestFiles.dir, "化学副本.xlsx"))) {
            // Row 1 is the first question row of the exported sheet; its cell 2 becomes the number
            // 0 and its cell 7 is removed, and the import must still yield the same rows.
            Row first = book.getSheetAt(0).getRow(1);
            first.getCell(2).setCellValue(0);
            first.removeCell(first.getCell(7));
            book.write(out);
        }
        importFile(DialogInterface.BUTTON_NEUTRAL, "化学副本.xlsx");
        assertEquals("导入成功！", ShadowToast.getTextOfLatestToast());
        // The copy is imported as a bank named after the file without its extension, with exactly
        // the rows of the original.
        assertEquals(chemistry, rows(String.format(BANK, "化学副本")));
    }

    @Test
    public void refusesWhatItCannotRead() throws Exception {
        // A name without .xlsx is refused before the file is read.
        Files.write(new File(TestFiles.dir, "题库.csv").toPath(), "a,b".getBytes());
        importFile(DialogInterface.BUTTON_NEUTRAL, "题库.csv");
        assertEquals("请选择xlsx文件。", ShadowToast.getTextOfLatestToast());
        Files.write(new File(TestFiles.dir, "乱码.xlsx").toPath(), "a,b".getBytes());
        importFile(DialogInterface.BUTTON_NEGATIVE, "乱码.xlsx");
        assertEquals("解析出错啦，请检查文件格式是否正确", ShadowToast.getTextOfLatestToast());
        // The toast is reset so the next assertion can only pass on a toast from the data-file
        // import.
        ShadowToast.reset();
        importFile(DialogInterface.BUTTON_NEUTRAL, "乱码.xlsx");
        assertEquals("解析出错啦，请检查文件格式是否正确", ShadowToast.getTextOfLatestToast());

        template("坏题库.xlsx", "问答");
        importFile(DialogInterface.BUTTON_NEGATIVE, "坏题库.xlsx");
        assertEquals("解析出错啦，请检查文件格式是否正确", ShadowToast.getTextOfLatestToast());
        // An unknown question type fails the whole template and leaves only the seed bank, so
        // nothing from it is kept.
        assertEquals("1\n", rows("SELECT COUNT(*) FROM subjects"));

        // The seed bank is another user's: no export.
        menu(list, 0, 3);
        assertEquals("您不能导出不是您的题库！", ShadowToast.getTextOfLatestToast());
    }
}
