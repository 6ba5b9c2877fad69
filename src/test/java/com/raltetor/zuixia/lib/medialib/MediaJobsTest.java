/*
 * Drives the photo flows of two screens end to end against the stub server: a visit task's camera
 * capture and the create-store form's gallery grid. Each test logs in through loggedIn and opens
 * real activities. It feeds them either a fake camera result or a fake MediaStore provider
 * (Gallery, filled by pick), then waits on the photo entities' upload states. An upload is checked
 * by downloading the entity's online path with served and comparing those bytes with the local
 * file. A save is checked by reading the pictures array back from the server's store.
 * Gallery.paths is static, so pick must set it before the provider is registered and the picker
 * queries it.
 */
package com.raltetor.zuixia.lib.medialib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.raltetor.zuixia.AppTestBase;
import com.raltetor.zuixia.lib.medialib.base.model.MediaEntity;
import com.raltetor.zuixia.lib.medialib.widget.uploadview.PhotoManagerGridView;
import com.raltetor.zuixia.stubserver.Store;
import com.raltetor.zuixia.ui.activity.crm.CreateStoreActivity;
import com.raltetor.zuixia.ui.activity.outworker.VisitPlanListActivity;
import com.raltetor.zuixia.ui.activity.outworker.VisitTaskActivity;
import com.raltetor.zuixia.widget.form.Form;
import com.raltetor.zuixia.widget.form.InputItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** J23 inside the screens that take photos: the visit task's camera and the create-store form's grid. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaJobsTest extends AppTestBase {
    /**
     * Application context used to build intents and to find the external files directory, where
     * both the fake camera output and the gallery files are written.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() throws Exception {
        Thread.sleep(800); // SCPicker drops a start within the double-click window of the last one
        login(PHONE);
    }

    /** Light pixels in the bottom left quarter, where the watermark's lines go. */
    private static int watermarkPixels(Bitmap b) {
        // Samples every second column of the left half and every second row of the bottom quarter.
        // The captured picture is pure blue, whose red channel is 0, so any sample with red above
        // 200 was drawn by the app. For a 1280x960 result that is 320 columns by 120 rows, at most
        // 38400 samples.
        int n = 0;
        for (int x = 0; x < b.getWidth() / 2; x += 2)
            for (int y = b.getHeight() * 3 / 4; y < b.getHeight(); y += 2)
                if (Color.red(b.getPixel(x, y)) > 200) n++;
        return n;
    }

    /**
     * Fetches the URL synchronously with a fresh OkHttp client and returns the whole body, so
     * callers can compare the served bytes with the local file; a failed call throws and so fails
     * the test.
     */
    private static byte[] served(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    @Test
    public void visitPhotoIsWatermarkedUploadedAndSavedWithTheVisit() throws Exception {
        locateAt(30.2781, 120.14);
        VisitPlanListActivity list = start(VisitPlanListActivity.class, new Intent(app, VisitPlanListActivity.class));
        RecyclerView plans = list.findViewById(R.id.rv_visit_plan_list);
        // Waits for six plan rows to be on screen, because the holder for adapter position 0
        // exists only once the list has laid out.
        waitFor(() -> shown(plans, 6));
        plans.findViewHolderForAdapterPosition(0).itemView.performClick(); // the nearest, 西湖便利店
        Activity map = startNext(list);
        click(map, R.id.view_visit_now);
        VisitTaskActivity task = (VisitTaskActivity) startNext(map);
        // Waits for the task screen to fill its photo count text before the photo button is used.
        waitFor(() -> task.mPhotoNumber.length() > 0);

        // The host's camera answers the capture intent with a blue 1600x1200 picture.
        click(task, R.id.tv_photo_button);
        Activity camera = startNext(task);
        // The camera screen asks for a capture for result, and that intent carries the file URI
        // the picture must be written to.
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // a FileProvider "pictures" URI
        Bitmap picture = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // Maps the URI path onto the external files directory by dropping the first "/pictures". A
        // path of /pictures/x.jpg becomes x.jpg under getExternalFilesDir(null), so the picture is
        // written to the file the URI names.
        try (OutputStream out = new FileOutputStream(new File(app.getExternalFilesDir(null), output.getPath().replaceFirst("/pictures", "")))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns RESULT_OK with no data intent, as a camera that wrote to EXTRA_OUTPUT does, so
        // the app has to read the written file itself.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // Waits for exactly one photo whose upload state reaches 3, the state whose online path
        // the assertions below download and compare.
        waitFor(() -> task.photoAdapter.getData().size() == 1 && task.photoAdapter.getData().get(0).getUploadState() == 3);
        List<MediaEntity> photos = task.photoAdapter.getData();
        Bitmap taken = BitmapFactory.decodeFile(photos.get(0).getLocalPath());
        // The 1600x1200 capture must come out at most 1280 wide while keeping 4:3. For example,
        // 1280x960 passes because 1280*3 equals 960*4.
        assertTrue(taken.getWidth() <= 1280 && taken.getWidth() * 3 == taken.getHeight() * 4);
        assertTrue(watermarkPixels(taken) > 0);
        String url = photos.get(0).getOnlinePath();
        // The server must serve back exactly the bytes of the processed local file, watermark
        // included.
        assertArrayEquals(Files.readAllBytes(new File(photos.get(0).getLocalPath()).toPath()), served(url));

        task.onBackPressed(); // confirming the back dialog saves the visit with its uploaded photos
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(task::isFinishing);
        // Follows the plan's stored visitRecordId to the visit record that the save created, then
        // reads its pictures.
        int record = server.store().get("visitPlans", task.visitItem.getId()).get("visitRecordId").getAsInt();
        JsonArray saved = server.store().get("visitRecords", record).getAsJsonArray("pictures");
        assertEquals(1, saved.size());
        // The saved imageUrl must be the same online path that the upload produced.
        assertEquals(url, saved.get(0).getAsJsonObject().get("imageUrl").getAsString());
    }

    private static View cell(PhotoManagerGridView grid, int position, int id) {
        // Idles first so the grid's RecyclerView has bound and laid out its holders. A position
        // equal to the data size addresses the tile after the last photo.
        idle();
        return grid.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void write(File file) throws Exception {
        // Writes a small 40x30 PNG. Creating the file only after a failed upload is what lets the
        // later retry succeed.
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The device's gallery: MediaStore's images, the DATA column of each. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates sees the paths that pick set
         * just before registering it.
         */
        static String[] paths;
        /**
         * Returns one row per path in list order and ignores selection and sort. The projection
         * must have exactly one column, because MatrixCursor.addRow rejects a row whose length
         * differs from the column count.
         */
        public Cursor query(Uri u, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) cursor.addRow(new Object[]{path});
            return cursor;
        }
        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Picks every image of the gallery through the grid's add tile, the gallery allowed. */
    private PhotoManagerGridView pick(Activity host, String... paths) throws Exception {
        // Grants the read-images permission before the picker starts.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        Gallery.paths = paths;
        // The paths are set before the provider is registered under MediaStore's authority, so the
        // picker's gallery query reaches Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        PhotoManagerGridView grid = host.findViewById(R.id.photo_manger_grid_view);
        cell(grid, grid.getData().size(), R.id.photo_manager_viewpager_item_image).performClick(); // the add tile
        // The add tile opens a dialog whose pick-photo entry starts the picker activity taken by
        // startNext below.
        ShadowDialog.getLatestDialog().findViewById(R.id.medialib_pick_photo).performClick();
        Activity picker = startNext(host);
        RecyclerView images = picker.findViewById(R.id.medialib_picker_rv);
        // Selects the first paths.length rows, one per gallery path, so every offered image is
        // picked.
        for (int i = 0; i < paths.length; i++) images.findViewHolderForAdapterPosition(i).itemView.performClick();
        click(picker, R.id.medialib_picker_done);
        return grid;
    }

    private CreateStoreActivity createStore() {
        return start(CreateStoreActivity.class, new Intent(app, CreateStoreActivity.class));
    }

    @Test
    public void newStoreGalleryPhotosUploadAFailedOneIsRetriedAndTheBrowserDeletesOne() throws Exception {
        // shot is written to disk, while gone is not written yet, so gone's upload is the one that
        // fails.
        File shot = new File(app.getExternalFilesDir(null), "a.png"), gone = new File(shot.getParent(), "b.png");
        write(shot);
        CreateStoreActivity create = createStore();
        PhotoManagerGridView grid = pick(create, shot.getPath(), gone.getPath());
        List<MediaEntity> photos = grid.getData();
        // The photos keep pick order: the existing file reaches state 3 and the missing one
        // settles in state 2.
        waitFor(() -> photos.size() == 2 && photos.get(0).getUploadState() == 3 && photos.get(1).getUploadState() == 2);
        assertArrayEquals(Files.readAllBytes(shot.toPath()), served(photos.get(0).getOnlinePath()));

        // The failed cell shows its fail view. Writing the file and then clicking that view
        // retries this photo only.
        View failed = cell(grid, 1, R.id.photo_manager_viewpager_fail);
        assertEquals(View.VISIBLE, failed.getVisibility());
        write(gone);
        failed.performClick();
        waitFor(() -> photos.get(1).getUploadState() == 3);
        String kept = photos.get(1).getOnlinePath();
        assertArrayEquals(Files.readAllBytes(gone.toPath()), served(kept));

        // Waits out the same double-click window as loggedIn, so the browser start that follows is
        // not dropped.
        Thread.sleep(800);
        // Tapping photo 0 opens the browser, and deleting there removes that photo from the grid,
        // leaving only the retried one.
        cell(grid, 0, R.id.photo_manager_viewpager_item_image).performClick();
        click(startNext(create), R.id.medialib_browser_delete);
        assertEquals(1, grid.getData().size());

        Form form = create.findViewById(R.id.form);
        ((InputItem) form.getView("companyName")).editText.setText("运河新店");
        ((InputItem) form.getView("contactPhone")).editText.setText("13900000099");
        ((InputItem) form.getView("contactAddress")).editText.setText("拱墅区莫干山路300号");
        pickSaler(create, form, "salesman", "王五");
        click(create, R.id.tv_save_button);
        waitFor(create::isFinishing);
        // Finds the new customer by name; only the kept photo's URL may be in its saved pictures,
        // so the deleted photo is not sent.
        JsonArray saved = server.store().rows("customers", c -> "运河新店".equals(Store.s(c, "userName"))).get(0).getAsJsonArray("pictures");
        assertEquals(1, saved.size());
        assertEquals(kept, saved.get(0).getAsJsonObject().get("imageUrl").getAsString());
    }

    @Test
    public void aFailedPhotoGivesWayToTheAddTileAndAReattachedGridUploadsOnlyItsOwnPhotos() throws Exception {
        File shot = new File(app.getExternalFilesDir(null), "a.png"), gone = new File(shot.getParent(), "b.png");
        write(shot);
        CreateStoreActivity create = createStore();
        // Only the missing file is picked, so the grid's single photo fails.
        PhotoManagerGridView grid = pick(create, gone.getPath());
        waitFor(() -> grid.getData().size() == 1 && grid.getData().get(0).getUploadState() == 2);
        Thread.sleep(800);
        // Deleting the failed photo in the browser empties the grid's data.
        cell(grid, 0, R.id.photo_manager_viewpager_item_image).performClick();
        click(startNext(create), R.id.medialib_browser_delete);
        assertEquals(View.GONE, cell(grid, 0, R.id.photo_manager_viewpager_fail).getVisibility()); // now the add tile

        ViewGroup parent = (ViewGroup) grid.getParent(); // as a list or pager detaches and reattaches it
        // Reinserts the grid at the same index, so only its detach and reattach differ from
        // before.
        int at = parent.indexOfChild(grid);
        parent.removeView(grid);
        parent.addView(grid, at);
        // Same double-click wait before the next picker start.
        Thread.sleep(800);
        pick(create, shot.getPath());
        waitFor(() -> grid.getData().size() == 1 && grid.getData().get(0).getUploadState() == 3);

        // Keeps the uploaded entity so the check below can tell whether the other grid's failure
        // replaced or changed this grid's list.
        MediaEntity own = grid.getData().get(0);
        Thread.sleep(800);
        PhotoManagerGridView other = pick(createStore(), gone.getPath()); // a second grid's upload fails
        waitFor(() -> other.getData().size() == 1 && other.getData().get(0).getUploadState() == 2);
        // The first grid must still hold the very same object, not a failed entry from the second
        // grid.
        assertSame(own, grid.getData().get(0));
    }
}
