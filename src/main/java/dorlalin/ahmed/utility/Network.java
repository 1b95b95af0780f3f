/*
 * Makes HTTP requests against URL_DOMAIN. Get prepares the instance field _connection through
 * GetHttpUrlConnection and issues a GET. It reads the body with ReadStream only on status 200 and
 * logs both the URL and the response. Any other status or an I/O error yields "". Because
 * _connection is per instance, one Network object carries one request at a time. GetHttpClient
 * keeps a single static AsyncHttpClient and cancels its pending requests each time it hands out a
 * new one.
 */
package dorlalin.ahmed.utility;

import android.app.Activity;

import com.loopj.android.http.AsyncHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Network
{
    /**
     * Routes are concatenated directly after this base, which already ends in a slash.
     */
    public static String URL_DOMAIN = "http://server.example/";
    private static AsyncHttpClient _asyncHttpClient;
    private HttpURLConnection _connection;

    public String Get(Activity activity, String route)
    {
        String response = "";

        Log.PrintLog(activity.getApplicationContext(), "GET URL: " + URL_DOMAIN + route);
        try
        {
            GetHttpUrlConnection(activity, route);

            _connection.setRequestMethod("GET");

            int responseCode = _connection.getResponseCode();
            // Any status other than 200 leaves response as "", and the error body is not read.
            if (responseCode == HttpURLConnection.HTTP_OK)
            {
                InputStream in = _connection.getInputStream();
                response = ReadStream(in);
            }
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Runs in finally so the connection is released after success and after exceptions
            // alike.
            _connection.disconnect();
        }

        Log.PrintLog(activity.getApplicationContext(), "GET Response: " + response);

        return response;
    }

    private String ReadStream(InputStream in)
    {
        BufferedReader reader = null;
        // readLine strips line terminators, so lines are joined with nothing between them: "a\nb"
        // becomes "ab".
        StringBuffer response = new StringBuffer();
        try
        {
            // With no charset given, InputStreamReader uses the platform default, which is UTF-8
            // on Android.
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null)
            {
                response.append(line);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return response.toString();
    }

    private void GetHttpUrlConnection(Activity activity, String route)
    {
        try
        {
            URL url = new URL(URL_DOMAIN + route);
            _connection = (HttpURLConnection) url.openConnection();
            // Timeouts are in milliseconds: 15 s to connect and 15 s to wait for data.
            _connection.setReadTimeout(15000);
            _connection.setConnectTimeout(15000);
            _connection.setRequestProperty("charset", "utf-8");
            _connection.setUseCaches(false);
            _connection.setDoInput(true);
            _connection.setDoOutput(false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Cancels every request of the previous client (true lets running ones be interrupted) before
     * returning a fresh client. Only requests made through the latest client survive the next
     * call.
     */
    public static AsyncHttpClient GetHttpClient(Activity activity)
    {
        if(_asyncHttpClient != null)
            _asyncHttpClient.cancelAllRequests(true);

        _asyncHttpClient = new AsyncHttpClient();
        _asyncHttpClient.setTimeout(15000);
        _asyncHttpClient.setConnectTimeout(15000);
        _asyncHttpClient.setResponseTimeout(15000);
        return _asyncHttpClient;
    }

    /**
     * Swallows IOException and returns null, so callers must check for null.
     */
    public static InputStream GetInputStream(URL url)
    {
        InputStream in = null;
        try
        {
            in = url.openConnection().getInputStream();
        }
        catch (IOException e)
        {
        }
        return in;
    }
}
