/*
 * A single shared instance finds the app's external ringtones folder and builds content URIs for
 * sound files there. The file name comes from CONST.SELECTED_SHOW_FILE_NAME, so it must be set
 * before any URI is asked for. The three setters hand that URI to RingtoneManager as the system
 * default for their type and show a toast.
 */
package com.cyritro.carhornsounds;

import android.app.Activity;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class AudioStream {

    private static final AudioStream _instance = new AudioStream();

    public static AudioStream getInstance() {
        return _instance;
    }

    public File getRingtonePath(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_RINGTONES);
    }

    // The copy SetTone has just saved, named as it names it.
    public Uri getSavedUri(Context context) {
        String name = CONST.SELECTED_SHOW_FILE_NAME;
        // "truck_horn" becomes "truck_horn.mp3"; a name containing ".mp3" anywhere is kept as it
        // is.
        File file = new File(getRingtonePath(context), name.contains(".mp3") ? name : name + ".mp3");
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    public void setRingtone(Activity context, int pos) {
        setDefault(context, RingtoneManager.TYPE_RINGTONE);
    }

    public void setNotification(Activity context, int pos) {
        setDefault(context, RingtoneManager.TYPE_NOTIFICATION);
    }

    public void setAlarm(Activity context, int pos) {
        setDefault(context, RingtoneManager.TYPE_ALARM);
    }

    private void setDefault(Activity context, int type) {
        // The URI is not checked first, so it may point at a file that was never saved.
        RingtoneManager.setActualDefaultRingtoneUri(context, type, getSavedUri(context));
        Toast.makeText(context, "Sound set", Toast.LENGTH_SHORT).show();
    }
}
