/*
 * Hands work off to other apps through intents and checks device state first. RateApp tries the
 * store's market: scheme and then falls back to the web store page. It uses OpenActivity, which
 * reports with a boolean whether any activity accepted the intent instead of throwing. ShareApp
 * goes through IsNetworkAvailable, which by default shows a Message dialog when offline.
 * AskUserToUpdate builds a non-cancelable dialog whose Upgrade button reuses RateApp, so both
 * paths share the same store fallback. Package name, store link and app name all come from
 * Configuration.
 */
package dorlalin.ahmed.utility;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import dorlalin.ahmed.sciencenewsfeed.R;

public class AppUtility
{
    public static double CURRENT_APP_VERSION = 1.0;
    public static String COUNTRY_CODE = "BD";

    // ===========================================================
    /**
     * Open Rate App screen.
     *
     * @param context
     */
    public static void RateApp(final Context context)
    {
        // The same Intent object serves both attempts; only its data URI is swapped, so the
        // ACTION_VIEW action carries over to the web fallback.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + Configuration.PA_PACKAGE_NAME));
        // OpenActivity returns false only when no activity handles the market: URI, since it
        // catches nothing but ActivityNotFoundException.
        if (!OpenActivity(intent, context))
        {
            //market app not found. try web app.
            intent.setData(Uri.parse(Configuration.PA_PLAY_STORE_URL));
            if (!OpenActivity(intent, context))
            {
                //neither market app nor web app found. Warn user.
                Toast.makeText(context, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Share this app with others.
     *
     * @param context
     */
    public static void ShareApp(final Context context)
    {
        // The one-argument IsNetworkAvailable already shows the offline dialog, so when there is
        // no network this method just returns without sharing.
        if(IsNetworkAvailable(context))
        {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, Configuration.PA_APP_NAME);
            sendIntent.putExtra(Intent.EXTRA_TEXT, Configuration.PA_PLAY_STORE_URL);
            // createChooser shows the app picker on every share, titled with the app name, instead
            // of letting a saved default target take over.
            context.startActivity(Intent.createChooser(sendIntent, Configuration.PA_APP_NAME));
        }
    }

    /**
     * Same send flow as ShareApp but for any caller-supplied subject and link, with no network
     * check; the chooser title is still the app name.
     */
    public static void ShareUrl(final Context context, String subject, String url)
    {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        context.startActivity(Intent.createChooser(sendIntent, Configuration.PA_APP_NAME));
    }

    /**
     * Open the Facebook page.
     *
     * @param context
     */
    public static void OpenFacebookPage(Context context)
    {
        Intent intent = null;
        String facebookId = "examplepage";
        try
        {
            // getPackageInfo throws NameNotFoundException when the package is absent; the broad
            // catch turns that, or any other failure here, into the plain browser URL.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0); //Checks if FB is even installed.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=https://www.facebook.com/" + facebookId + "/")); //Trys to make intent with FB's URI
        }
        catch (Exception e)
        {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + facebookId + "/")); //catches and opens a url to the desired page
        }
        if (intent != null)
        {
            context.startActivity(intent);
        }
    }

    public static boolean IsNetworkAvailable(Context context)
    {
        return IsNetworkAvailable(context, true);
    }

    /**
     * True when the active network is connected or still connecting. A null NetworkInfo, meaning
     * no active network, counts as unavailable. When showMessage is true the message is shown as a
     * Dialog, so the context must be able to host a window, such as an Activity.
     */
    public static boolean IsNetworkAvailable(Context context, boolean showMessage)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nwInfo = connectivityManager.getActiveNetworkInfo();
        if (nwInfo != null && nwInfo.isConnectedOrConnecting())
        {
            return true;
        }
        else
        {
            if (showMessage)
            {
                Message.ShowMessageDialog(context, "Network connection is not available. Please turn on WiFi or Mobile Data and try again.");
            }
            return false;
        }
    }

    /**
     * Returns true when startActivity returned normally and false when no activity could handle
     * the intent. Other exceptions from startActivity still propagate to the caller.
     */
    public static boolean OpenActivity(Intent intent, Context context)
    {
        boolean success = false;
        try
        {
            context.startActivity(intent);
            success = true;
        }
        catch (ActivityNotFoundException e)
        {
            //dont panic, no problem, keep going ...
        }
        return success;
    }

    /**
     * Requests coarse location only when it is not already granted. The answer arrives later in
     * the activity's onRequestPermissionsResult with request code 112, the same code
     * CheckPermission_FineLocation uses, so the handler cannot tell the two requests apart by code
     * alone.
     */
    public static void CheckPermission_CoarseLocation(Activity activity)
    {
        int permissionCheck = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        boolean CoarseLocationAccepted = permissionCheck == PackageManager.PERMISSION_GRANTED;
        if (!CoarseLocationAccepted)
        {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    112);
        }
    }

    /**
     * Fine-location counterpart of CheckPermission_CoarseLocation, with the same flow and the same
     * request code.
     */
    public static void CheckPermission_FineLocation(Activity activity)
    {
        int permissionCheck = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION);
        boolean FineLocationAccepted = permissionCheck == PackageManager.PERMISSION_GRANTED;
        if (!FineLocationAccepted)
        {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    112);
        }
    }

    /**
     * @param context
     * @param isMandatoryUpdate true => force to update APP.
     */
    public static void AskUserToUpdate(final Context context, boolean isMandatoryUpdate)
    {
        //show update message
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_confirmation_dialog);
        // Not cancelable, so back-press and outside touches do nothing and only the buttons can
        // act.
        dialog.setCancelable(false);

        String msg = "";
        if (isMandatoryUpdate)
        {
            msg = "A newer version of Travel BD is available. You must update the app to continue.";
        }
        else
        {
            msg = "A newer version of Travel BD is available. You are recommended to update the app.";
        }

        ((TextView) dialog.findViewById(R.id.tvMessage_CustomConfirmationDialog))
                .setText(msg);

        Button btnOk = (Button) dialog.findViewById(R.id.btnOk_CustomConfirmationDialog);
        btnOk.setText("Upgrade");
        // Upgrade opens the store through RateApp but does not dismiss the dialog, so it is still
        // on screen when the user returns.
        btnOk.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                AppUtility.RateApp(context);
            }
        });

        final Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel_CustomConfirmationDialog);
        btnCancel.setText("Later");

        // For a mandatory update, Later is disabled and gets no listener, so the dialog cannot be
        // closed from its own buttons.
        if (isMandatoryUpdate)
        {
            btnCancel.setEnabled(false);
        }
        else
        {
            btnCancel.setEnabled(true);
            btnCancel.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    dialog.dismiss();
                }
            });
        }

        dialog.show();
    }
}
