/*
 * Checks the share flow through intents dispatched to the host launcher, with a fresh ExampleHost
 * per test. Helpers read the newest broadcast's type, the analytics events as text and whether the
 * latest dialog shows.
 */
package com.pridator.module.tanlu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.pridator.example.ExampleHost;
import com.pridator.map.model.MogoPoi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** J10, J11, J13 and J16: host intents, the share dialog broadcast and the map POI click. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private ExampleHost host;

    @Before
    public void start() throws Exception {
        host = ExampleHost.start();
    }

    @After
    public void close() {
        host.close();
    }

    private boolean dispatch(String action) {
        return host.launcher.dispatch(new Intent(action));
    }

    private String lastShareType() {
        List<Intent> sent = shadowOf(host.app).getBroadcastIntents();
        // Reads the newest broadcast; this throws if nothing was broadcast yet.
        return sent.get(sent.size() - 1).getStringExtra("type");
    }

    /** The analytics events since index from, as "event property=value". */
    private List<String> eventsFrom(int from) {
        // Only the first property of each event is shown, so this suits one-property events; an
        // event with none would make next() throw.
        return host.launcher.getEvents().subList(from, host.launcher.getEvents().size()).stream()
                .map(e -> e.getKey() + " " + e.getValue().entrySet().iterator().next())
                .collect(Collectors.toList());
    }

    private boolean dialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // False when no dialog has been shown yet, as well as when the latest one is closed.
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void uploadCommandAsksForAnUploadAndClosesTheDialog() {
        assertTrue(dispatch("com.zhidao.share"));
        assertTrue(dialogShowing());
        assertEquals(Arrays.asList("Launcher_Share_Click from=2"), eventsFrom(0));
        // Upload broadcasts type 1 and logs two events; the list starts from 1 to skip the earlier
        // click.
        assertTrue(dispatch("command_upload_roadcondition"));
        assertEquals("1", lastShareType());
        assertEquals(Arrays.asList("CarNet_user_upload type=2", "Launcher_Share_type type=1"), eventsFrom(1));
        assertFalse(dialogShowing());
    }

    @Test
    public void closureAndCheckSharesBroadcastTheirTypes() {
        dispatch("com.zhidao.share");
        assertTrue(dispatch("com.zhidao.share.road.closure"));
        assertEquals("3", lastShareType());
        assertFalse(dialogShowing());
        dispatch("com.zhidao.share");
        assertTrue(dispatch("com.zhidao.share.traffic.check"));
        assertEquals("2", lastShareType());
        assertFalse(dialogShowing());
        // The logged share type is not the broadcast type: closure broadcasts 3 and logs 4, check
        // broadcasts 2 and logs 3.
        assertEquals(Arrays.asList("Launcher_Share_Click from=2", "Launcher_Share_type type=4",
                "Launcher_Share_Click from=2", "Launcher_Share_type type=3"), eventsFrom(0));

        int sent = shadowOf(host.app).getBroadcastIntents().size();
        // An unknown action is not handled and adds no broadcast and no event beyond the four
        // above.
        assertFalse(dispatch("com.zhidao.other"));
        assertEquals(sent, shadowOf(host.app).getBroadcastIntents().size());
        assertEquals(4, host.launcher.getEvents().size());
    }

    @Test
    public void shareDialogBroadcastShowsTheDialog() {
        host.app.sendBroadcast(new Intent("com.zhidao.sharedialog"));
        // Broadcasts reach receivers through the main looper, so the check follows
        // ExampleHost.advance(0).
        ExampleHost.advance(0);
        assertTrue(dialogShowing());
    }

    @Test
    public void poiClickToastsItsNameAndLooksItUp() {
        // The map listener comes from the card provider; a POI click toasts the name and records
        // one search by the POI id on the host map.
        host.provider.getMapListener().onPOIClick(new MogoPoi("国贸", "P002"));
        assertEquals("国贸", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("P002"), host.map.getPoiIdSearches());
    }
}
