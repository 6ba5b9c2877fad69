package com.raltetor.zuixia.lib.medialib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raltetor.zuixia.AppTestBase;
import com.raltetor.zuixia.lib.medialib.base.listener.OnPickerListener;
import com.raltetor.zuixia.lib.medialib.base.model.MediaEntity;
import com.raltetor.zuixia.lib.medialib.model.PhotoLocationInfoEntity;
import com.raltetor.zuixia.lib.medialib.widget.uploadview.PhotoManagerGridView;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** J23 through the picker entry points and the upload grid the create forms use. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaJobsTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<MediaEntity> picked = new ArrayList<>();
    private final OnPickerListener listener = new OnPickerListener() {
        public void onPickSuccess(List<MediaEntity> list) { picked.addAll(list); }
        public void onPickFailed(String message) { fail(message); }
    };
    private Activity host;

    @Before
    public void openHost() throws Exception {
        Thread.sleep(800); // SCPicker drops a start within the double-click window of the last one
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the camera and answers as the device's camera app with a blue 1600x1200 picture. */
    private Bitmap takePhoto(Runnable open) throws Exception {
        picked.clear();
        open.run();
        Activity camera = startNext(host);
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // a FileProvider "pictures" URI
        Bitmap picture = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(new File(app.getExternalFilesDir(null), output.getPath().replaceFirst("/pictures", "")))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        waitFor(() -> !picked.isEmpty());
        Bitmap taken = BitmapFactory.decodeFile(picked.get(0).getLocalPath());
        assertTrue(taken.getWidth() <= 1280 && taken.getWidth() * 3 == taken.getHeight() * 4);
        return taken;
    }

    /** Light pixels in the bottom left quarter, where the watermark's lines go. */
    private static int watermarkPixels(Bitmap b) {
        int n = 0;
        for (int x = 0; x < b.getWidth() / 2; x += 2)
            for (int y = b.getHeight() * 3 / 4; y < b.getHeight(); y += 2)
                if (Color.red(b.getPixel(x, y)) > 200) n++;
        return n;
    }

    @Test
    public void takenPhotoIsCompressedAndWatermarkedOnlyWhenAsked() throws Exception {
        PhotoLocationInfoEntity info = new PhotoLocationInfoEntity();
        info.setCustomerName("西湖店");
        assertTrue(watermarkPixels(takePhoto(() -> PhoenixUtil.goTakePhotoLocation(host, 1, info, listener))) > 0);
        Thread.sleep(800);
        assertEquals(0, watermarkPixels(takePhoto(() -> PhoenixUtil.goTakePhoto(host, 2, listener))));
    }

    private PhotoManagerGridView grid(MediaEntity... photos) {
        PhotoManagerGridView grid = new PhotoManagerGridView(host);
        grid.setModeType("uploadPlus");
        grid.setMaxLimit(2);
        host.setContentView(grid);
        grid.setData(Arrays.asList(photos));
        return grid;
    }

    private static View cell(PhotoManagerGridView grid, int position, int id) {
        idle();
        return grid.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void write(File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The device's gallery: MediaStore's images, the DATA column of each. */
    public static class Gallery extends android.content.ContentProvider {
        static String[] paths;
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

    @Test
    public void galleryPicksUploadAndAFailedUploadIsShownAndRetried() throws Exception {
        File shot = new File(app.getExternalFilesDir(null), "a.png"), gone = new File(shot.getParent(), "b.png");
        write(shot);
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        Gallery.paths = new String[]{shot.getPath(), gone.getPath()};
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        PhotoManagerGridView grid = grid();
        cell(grid, 0, R.id.photo_manager_viewpager_item_image).performClick(); // the add tile
        ShadowDialog.getLatestDialog().findViewById(R.id.medialib_pick_photo).performClick();
        Activity picker = startNext(host);
        RecyclerView images = picker.findViewById(R.id.medialib_picker_rv);
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        images.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(picker, R.id.medialib_picker_done);
        List<MediaEntity> photos = grid.getData();
        waitFor(() -> photos.size() == 2 && photos.get(0).getUploadState() == 3 && photos.get(1).getUploadState() == 2);
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(photos.get(0).getOnlinePath()).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(shot.toPath()), served);

        View failed = cell(grid, 1, R.id.photo_manager_viewpager_fail);
        assertEquals(View.VISIBLE, failed.getVisibility());
        write(gone);
        failed.performClick();
        waitFor(() -> photos.get(1).getUploadState() == 3);
        assertTrue(photos.get(1).getOnlinePath().startsWith("http"));
    }

    @Test
    public void browserDeletesTheShownPhotoFromTheGrid() throws Exception {
        MediaEntity first = new MediaEntity(), second = new MediaEntity();
        first.setOnlinePath(server.baseUrl() + "/file/1.jpg");
        first.setUploadState(3);
        second.setUploadState(3);
        PhotoManagerGridView grid = grid(first, second);
        cell(grid, 1, R.id.photo_manager_viewpager_item_image).performClick();
        Activity browser = startNext(host);
        click(browser, R.id.medialib_browser_delete);
        assertEquals(Arrays.asList(first), grid.getData());
    }
}
