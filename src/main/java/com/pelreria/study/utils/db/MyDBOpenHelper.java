/*
 * Builds a local SQLite question bank on top of Android's SQLiteOpenHelper. On the first open of a
 * database file, it creates a subjects table and a questions table. It then seeds one subject and
 * five sample questions linked to that subject. Raising the version changes nothing.
 */
package com.pelreria.study.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDBOpenHelper extends SQLiteOpenHelper {

    /**
     *
     * @param context 上下文
     * @param name 数据库名字
     * @param factory 游标工厂，为null则使用默认
     * @param version 数据库版本
     */
    public MyDBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The version must be at least 1, and the helper compares it with the file's stored
        // version to choose onCreate or onUpgrade.
        super(context, name, factory, version);
    }

    /**
     * Runs only for a database without a schema, inside a transaction the helper opens, so a
     * failing statement rolls back every table and row.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both timestamp columns default to the device's local time rather than UTC when an insert
        // omits them.
        String sql1 = "CREATE TABLE \"questions\" (\n" +
                "  \"id\" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "  \"subjects_id\" INTEGER NOT NULL,\n" +
                "  \"type\" integer NOT NULL,\n" +
                "  \"content\" TEXT NOT NULL,\n" +
                "  \"is_options\" integer NOT NULL,\n" +
                "  \"options\" TEXT,\n" +
                "  \"answer\" TEXT,\n" +
                "  \"you_answer\" TEXT,\n" +
                "  \"is_correct\" integer,\n" +
                "  \"correct_num\" integer DEFAULT 0,\n" +
                "  \"created_at\" TIMESTAMP DEFAULT (datetime('now','localtime')),\n" +
                "  \"updated_at\" TIMESTAMP DEFAULT (datetime('now','localtime'))\n" +
                ");";
        db.execSQL(sql1);

        String sql2 = "CREATE TABLE \"subjects\" (\n" +
                "  \"id\" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "  \"name\" TEXT NOT NULL,\n" +
                "  \"is_download\" INTEGER NOT NULL,\n" +
                "  \"from_id\" INTEGER,\n" +
                "  \"from_name\" TEXT,\n" +
                "  \"open\" integer NOT NULL DEFAULT 1,\n" +
                "  \"created_at\" TIMESTAMP DEFAULT (datetime('now','localtime')),\n" +
                "  \"updated_at\" TIMESTAMP DEFAULT (datetime('now','localtime'))\n" +
                ");";
        db.execSQL(sql2);

        // These INSERTs name no columns, so values bind by position to the CREATE order above;
        // adding or reordering a column breaks every seed row.
        String sql3 = "INSERT INTO \"subjects\" VALUES (1, '本地测试题库示例', 0, 2334, '示例用户1', 0, '2023-02-07 14:36:59', '2023-02-07 14:36:59');";
        db.execSQL(sql3);

        // subjects_id 1 ties the row to the seeded subject, but no foreign key enforces it. The
        // answer repeats the content of the option whose isanswer is true.
        String sql4 = "INSERT INTO \"questions\" VALUES (1, 1, 0, '第十届海峡论坛6月6日在 隆重举行。中共中央政治局常委、全国政协主席汪洋出席论坛开幕式并致辞。第十届海峡论坛6月6日在 隆重举行。中共中央政治局常委、全国政协主席汪洋出席论坛开幕式并致辞。第十届海峡论坛6月6日在 隆重举行。中共中央政治局常委、全国政协主席汪洋出席论坛开幕式并致辞。第十届海峡论坛6月6日在 隆重举行。中共中央政治局常委、全国政协主席汪洋出席论坛开幕式并致辞。第十届海峡论坛6月6日在 隆重举行。中共中央政治局常委、全国政协主席汪洋出席论坛开幕式并致辞。第十届海峡论坛6月6日在 隆重举行。中共中央政治局常委、全国政协主席汪洋出席论坛开幕式并致辞。第十届海峡论坛6月6日在 隆重举行。中共中央政治局常委、全国政协主席汪洋出席论坛开幕式并致辞。第十届海峡论坛6月6日在 隆重举行。中共中央政治局常委、全国政协主席汪洋出席论坛开幕式并致辞。第十届海峡论坛6月6日在 隆重举行。中共中央政治局常委、全国政协主席汪洋出席论坛开幕式并致辞。第十届海峡论坛6月6日在 隆重举行。中共中央政治局常委、全国政协主席汪洋出席论坛开幕式并致辞。第十届海峡论坛6月6日在 隆重举行。中共中央政治局常委、全国政协主席汪洋出席论坛开幕式并致辞。第十届海峡论坛6月6日在 隆重举行。中共中央政治局常委、全国政协主席汪洋出席论坛开幕式并致辞。第十届海峡论坛6月6日在 隆重举行。中共中央政治局常委、全国政协主席汪洋出席论坛开幕式并致辞。第十届海峡论坛6月6日在 隆重举行。中共中央政治局常委、全国政协主席汪洋出席论坛开幕式并致辞。第十届海峡论坛6月6日在 隆重举行。中共中央政治局常委、全国政协主席汪洋出席论坛开幕式并致辞。', 1, '[{\"name\": \"C\", \"content\": \"福州\", \"isanswer\": false}, {\"name\": \"B\", \"content\": \"南京\", \"isanswer\": false}, {\"name\": \"A\", \"content\": \"杭州\", \"isanswer\": false}, {\"name\": \"D\", \"content\": \"厦门\", \"isanswer\": true}]', '厦门', NULL, NULL,0, '2023-02-07 14:40:10', '2023-02-07 14:40:10');";
        db.execSQL(sql4);

        // When several options are marked true, answer joins their contents, each prefixed by '#'
        // and separated by spaces.
        String sql5 = "INSERT INTO \"questions\" VALUES (2, 1, 1, '针对超过80%的重症患者合并严重基础性疾病情况，实行“一人一策”，建立感染、___等多学科会诊制度。', 1, '[{\"name\": \"A\", \"content\": \"呼吸\", \"isanswer\": true}, {\"name\": \"B\", \"content\": \"重症\", \"isanswer\": true}, {\"name\": \"C\", \"content\": \"发热\", \"isanswer\": false}, {\"name\": \"D\", \"content\": \"肾脏\", \"isanswer\": true}]', '#呼吸 #重症 #肾脏', NULL, NULL, 0,'2023-02-07 14:40:37', '2023-02-07 14:40:37');";
        db.execSQL(sql5);

        // Every seed row starts with NULL you_answer and is_correct and with correct_num 0.
        String sql6 = "INSERT INTO \"questions\" VALUES (3, 1, 2, '制度优势是—个国家的最大优势。', 1, null, '正确', NULL, NULL, 0,'2023-02-07 15:29:42', '2023-02-07 15:29:42');";
        db.execSQL(sql6);

        String sql7 = "INSERT INTO \"questions\" VALUES (4, 1, 3, '充分发挥____在脱贫攻坚中的主体和主导作用，这是大扶贫格局的核心和基础。', 0, NULL, '政府', NULL, NULL,0, '2023-02-07 15:30:11', '2023-02-07 15:30:11');";
        db.execSQL(sql7);

        // Explicit ids 1 to 5 advance the AUTOINCREMENT counter, so the next question inserted
        // without an id gets 6.
        String sql8 = "INSERT INTO \"questions\" VALUES (5, 1, 4, '您对形势与政策的了解？', 0, NULL, '形势政策是xxxxx', NULL, NULL,0, '2023-02-07 15:30:34', '2023-02-07 15:30:34');";
        db.execSQL(sql8);
    }

    /**
     * A higher version routes here, and the empty body leaves installed tables as onCreate built
     * them.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
