package dorlalin.ahmed.sciencenewsfeed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The app's start: MainActivity as Android starts it, every feed answered with the RSS file that
 * the system property "rss" names; the screen is saved to target/start.png.
 * Run: mvn test -Dtest=StartApp -Drss=path/to/feed.xml
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
    @Rule
    public FeedServer _server = new FeedServer("");

    @Test
    public void Start() throws Exception
    {
        // The "rss" property must be set. Paths.get throws on null.
        _server.Body = new String(Files.readAllBytes(Paths.get(System.getProperty("rss"))), StandardCharsets.UTF_8);
        View screen = FeedServer.StartMain().getWindow().getDecorView();

        // The bitmap takes the decor view's size after setup, and a width or height of 0 would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so target must exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png"))
        {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
