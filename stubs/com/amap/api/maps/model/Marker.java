// Stand-in for the map SDK, which is the maker's renderer and not used here: a marker on the map,
// holding what a renderer would draw.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    public List<Marker> owner;
    public LatLng position;
    public boolean visible = true;
    public String title;
    public float anchorU = 0.5f;
    public float anchorV = 1f;
    public float zIndex;

    public Marker(List<Marker> owner, LatLng position) {
        this.owner = owner;
        this.position = position;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void remove() {
        owner.remove(this);
    }
}
