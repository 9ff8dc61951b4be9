/*
 * Stands in for the "media" content provider in Robolectric tests. add writes a zero-filled file
 * under the app's files dir and appends a matching row. query answers from those rows in any
 * projection, delete drops rows by file path, and openTypedAssetFile serves an 8x8 red PNG for any
 * uri. Tests read rows and cursors directly to check deletions and that each cursor handed out was
 * closed.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The "media" provider Robolectric lacks: external videos as small files, no internal ones, and
 * red thumbnails.
 */
public class FakeMediaStore extends ContentProvider {

    /**
     * Every Object[] in rows follows this column order; query maps projected names back to it with
     * indexOf.
     */
    static final List<String> COLUMNS = Arrays.asList("_id", "_data", "_display_name", "resolution", "duration", "bucket_display_name");
    public final ArrayList<Object[]> rows = new ArrayList<>();
    /**
     * Every cursor that query returns is kept here so tests can assert it was closed.
     */
    public final ArrayList<Cursor> cursors = new ArrayList<>();

    public static FakeMediaStore install() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    public String add(String bucket, String name, long durationMs, int bytes) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), bucket + "/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
        // Ids count up from 1 by list size, and resolution is fixed at 1280x720. The returned path
        // is the value delete matches on.
        rows.add(new Object[]{rows.size() + 1L, file.getPath(), name, "1280x720", durationMs, bucket});
        return file.getPath();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null projection yields all six columns.
        List<String> columns = projection == null ? COLUMNS : Arrays.asList(projection);
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        cursors.add(cursor);
        List<String> segments = uri.getPathSegments();
        for (Object[] row : rows) {
            // Only uris whose first segment is "external" match. With four or more segments, for
            // example external/video/media/2, the fourth segment must equal the row id, so that
            // uri returns only the row with id 2.
            boolean wanted = segments.get(0).equals("external") && (segments.size() < 4 || segments.get(3).equals(row[0].toString()));
            if (wanted) {
                Object[] values = new Object[columns.size()];
                for (int i = 0; i < values.length; i++) {
                    // A projected column that is not in COLUMNS gives index -1 and throws.
                    values[i] = row[COLUMNS.indexOf(columns.get(i))];
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int before = rows.size();
        // Matches rows on the _data path in the first selection argument only; the selection text
        // is ignored. The return value is the number of rows removed.
        rows.removeIf(row -> row[1].equals(selectionArgs[0]));
        return before - rows.size();
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws java.io.FileNotFoundException {
        // The thumbnail file is rewritten on every call, whatever uri is asked for.
        File file = new File(getContext().getCacheDir(), "red.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFF0000);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // With UNKNOWN_LENGTH the reader takes the file up to its end.
        return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Every uri reports video/mp4.
        return "video/mp4";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
