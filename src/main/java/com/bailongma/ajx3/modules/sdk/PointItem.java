package com.bailongma.ajx3.modules.sdk;

import android.graphics.Point;
import android.graphics.Rect;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import unnamed.Overlay;

/**
 * One point on the map, drawn as a marker of the given size in pixels.
 */
public class PointItem implements Overlay {

    public AMap map;
    public int id;
    public LatLng position;
    public int width;
    public int height;
    public Marker marker;
    public float anchorX = 0.5f;
    public float anchorY = 1f;
    public boolean active;

    public PointItem(AMap map, int id, LatLng position, int width, int height) {
        this.map = map;
        this.id = id;
        this.position = position;
        this.width = width;
        this.height = height;
        this.marker = map.addMarker(position);
    }

    public int getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    @Override
    public void show() {
        marker.setVisible(true);
    }

    @Override
    public void hide() {
        marker.setVisible(false);
    }

    public void destroy() {
        marker.remove();
    }

    /**
     * Brings the marker to the top and marks the item active.
     */
    public void focus() {
        active = true;
        marker.setZIndex(Float.MAX_VALUE);
    }

    public boolean isActive() {
        return active;
    }

    public void setLabel(String label) {
        marker.setTitle(label);
    }

    /**
     * The anchor is x / scale across and y / scale down the marker, so (50, 100, 100) is its
     * bottom centre.
     */
    public void setAnchor(int x, int y, int scale) {
        anchorX = (float) x / scale;
        anchorY = (float) y / scale;
        marker.setAnchor(anchorX, anchorY);
    }

    /**
     * Whether the two markers' boxes on screen intersect at the map's current camera.
     */
    public boolean overlaps(PointItem other) {
        return Rect.intersects(screenBox(), other.screenBox());
    }

    private Rect screenBox() {
        Point point = map.getProjection().toScreenLocation(position);
        int left = Math.round(point.x - anchorX * width);
        int top = Math.round(point.y - anchorY * height);
        return new Rect(left, top, left + width, top + height);
    }
}
