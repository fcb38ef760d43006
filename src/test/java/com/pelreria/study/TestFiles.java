/*
 * A ContentProvider on the authority test.files that serves files from a temporary folder, so
 * activities can receive content URIs the way a picker returns them. install must run before any
 * uri is used, because it creates the folder and registers the provider. query reports only a
 * display name, getType picks a MIME type from the extension, and openFile opens the file of the
 * same name. insert, delete and update change nothing.
 */
package com.pelreria.study;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

/** A document provider over a temporary folder, as the system's file picker hands files over. */
public class TestFiles extends ContentProvider {
    /**
     * Static because Robolectric creates the provider instance itself; tests write their files
     * here.
     */
    public static File dir;

    public static void install() throws Exception {
        dir = Files.createTempDirectory("files").toFile();
        Robolectric.setupContentProvider(TestFiles.class, "test.files");
    }

    public static Uri uri(String name) {
        // Uri.encode escapes the name, Chinese characters included, and getLastPathSegment decodes
        // it back to the file name in dir.
        return Uri.parse("content://test.files/" + Uri.encode(name));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
        // Always one row, whatever projection or selection is asked for.
        cursor.addRow(new Object[]{uri.getLastPathSegment()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Any name not ending in .xlsx is reported as text/csv, as the CSV file in LocalBanksTest
        // needs.
        return uri.getLastPathSegment().endsWith(".xlsx")
                ? "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" : "text/csv";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(dir, uri.getLastPathSegment()), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
