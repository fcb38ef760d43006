package com.pelreria.study.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Reads a hand-written question bank (the template of the README): on the first sheet A1 科目名称
 * and B1 the subject's name, row 2 a header, then one question a row: A type, B content, C to I
 * options A to G, J answer.
 */
public class ExcelUtils {
    /**
     * The index is the type code: 单选 0, 多选 1, 判断 2, 填空 3, 解答 4.
     */
    private static final List<String> TYPES = Arrays.asList("单选", "多选", "判断", "填空", "解答");
    private static final String LETTERS = "ABCDEFG";

    /**
     * Judged by extension only, ignoring case: "Bank.XLSX" passes. The content is not checked.
     */
    public static boolean checkIfExcelFile(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        return name.endsWith(".xls") || name.endsWith(".xlsx");
    }

    /**
     * @return {uid, subjectName, questions: [{type, content, is_options, options, answer}]}, options
     * and answer as CreateQustionActivity stores them; null when the subject's name is missing, a
     * type is unknown or an answer names no option of the question
     */
    public static JSONObject readExcel(File file, int fromId) throws IOException, InvalidFormatException {
        DataFormatter text = new DataFormatter();
        // Opened read-only with no password; WorkbookFactory takes both .xls and .xlsx.
        try (Workbook workbook = WorkbookFactory.create(file, null, true)) {
            Sheet sheet = workbook.getSheetAt(0);
            Row first = sheet.getRow(0);
            // A missing first row or empty B1 makes the whole file unreadable.
            String name = first == null ? "" : text.formatCellValue(first.getCell(1)).trim();
            if (name.isEmpty()) {
                return null;
            }
            JSONArray questions = new JSONArray();
            // Index 2 is the third row, after the name row and the header. getLastRowNum is
            // inclusive.
            for (int r = 2; r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                // Columns A to J; a missing row or cell reads as "".
                String[] cells = new String[10];
                for (int c = 0; c < cells.length; c++) {
                    cells[c] = row == null ? "" : text.formatCellValue(row.getCell(c)).trim();
                }
                // Blank rows are skipped. Any other row that cannot be read rejects the whole
                // file.
                if (String.join("", cells).isEmpty()) {
                    continue;
                }
                JSONObject question = question(cells);
                if (question == null) {
                    return null;
                }
                questions.add(question);
            }
            // true keeps insertion order in the output.
            JSONObject bank = new JSONObject(true);
            bank.put("uid", fromId);
            bank.put("subjectName", name);
            bank.put("questions", questions);
            return bank;
        }
    }

    /** One template row (type, content, options A to G, answer); null when it cannot be read. */
    private static JSONObject question(String[] cells) {
        // Accepts "多选" or "多选题" (1), or a bare digit 0 to 4.
        int type = TYPES.indexOf(cells[0].replace("题", ""));
        if (type < 0 && cells[0].matches("[0-4]")) {
            type = Integer.parseInt(cells[0]);
        }
        String answer = cells[9];
        JSONArray options = new JSONArray();
        if (type == 0 || type == 1) {
            // "ac" becomes "AC". With A 红 and C 蓝, multiple choice stores "#红#蓝". Single choice
            // with "A" stores "红".
            String picked = answer.toUpperCase(Locale.ROOT);
            StringBuilder texts = new StringBuilder();
            for (char letter : picked.toCharArray()) {
                int i = LETTERS.indexOf(letter);
                // Each letter must name a non-empty option among A to G.
                if (i < 0 || cells[2 + i].isEmpty()) {
                    return null;
                }
                texts.append('#').append(cells[2 + i]);
            }
            // An empty answer is refused, and single choice needs exactly one letter.
            if (picked.isEmpty() || (type == 0 && picked.length() != 1)) {
                return null;
            }
            // Options with empty text are dropped but keep their column letter, so A and C can be
            // listed without B.
            for (int i = 0; i < LETTERS.length(); i++) {
                if (!cells[2 + i].isEmpty()) {
                    JSONObject option = new JSONObject(true);
                    option.put("name", String.valueOf(LETTERS.charAt(i)));
                    option.put("content", cells[2 + i]);
                    option.put("isanswer", picked.indexOf(LETTERS.charAt(i)) >= 0);
                    options.add(option);
                }
            }
            answer = type == 0 ? texts.substring(1) : texts.toString();
        } else if (type == 2) {
            // Only 正确 or 错误. One option holds the boolean, and the answer text is kept as is.
            if (!answer.equals("正确") && !answer.equals("错误")) {
                return null;
            }
            JSONObject judge = new JSONObject();
            judge.put("answer", answer.equals("正确"));
            options.add(judge);
        } else if (type < 0) {
            return null;
        }
        JSONObject question = new JSONObject(true);
        question.put("type", type);
        question.put("content", cells[1]);
        // 1 only for choice and true/false questions.
        question.put("is_options", options.isEmpty() ? 0 : 1);
        question.put("options", options.isEmpty() ? null : options);
        question.put("answer", answer);
        return question;
    }
}
