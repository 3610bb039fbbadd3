/*
 * Checks that the outlets list and the map screen agree. The list has eight groups, each with a
 * child holding its descriptionList entry. Tapping marker mN on MapsActivity shows a dialog whose
 * message is the description paired with that marker. The pairing does not follow index order, so
 * the second test pins the whole marker-to-description table.
 */
package gs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OutletsTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        main = AppHost.launch();
    }

    /**
     * Builds a Marker with the given id and passes it to onMarkerClick as a tap would, then reads
     * the message view of the dialog that appears.
     */
    private static String dialogMessage(MapsActivity maps, String markerId) {
        maps.onMarkerClick(new Marker(markerId));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void outletsListAndMapMarkerShowTheOutlet() {
        main.findViewById(R.id.mapsButtonText).performClick();
        OutletsActivity outlets = (OutletsActivity) AppHost.followNext();
        ExpandableListView list = outlets.getExpandableListView();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // There are eight groups, one per outlet, matching the eight markers m0 to m7.
        assertEquals(8, adapter.getGroupCount());
        // A null convertView forces a fresh row; group 3 must show an icon background.
        View group = adapter.getGroupView(3, false, null, list);
        assertNotNull(((ImageView) group.findViewById(R.id.imageView1)).getBackground());
        View child = adapter.getChildView(3, 0, true, null, list);
        String shoppers = ((TextView) child.findViewById(R.id.grp_child)).getText().toString();
        // The child row shows the descriptionList entry at its group's index unchanged.
        assertEquals(OutletsActivity.descriptionList[3], shoppers);

        outlets.findViewById(R.id.map).performClick();
        MapsActivity maps = (MapsActivity) AppHost.followNext();
        SupportMapFragment fragment = (SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map);
        // the activity added m0..m7, so the next marker is the ninth
        assertEquals("m8", fragment.getMap().addMarker(new MarkerOptions()).getId());
        // Marker m2 is paired with description 3, the same text as list group 3.
        assertEquals(shoppers, dialogMessage(maps, "m2"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog uses a custom layout whose icon must hold a drawable.
        assertNotNull(((ImageView) dialog.findViewById(R.id.maps_custom_icon)).getDrawable());
    }

    @Test
    public void eachMarkerShowsTheDescriptionItIsPairedWith() {
        // The outlets screen is started before the map screen, in the order the app opens them.
        AppHost.start(new android.content.Intent("android.intent.action.OUTLETSACTIVITY"));
        MapsActivity maps = (MapsActivity) AppHost.start(new android.content.Intent("android.intent.action.MAPSACTIVITY"));
        // paired[m] is the descriptionList index for marker m, so m3 shows description 7 and m4
        // shows description 2.
        int[] paired = {1, 0, 3, 7, 2, 6, 4, 5};
        for (int m = 0; m < 8; m++) {
            assertEquals(OutletsActivity.descriptionList[paired[m]], dialogMessage(maps, "m" + m));
        }
    }
}
