/*
 * Provides the picture-picker steps that other tests reuse, and tests the picker itself. place
 * writes a one-colour PNG into external storage and records it in a SQLite-backed provider
 * registered under the media store authority, which is where the picker queries. pick opens the
 * ImgSelActivity that an activity started for a result, taps a grid cell and hands the picker's
 * result back. color reads the centre pixel of an ImageView's drawable so that pictures can be
 * told apart by colour. The static fields app and added carry state across calls.
 */
package com.cytavex.producer.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.cytavex.producer.AppTestBase;
import com.cytavex.producer.R;
import com.cytavex.producer.activity.IDVerificationActivity;
import com.cytavex.producer.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The picture picker, and its use by the other jobs. The device's pictures are files in its external
 * storage listed in a small media store (the device's MediaProvider is not there under Robolectric).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImgSelJobsTest extends AppTestBase {

    /** The images table of the media store, as the picker queries it. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * An in-memory database, created with a null path, that lives only as long as the
         * provider.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Holds only the columns that place fills: the file path and the time added.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores the URI and queries the images table with the caller's projection, selection
            // and sort order.
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the given URI.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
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

    /**
     * The application that the provider and the permission were last set up for.
     */
    private static Application app;
    /**
     * date_added values, raised by one for each picture so that every later picture is newer.
     */
    private static long added = 1700000000;

    /**
     * Writes a small picture of one colour at that path of the external storage, enters it in the
     * media store, newer than the ones before, and gives its absolute path. The app may read them.
     */
    public static String place(String path, int color) throws IOException {
        // Each test gets a new Application, so the provider and the read permission are set up
        // once for each application rather than on every call.
        if (app != RuntimeEnvironment.getApplication()) {
            app = RuntimeEnvironment.getApplication();
            Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // The parent folders are created, and each folder's name becomes an album in the picker,
        // such as Camera.
        file.getParentFile().mkdirs();
        // An 8x8 bitmap is filled with one colour. PNG is lossless, so the quality of 100 does not
        // alter it.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DATE_ADDED, added++);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }

    /** Taps the picture at that grid position (0 is the camera cell) of the picker `from` opened. */
    public static void pick(Activity from, int position) {
        choose(from, open(from), position);
    }

    /** Starts the picker `from` started for a result, once it lists the pictures. */
    private static ImgSelActivity open(Activity from) {
        // Peeks at the started-for-result intent without consuming it, checks that it targets the
        // picker, and builds the picker with that intent so it gets the caller's options.
        ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        assertEquals(ImgSelActivity.class.getName(), started.intent.getComponent().getClassName());
        ImgSelActivity picker = Robolectric.buildActivity(ImgSelActivity.class, started.intent).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.rvImageList);
        // Position 0 is the camera cell, so a count above 1 means at least one picture has loaded.
        idleUntil("the pictures", () -> grid.getCount() > 1);
        return picker;
    }

    /** Taps the cell at that position and hands the picker's answer back to `from`. */
    private static void choose(Activity from, ImgSelActivity picker, int position) {
        GridView grid = (GridView) picker.findViewById(R.id.rvImageList);
        // The click gets a cell view made fresh from the adapter. A tap on a picture must finish
        // the picker.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        assertTrue(picker.isFinishing());
        // Consumes the intent that open only peeked at, and passes the picker's result code and
        // data to `from` as its activity result.
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The colour in the middle of what the view shows (transparent for nothing); needs native graphics. */
    public static int color(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            // An ImageView with no drawable reads as transparent.
            return Color.TRANSPARENT;
        }
        // The drawable is drawn scaled into an 8x8 bitmap, and the pixel at (4,4) is its centre.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 8, 8);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(4, 4);
    }

    @Test
    public void pickerListsTheDevicePicturesByFolderAndReturnsTheTappedOne() throws Exception {
        String camera = place("DCIM/Camera/a.png", Color.RED);
        String shot = place("Pictures/Screenshots/b.png", Color.BLUE);
        MainActivity main = startLoggedIn(newCrew());
        click(main, R.id.tabMineLayout);
        click(main, R.id.shimingRL);
        IDVerificationActivity id = next(main, IDVerificationActivity.class);
        click(id, R.id.addPhoteZ);

        ImgSelActivity picker = open(id);
        GridView grid = (GridView) picker.findViewById(R.id.rvImageList);
        // Three cells: the camera cell, whose item is null, then the pictures newest first, so
        // b.png at 1 and a.png at 2.
        assertEquals(3, grid.getCount());
        assertNull(grid.getAdapter().getItem(0));
        assertEquals(shot, ((Image) grid.getAdapter().getItem(1)).path);
        assertEquals(camera, ((Image) grid.getAdapter().getItem(2)).path);

        // The album button lists 3 folders, with Camera at position 2.
        click(picker.findViewById(R.id.btnAlbumSelected));
        AlertDialog folders = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, folders.getListView().getCount());
        assertEquals("Camera", folders.getListView().getItemAtPosition(2));
        // Choosing Camera relabels the button and leaves the camera cell plus a.png.
        folders.getListView().performItemClick(null, 2, 2);
        assertEquals("Camera", ((Button) picker.findViewById(R.id.btnAlbumSelected)).getText().toString());
        assertEquals(2, grid.getCount());
        assertEquals(camera, ((Image) grid.getAdapter().getItem(1)).path);

        // choose is used here rather than pick because the picker is already open. The red picture
        // then shows in photo01.
        choose(id, picker, 1);
        ImageView photo = (ImageView) id.findViewById(R.id.photo01);
        idleUntil("the picked picture shown", () -> color(photo) == Color.RED);
    }
}
