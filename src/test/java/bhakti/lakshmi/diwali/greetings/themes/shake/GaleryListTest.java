/*
 * Robolectric tests for the saved-pictures gallery. Each test first writes files into the
 * external-storage folder "Lakshmi Diwali Greetings", then builds GaleryList and reads its grid
 * adapter. The first test follows a tapped cell into GaleryListImageshow, steps through it with
 * next and prev, and checks the share chooser. The other two cover an empty folder and a file that
 * does not decode. Native graphics mode makes the PNGs decode to real pixels, which shown() then
 * reads.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GaleryListTest {

    @Test
    public void savedPicturesShowInTheGridAndOpenFullSize() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Lakshmi Diwali Greetings");
        folder.mkdirs();
        // One solid colour per file lets a single pixel tell which picture is on screen: 100.png
        // is red, 101.png is green and 102.png is blue.
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
            picture.eraseColor(colors[i]);
            // The name "10" + i + ".png" gives 100.png, 101.png and 102.png for i = 0, 1 and 2.
            try (FileOutputStream out = new FileOutputStream(new File(folder, "10" + i + ".png"))) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }

        GaleryList list = Robolectric.buildActivity(GaleryList.class).setup().get();
        GridView grid = list.findViewById(R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());
        TextView name = grid.getAdapter().getView(1, null, grid).findViewById(R.id.textView1);
        // Position 1 must be 101.png, the green file, which fixes the adapter's order for the
        // steps below.
        assertEquals("101.png", name.getText().toString());

        // Robolectric records the started intent instead of launching it, so the next line builds
        // the viewer from that intent by hand.
        shadowOf(grid).performItemClick(1);
        Intent open = shadowOf(list).getNextStartedActivity();
        GaleryListImageshow show = Robolectric.buildActivity(GaleryListImageshow.class, open).setup().get();
        ImageView image = show.findViewById(R.id.imageView1);
        // Starting at green, next shows blue, a second next wraps round to red, and prev from red
        // stays on red, as the assertions below encode.
        assertEquals(Color.GREEN, shown(image));
        show.findViewById(R.id.next).performClick();
        assertEquals(Color.BLUE, shown(image));
        show.findViewById(R.id.next).performClick();
        assertEquals(Color.RED, shown(image));
        show.findViewById(R.id.prev).performClick();
        assertEquals(Color.RED, shown(image));

        // bt shares the picture now on screen, which after the wrap is 100.png; the file arrives
        // as EXTRA_STREAM inside the chooser's wrapped EXTRA_INTENT.
        show.findViewById(R.id.bt).performClick();
        Intent chooser = shadowOf(show).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(new File(folder, "100.png").getPath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void withoutSavedPicturesTheGridIsEmpty() {
        GaleryList list = Robolectric.buildActivity(GaleryList.class).setup().get();
        // No files are written here, so the grid has no cells.
        assertEquals(0, ((GridView) list.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void aFileThatIsNoPictureShowsOnlyItsName() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Lakshmi Diwali Greetings");
        folder.mkdirs();
        // Three bytes that form no image, saved under a .jpg name.
        Files.write(new File(folder, "broken.jpg").toPath(), new byte[] {1, 2, 3});

        GaleryList list = Robolectric.buildActivity(GaleryList.class).setup().get();
        GridView grid = list.findViewById(R.id.gridview);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("broken.jpg", ((TextView) cell.findViewById(R.id.textView1)).getText().toString());
        // The name cell is still built, but its image view gets no drawable.
        assertNull(((ImageView) cell.findViewById(R.id.imageView1)).getDrawable());
    }

    private static int shown(ImageView image) {
        // Any pixel of a one-colour picture gives that colour; (5, 5) lies near the top-left
        // corner, inside the shown bitmap.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(5, 5);
    }
}
