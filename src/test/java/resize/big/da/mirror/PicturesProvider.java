/*
 * Builds each query answer afresh from disk: files() lists and sorts the PNGs, query walks that
 * list from its end so the last file by sort gets the highest _ID and comes first, and value fills
 * each asked column from the file. Writes are refused with UnsupportedOperationException.
 */
package resize.big.da.mirror;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * MediaStore for the tests (authority "media"), which Robolectric doesn't have: every PNG of the
 * device's pictures folder is an image row, newest first (highest _ID first), in one bucket.
 * Selections, limits and offsets are not evaluated: there are only a few images.
 */
public class PicturesProvider extends ContentProvider {
    private static List<File> files() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles(f -> f.getName().endsWith(".png"));
        // Copied into an ArrayList because List.of() is immutable and its sort would throw;
        // listFiles gives null when the folder is missing or unreadable, which becomes an empty
        // list.
        List<File> list = new ArrayList<>(files == null ? List.of() : Arrays.asList(files));
        // Natural File order compares path names, so a.png sorts before b.png.
        list.sort(null);
        return list;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<File> files = files();
        String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_ADDED};
        MatrixCursor cursor = new MatrixCursor(columns);
        // IDs follow sort position: for [a.png, b.png] the rows are (2, b.png) then (1, a.png), so
        // a new file that sorts earlier shifts the other files' IDs.
        for (int i = files.size() - 1; i >= 0; i--) {
            File file = files.get(i);
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                row[c] = value(columns[c], i + 1, file);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static Object value(String column, long id, File file) {
        switch (column) {
            case MediaStore.MediaColumns._ID: return id;
            case MediaStore.MediaColumns.DATA: return file.getPath();
            case MediaStore.MediaColumns.MIME_TYPE: return "image/png";
            case MediaStore.MediaColumns.DISPLAY_NAME: return file.getName();
            case MediaStore.MediaColumns.SIZE: return file.length();
            case MediaStore.MediaColumns.WIDTH: case MediaStore.MediaColumns.HEIGHT: return 0;
            case MediaStore.MediaColumns.DURATION: return 0;
            // All files share one parent folder, so they all get the same bucket ID.
            case MediaStore.MediaColumns.BUCKET_ID: return file.getParentFile().getPath().hashCode();
            case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME: return file.getParentFile().getName();
            // lastModified is in milliseconds and DATE_ADDED in seconds; 1500 ms gives 1.
            case MediaStore.MediaColumns.DATE_ADDED: return file.lastModified() / 1000;
            case MediaStore.Files.FileColumns.MEDIA_TYPE: return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            // Columns not listed here come back as null in the cursor.
            default: return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
