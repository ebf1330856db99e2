// Stand-in for the map SDK, which is the maker's renderer and not used here: a map view of a given
// size that holds a camera and its markers and draws nothing.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public CameraPosition camera;
    public int width;
    public int height;
    public final List<Marker> markers = new ArrayList<>();

    public AMap(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, width, height);
    }

    public Marker addMarker(LatLng position) {
        Marker marker = new Marker(markers, position);
        markers.add(marker);
        return marker;
    }
}
