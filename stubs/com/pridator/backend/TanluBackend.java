/* Stand-in for the road-report backend (its hosts are not to be had here): a small HTTP server on loopback for
 * the six endpoints of TanluApiService. It keeps road reports, from the JSON file given at its start
 * ({"reports": [...], "commuter": {"<sn>": [{"lat", "lon"}, ...]}}) and from addNovelty uploads, and answers
 * every search from them, with BaseData's code (0 on success) and msg. */
package com.pridator.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TanluBackend {
    /** How close a report or a car must be to a route to count as on it, in metres. */
    static final double NEAR_ROUTE = 1000;
    private static final Map<String, String> TYPE_OF_POI = Map.of(
            "10001", "traffic_jam", "10002", "car_checking", "10003", "traffic_control");
    private static final Map<String, String> TYPE_NAMES = Map.of(
            "traffic_jam", "拥堵", "0", "拥堵", "car_checking", "交通检查", "traffic_control", "封路");

    private final HttpServer mServer;
    private final List<JsonObject> mReports = new ArrayList<>();
    private final Map<String, List<double[]>> mCommuterRoutes = new HashMap<>();
    private final Map<String, List<double[]>> mSearchedRoutes = new HashMap<>();
    private final Map<String, double[]> mCarsSeen = new LinkedHashMap<>();

    /** Serves the reports of data on a free loopback port. */
    public static TanluBackend start(Path data) throws IOException {
        return new TanluBackend(data);
    }

    private TanluBackend(Path data) throws IOException {
        JsonObject file = JsonParser.parseString(Files.readString(data)).getAsJsonObject();
        for (JsonElement report : file.getAsJsonArray("reports")) {
            mReports.add(report.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> route : file.getAsJsonObject("commuter").entrySet()) {
            List<double[]> points = new ArrayList<>();
            for (JsonElement point : route.getValue().getAsJsonArray()) {
                points.add(latLon(point.getAsJsonObject()));
            }
            mCommuterRoutes.put(route.getKey(), points);
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            form.putAll(parseForm(exchange.getRequestURI().getRawQuery()));
            reply = answer(exchange.getRequestURI().getPath(), form);
        } catch (RuntimeException e) {
            reply = status(400, "bad request: " + e);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JsonObject answer(String path, Map<String, String> form) {
        String sn = form.getOrDefault("sn", "");
        if (form.containsKey("getSnData")) {
            JsonArray car = json(form.get("getSnData")).getAsJsonArray("coordinates");
            mCarsSeen.put(sn, new double[]{car.get(1).getAsDouble(), car.get(0).getAsDouble()});
        }
        if (path.endsWith("/searchInforationByAddress/v1")) {
            JsonObject search = json(form.get("data"));
            double[] centre = latLon(search.getAsJsonObject("center"));
            JsonObject result = around(centre, json(form.get("getSnData")).get("radius").getAsDouble(),
                    search.get("size").getAsInt());
            int found = result.getAsJsonArray("informations").size();
            result.addProperty("description", found == 0
                    ? search.get("address").getAsString() + "附近暂无其他车主分享的路况"
                    : search.get("address").getAsString() + "附近" + describe(result.getAsJsonArray("informations")));
            return withResult(result);
        } else if (path.endsWith("/searchInforationByCoordinates/v1")) {
            JsonObject request = json(form.get("data"));
            List<double[]> route = new ArrayList<>();
            for (JsonElement point : request.getAsJsonArray("coordinates")) {
                String[] lngLat = point.getAsString().split(",");
                route.add(new double[]{Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0])});
            }
            mSearchedRoutes.put(sn, route);
            JsonObject result = along(route, request.get("limit").getAsInt());
            result.addProperty("description", "沿途" + describe(result.getAsJsonArray("informations")));
            return withResult(result);
        } else if (path.endsWith("/getOnWayPushData/v1")) {
            return withResult(pathLine(mSearchedRoutes.getOrDefault(sn, List.of())));
        } else if (path.endsWith("/commuter/v1")) {
            return withResult(pathLine(mCommuterRoutes.getOrDefault(sn, List.of())));
        } else if (path.endsWith("/addNovelty/v1")) {
            return addNovelty(json(form.get("data")));
        } else if (path.endsWith("/getOnTheWayDataAndSn/v1")) {
            JsonObject way = json(form.get("onTheWayData"));
            JsonObject reply = status(0, "success");
            reply.add("onTheWayData", along(List.of(latLon(way.getAsJsonObject("start")),
                    latLon(way.getAsJsonObject("end"))), Integer.MAX_VALUE));
            double radius = json(form.get("getSnData")).get("radius").getAsDouble();
            reply.add("infoMationResult", around(mCarsSeen.get(sn), radius, Integer.MAX_VALUE));
            reply.add("snResult", carsNear(sn, radius));
            return reply;
        }
        return status(404, "no such endpoint: " + path);
    }

    private JsonObject addNovelty(JsonObject upload) {
        String type = TYPE_OF_POI.get(upload.get("poiType").getAsString());
        if (type == null) {
            return status(400, "unknown poiType " + upload.get("poiType"));
        }
        JsonObject report = new JsonObject();
        report.addProperty("trafficInfoType", type);
        double[] at = latLon(upload.getAsJsonObject("location"));
        report.addProperty("lat", at[0]);
        report.addProperty("lon", at[1]);
        report.add("addr", upload.get("address"));
        report.addProperty("type", 0);
        JsonObject item = new JsonObject();
        item.add("url", upload.get("poiImgUrl"));
        item.add("thumbnail", upload.get("poiImgUrl"));
        JsonArray items = new JsonArray();
        items.add(item);
        report.add("items", items);
        report.add("nickName", upload.get("nickname"));
        report.add("headImgUrl", upload.get("headImgUrl"));
        mReports.add(report);
        return status(0, "success");
    }

    /** Reports within radius of centre, nearest first, at most size, each with its distance. */
    private JsonObject around(double[] centre, double radius, int size) {
        return found(centre == null ? List.of() : List.of(centre), radius, size);
    }

    /** Reports near the route (its points, or for two points the line between them), nearest first. */
    private JsonObject along(List<double[]> route, int limit) {
        return found(route, NEAR_ROUTE, limit);
    }

    private JsonObject found(List<double[]> route, double within, int limit) {
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject report : mReports) {
            double distance = distanceToRoute(latLon(report), route);
            if (distance <= within) {
                JsonObject copy = report.deepCopy();
                copy.addProperty("distance", Math.round(distance));
                near.add(copy);
            }
        }
        near.sort(Comparator.comparingDouble(r -> r.get("distance").getAsDouble()));
        JsonArray informations = new JsonArray();
        near.stream().limit(limit).forEach(informations::add);
        JsonObject result = new JsonObject();
        result.add("informations", informations);
        return result;
    }

    private JsonObject pathLine(List<double[]> route) {
        JsonObject result = along(route, Integer.MAX_VALUE);
        JsonArray points = new JsonArray();
        for (double[] point : route) {
            points.add(point(point));
        }
        result.add("pointList", points);
        return result;
    }

    private JsonObject carsNear(String sn, double radius) {
        JsonArray cars = new JsonArray();
        double[] here = mCarsSeen.get(sn);
        for (Map.Entry<String, double[]> car : mCarsSeen.entrySet()) {
            if (!car.getKey().equals(sn) && here != null && distance(here, car.getValue()) <= radius) {
                JsonObject other = point(car.getValue());
                other.addProperty("sn", car.getKey());
                cars.add(other);
            }
        }
        JsonObject sns = new JsonObject();
        sns.add("sns", cars);
        sns.addProperty("localUserId", sn);
        sns.addProperty("localNickName", "");
        sns.addProperty("localHeadImgUrl", "");
        return sns;
    }

    /** "有2条路况：拥堵1条，封路1条", or "暂无路况". */
    private static String describe(JsonArray informations) {
        if (informations.size() == 0) {
            return "暂无路况";
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement report : informations) {
            String type = report.getAsJsonObject().get("trafficInfoType").getAsString();
            counts.merge(TYPE_NAMES.getOrDefault(type, "其他"), 1, Integer::sum);
        }
        StringBuilder text = new StringBuilder("有" + informations.size() + "条路况：");
        counts.forEach((name, count) -> text.append(name).append(count).append("条，"));
        return text.substring(0, text.length() - 1);
    }

    private static double distanceToRoute(double[] p, List<double[]> route) {
        if (route.size() == 2) {
            return distanceToSegment(p, route.get(0), route.get(1));
        }
        double nearest = Double.MAX_VALUE;
        for (double[] point : route) {
            nearest = Math.min(nearest, distance(p, point));
        }
        return nearest;
    }

    /** Metres from p to the segment a-b, on a plane local to a. */
    private static double distanceToSegment(double[] p, double[] a, double[] b) {
        double kx = 111320 * Math.cos(Math.toRadians(a[0]));
        double bx = (b[1] - a[1]) * kx, by = (b[0] - a[0]) * 110540;
        double px = (p[1] - a[1]) * kx, py = (p[0] - a[0]) * 110540;
        double t = bx == 0 && by == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / (bx * bx + by * by)));
        return Math.hypot(px - t * bx, py - t * by);
    }

    /** Great-circle metres between two lat/lon points. */
    static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static double[] latLon(JsonObject o) {
        return new double[]{o.get("lat").getAsDouble(), o.get("lon").getAsDouble()};
    }

    private static JsonObject point(double[] latLon) {
        JsonObject point = new JsonObject();
        point.addProperty("lat", latLon[0]);
        point.addProperty("lon", latLon[1]);
        return point;
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static JsonObject status(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static JsonObject withResult(JsonObject result) {
        JsonObject reply = status(0, "success");
        reply.add("result", result);
        return reply;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        if (body != null && !body.isEmpty()) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
