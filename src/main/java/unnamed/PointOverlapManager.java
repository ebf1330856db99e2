/*
 * Keeps the point items of one map overlay by id. When overlap hiding is on, it shows only the
 * items not overlapped by an item nearer the camera target. Adding an item or showing the overlay
 * reruns updateCoverage with the current camera target, and applyConfig turns hiding on through
 * "covered". getOverlay answers both for the overlay's own mapId and for its item ids, and visible
 * is set by show, hide and clearAll.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bailongma.ajx3.modules.sdk.PointItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PointOverlapManager implements Overlay {

    public AMap map;
    /**
     * A later addItem with the same id replaces the entry without destroying the old item.
     */
    public Map<Integer, PointItem> pointItems = new HashMap<>();
    public boolean visible = true;
    /**
     * Set only from the config key "covered" equal to 1; while false, updateCoverage does nothing.
     */
    public boolean covered;
    public DistanceComparator distanceComparator = new DistanceComparator();
    public int mapId;

    public PointOverlapManager(AMap map, int mapId) {
        this.map = map;
        this.mapId = mapId;
    }

    /**
     * The item is shown first, and the coverage pass may then hide it again if a nearer item
     * overlaps it.
     */
    public void addItem(PointItem item) {
        pointItems.put(item.getId(), item);
        item.show();
        this.updateCoverage(map.getCameraPosition().target);
    }

    public void updateCoverage(LatLng target) {
        // Requires hiding enabled, the overlay visible and at least two items; otherwise current
        // visibilities are left unchanged.
        if (this.covered && this.visible && this.pointItems.size() >= 2) {
            this.distanceComparator.setCenter(target);
            List list = new ArrayList();
            list.addAll(this.pointItems.values());
            // Sorted nearest first, so each item is tested only against nearer items. Distances
            // compare as floats, so 12.9 m sorts after 12.2 m.
            Collections.sort(list, this.distanceComparator);
            int size = list.size();
            boolean active[] = new boolean[size];

            for (int i = 0; i < size; i++) {
                active[i] = true;
            }

            // Nearer items hide any farther item they overlap
            for (int i = 0; i < list.size() - 1; i++) {
                PointItem pointItem = (PointItem) list.get(i);
                // Only items still active hide others. With A nearest, B overlapping A and C
                // overlapping only B, B is hidden while C stays shown.
                if (active[i]) {
                    for (int j = i + 1; j < list.size(); j++) {
                        PointItem pointItem2 = (PointItem) list.get(j);
                        if (active[j] && pointItem.overlaps(pointItem2)) {
                            active[j] = false;
                        }
                    }
                }
            }

            for (int i = 0; i < size; i++) {
                PointItem pointItem = (PointItem) list.get(i);
                if (active[i]) {
                    pointItem.show();
                } else {
                    pointItem.hide();
                }
            }

        }
    }

    /**
     * Only "covered" is applied; the other keys are read and discarded, and invalid JSON leaves
     * covered unchanged.
     */
    public void applyConfig(String config) {
        try {
            JSONObject obj = new JSONObject(config);
            this.covered = obj.optInt("covered", 0) == 1;
            obj.optInt("clickable", 1);
            obj.optInt("pr", 0);
            obj.optInt("clickable", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Destroys every item and sets visible to false, so updateCoverage does nothing until show is
     * called.
     */
    public void clearAll() {
        Iterator iter = this.pointItems.keySet().iterator();

        while (iter.hasNext()) {
            int key = (int) iter.next();
            PointItem pointItem = this.pointItems.get(key);
            pointItem.destroy();
        }

        pointItems.clear();
        visible = false;
    }

    /**
     * Returns false for an unknown id. Unlike detachItem, the item is destroyed rather than only
     * hidden.
     */
    public boolean removeItem(int id) {
        PointItem pointItem = this.pointItems.get(id);
        if (pointItem == null) {
            return false;
        } else {
            pointItem.destroy();
            this.pointItems.remove(id);
            return true;
        }
    }

    public Overlay getOverlay(int id) {
        // Returns this overlay when id equals mapId, otherwise the item with that id, or null.
        return this.mapId == id ? this : pointItems.get(id);
    }

    public List<Integer> getItemIds() {
        // Returns a new list, so callers can change it without touching pointItems; its order
        // follows the HashMap and is not fixed.
        ArrayList list = new ArrayList();
        list.addAll(this.pointItems.keySet());
        return list;
    }

    /**
     * Returns the id of the first item, in HashMap order, whose isActive is true, or -1 when none
     * is.
     */
    public int getActiveId() {
        Iterator iter = this.pointItems.values().iterator();

        PointItem pointItem;
        do {
            if (!iter.hasNext()) {
                return -1;
            }

            pointItem = (PointItem) iter.next();
        } while (!pointItem.isActive());

        return pointItem.getId();
    }

    @Override
    public void hide() {
        // Hides every item and needs no coverage pass, since nothing stays shown.
        Iterator iter = this.pointItems.keySet().iterator();

        while (iter.hasNext()) {
            int key = (int) iter.next();
            this.setItemVisible(key, false);
        }

        this.visible = false;
    }

    public void setItemAnchor(int id, int first, int second, int third) {
        PointItem pointItem = this.pointItems.get(id);
        if (pointItem == null) {
            return;
        }
        pointItem.setAnchor(first, second, third);
    }

    /**
     * Removes the item from the map and hides it without destroying it.
     */
    public void detachItem(final int id) {
        PointItem pointItem = this.pointItems.remove(id);
        if (pointItem == null) {
            return;
        }
        pointItem.hide();
    }

    public void setItemVisible(int id, boolean visible) {
        PointItem pointItem = this.pointItems.get(id);
        if (pointItem != null) {
            if (!visible) {
                pointItem.hide();
            } else {
                pointItem.show();
            }

        }
    }

    public void focusItem(int id) {
        PointItem pointItem = this.pointItems.get(id);
        if (pointItem == null) {
            return;
        }
        pointItem.focus();
    }

    public void setItemLabel(int id, String label) {
        PointItem pointItem = this.pointItems.get(id);
        if (pointItem != null) {
            pointItem.setLabel(label);
        }
    }

    @Override
    public void show() {
        // Shows every item first, then reruns coverage so overlapped items are hidden again.
        Iterator iter = this.pointItems.keySet().iterator();

        while (iter.hasNext()) {
            int key = (int) iter.next();
            this.setItemVisible(key, true);
        }

        this.visible = true;
        this.updateCoverage(this.map.getCameraPosition().target);
    }

    /**
     * Orders items by straight-line distance from center, using AMapUtils.calculateLineDistance.
     * With no center set, all items compare equal, and the stable sort keeps their order.
     */
    public class DistanceComparator implements Comparator<PointItem> {
        public LatLng center;

        public void setCenter(LatLng center) {
            this.center = center;
        }

        @Override
        public int compare(PointItem pointItem1, PointItem pointItem2) {
            if (this.center == null) {
                return 0;
            }
            LatLng latLng1 = pointItem1.getPosition();
            LatLng latLng2 = pointItem2.getPosition();
            if (pointItem1 == null) {
                return -1;
            } else if (pointItem2 == null) {
                return 1;
            } else {
                float dist1 = AMapUtils.calculateLineDistance(latLng1, this.center);
                float dist2 = AMapUtils.calculateLineDistance(latLng2, this.center);
                return Float.compare(dist1, dist2);
            }
        }
    }
}
