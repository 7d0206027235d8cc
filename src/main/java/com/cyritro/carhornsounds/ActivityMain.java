/*
 * Lists the bundled raw sounds by resource entry name and opens a dialog of actions when a row is
 * tapped. Choosing an action records the sound's position, name and action type in CONST's static
 * fields, then starts SetTone while those values are set. When a result with request code 505
 * comes back OK, the returned data URI is given the saved sound's content URI as its custom
 * ringtone.
 */
package com.cyritro.carhornsounds;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

public class ActivityMain extends ListActivity {

    private static final String[] ITEMS = {"Set as Ringtone", "Set as Notification", "Set as Alarm", "Set as Contact Ringtone", "Share"};
    /**
     * Indexed in step with ITEMS: the clicked dialog item picks the entry at the same index, so
     * both arrays must keep the same length and order.
     */
    private static final int[] TYPES = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM, 104, 105};
    private String[] _names = new String[CONST.rawArray.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i < _names.length; i++) {
            // Gives the bare resource name, so R.raw.truck_horn shows as "truck_horn", the name
            // later used for the saved file.
            _names[i] = getResources().getResourceEntryName(CONST.rawArray[i]);
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, _names));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        new AlertDialog.Builder(this).setTitle(_names[position]).setItems(ITEMS, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Written just before SetTone starts; AudioStream later reads
                // SELECTED_SHOW_FILE_NAME from here, so a later choice replaces what an earlier
                // one saved.
                CONST.POS = position;
                CONST.SELECTED_SHOW_FILE_NAME = _names[position];
                CONST.SELECTED_TYPE = TYPES[which];
                new SetTone(ActivityMain.this).execute();
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A canceled result writes nothing. An OK result relies on SELECTED_SHOW_FILE_NAME still
        // holding the sound chosen before the pick.
        if (requestCode == 505 && resultCode == RESULT_OK) {
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, AudioStream.getInstance().getSavedUri(this).toString());
            getContentResolver().update(data.getData(), values, null, null);
            Toast.makeText(this, "Contact Ringtone set", Toast.LENGTH_SHORT).show();
        }
    }
}
