package dorlalin.ahmed.sciencenewsfeed;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loopback HTTP server set as the HTTP proxy while a test runs, so the feed URLs that the app names
 * reach it; it answers every one with Status and Body and keeps the URLs asked for.
 */
public class FeedServer extends ExternalResource
{
    /**
     * The server thread adds to this list while the test thread reads it.
     */
    public final List<String> Requests = new CopyOnWriteArrayList<>();
    /**
     * Tests change Status and Body between loads while the server thread reads them.
     */
    public volatile int Status = 200;
    public volatile String Body;
    private HttpServer _server;

    public FeedServer(String body)
    {
        Body = body;
    }

    @Override
    protected void before() throws IOException
    {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        _server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        _server.createContext("/", exchange ->
        {
            Requests.add(exchange.getRequestURI().toString());
            byte[] bytes = Body.getBytes(StandardCharsets.UTF_8);
            // A length of 0 makes HttpServer send the body chunked, so an empty Body still ends
            // properly once the stream closes. Body must not be null.
            exchange.sendResponseHeaders(Status, bytes.length);
            try (OutputStream out = exchange.getResponseBody())
            {
                out.write(bytes);
            }
        });
        _server.start();
        // Only plain http URLs go through this proxy, whatever their host. https requests never
        // reach this server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(_server.getAddress().getPort()));
    }

    /**
     * An RSS 2.0 feed with one item a title, each with its link, description and date.
     */
    public static String Rss(String... titles)
    {
        // Every item gets the same pubDate. Links are numbered by position, so Rss("Comet",
        // "Bees") links to .../0 and .../1.
        StringBuilder rss = new StringBuilder("<rss version=\"2.0\"><channel><title>Feed</title>");
        for (int i = 0; i < titles.length; i++)
        {
            rss.append("<item><title>").append(titles[i]).append("</title><link>http://news.example.com/").append(i)
                    .append("</link><description>About ").append(titles[i])
                    .append("</description><pubDate>Fri, 21 Apr 2017 14:36:00 GMT</pubDate></item>");
        }
        return rss.append("</channel></rss>").toString();
    }

    /**
     * Runs the main looper, a frame at a time, until no loading dialog shows.
     */
    public static void AwaitLoaded() throws InterruptedException
    {
        // Runs up to 2000 rounds of 16 ms looper time plus 10 ms real sleep, about 20 s before
        // failing. The sleep gives background loading threads time, because idling moves only the
        // main looper.
        for (int i = 0; i < 2000; i++)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog that is not a ProgressDialog also counts as loaded. The no-network message
            // therefore returns at once.
            if (!(dialog instanceof ProgressDialog) || !dialog.isShowing())
            {
                return;
            }
            Thread.sleep(10);
        }
        fail("The news did not load.");
    }

    /**
     * Starts MainActivity as Android does and waits for its first news.
     */
    public static MainActivity StartMain() throws InterruptedException
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AwaitLoaded();
        return activity;
    }

    /**
     * Starts the activity that the given one last asked for, with its intent.
     */
    public static <T extends Activity> T Follow(Activity from, Class<T> activityClass)
    {
        // getNextStartedActivity takes the intent off the queue, so a second Follow sees only a
        // later start.
        return Robolectric.buildActivity(activityClass, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * Leaves the app with no active network.
     */
    public static void CutNetwork()
    {
        Context context = RuntimeEnvironment.getApplication();
        // Must run before the screen checks the network. A null active network reads as no
        // connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Override
    protected void after()
    {
        // The proxy properties are cleared so later tests in the same JVM do not send requests to
        // a stopped server.
        _server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
