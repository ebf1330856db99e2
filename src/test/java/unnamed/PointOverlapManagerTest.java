/*
 * Checks PointOverlapManager on a map model at zoom 16. With covered set to 1, far is hidden
 * behind near even though far is added first, and far shows again once near is removed. With
 * covered off, all markers stay visible. It also checks overlap against anchor and zoom, lookups
 * by id, focus, labels and detaching.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.bailongma.ajx3.modules.sdk.PointItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointOverlapManagerTest {

    private AMap map;
    private PointOverlapManager manager;
    private PointItem near;
    private PointItem far;
    private PointItem apart;

    @Before
    public void setUp() {
        // At zoom 16 a pixel is about 1.8 m here: 33 m apart, 40 px markers overlap; 1.1 km apart, not.
        map = new AMap(new CameraPosition(new LatLng(39.9, 116.4), 16), 1080, 1920);
        // Id 100 belongs to the manager itself, so getOverlay(100) returns the manager.
        manager = new PointOverlapManager(map, 100);
        near = new PointItem(map, 1, new LatLng(39.9001, 116.4), 40, 40);
        far = new PointItem(map, 2, new LatLng(39.9004, 116.4), 40, 40);
        apart = new PointItem(map, 3, new LatLng(39.91, 116.4), 40, 40);
    }

    private void addAll() {
        manager.addItem(far);
        manager.addItem(apart);
        manager.addItem(near);
    }

    @Test
    public void coveredHidesTheFartherOfTwoOverlappingItems() {
        manager.applyConfig("{\"covered\":1}");
        addAll();
        assertTrue(near.marker.visible);
        assertFalse(far.marker.visible);
        assertTrue(apart.marker.visible);

        assertTrue(manager.removeItem(1));
        assertFalse(map.markers.contains(near.marker));
        manager.show();
        assertTrue(far.marker.visible);
        assertFalse(manager.removeItem(42));
        assertSame(manager, manager.getOverlay(100));
        assertSame(far, manager.getOverlay(2));
    }

    @Test
    public void withCoveredOffEveryItemStaysShown() {
        addAll();
        assertTrue(near.marker.visible && far.marker.visible && apart.marker.visible);
    }

    @Test
    public void overlapFollowsTheAnchorAndTheZoom() {
        assertTrue(near.overlaps(far));
        assertFalse(near.overlaps(apart));
        // Hung from its top edge, the near marker lies below the far one.
        near.setAnchor(50, 0, 100);
        assertFalse(near.overlaps(far));
        // The anchor goes back to the bottom, so only the zoom changes in the next check.
        near.setAnchor(50, 100, 100);
        // Zoom 19 is three levels in, so a pixel is about 8 times smaller, near 0.23 m. The 33 m
        // gap then spans about 145 px, well past the 40 px markers.
        map.camera = new CameraPosition(map.camera.target, 19);
        assertFalse(near.overlaps(far));
    }

    @Test
    public void focusLabelAndActiveItem() {
        addAll();
        // -1 means that no item has been focused yet.
        assertEquals(-1, manager.getActiveId());
        manager.focusItem(3);
        manager.setItemLabel(3, "pick-up");
        assertEquals(3, manager.getActiveId());
        assertEquals("pick-up", apart.marker.title);
        // Detaching hides the marker and drops its id, leaving 2 of the 3 ids.
        manager.detachItem(3);
        assertFalse(apart.marker.visible);
        assertEquals(2, manager.getItemIds().size());
    }
}
