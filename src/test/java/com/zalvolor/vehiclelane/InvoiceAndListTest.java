/*
 * Exercises UploadInvoiceActivity and LocalAlbumActivity against an in-memory MediaStoreProvider
 * registered under the "media" authority, and tests the pull-to-refresh list fragments by
 * dispatching synthetic drags. For a camera picture, the app starts a capture intent, the test
 * resolves its EXTRA_OUTPUT through the provider to a file path, writes a JPEG there and delivers
 * RESULT_OK. For the album, rows are inserted into the provider, the album screen is built from
 * the intent the invoice screen started, and its result intent is fed back to the invoice screen.
 */
package com.zalvolor.vehiclelane;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SimpleExpandableListAdapter;

import com.zalvolor.platform.companent.pulltorefresh.PullToRefreshBase;
import com.zalvolor.platform.companent.pulltorefresh.PullToRefreshBase.Mode;
import com.zalvolor.platform.companent.pulltorefresh.PullToRefreshGridView;
import com.zalvolor.platform.companent.pulltorefresh.extras.listfragment.PullToRefreshExpandableListFragment;
import com.zalvolor.platform.companent.pulltorefresh.extras.listfragment.PullToRefreshListFragment;
import com.zalvolor.platform.internalexpansion.photo.LocalAlbumActivity;
import com.zalvolor.vehiclelane.config.StorageConfig;
import com.zalvolor.vehiclelane.ui.UploadInvoiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/** Invoice upload with camera and album pictures, the local album, and the pull-to-refresh list fragments. */
public class InvoiceAndListTest extends AppTestCase {

    /**
     * Replaced before every test by logInWithAMediaStore, so rows never carry over between tests.
     */
    private MediaStoreProvider media;

    @Before
    public void logInWithAMediaStore() {
        cacheUser("zhangsan");
        // Creates the provider, runs its onCreate under the "media" authority, and registers it so
        // that content URIs of the platform media store resolve to it.
        media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ShadowContentResolver.registerProviderInternal("media", media);
    }

    /** Writes a JPEG as a camera or the device's gallery would. */
    private static File photo(File file, int color) throws Exception {
        // Each pixel gets color + x, so columns differ and the JPEG is not a flat fill. For
        // example, color 0x336699 at x=10 gives 0x3366A3.
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 640; x++) {
            for (int y = 0; y < 480; y++) {
                image.setRGB(x, y, color + x);
            }
        }
        // Creates missing parent directories first, since ImageIO cannot write into a directory
        // that doesn't exist yet.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    private static GridView grid(Activity screen) {
        return (GridView) screen.findViewById(R.id.upload_invoice_gv);
    }

    /** Taps the grid's add cell and chooses the dialog's entry. */
    private static void choose(UploadInvoiceActivity screen, String entry) {
        // The add cell is the adapter's last position, which is 0 while no picture is present. The
        // cell is built fresh through getView and its image is clicked directly, so no layout pass
        // of the grid is needed.
        grid(screen).getAdapter().getView(grid(screen).getAdapter().getCount() - 1, null, grid(screen))
                .findViewById(R.id.common_image_manage_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView choices = (ListView) dialog.findViewById(R.id.picture_oper_list_slv);
        // The dialog must offer exactly two entries. Only the row whose text equals the entry is
        // clicked, so an unknown entry leaves the dialog open and the assertion below fails.
        assertEquals(2, choices.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            View row = choices.getAdapter().getView(i, null, choices);
            if (entry.equals(((android.widget.TextView) row.findViewById(R.id.single_pop_win_item_tv)).getText().toString())) {
                row.performClick();
            }
        }
        assertFalse(dialog.isShowing());
    }

    /** Takes a picture: the app starts the camera, the test writes the JPEG where it asked and answers OK. */
    private void takePicture(UploadInvoiceActivity screen) throws Exception {
        // Picks the camera entry, which makes the screen start an image-capture intent.
        choose(screen, "拍照");
        Intent camera = nextStarted(screen);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // EXTRA_OUTPUT is the content URI that the provider's call handed back, so path() maps its
        // id back to the file the app asked for. That file must lie in the project's temp
        // directory.
        File output = new File(media.path((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        assertEquals(StorageConfig.PROJECT_TEMP_PATH, output.getParent());
        photo(output, 0x336699);
        // The result carries no data intent, so the screen has to find the picture from the output
        // it chose itself.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void uploadAnInvoiceTakenWithTheCamera() throws Exception {
        UploadInvoiceActivity screen = start(UploadInvoiceActivity.class, "orderId", "CD2026D005");
        tap(screen.getWindow().getDecorView(), R.id.upload_nvoice_submit_btn);
        // The empty-grid check shows its toast synchronously, so no waiting is needed.
        assertEquals("请上传发票", ShadowToast.getTextOfLatestToast());
        takePicture(screen);
        assertEquals(1, grid(screen).getAdapter().getCount());
        String thumbnail = ((com.zalvolor.platform.companent.picture.ImagePreview) grid(screen).getAdapter().getItem(0)).getThumbUrl();
        assertTrue(thumbnail, thumbnail.startsWith("file://" + StorageConfig.PROJECT_TEMP_PATH + "/"));
        File thumbnailFile = new File(thumbnail.substring("file://".length()));
        assertTrue(thumbnailFile.length() > 0);

        type(screen.getWindow().getDecorView(), R.id.upload_invoice_mark_et, "增值税发票");
        tap(screen.getWindow().getDecorView(), R.id.upload_nvoice_submit_btn);
        idleUntilToast("上传发票成功");
        assertTrue(screen.isFinishing());
        assertEquals("上传发票", server.order("CD2026D005").getString("Status"));
        assertEquals("增值税发票", server.order("CD2026D005").getString("Remark"));
        // The server keeps uploaded invoices keyed by file name. Equal bytes show that the
        // thumbnail file is what was sent.
        assertArrayEquals(Files.readAllBytes(thumbnailFile.toPath()), server.invoices.get(thumbnailFile.getName()));
    }

    @Test
    public void deleteMarkRemovesThePicture() throws Exception {
        UploadInvoiceActivity screen = start(UploadInvoiceActivity.class, "orderId", "CD2026D005");
        takePicture(screen);
        View cell = grid(screen).getAdapter().getView(0, null, grid(screen));
        cell.findViewById(R.id.common_image_manage_del_ib).performClick();
        // The count alone does not tell the states apart. The submit toast below proves that no
        // picture is left after the delete.
        assertEquals(1, grid(screen).getAdapter().getCount());
        tap(screen.getWindow().getDecorView(), R.id.upload_nvoice_submit_btn);
        assertEquals("请上传发票", ShadowToast.getTextOfLatestToast());
    }

    /** The device's media store, as far as the album reads it. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * create(null) opens an in-memory database that lives as long as this provider instance.
         */
        final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            // Holds only the columns the album and the scan read or write.
            db.execSQL("create table images (_id integer primary key, _data text, _size integer, _display_name text,"
                    + " mime_type text, title text, datetaken integer, bucket_display_name text)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores the URI: every query goes to the single images table, with no grouping.
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the given URI with the new row id appended; the first insert on
            // EXTERNAL_CONTENT_URI ends in "/1". A failed insert gives id -1.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
        }

        /** The scan that Android runs on a file:// camera output before the camera gets it. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Ignores the method name and treats arg as the file path, storing it as _data. The
            // row's URI is returned under EXTRA_STREAM.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, arg);
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
            return out;
        }

        /** The file behind a content URI that scan_file gave. */
        String path(Uri uri) {
            // Takes the row id from the URI's last segment, so ".../media/3" reads row 3. With no
            // such row the cursor is empty, and getString throws.
            Cursor cursor = db.query("images", new String[] {"_data"}, "_id = ?", new String[] {uri.getLastPathSegment()}, null, null, null);
            cursor.moveToFirst();
            String path = cursor.getString(0);
            cursor.close();
            return path;
        }

        @Override
        public String getType(Uri uri) {
            // Reports every URI as JPEG, whatever it points to.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is deleted or updated; both report zero rows changed.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void albumListsNewestFirstAndReturnsTheChecked() throws Exception {
        // Rows are inserted out of date order (1000, 3000, 2000), so a newest-first sort must
        // yield new, mid, old: item 0 is new.jpg and item 2 is old.jpg.
        String[] names = {"old.jpg", "new.jpg", "mid.jpg"};
        long[] taken = {1000, 3000, 2000};
        for (int i = 0; i < names.length; i++) {
            ContentValues values = new ContentValues();
            // Colors 0x102030, 0x204060 and 0x306090 make the three files differ.
            values.put(MediaStore.Images.Media.DATA, photo(new File(StorageConfig.PROJECT_IMAGE_PATH, names[i]), 0x102030 * (i + 1)).getPath());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, names[i]);
            values.put(MediaStore.Images.Media.DATE_TAKEN, taken[i]);
            // Inserted straight into the provider, not through the scan call, so these rows look
            // like existing gallery pictures.
            media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        UploadInvoiceActivity invoice = start(UploadInvoiceActivity.class, "orderId", "CD2026D005");
        choose(invoice, "相册");
        Intent albumIntent = nextStarted(invoice);
        assertEquals(LocalAlbumActivity.class.getName(), albumIntent.getComponent().getClassName());

        // Built from the recorded intent, because Robolectric does not launch the started activity
        // itself.
        LocalAlbumActivity album = Robolectric.buildActivity(LocalAlbumActivity.class, albumIntent).setup().get();
        GridView photos = ((PullToRefreshGridView) album.findViewById(R.id.fam_cls_spec_gv)).getRefreshableView();
        // The album fills its grid asynchronously, so the test polls until an adapter is set.
        idleUntil(() -> photos.getAdapter() != null);
        assertEquals(3, photos.getAdapter().getCount());
        assertEquals(new File(StorageConfig.PROJECT_IMAGE_PATH, "new.jpg").getPath(),
                ((com.zalvolor.platform.internalexpansion.photo.PhotoInfo) photos.getAdapter().getItem(0)).getPhotoPath());
        assertEquals(new File(StorageConfig.PROJECT_IMAGE_PATH, "old.jpg").getPath(),
                ((com.zalvolor.platform.internalexpansion.photo.PhotoInfo) photos.getAdapter().getItem(2)).getPhotoPath());
        ((CheckBox) photos.getAdapter().getView(0, null, photos).findViewById(R.id.local_album_member_cb)).performClick();
        album.findViewById(R.id.fam_cls_add_iv).performClick();
        assertTrue(album.isFinishing());
        Intent result = shadowOf(album).getResultIntent();
        ArrayList<String> checked = result.getStringArrayListExtra("checkFileList");
        assertEquals(1, checked.size());
        assertTrue(new File(checked.get(0)).length() > 0);

        // Feeds the album's own result intent back as the invoice screen's activity result.
        shadowOf(invoice).receiveResult(albumIntent, Activity.RESULT_OK, result);
        assertEquals(1, grid(invoice).getAdapter().getCount());
        assertEquals("file://" + checked.get(0),
                ((com.zalvolor.platform.companent.picture.ImagePreview) grid(invoice).getAdapter().getItem(0)).getThumbUrl());
    }

    @Test
    public void albumFinishedBeforeItsQueryReturnsNoPictures() {
        List<Runnable> queued = new ArrayList<>();
        // Every AsyncTask runnable is only collected, never run, so the album's media query never
        // finishes.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        LocalAlbumActivity album = Robolectric.buildActivity(LocalAlbumActivity.class).setup().get();
        // Exactly one background task was queued while the album was set up.
        assertEquals(1, queued.size());
        album.findViewById(R.id.fam_cls_add_iv).performClick();
        assertTrue(album.isFinishing());
        // Finishing before the query returns still yields an empty list rather than a null extra.
        assertEquals(Collections.emptyList(), shadowOf(album).getResultIntent().getStringArrayListExtra("checkFileList"));
    }

    /** Counts the pulls a refresh view reports. */
    static class Pulls implements PullToRefreshBase.OnRefreshListener2 {
        /**
         * Records each callback in order, so tests can check both the count and the direction of
         * the pulls.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            calls.add("down");
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            calls.add("up");
        }
    }

    /** A finger dragged from y=200 by dy over the view. */
    private static void drag(View view, float dy) {
        // All four events share one down time and move half of dy, then all of dy, over 150 ms. A
        // positive dy drags downward, a pull from the start; a negative one drags upward. settle
        // lets the resulting scrolling and callbacks run.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, 200 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 50, 200 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 50, 200 + dy, 0));
        settle();
    }

    @Test
    public void listFragmentShowsItsListAndRefreshesOncePerPull() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListFragment fragment = new PullToRefreshListFragment();
        // commitNow adds the fragment synchronously, so its views exist on the next line.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(host, android.R.layout.simple_list_item_1, Arrays.asList("甲", "乙"));
        fragment.setListAdapter(adapter);
        // The fragment's list sits inside the pull-to-refresh view, which is its parent.
        PullToRefreshBase<?> pullView = (PullToRefreshBase<?>) fragment.getListView().getParent();
        assertSame(adapter, ((ListView) pullView.getRefreshableView()).getAdapter());
        settle();

        Pulls pulls = new Pulls();
        pullView.setOnRefreshListener(pulls);
        pullView.setMode(Mode.BOTH);
        drag(pullView, 300);
        // The second downward drag adds no call, because the view stays refreshing until
        // onRefreshComplete.
        drag(pullView, 300);
        assertEquals(Collections.singletonList("down"), pulls.calls);
        pullView.onRefreshComplete();
        // After completion, an upward drag in BOTH mode reports a pull from the end.
        drag(pullView, -300);
        assertEquals(Arrays.asList("down", "up"), pulls.calls);

        pullView.onRefreshComplete();
        pullView.setMode(Mode.PULL_FROM_START);
        // PULL_FROM_START ignores the upward drag and DISABLED ignores the downward one, so the
        // recorded calls stay as they were.
        drag(pullView, -300);
        pullView.setMode(Mode.DISABLED);
        drag(pullView, 300);
        assertEquals(Arrays.asList("down", "up"), pulls.calls);
    }

    @Test
    public void expandableListFragmentRefreshesFromTheEnd() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshExpandableListFragment fragment = new PullToRefreshExpandableListFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ExpandableListView list = (ExpandableListView) fragment.getListView();
        // One group with one child. With the group collapsed, getCount below counts only the group
        // row, giving 1.
        list.setAdapter(new SimpleExpandableListAdapter(host, Collections.singletonList(Collections.singletonMap("g", "订单")),
                android.R.layout.simple_expandable_list_item_1, new String[] {"g"}, new int[] {android.R.id.text1},
                Collections.singletonList(Collections.singletonList(Collections.singletonMap("c", "CD2026D001"))),
                android.R.layout.simple_list_item_1, new String[] {"c"}, new int[] {android.R.id.text1}));
        // Shows the list before its parent is read and the pull view's content is checked.
        fragment.setListShown(true);
        PullToRefreshBase<?> pullView = (PullToRefreshBase<?>) list.getParent();
        assertSame(list, pullView.getRefreshableView());
        settle();
        assertEquals(1, list.getCount());

        Pulls pulls = new Pulls();
        pullView.setOnRefreshListener(pulls);
        pullView.setMode(Mode.PULL_FROM_END);
        // In PULL_FROM_END mode the downward drag is ignored, and only the upward one reports
        // "up".
        drag(pullView, 300);
        drag(pullView, -300);
        assertEquals(Collections.singletonList("up"), pulls.calls);
    }
}
