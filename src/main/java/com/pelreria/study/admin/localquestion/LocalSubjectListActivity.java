/*
 * Lists the question banks stored in the local SQLite database study.db and lets the user open,
 * create, rename, delete, upload, export and import them. onCreate opens the writable database
 * into the db field, then init reads the login preferences, fills dataSet from the subjects table
 * and wires the list and button handlers. After each change to the subjects table the code clears
 * dataSet, runs initDataSet again and notifies the adapter. File work returns through
 * onActivityResult: request code 123 writes the long-pressed bank to an xlsx file, 222 imports a
 * hand-written bank parsed by ExcelUtils, and 333 imports a previously exported data file.
 * Uploading checks the name on the server, creates the subject there, then posts all of its
 * questions as one JSON batch.
 */
package com.pelreria.study.admin.localquestion;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.card.MaterialCardView;
import com.pelreria.study.BaseActivity;
import com.pelreria.study.R;
import com.pelreria.study.entity.Subject;
import com.pelreria.study.exercise.utils.SubjectAdapter;
import com.pelreria.study.utils.ExcelUtils;
import com.pelreria.study.utils.PropertiesUtil;
import com.pelreria.study.utils.db.MyDBOpenHelper;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class LocalSubjectListActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate and used as the context for dialogs and permission checks.
     */
    private Context mContext;
    private ListView listView;
    /**
     * Opened once in onCreate through database() and closed in onDestroy; every query and write in
     * this activity goes through it.
     */
    private SQLiteDatabase db;
    private MyDBOpenHelper myDBOpenHelper;
    /**
     * Backing list shared by reference with subjectAdapter, so it is refilled in place (clear,
     * then initDataSet) rather than replaced; a new list would leave the adapter showing stale
     * rows.
     */
    private ArrayList<Subject> dataSet = new ArrayList<>();
    private SubjectAdapter subjectAdapter;
    private MaterialCardView btCreate;
    private MaterialCardView btUpSubject;
    /**
     * The row last tapped or long-pressed. export() reads it when the save-location result
     * arrives, so it must still hold the long-pressed bank at that point.
     */
    private Subject subject;
    /**
     * Login token from preferences, empty if absent; sent as the token form field to subject/add
     * and as a Bearer header to the batch question call.
     */
    private String strAccessToken;
    /**
     * Base server address; every API path in this activity is appended to it.
     */
    private String api_url;
    private String fromName;
    /**
     * Current user's id, default 1; compared with a subject's from id to allow export and upload,
     * and written into subjects created here.
     */
    private int fromId;
    private static final String TAG = "study_db";
    /**
     * onActivityResult routes this code to export(); the two import pickers use the literal codes
     * 222 and 333 instead.
     */
    private static final int CREATE_FILE_REQUEST_CODE = 123; //数据文件导出
    //申请文件读写权限
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Only checked in onRequestPermissionsResult, which just logs the outcome.
     */
    private static int REQUEST_PERMISSION_CODE = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_subject_list);
        // The light status bar flag needs API 23, so on older versions the whole colour block is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(this.getResources().getColor(R.color.ztl));
            //浅色状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // All server calls below build their URLs from this API_URL property value.
        api_url = PropertiesUtil.getProperties(null).getProperty("API_URL");
        mContext = this;
        listView = findViewById(R.id.subjectList);
        btCreate = findViewById(R.id.create);
        btUpSubject = findViewById(R.id.up_subject);
        // Helper for study.db at schema version 1; database() must run before init(), because
        // initDataSet queries db.
        myDBOpenHelper = new MyDBOpenHelper(mContext, "study.db", null, 1);
        database();
        init();
    }


    /**
     * Reads the login state, loads the banks into dataSet, binds the adapter and installs the tap,
     * long-press, create and import handlers.
     */
    private void init() {
        SharedPreferences pref = getSharedPreferences("Login", MODE_PRIVATE);
        // Defaults are "admin" for the name and 1 for the id when no login has been saved.
        fromName = pref.getString("Name", "admin");
        strAccessToken = pref.getString("Access_token", "");
        fromId = pref.getInt("Id", 1);
        // initDataSet only appends, and dataSet is empty at this first call, so each subject
        // appears once.
        initDataSet();
        Log.d("db", dataSet.toString());
        subjectAdapter = new SubjectAdapter(this, R.layout.subject_local_list_admin_item, dataSet);

        listView.setAdapter(subjectAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Also records the row in the subject field before opening its question list with
                // the local id and name as extras.
                subject = dataSet.get(position);
                Intent intent = new Intent(LocalSubjectListActivity.this, LocalQuestionListActivity.class);
                intent.putExtra("id", subject.getSubjectId());
                intent.putExtra("name", subject.getSubjectName());
                startActivity(intent);
            }
        });


        //长按事件
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Stores the row in subject, then shows a single-choice menu whose index picks
                // delete (0), rename (1), upload (2) or export (3); returning true consumes the
                // press so the normal item click does not also fire.
                subject = dataSet.get(position);
                AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                dialog.setTitle("管理《" + subject.getSubjectName() + "》");
                String[] items = new String[]{"删除", "修改题库", "上传本题库","导出Excel数据文件"};
                // Choosing an item runs its action at once and dismisses the menu; there is no
                // separate confirm button at this level.
                dialog.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                deleteSubject(subject);
                                break;
                            case 1:
                                modifyQuestionBank(subject);
                                break;
                            case 2:
                                uploadSubject(subject);
                                break;
                            case 3:
                                exportSubject(subject);
                                break;

                        }
                        dialog.dismiss();
                    }
                });
                dialog.create().show();
                return true;
            }

            // Only the owner may export: fromId must equal the subject's from id. On API 22 and up
            // it requests storage permission if not granted, then opens the system save dialog
            // with a suggested name of the subject name plus "-数据文件.xlsx"; the chosen URI comes
            // back under CREATE_FILE_REQUEST_CODE and is filled by export().
            private void exportSubject(Subject subject) {
                //权限判断，id是否一致
                if(fromId == subject.getFromId()){
                    //开始导出数据
                    //判断权限
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
                        if(ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                            ActivityCompat.requestPermissions(LocalSubjectListActivity.this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
                        }
                    }
                    //存放位置选择
                    Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_TITLE, subject.getSubjectName()+"-数据文件.xlsx");
                    startActivityForResult(intent, CREATE_FILE_REQUEST_CODE);

                }else {
                    toast("您不能导出不是您的题库！");
                }

            }

            // Asks for confirmation; on confirm it removes the subject row and then every question
            // whose subjects_id matches, so no questions remain under the deleted id.
            private void deleteSubject(final Subject subject) {
                AlertDialog.Builder dialog1 = new AlertDialog.Builder(mContext);
                dialog1.setTitle("确定要永久删除《" + subject.getSubjectName() + "》吗");
                dialog1.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        db.execSQL("delete from subjects where id=" + subject.getSubjectId());
                        db.execSQL("delete from questions where subjects_id=" + subject.getSubjectId());

                        // initDataSet appends to the list, so it is cleared first; without the
                        // clear every remaining subject would be listed twice.
                        dataSet.clear();
                        initDataSet();
                        subjectAdapter.notifyDataSetChanged();
                        toast("删除成功");

                    }
                });
                dialog1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                dialog1.show();
            }

            // Renames a bank after checking the new name. Empty input is refused, and so is any
            // name already held by a subject, including this one: renaming "Math" to "Math" finds
            // its own row, count 1, and shows the duplicate message.
            private void modifyQuestionBank(final Subject subject) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                dialog.setTitle("修改《" + subject.getSubjectName() + "》");
                final EditText input = new EditText(mContext);
                dialog.setView(input);
                dialog.setPositiveButton("修改", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String strName = input.getText().toString();
                        if (!TextUtils.isEmpty(strName)) {

                            Cursor cursor = db.query("subjects", null, "name=?", new String[]{strName}, null, null, null);
                            if (cursor.getCount() != 0) {

                                toast("科目名重复，请修改！");
                            } else {
                                // The new name is bound as a parameter, while the id is an int
                                // taken from the Subject and appended to the SQL.
                                db.execSQL("update subjects set name=?"
                                        + " where id =" + subject.getSubjectId(), new Object[]{strName});
                                dataSet.clear();
                                initDataSet();
                                subjectAdapter.notifyDataSetChanged();
                            }
                            cursor.close();

                        } else {
                            toast("科目名不能为空！");
                        }
                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                dialog.create().show();
            }

            // Upload chain: confirm, owner check, GET subject/repeat with the name, POST
            // subject/add with token and name, read the remote id, gather the local questions and
            // POST them as one batch. Each step starts only from the success branch of the step
            // before.
            private void uploadSubject(final Subject subject) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                dialog.setTitle("确定要上传《" + subject.getSubjectName() + "》吗");
                dialog.setPositiveButton("上传", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(fromId == subject.getFromId()){
                        //检测科目名是否重复
                        OkHttpUtils.get(api_url+"/api/subject/repeat").params("q", subject.getSubjectName())
                                .execute(new StringCallback() {

                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        JSONObject jsonObject = JSONObject.parseObject(s);
                                        // The code is compared as text, so a numeric 200 and a
                                        // string "200" both pass; any other value is treated as a
                                        // duplicate name.
                                        if(jsonObject.get("code").toString().equals("200")) {
                                            // A plain AlertDialog stands in for a progress view;
                                            // its message is rewritten as each later step
                                            // finishes, and the user can cancel it.
                                            AlertDialog.Builder progress = new AlertDialog.Builder(LocalSubjectListActivity.this);
                                            progress.setTitle("上传进度");
                                            progress.setMessage("准备上传题目中...");
                                            progress.setCancelable(true);
                                            AlertDialog progressDialog = progress.create();
                                            progressDialog.show();
                                        // 第一步：上传科目
                                        OkHttpUtils.post(api_url+"/api/subject/add")
                                                .params("token", strAccessToken)
                                                .params("name", subject.getSubjectName())
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(String s, Call call, Response response) {
                                                        JSONObject jsonObject = JSONObject.parseObject(s);
                                                        if(jsonObject.get("code").toString().equals("200")) {
                                                            // Questions are sent under the id the server
                                                            // assigned, not the local subject id.
                                                            int remoteSubjectId = jsonObject.getJSONObject("data").getInteger("id");
                                                            
                                                            // 从本地数据库获取该科目下的所有题目
                                                            Cursor cursor = db.query("questions", null, "subjects_id=" + subject.getSubjectId(),
                                                                null, null, null, null);
                                                            
                                                            // 构建批量上传数据
                                                            JSONArray questionsArray = new JSONArray();
                                                            if (cursor.moveToFirst()) {
                                                                do {
                                                                    int type = cursor.getInt(cursor.getColumnIndex("type"));
                                                                    String content = cursor.getString(cursor.getColumnIndex("content"));
                                                                    String options = cursor.getString(cursor.getColumnIndex("options"));
                                                                    String answer = cursor.getString(cursor.getColumnIndex("answer"));
                                                                    
                                                                    JSONObject questionObj = new JSONObject();
                                                                    questionObj.put("content", content);
                                                                    // Options are stored as text. Both a real null and
                                                                    // the literal text "null" (what the 222 import
                                                                    // stores when a question has no options) are sent as
                                                                    // JSON null.
                                                                    if (options == null || options.equals("null")) {
                                                                        questionObj.put("options", null);
                                                                    } else {
                                                                        questionObj.put("options", options);
                                                                    }
                                                                    questionObj.put("answer", answer);
                                                                    questionObj.put("type", type);
                                                                    questionsArray.add(questionObj);
                                                                } while (cursor.moveToNext());
                                                            }
                                                            cursor.close();
                                                            
                                                            // 批量上传题目
                                                            if (questionsArray.size() > 0) {
                                                                progressDialog.setMessage("正在批量上传 " + questionsArray.size() + " 题...");
                                                                
                                                                // The request body has the form {"sid": remoteId,
                                                                // "questions": [{content, options, answer, type},
                                                                // ...]}.
                                                                JSONObject batchData = new JSONObject();
                                                                batchData.put("sid", remoteSubjectId);
                                                                batchData.put("questions", questionsArray);
                                                                
                                                                Log.d("uploadQuestions", batchData.toString());
                                                                
                                                                // 使用OkHttp发送批量请求
                                                                OkHttpClient client = new OkHttpClient();
                                                                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                                                                RequestBody body = RequestBody.create(JSON, batchData.toString());
                                                                
                                                                Request request = new Request.Builder()
                                                                    .url(api_url + "/api/question/batch-add")
                                                                    .addHeader("Authorization", "Bearer " + strAccessToken)
                                                                    .post(body)
                                                                    .build();
                                                                
                                                                // enqueue runs these callbacks on a background
                                                                // thread, so every dialog change below is passed to
                                                                // runOnUiThread.
                                                                client.newCall(request).enqueue(new Callback() {
                                                                    @Override
                                                                    public void onResponse(Call call, Response response) throws IOException {
                                                                        // The body is read and parsed on the background
                                                                        // thread, and only the parsed result is handed to
                                                                        // the UI thread.
                                                                        String responseBody = response.body().string();
                                                                        JSONObject result = JSONObject.parseObject(responseBody);
                                                                        
                                                                        runOnUiThread(() -> {
                                                                            // A response without "code" reads as 0 and is
                                                                            // shown as a failure.
                                                                            if (result.getIntValue("code") == 200) {
                                                                                JSONObject data = result.getJSONObject("data");
                                                                                // For example, 10 questions with 2 rejected by the
                                                                                // server show success 8 and failure 2, then a second
                                                                                // dialog lists the content and reason of both
                                                                                // failures.
                                                                                int successCount = data.getInteger("success_count");
                                                                                int failedCount = data.getInteger("failed_count");
                                                                                progressDialog.setMessage("上传完成！\n成功: " + successCount + " 题\n失败: " + failedCount + " 题");
                                                                                
                                                                                // 如果有失败的题目，显示详情
                                                                                if (failedCount > 0) {
                                                                                    JSONArray failedQuestions = data.getJSONArray("failed_questions");
                                                                                    StringBuilder errorMsg = new StringBuilder();
                                                                                    for (int i = 0; i < failedQuestions.size(); i++) {
                                                                                        JSONObject failed = failedQuestions.getJSONObject(i);
                                                                                        errorMsg.append("题目: ").append(failed.getJSONObject("question").getString("content"))
                                                                                            .append("\n原因: ").append(failed.getString("reason")).append("\n\n");
                                                                                    }
                                                                                    
                                                                                    new AlertDialog.Builder(LocalSubjectListActivity.this)
                                                                                        .setTitle("失败题目详情")
                                                                                        .setMessage(errorMsg.toString())
                                                                                        .setPositiveButton("确定", null)
                                                                                        .show();
                                                                                }
                                                                            } else {
                                                                                // On a non-200 batch result, the server's msg field
                                                                                // is shown in the progress dialog.
                                                                                progressDialog.setMessage("上传失败: " + result.getString("msg"));
                                                                            }
                                                                        });
                                                                    }

                                                                    @Override
                                                                    public void onFailure(Call call, IOException e) {
                                                                        runOnUiThread(() -> {
                                                                            progressDialog.setMessage("上传失败: " + e.getMessage());
                                                                        });
                                                                    }
                                                                });
                                                            } else {
                                                                progressDialog.setMessage("没有题目可上传");
                                                            }
                                                        } else {
                                                            // If subject/add is rejected, the progress dialog is
                                                            // closed and the server's msg is shown as a toast.
                                                            progressDialog.dismiss();
                                                            toast(jsonObject.get("msg").toString());
                                                        }
                                                    }
                                                });
                                        } else {
                                            toast("重复科目上传,请修改科目名后上传。。");
                                        }
                                    }
                                });
                        }else{
                            toast("您不能上传不是您的题库！");
                        }
                    }
                });
                dialog.setNegativeButton("取消", null);
                dialog.show();
            }
        });


        // Creates an empty local bank. An empty name is refused, and so is a name any subject
        // already has.
        btCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(LocalSubjectListActivity.this);
                dialog.setTitle("请输入创建科目名称");
                final EditText input = new EditText(LocalSubjectListActivity.this);
                dialog.setView(input);
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String strName = input.getText().toString();
                        if (!TextUtils.isEmpty(strName)) {
                            Cursor cursor = db.query("subjects", null, "name=?", new String[]{strName}, null, null, null);
                            if (cursor.getCount() != 0) {
                                toast("科目名重复，请修改！");
                            } else {
                                // Positional insert: an auto id, the name, 0, the current user id,
                                // the user name, 0 and two nulls. The order must match the column
                                // order of the subjects table.
                                db.execSQL("INSERT INTO subjects VALUES (null, ?, 0, " + fromId + ", ?, 0, null" + "," + "null )",
                                        new Object[]{strName, fromName});
                                // Refreshes the list so the new bank shows at once.
                                dataSet.clear();
                                initDataSet();
                                subjectAdapter.notifyDataSetChanged();
                            }
                            cursor.close();
                        } else {
                            toast("科目名不能为空");
                        }
                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                dialog.create().show();
            }
        });

        //数据库导入
        btUpSubject.setOnClickListener(v ->{
            // Explains the two import kinds and offers three buttons: open the template page, pick
            // a hand-written bank file (code 222) or pick an exported data file (code 333).
            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
            dialog.setTitle("注意事项");
            dialog.setMessage("'导入Excel题库文件'和'导入Excel数据文件'是两个不同的功能，题库文件是人工自己编写的，" +
                                "数据文件是通过本地题库导出的。\n数据文件导入可以通过朋友的分享进行导入（本地题库长按可以导出数据文件）\n" +
                                "题库文件导入方式需严格按照题库模板编写。\n" +
                                "请严格按照使用说明，避免出错闪退。");
            dialog.setPositiveButton("下载模板文件", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Opens the template page through ACTION_VIEW, so a browser or another app
                    // that handles web links is needed to show it.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);

                    intent.setData(Uri.parse("https://www.alipan.com/s/sNGQLBTh7Hy"));

                    startActivity(intent);
                }
            });

            dialog.setNegativeButton("导入Excel题库文件", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    //使用系统文件管理器选择题库文件
                    Intent intent1 = new Intent();
                    intent1.setAction(Intent.ACTION_GET_CONTENT);
                    // The picker accepts any MIME type and suggests external storage as the start;
                    // the file type is only checked after the result returns.
                    Uri uri1 = Uri.parse(Environment.getExternalStorageDirectory().getAbsolutePath());
                    intent1.setDataAndType(uri1, "*/*");
                    intent1.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(Intent.createChooser(intent1, "ShowTime"), 222);
                }
            });

            dialog.setNeutralButton("导入Excel数据文件", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    //使用系统文件管理器选择数据文件
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    Uri uri = Uri.parse(Environment.getExternalStorageDirectory().getAbsolutePath());
                    intent.setDataAndType(uri, "*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(Intent.createChooser(intent, "ShowTime"), 333);
                }
            });

            dialog.create();
            dialog.show();


        });

    }


    // 把当前科目的题目导出为Excel数据文件
    public void export(Uri uri) {
        try {
            // The stream comes from the document the user created; if the resolver returns null,
            // nothing is written and no message is shown.
            OutputStream outputStream = getContentResolver().openOutputStream(uri);
            if (outputStream != null) {
                //创建一个Workbook对象（XSSFWorkbook适用于Excel 2007及以上格式）
                Workbook workbook = new XSSFWorkbook();
                Sheet sheet = workbook.createSheet("Sheet1");


                // Uses the subject field, which holds the long-pressed bank. Row 0 holds the
                // questions table's column names in cursor order, and data rows start at 1. For
                // example, three questions fill rows 1 to 3 under one header row.
                Cursor cursor = db.query("questions", null, "subjects_id=" + subject.getSubjectId(), null, null, null, null);
                String[] columns = cursor.getColumnNames();
                //创建表头row
                Row headerRow = sheet.createRow(0);

                // The header follows the table's column order, and readCSVAndWriteToDatabase maps
                // cells back by this same position, so this order is the data file format.
                for (int i = 0; i < columns.length; i++) {
                    Cell cell = headerRow.createCell(i);
                    cell.setCellValue(columns[i]);
                }

                //填充数据
                int rowIndex = 1;
                while (cursor.moveToNext()) {
                    Row dataRow = sheet.createRow(rowIndex++);
                    for (int i = 0; i < columns.length; i++) {
                        Cell cell = dataRow.createCell(i);
                        // Every value is written as a string cell, even numeric columns. Import
                        // reads each cell's shown text, so a cell edited to a number still reads.
                        cell.setCellValue(cursor.getString(i));
                    }
                }
                cursor.close();
                // The workbook is built fully in memory and written in one pass before the stream
                // is flushed and closed.
                workbook.write(outputStream);
                outputStream.flush();
                outputStream.close();
                toast("数据导出成功 ");
                Log.d(TAG, "Database exported to " + uri.toString());
            }
        } catch (IOException e) {
            // Only IOException is caught here; the message goes to both a toast and the log.
            toast( "Error exporting database: " + e.getMessage());
            Log.e(TAG, "导出数据失败: "+e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * intent回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by request code: 222 for a hand-written bank,
        // CREATE_FILE_REQUEST_CODE for export and 333 for a data file. Each branch acts only on
        // RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);

            if (requestCode == 222) {
            if (resultCode == Activity.RESULT_OK) {
                // 获取用户选择文件的URI
                long start_time = System.currentTimeMillis();

                // Content URIs are copied into a cache file by uriToFileApiQ, and file URIs are
                // used directly.
                Uri uri = data.getData();
                File file = uriToFileApiQ(uri, this);
                if (ExcelUtils.checkIfExcelFile(file)) {
                    try {
                        // Per the fields read below, the parsed result has uid, subjectName and
                        // questions, where each question has type, content, is_options, an options
                        // array and answer; null means the sheet could not be parsed.
                        JSONObject jsonObject = ExcelUtils.readExcel(file, fromId);
                        if(jsonObject == null){
                            toast("解析出错啦，请检查文件格式是否正确");
                        }else {
                            // The new subject's from id comes from uid in the file rather than
                            // fromId, while the stored user name is the current one.
                            int uid = jsonObject.getInteger("uid");
                            String strName = jsonObject.getString("subjectName");
                            Cursor cursor = db.query("subjects", null, "name=?", new String[]{String.valueOf(strName)}, null, null, null);
                            if (cursor.getCount() != 0) {
                                toast("科目名重复，请修改表格中的科目名称！");
                            } else {
                                db.execSQL("INSERT INTO subjects VALUES (null, ?, 0, " + uid + ", ?, 0, null" + "," + "null )",
                                        new Object[]{String.valueOf(strName), fromName});
                                // The new row's id is found again by name, which works because the
                                // name was just checked to be unused.
                                Cursor cursor1 = db.query("subjects", null, "name=?", new String[]{String.valueOf(strName)}, null, null, null);
                                int subjectId = 0;
                                if (cursor1.moveToFirst()) {
                                    subjectId = cursor1.getInt(cursor1.getColumnIndex("id"));
                                }
                                if (cursor1.getCount() != 0) {
                                    JSONArray questionsList = jsonObject.getJSONArray("questions");
                                    for (int i = 0; i < questionsList.size(); i++) {
                                        JSONObject question = questionsList.getJSONObject(i);
                                        Integer type = question.getInteger("type");
                                        String content = question.getString("content");
                                        int is_options = question.getInteger("is_options");
                                        JSONArray options_list = question.getJSONArray("options");
                                        // Options are stored as the JSON text of the array. When
                                        // absent, String.valueOf on the null gives the text
                                        // "null", which upload later maps back to JSON null;
                                        // content and answer follow the same rule.
                                        String options = options_list == null ? null : options_list.toString();
                                        String answer = question.getString("answer");
                                        //插入数据到questions表
                                        db.execSQL("INSERT INTO " + "\"questions\"" + " VALUES " +
                                                "(null, " + subjectId + ", " + type +
                                                ", ?, " + is_options +
                                                ", ?, ?" +
                                                ", NULL, NULL" + "," + "0" + "," + "NULL " + "," + "NULL)",
                                                new Object[]{String.valueOf(content), String.valueOf(options), String.valueOf(answer)});

                                    }
                                    // Elapsed time is only logged for timing; it does not change
                                    // the result.
                                    long time = System.currentTimeMillis() - start_time;
                                    toast("题目导入成功！");
                                    Log.d("test", "耗费时间：" + time + "ms");
                                    dataSet.clear();
                                    initDataSet();
                                    subjectAdapter.notifyDataSetChanged();
                                } else {
                                    toast("科目创建失败！请检查表格是否安按要求填写。");
                                }
                                cursor1.close();
                            }
                            cursor.close();
                        }
                    } catch (Exception e) {
                        // Any exception while reading or inserting, including a missing numeric
                        // field, ends here with the generic parse message.
                        e.printStackTrace();
                        toast("解析出错啦，请检查文件格式是否正确");
                    }
                } else {
                    toast("请选择Excel文件。");
                }
            }
        }

        if (requestCode == CREATE_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // Writes the long-pressed bank into the document the user just created.
            export(uri);
        }

        if (requestCode == 333){
            if (resultCode == Activity.RESULT_OK) {
                long start_time = System.currentTimeMillis();
                Uri selectedFileUri = data.getData();

                // The extension comes from the provider's display name, not the MIME type.
                String extension = getFileExtension(selectedFileUri);
                System.out.println("fileExtension:" + extension);

                // "bank.XLSX" passes because of the case-insensitive compare, while "bank.xls" or
                // a name with no dot (null extension) is refused.
                if (extension != null && extension.equalsIgnoreCase("xlsx")) {
                    readCSVAndWriteToDatabase(selectedFileUri);

                } else {
                    toast("请选择xlsx文件。");
                }
            }
        }
    }

    //把文件赋值到数据库
    private void readCSVAndWriteToDatabase(Uri csvFileUri) {
        // Imports an exported data file: the bank name is the file name without its extension, the
        // first sheet is read, a new subject is created if the name is unused, and each row after
        // the header becomes a question under the new local id.
        try {
            // For example, "Math-数据文件.xlsx" gives the bank name "Math-数据文件", so an exported file
            // keeps the export suffix unless it is renamed first.
            String strName = getFileNameWithoutExtension(csvFileUri);

            InputStream inputStream = getContentResolver().openInputStream(csvFileUri);
            // Only the first sheet is used; the workbook is loaded from the stream before the
            // stream is closed.
            Sheet sheet = WorkbookFactory.create(inputStream).getSheetAt(0);
            inputStream.close();

            Cursor cursor = db.query("subjects", null, "name=?", new String[]{String.valueOf(strName)}, null, null, null);

            // Import goes ahead only when no local subject already has this name.
            if (cursor.getCount() == 0) {
                // The owner is the current user id, and the literal 'NOTME' takes the position
                // where the other inserts put the user name.
                db.execSQL("INSERT INTO subjects VALUES (null, ?, 0, " + fromId + ", 'NOTME', 0, null" + "," + "null )",
                        new Object[]{String.valueOf(strName)});

                // The id of the row just inserted is found again by its unique name.
                Cursor cursor1 = db.query("subjects", null, "name=?", new String[]{String.valueOf(strName)}, null, null, null);
                int subjectId = 0;
                if (cursor1.moveToFirst()) {
                    do {
                        subjectId = cursor1.getInt(cursor1.getColumnIndex("id"));
                    } while (cursor.moveToNext());

                }
                if (cursor1.getCount() != 0) {
                    DataFormatter formatter = new DataFormatter();
                    for (Row row : sheet) {
                        // Row numbers are 0-based, so this skips the header row written by export.
                        if(row.getRowNum() == 0){
                            continue;
                        }
                        // Values are keyed by column name. Cells past index 11 are ignored, and
                        // columns for cells missing at the end of a short row are left out, so
                        // they take the table defaults.
                        ContentValues values = new ContentValues();

                        // Cells are mapped by their position in the exported column order. The old
                        // id and subjects_id are discarded so rows get new ids under the new
                        // subject; answer history columns are cleared and correct_num is set to 0.
                        // A missing cell reads as "" and a numeric one as its shown text.
                        for (int i = 0; i < row.getLastCellNum(); i++) {
                            Cell cell = row.getCell(i);
                            String cellValue = formatter.formatCellValue(cell); // 获取单元格的值
                            switch (i) {
                                case 0:
                                    values.put("id", (String) null);
                                    break;
                                case 1:
                                    values.put("subjects_id", subjectId);
                                    break;
                                case 2:
                                    values.put("type", cellValue);
                                    break;
                                case 3:
                                    values.put("content", cellValue);
                                    break;
                                case 4:
                                    values.put("is_options", cellValue);
                                    break;
                                case 5:
                                    values.put("options", cellValue);
                                    break;
                                case 6:
                                    values.put("answer", cellValue);
                                    break;
                                case 7:
                                    values.put("you_answer", (String) null);
                                    break;
                                case 8:
                                    values.put("is_correct", (String) null);
                                    break;
                                case 9:
                                    values.put("correct_num", 0);
                                    break;
                                case 10:
                                    values.put("created_at", (String) null);
                                    break;
                                case 11:
                                    values.put("updated_at", (String) null);

                            }
                        }
                        // 将数据插入到questions表
                        db.insert("questions", null, values);
                    }
                    // Refreshes the list once, after every row has been inserted.
                    dataSet.clear();
                    initDataSet();
                    subjectAdapter.notifyDataSetChanged();
                    toast("导入成功！");
                }
                cursor1.close();
            } else {
                toast("本地存在同名科目，请修改");
            }
            cursor.close();


        } catch (IOException | SQLException e) {
            // 处理文件读取或数据写入异常
            e.printStackTrace();
            // A read failure or a database exception gets this generic short toast.
            Toast.makeText(this, "写入数据库时出错", Toast.LENGTH_SHORT).show();
        } catch (InvalidFormatException e) {
            // A file that opens but is not a valid workbook is shown as a parse error.
            toast("解析出错啦，请检查文件格式是否正确");
        }
    }

    /**
     * Returns the provider's display name with its last extension removed, or null if the provider
     * returns no row. The pattern needs a dot followed by at least one non-dot character at the
     * end: "a.b.xlsx" gives "a.b", and "name." is left unchanged.
     */
    private String getFileNameWithoutExtension(Uri uri) {
        String fileName = null;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            cursor.close();

            // 使用正则表达式去除扩展名
            fileName = fileName.replaceFirst("[.][^.]+$", "");
        }
        return fileName;
    }

    @Override
    protected void onDestroy() {
        // The database opened in onCreate is closed with the activity.
        super.onDestroy();
        if (db != null) {
            db.close();
        }
    }
    /**
     * Returns the text after the last dot of the display name, for example "xlsx" from
     * "archive.tar.xlsx". It returns null when there is no dot, no row, or any exception during
     * the query.
     */
    private String getFileExtension(Uri uri) {
        String extension = null;
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                if (displayName != null && displayName.lastIndexOf('.') != -1) {
                    extension = displayName.substring(displayName.lastIndexOf('.') + 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extension;
    }
    /**
     * Turns a picked URI into a File: file URIs use their path, content URIs are copied into the
     * app cache directory, and null or any other scheme gives null. A failed copy also returns
     * null.
     */
    public static File uriToFileApiQ(Uri uri, Context context) {
        File file = null;
        if (uri == null) {
            return file;
        }
        //android10以上类型是 content://
        //android10以下类型是 file:///
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //android10以上转换：复制到缓存目录

            ContentResolver contentResolver = context.getContentResolver();

            // Both terms are long numbers added before the string join. With 5000 ms and a random
            // value of 0.25, the name is 5000 + 1250 = 6250 plus "." and the extension MimeTypeMap
            // gives for the MIME type, which is "null" if none is known.
            String displayName = System.currentTimeMillis() + Math.round((Math.random() + 1) * 1000)
                    +"."+ MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));
            try {
                InputStream is = contentResolver.openInputStream(uri);
                File cache = new File(context.getCacheDir().getAbsolutePath(), displayName);

                FileOutputStream fos = new FileOutputStream(cache);

                // Copies the whole stream, then sets file to the cache copy before both streams
                // are closed.
                IOUtils.copy(is, fos);
                file = cache;
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    private void database() {
        // Opening the writable database lets the helper create or upgrade study.db on first use.
        db = myDBOpenHelper.getWritableDatabase();
    }

    /**
     * Appends one Subject per subjects row, carrying its id, name and from_id. There is no ORDER
     * BY, and the list is not cleared first, so callers must clear it.
     */
    private void initDataSet() {
        Cursor cursor = db.query("subjects", null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                int from_id = cursor.getInt(cursor.getColumnIndex("from_id"));
                Subject subject = new Subject(id, name, from_id);
                dataSet.add(subject);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Public and taking a View so it can be used as a click handler; it just finishes the
     * activity.
     */
    public void back(View view) {
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                Log.i(TAG, "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
            }
        }
    }

    /**
     * Shows the message as a long toast on this activity.
     */
    public void toast(String info){
        Toast.makeText(LocalSubjectListActivity.this, info, Toast.LENGTH_LONG).show();
    }
}
