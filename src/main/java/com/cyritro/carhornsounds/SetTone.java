/*
 * Copies one bundled raw audio clip to storage in the background, then acts on it on the UI thread
 * according to the static selections in CONST. doInBackground picks the clip by CONST.POS and
 * names the file from CONST.SELECTED_SHOW_FILE_NAME. It writes the file under AudioStream's
 * ringtone path and returns "SUCCESS" or "FAIL". onPostExecute then reads CONST.SELECTED_TYPE and
 * either sets a default sound through AudioStream, shares the saved file through a chooser, or
 * opens the contact picker. savedFile is the only state passed between the two phases.
 */
package com.cyritro.carhornsounds;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class SetTone extends AsyncTask<String, String, String> {

    private static final String TAG = "SetTone";
    private Activity _context;
    private File savedFile;

    SetTone(Activity context){
        _context = context;
    }

    @Override
    protected String doInBackground(String... strings) {
        // The varargs strings are ignored; the clip comes only from CONST.rawArray at index
        // CONST.POS.
        InputStream inputStream = _context.getResources().openRawResource(CONST.rawArray[CONST.POS]);
        byte[] buffer;
        try{
            // The whole clip is held in memory, in a buffer as long as available() reports, filled
            // by one read call.
            buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
        }catch (IOException io){
            Log.e(TAG, "IOException: " + io.getMessage());
            // Returning early leaves savedFile null, which the share branch only reads when the
            // result is "SUCCESS".
            return "FAIL";
        }

        String pathToSave = AudioStream.getInstance().getRingtonePath(_context).getAbsolutePath();
        String fileName;
        // Example: "Horn 1" becomes "Horn 1.mp3", while "horn.mp3" is kept as is; contains()
        // matches anywhere, so "a.mp3x" is also kept unchanged.
        if(!CONST.SELECTED_SHOW_FILE_NAME.contains(".mp3")) {
            fileName = CONST.SELECTED_SHOW_FILE_NAME + ".mp3";
        } else {
            fileName = CONST.SELECTED_SHOW_FILE_NAME;
        }

        // The result of mkdirs is not checked; if the folder cannot be made, opening the stream
        // below throws FileNotFoundException and the task returns "FAIL".
        if(!new File(pathToSave).exists()){
            new File(pathToSave).mkdirs();
        }

        // An existing file with the same name is overwritten, and try-with-resources closes the
        // stream on every path.
        try (FileOutputStream fileOutputStream = new FileOutputStream(pathToSave + "/" + fileName)) {
            fileOutputStream.write(buffer);
            fileOutputStream.flush();
        }catch (FileNotFoundException fe){
            Log.e(TAG, "FileNotFoundException: " + fe.getMessage());
            return "FAIL";
        }catch (IOException io){
            Log.e(TAG, "IOException: " + io.getMessage());
            return "FAIL";
        }

        savedFile = new File(pathToSave + "/" + fileName);
        return "SUCCESS";
    }

    @Override
    protected void onPostExecute(String s) {
        // The default sounds are set whatever the copy returned; only 105 checks the result.
        switch (CONST.SELECTED_TYPE){
            // CONST.SELECTED_TYPE is read when the task finishes, not when it starts, so a change
            // made during the copy changes which action runs.
            case RingtoneManager.TYPE_RINGTONE:
                AudioStream.getInstance().setRingtone(_context, CONST.POS);
                break;
            case RingtoneManager.TYPE_ALARM:
                AudioStream.getInstance().setAlarm(_context, CONST.POS);
                break;
            case RingtoneManager.TYPE_NOTIFICATION:
                AudioStream.getInstance().setNotification(_context, CONST.POS);
                break;
            case 105:
                if(s.equals("SUCCESS")){
                    // The authority must match a FileProvider declared for this package, or
                    // getUriForFile throws IllegalArgumentException.
                    Uri fileUri = FileProvider.getUriForFile(_context, _context.getPackageName() + ".provider", savedFile);

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("audio/mp3");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    Intent chooser = Intent.createChooser(shareIntent, CONST.SHARE_AUDIO_TITLE);

                    // Every app that can handle the chooser is given read and write access to the
                    // URI, on top of the read flag set on the intent.
                    List<ResolveInfo> resInfoList = _context.getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList){
                        String packageName = resolveInfo.activityInfo.packageName;
                        _context.grantUriPermission(packageName, fileUri ,Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    _context.startActivity(chooser);
                } else {
                    // onPostExecute already runs on the UI thread, so runOnUiThread runs this
                    // Runnable at once.
                    _context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(_context, "Something Want Wrong...", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
            case 104:
                // 505 is the request code ActivityMain's result returns with.
                Intent intentContacts = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // The result goes to the onActivityResult of the Activity passed to the
                // constructor.
                _context.startActivityForResult(intentContacts, 505);
                break;
            // Any other type does nothing, and the copied file stays on disk.
            default:
                break;
        }
    }

}
