/*
 * Models a server message and offers static UI helpers for toasts, dialogs and one shared loading
 * spinner. FromByte decodes bytes through Utility and hands the text to FromJson. FromJson falls
 * back to an INFORMATION message with empty text when the JSON is missing or malformed. The
 * spinner lives in one static field, so opening a new one dismisses any spinner still showing.
 * Closing it affects whichever spinner was opened last, from any activity.
 */
package dorlalin.ahmed.utility;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

import dorlalin.ahmed.sciencenewsfeed.R;

public class Message
{
    /**
     * Holds a MsgTypes ordinal, so reordering the enum constants changes which number means which
     * type.
     */
    public int Type;
    public String Msg;

    private static ProgressDialog _loadingProgressDialog;

    public Message()
    {
        Type = MsgTypes.INFORMATION.ordinal();
        Msg = "";
    }

    public Message(int type, String msg)
    {
        Type = type;
        Msg = msg;
    }

    /**
     * A null or empty array decodes to "", which fails JSON parsing and so yields the default
     * message.
     */
    public static Message FromByte(byte[] responseInByte)
    {
        String response = Utility.ParseByteToString(responseInByte);
        return FromJson(response);
    }

    /**
     * Fields are read in order, so a partial object keeps what parsed before the failure:
     * {"Type":3} gives Type 3 with Msg "".
     */
    public static Message FromJson(String jsonData)
    {
        Message msg = new Message();
        try
        {
            JSONObject jobj = new JSONObject(jsonData);
            msg.Type = jobj.getInt("Type");
            msg.Msg = jobj.getString("Msg");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return msg;
    }


    public static void ShowToast(final Context context, final Message msg)
    {
        Toast.makeText(context, msg.Msg, Toast.LENGTH_LONG).show();
    }

    public static void ShowToast(Context context, String msg)
    {
        Message.ShowToast(context, new Message(MsgTypes.INFORMATION.ordinal(), msg));
    }

    public static void ShowLargeToast(Context context, String msg)
    {
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(msg);
        RelativeSizeSpan biggerTextSize = new RelativeSizeSpan(1.75f);
        // The span runs from 0 to msg.length(), so all of the text is drawn 1.75 times its normal
        // size.
        ssbuilder.setSpan(biggerTextSize, 0, msg.length(), 0);
        Toast toast = Toast.makeText(context, ssbuilder, Toast.LENGTH_LONG);
        // Anchored at the bottom of the screen with a 50 px vertical offset.
        toast.setGravity(Gravity.BOTTOM, 0, 50);
        toast.show();
    }

    public static Dialog ShowMessageDialog(Context context, String message)
    {
        Dialog dialog = null;
        // An empty message shows nothing and returns null, so callers must null-check the result.
        // A null message throws here.
        if (message.isEmpty() == false)
        {
            dialog = new Dialog(context);
            dialog.setContentView(R.layout.custom_message_dialog);
            ((TextView) dialog.findViewById(R.id.tvMessage_CustomMessageDialog))
                    .setText(message);

            // The click listener needs a final reference, so the dialog is copied into dlg.
            final Dialog dlg = dialog;
            ((Button) dialog.findViewById(R.id.btnOk_CustomMessageDialog))
                    .setOnClickListener(new android.view.View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            dlg.dismiss();
                        }
                    });
            dialog.show();
        }

        return dialog;
    }

    public static void OpenLoadingProgressDialog(Activity activity)
    {
        OpenLoadingProgressDialog(activity, "Loading ...");
    }

    public static void OpenLoadingProgressDialog(Activity activity, String message)
    {
        if (_loadingProgressDialog != null && _loadingProgressDialog.isShowing())
            _loadingProgressDialog.dismiss();

        _loadingProgressDialog = new ProgressDialog(activity,
                -1);
        _loadingProgressDialog.setCanceledOnTouchOutside(false);
        _loadingProgressDialog.setMessage(message);
        // Neither back-press nor outside touches can close it, so CloseLoadingProgressDialog is
        // the only way to dismiss it.
        _loadingProgressDialog.setCancelable(false);
        _loadingProgressDialog.show();
    }

    /**
     * Does nothing when no spinner was ever opened or it is already hidden. The field keeps the
     * old instance after dismissing.
     */
    public static void CloseLoadingProgressDialog()
    {
        if (_loadingProgressDialog != null && _loadingProgressDialog.isShowing())
        {
            _loadingProgressDialog.dismiss();
        }
    }

    /**
     * Ordinals run NONE 0 through WARNING 4; the no-argument constructor uses INFORMATION, 1.
     */
    public enum MsgTypes
    {
        NONE,
        INFORMATION,
        SUCCESS,
        ERROR,
        WARNING
    }
}
