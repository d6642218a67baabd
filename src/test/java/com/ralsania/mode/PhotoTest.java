/*
 * Robolectric tests, with native graphics, for picking and cropping photos, loading images and
 * keeping typed text when a screen is recreated. Host is a photo screen whose only content is an
 * EditText, and it keeps the list that OnResultPhoto hands it. Gallery answers media-store queries
 * with one row per path in its static list. setUp gives each test a new Device, which tearDown
 * stops. picture writes a solid-colour JPEG to the cache directory and returns its path.
 */
package com.ralsania.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralsania.mode.activity.PhotoCompontActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.picture.PhotoFragmentActivity;
import com.ralsania.mode.picture.bean.Photo;
import com.ralsania.mode.utils.XBitmapUtils;
import com.ralsania.mode.utils.XUtilsHelp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import friendship.org.main.Device;
import friendship.org.user.activity.UserHomeActivity;
import friendship.org.user.activity.UserYellowPageHtmlActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {

    /** A screen built on the framework's photo base that keeps what it is handed. */
    public static class Host extends PhotoCompontActivity {
        ArrayList<Photo> result;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            android.widget.EditText note = new android.widget.EditText(this);
            // The id lets the recreation test find the same field again in the new activity.
            note.setId(R.id.tipTextView);
            setContentView(note);
        }

        /**
         * Exposes the protected photoOperate so a test can drive the camera path directly.
         */
        com.ralsania.mode.impl.PhotoOperate operate() {
            return photoOperate;
        }

        @Override
        public void OnResultPhoto(ArrayList<Photo> dataList) {
            result = dataList;
        }

        @Override
        public void onPostcAsync(int method, BackMsg backMsg, boolean isSuccess, String reply) {
        }
    }

    /** The device's media store: the pictures on the phone. */
    public static class Gallery extends ContentProvider {
        static final ArrayList<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Each row holds an id counting from 1 and a path, so the projection asked for must
            // have exactly two columns or addRow throws.
            for (int i = 0; i < paths.size(); i++) cursor.addRow(new Object[]{String.valueOf(i + 1), paths.get(i)});
            return cursor;
        }

        /** A file handed to the media scanner keeps its own address. */
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            // Returns a file URI for the path given in arg under EXTRA_STREAM.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            return null;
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

    private Device device;

    @Before
    public void setUp() throws Exception {
        device = new Device();
        // Registers Gallery under the media store authority, so the app's media queries reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        device.stop();
    }

    private static String picture(String name, int color, int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    @Test
    public void twoPicturesPickedInGridComeBackAsFiles() throws Exception {
        Gallery.paths.clear();
        // Three pictures, p0 to p2, each in a different shade, fill the gallery.
        for (int i = 0; i < 3; i++) Gallery.paths.add(picture("p" + i + ".jpg", Color.rgb(40 * i, 80, 120), 64, 48));
        Host host = device.launch(Host.class, new Intent());
        View anchor = host.getWindow().getDecorView();
        host.doPickPhotoAction(anchor, host, 2);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's gallery button starts a pick activity for a result. Its action is the
        // action_picture_gallery string.
        popup.getContentView().findViewById(R.id.btn_getFrom_gallery).performClick();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(host.getString(R.string.action_picture_gallery), pick.getAction());

        // Launching the picker with the same intent lets the test work its grid.
        PhotoFragmentActivity picker = device.launch(PhotoFragmentActivity.class, new Intent(pick));
        GridView grid = (GridView) picker.findViewById(R.id.photo_gridview);
        assertEquals(3, grid.getAdapter().getCount());
        // Cells 0 and 2 are checked through their CheckBox, and chooseNum then counts the two
        // selections.
        for (int i : new int[]{0, 2}) {
            View cell = grid.getAdapter().getView(i, null, grid);
            ((android.widget.CheckBox) cell.findViewById(R.id.photo_select)).setChecked(true);
        }
        assertEquals(2, PhotoFragmentActivity.chooseNum);
        picker.findViewById(R.id.title_id_right).performClick();
        // Waits up to 10 s for the right title button to finish the picker. Its result code and
        // intent then go back to the host as the pick's result.
        assertTrue(device.runUntil(picker::isFinishing, 10000));
        shadowOf(host).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertEquals(2, host.result.size());
        // Each returned path must name a non-empty file; the path is the failure message.
        for (Photo photo : host.result) assertTrue(photo.path, new File(photo.path).length() > 0);
    }

    @Test
    public void cameraPictureIsCroppedAndSaved() throws Exception {
        Host host = device.launch(Host.class, new Intent());
        com.ralsania.mode.impl.PhotoOperate operate = host.operate();
        // With a 40 by 40 cut size, a 120 by 80 shot written to the capture intent's EXTRA_OUTPUT
        // path must come back as one 40 by 40 picture.
        operate.setCutSize(40, 40);
        operate.doTakePhotoFromCamera(host);
        Intent capture = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap shot = BitmapFactory.decodeFile(picture("shot.jpg", Color.BLUE, 120, 80));
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // An empty result intent is enough, since the shot is already at the output path.
        shadowOf(host).receiveResult(capture, Activity.RESULT_OK, new Intent());

        assertEquals(1, host.result.size());
        Bitmap cut = BitmapFactory.decodeFile(host.result.get(0).path);
        assertEquals(40, cut.getWidth());
        assertEquals(40, cut.getHeight());
        // The cropped file is named cut_ followed by the shot's file name.
        assertTrue(host.result.get(0).path.endsWith("cut_" + new File(output.getPath()).getName()));
    }

    @Test
    public void companyLogoFromServerAppearsInItsImageView() throws Exception {
        assertNotNull(device.startAsSender());
        UserHomeActivity home = (UserHomeActivity) device.front;
        home.findViewById(friendship.org.main.R.id.my_package_id).performClick();
        // Runs the device for 100 ms with a condition that never holds, only to let the click's
        // work go ahead.
        device.runUntil(() -> false, 100);
        home.findViewById(R.id.title_id_right).performClick();
        // The home screen's right title button must lead to the yellow-page screen within 5 s.
        assertTrue(device.runUntil(() -> device.front instanceof UserYellowPageHtmlActivity, 5000));
        ListView list = (ListView) device.front.findViewById(friendship.org.main.R.id.companys_list);
        View row = list.getAdapter().getView(0, null, list);
        ImageView logo = (ImageView) row.findViewById(friendship.org.main.R.id.left_logo);
        // Within 10 s the first row's logo must become a bitmap whose pixel at 24,24 is near the
        // expected colour.
        assertTrue(device.runUntil(() -> logo.getDrawable() instanceof BitmapDrawable
                && near(((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(24, 24), Color.rgb(0xC6, 0x28, 0x28)), 10000));
    }

    @Test
    public void typedTextOutlivesTheScreenBeingRecreated() {
        org.robolectric.android.controller.ActivityController<Host> screen = Robolectric.buildActivity(Host.class).setup();
        ((android.widget.EditText) screen.get().findViewById(R.id.tipTextView)).setText("取件码 8");
        // recreate destroys and rebuilds the activity; an EditText with an id keeps its text
        // through the saved instance state.
        screen.recreate();
        assertEquals("取件码 8", ((android.widget.EditText) screen.get().findViewById(R.id.tipTextView)).getText().toString());
    }

    @Test
    public void squareCropsLeaveTheCallersPictureAndShrinkToOneLimit() throws Exception {
        // A 300 by 200 and a 200 by 200 picture both give a 200-wide square, and neither the input
        // nor the result is recycled.
        for (int[] size : new int[][]{{300, 200}, {200, 200}}) {
            Bitmap picture = BitmapFactory.decodeFile(picture("crop.jpg", Color.GREEN, size[0], size[1]));
            Bitmap square = XBitmapUtils.centerSquareMaxBitmap(RuntimeEnvironment.getApplication(), picture);
            assertEquals(200, square.getWidth());
            assertFalse(picture.isRecycled());
            assertFalse(square.isRecycled());
        }
        // A 400 by 300 picture with 200 as the first limit comes back 100 wide, so the result can
        // be smaller than the limit.
        Bitmap small = XBitmapUtils.compressBitmap(picture("wide.jpg", Color.GREEN, 400, 300), 200, 0);
        assertEquals(100, small.getWidth());
    }

    @Test
    public void imagesLoadFromAddressesWithAScheme() throws Exception {
        // Addresses that already start with http or https come back unchanged.
        assertEquals("https://example.com/a.png", XUtilsHelp.getURIWRAP("https://example.com/a.png"));
        assertEquals("http://example.com/a.png", XUtilsHelp.getURIWRAP("http://example.com/a.png"));
        View plain = new View(RuntimeEnvironment.getApplication());
        // display on a plain View sets the loaded picture as its background, checked within 10 s.
        XUtilsHelp.display(plain, picture("plain.jpg", Color.RED, 32, 32));
        assertTrue(device.runUntil(() -> plain.getBackground() instanceof BitmapDrawable, 10000));
    }

    /** Equal but for the rounding of a 16-bit bitmap. */
    private static boolean near(int a, int b) {
        // Each channel must differ by less than 8. For example 0xC6 against 0xC1 passes, while
        // 0xC6 against 0xBE fails.
        return Math.abs(Color.red(a) - Color.red(b)) < 8 && Math.abs(Color.green(a) - Color.green(b)) < 8
                && Math.abs(Color.blue(a) - Color.blue(b)) < 8;
    }
}
