// Stand-in for the map SDK, which is the maker's renderer and not used here: Web Mercator at the
// camera's zoom, with the camera target at the middle of the map view.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    public final CameraPosition camera;
    public final int width;
    public final int height;

    public Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double[] point = world(latLng);
        double[] center = world(camera.target);
        return new Point((int) Math.round(point[0] - center[0] + width / 2.0),
                (int) Math.round(point[1] - center[1] + height / 2.0));
    }

    private double[] world(LatLng latLng) {
        double size = 256 * Math.pow(2, camera.zoom);
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return new double[]{(latLng.longitude + 180) / 360 * size,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }
}
