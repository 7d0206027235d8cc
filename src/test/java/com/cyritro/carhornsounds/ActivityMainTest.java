/*
 * Robolectric tests drive ActivityMain through its list and dialog: tap a row, pick a dialog item,
 * then check the outcome. Default sounds, shares and contact ringtones are each checked by reading
 * bytes through the resulting URI and comparing them with the raw resource.
 */
package com.cyritro.carhornsounds;

import static android.media.RingtoneManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    private ActivityMain _activity;

    @Before
    public void setUp() {
        // Runs AsyncTask work on the calling thread, so SetTone's background step finishes inside
        // choose.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        _activity = Robolectric.setupActivity(ActivityMain.class);
    }

    private Intent choose(int position, int item) {
        _activity.getListView().performItemClick(null, position, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // Runs pending main-looper tasks so any toast or started activity is recorded before it is
        // read; getNextStartedActivity gives null when none was started.
        ShadowLooper.idleMainLooper();
        return shadowOf(_activity).getNextStartedActivity();
    }

    private void assertSound(int raw, Uri uri) throws Exception {
        assertArrayEquals(_activity.getResources().openRawResource(raw).readAllBytes(),
                _activity.getContentResolver().openInputStream(uri).readAllBytes());
    }

    @Test
    public void setsDefaultSounds() throws Exception {
        assertEquals("truck_horn", _activity.getListAdapter().getItem(1));
        choose(1, 0);
        // Row 1 is truck_horn, and item 0 sets the ringtone.
        assertSound(R.raw.truck_horn, getActualDefaultRingtoneUri(_activity, TYPE_RINGTONE));
        choose(0, 1);
        assertSound(R.raw.car_horn, getActualDefaultRingtoneUri(_activity, TYPE_NOTIFICATION));
        choose(0, 2);
        assertSound(R.raw.car_horn, getActualDefaultRingtoneUri(_activity, TYPE_ALARM));
    }

    @Test
    public void sharesSound() throws Exception {
        // Makes a directory at the path the truck horn would be saved to, so saving there fails:
        // no activity starts and the failure toast shows.
        new File(AudioStream.getInstance().getRingtonePath(_activity), "truck_horn.mp3").mkdirs();
        assertNull(choose(1, 4));
        assertEquals("Something Want Wrong...", ShadowToast.getTextOfLatestToast());
        Intent chooser = choose(0, 4);
        // Sharing goes through a chooser whose EXTRA_INTENT holds the send intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/mp3", send.getType());
        assertSound(R.raw.car_horn, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setsContactRingtone() throws Exception {
        Intent pick = choose(1, 3);
        assertTrue(new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI).filterEquals(pick));
        var updates = shadowOf(_activity.getContentResolver()).getUpdateStatements();
        Uri contact = Uri.withAppendedPath(Contacts.CONTENT_URI, "7");
        // A canceled result must leave no update; only the OK result adds one, aimed at the picked
        // contact's URI.
        shadowOf(_activity).receiveResult(pick, ActivityMain.RESULT_CANCELED, new Intent().setData(contact));
        assertTrue(updates.isEmpty());
        shadowOf(_activity).receiveResult(pick, ActivityMain.RESULT_OK, new Intent().setData(contact));
        assertEquals(1, updates.size());
        assertEquals(contact, updates.get(0).getUri());
        assertSound(R.raw.truck_horn, Uri.parse(updates.get(0).getContentValues().getAsString(Contacts.CUSTOM_RINGTONE)));
    }
}
