// Stand-in for the search service's place data.
package com.amap.api.services.core;

import java.util.Comparator;
import java.util.List;

public final class Places {
    public record Place(String name, String address, LatLonPoint point) {}

    public static final List<Place> ALL = List.of(
            new Place("西湖文化广场", "浙江省杭州市下城区中山北路482号", new LatLonPoint(30.27986, 120.16889)),
            new Place("西湖银泰城", "浙江省杭州市上城区延安路98号", new LatLonPoint(30.25120, 120.16490)),
            new Place("杭州东站", "浙江省杭州市江干区天城路1号", new LatLonPoint(30.29077, 120.21266)),
            new Place("武林广场", "浙江省杭州市下城区武林广场1号", new LatLonPoint(30.27470, 120.16340)),
            new Place("钱江新城", "浙江省杭州市江干区富春路", new LatLonPoint(30.24570, 120.21330)));

    /**
     * Flat-earth nearest entry: longitude gaps are scaled by cos(latitude) so degrees compare like
     * distances.
     */
    public static Place nearest(LatLonPoint p) {
        double k = Math.cos(Math.toRadians(p.getLatitude()));
        return ALL.stream().min(Comparator.comparingDouble(c -> Math.hypot(
                c.point().getLatitude() - p.getLatitude(),
                (c.point().getLongitude() - p.getLongitude()) * k))).get();
    }
}
