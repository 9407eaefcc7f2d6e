/*
 * Unit checks, under Robolectric, of the helpers: distance, interval and date formatting, the
 * double-click guard, NaviLatLngInfo coordinate parsing, and Items Parcel round trips with
 * convertVar quoting, each by exact output for fixed input.
 */
package com.pridator.module.tanlu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.pridator.module.tanlu.model.End;
import com.pridator.module.tanlu.model.Items;
import com.pridator.module.tanlu.model.NaviLatLngInfo;
import com.pridator.module.tanlu.model.Start;
import com.pridator.module.tanlu.util.DoubleCheckUtilKt;
import com.pridator.module.tanlu.util.StringUitlKt;
import com.pridator.module.tanlu.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/** The helpers that the jobs rest on (J20). */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void distancesSwitchToKilometresAt1000() {
        // Below 1000 the two helpers differ: Utils keeps one decimal (999.0M) while StringUitlKt
        // gives whole metres (999M); from 1000 both give kilometres with one decimal, so 1540
        // gives 1.5KM and 1234 gives 1.2KM.
        assertEquals("999.0M", Utils.handleDistance(999));
        assertEquals("1.0KM", Utils.handleDistance(1000));
        assertEquals("1.5KM", Utils.handleDistance(1540));
        assertEquals("999M", StringUitlKt.handleDistances(999));
        assertEquals("1.0KM", StringUitlKt.handleDistances(1000));
        assertEquals("1.2KM", StringUitlKt.handleDistances(1234));
    }

    @Test
    public void routeIntervalIsAFifteenthButAtLeastOne() {
        // The cases fit a whole-number fifteenth with a floor of one: 10/15 is 0, raised to 1;
        // 29/15 is 1; 31/15 is 2.
        assertEquals(1, Utils.getIntervalValue(10));
        assertEquals(1, Utils.getIntervalValue(29));
        assertEquals(2, Utils.getIntervalValue(31));
    }

    @Test
    public void formatDateGivesLocalTime() {
        // The default zone is set first so the expected yy/MM/dd HH:mm:ss text does not depend on
        // the machine; the milliseconds are dropped.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("20/04/07 01:32:41", StringUitlKt.formatDate(1586223161414L));
    }

    @Test
    public void doubleClickNeedsTheSameViewWithinTheWindow() {
        // The calls share state, so order matters: a repeat on 101 counts, a first call on 102
        // does not, 102 within 1000 ms counts, a zero window does not, and 101 fails once 102 was
        // last.
        assertFalse(DoubleCheckUtilKt.isDoubleClick(101));
        assertTrue(DoubleCheckUtilKt.isDoubleClick(101));
        assertFalse(DoubleCheckUtilKt.isDoubleClick(102));
        assertTrue(DoubleCheckUtilKt.isDoubleClickTime(102, 1000));
        assertFalse(DoubleCheckUtilKt.isDoubleClickTime(102, 0));
        assertFalse(DoubleCheckUtilKt.isDoubleClickTime(101, 1000));
    }

    @Test
    public void naviInfoParsesToStartAndEnd() {
        NaviLatLngInfo info = new NaviLatLngInfo();
        info.setFromPoiLatitude("39.93");
        info.setFromPoiLongitude("116.39");
        info.setToPoiLatitude("39.95");
        info.setToPoiLongitude("116.41");
        Start start = info.fromStart();
        End end = info.toEnd();
        assertEquals(39.93, start.lat, 0);
        assertEquals(116.39, start.lon, 0);
        assertEquals(39.95, end.lat, 0);
        assertEquals(116.41, end.lon, 0);
        // With no coordinates set, fromStart throws rather than giving a default point.
        assertThrows(NumberFormatException.class, () -> new NaviLatLngInfo().fromStart());
    }

    @Test
    public void itemsSurviveAParcelAndConvertVarQuotesStrings() {
        Parcel parcel = Parcel.obtain();
        new Items("http://a/v.mp4", null).writeToParcel(parcel, 0);
        // The parcel must be rewound before reading, or createFromParcel would start past the
        // written data.
        parcel.setDataPosition(0);
        Items items = Items.CREATOR.createFromParcel(parcel);
        assertEquals("http://a/v.mp4", items.getUrl());
        assertNull(items.getThumbnail());
        // convertVar wraps a string in double quotes and returns 3 and null unchanged.
        assertEquals("\"a\"", StringUitlKt.convertVar("a"));
        assertEquals(3, StringUitlKt.convertVar(3));
        assertNull(StringUitlKt.convertVar(null));
    }
}
