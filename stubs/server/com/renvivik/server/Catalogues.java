// Stands in for the catalogue services of the app's server: search-engine list, icon catalogue
// (browse, search, site title, logos), wallpapers and each user's collection, city search and
// locate, app version, search suggestions (in place of the Google and Baidu suggestion
// services), and the images they point at. The weather forecast is a plain stand-in: no
// forecasting service can be had here, so it derives stable figures from the city and the date.
package com.renvivik.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/** Reads its data files once at start (see data/README.txt); collections are kept in memory. */
public class Catalogues {

    private static final int ICON_PAGE = 10;
    private static final int WALLPAPER_PAGE = 6;

    private final AppServer server;
    private final JSONObject engines;
    private final JSONArray icons;
    private final JSONArray wallpapers;
    private final List<Map<String, String>> cities = new ArrayList<>();
    private final JSONObject version;
    private final List<String> words;
    /** uid → collected wallpaper ids, in the order collected. */
    private final Map<String, Set<String>> collections = new ConcurrentHashMap<>();
    /** Image path → its number in the order first asked for, which picks its colour. */
    private final Map<String, Integer> imageNumbers = new HashMap<>();

    Catalogues(AppServer server, File dir) throws IOException {
        this.server = server;
        engines = JSON.parseObject(read(dir, "engines.json"));
        icons = JSON.parseArray(read(dir, "icons.json"));
        wallpapers = JSON.parseArray(read(dir, "wallpapers.json"));
        version = JSON.parseObject(read(dir, "version.json"));
        words = List.of(read(dir, "suggestions.txt").split("\n"));
        String[] lines = read(dir, "cities.csv").split("\n");
        String[] columns = lines[0].trim().split(",");
        for (int i = 1; i < lines.length; i++) {
            String[] values = lines[i].trim().split(",");
            Map<String, String> city = new java.util.LinkedHashMap<>();
            for (int c = 0; c < columns.length; c++) city.put(columns[c], values[c]);
            cities.add(city);
        }
    }

    void routes() {
        server.on("GET", "/v2/search/list", this::engineList);
        server.on("GET", "/get-icons", this::iconPage);
        server.on("GET", "/v2/icon/title", this::siteTitle);
        server.on("GET", "/v2/icon/get_logo_list", this::logoList);
        server.on("GET", "/v2/get_wallpaper_list", this::wallpaperPage);
        server.on("GET", "/v2/get_wallpapers_by_id", this::wallpapersById);
        server.on("GET", "/v2/get_collection_wallpaper", req -> AppServer.ok(req, new ArrayList<>(collection(req))));
        server.on("POST", "/v2/collection_wallpaper", this::collect);
        server.onPrefix("GET", "/v2/query_collect_wallpaper/", req -> AppServer.ok(req, collection(req).contains(req.rest) ? 1 : 0));
        server.on("GET", "/city/locate", this::locate);
        server.on("GET", "/city/list", this::searchCities);
        server.on("GET", "/weather/forecast", this::forecast);
        server.on("GET", "/v2/app/version", this::appVersion);
        server.on("GET", version.getString("downloadUrl"), this::appPackage);
        server.on("GET", "/complete/search", this::googleSuggestions);
        server.on("GET", "/su", this::baiduSuggestions);
        server.onPrefix("GET", "/assets/", this::image);
    }

    void forget(String uid) {
        collections.remove(uid);
    }

    private static String read(File dir, String name) throws IOException {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    /** A copy of item whose root-relative image paths point at this server. */
    private static JSONObject absolute(Req req, JSONObject item) {
        JSONObject copy = (JSONObject) item.clone();
        for (String field : new String[]{"logo", "src"}) {
            if (copy.get(field) instanceof String && copy.getString(field).startsWith("/")) copy.put(field, req.base() + copy.getString(field));
        }
        if (copy.get("src") instanceof JSONArray) {
            JSONArray sources = new JSONArray();
            for (Object source : copy.getJSONArray("src")) {
                JSONObject each = (JSONObject) ((JSONObject) source).clone();
                each.put("rawSrc", req.base() + each.getString("rawSrc"));
                sources.add(each);
            }
            copy.put("src", sources);
        }
        return copy;
    }

    private static boolean chinese(Req req) {
        String lang = req.param("lang").isEmpty() ? String.valueOf(req.header("i-lang")) : req.param("lang");
        return lang.toLowerCase(Locale.ROOT).startsWith("zh");
    }

    // ---- engines and icons

    private void engineList(Req req) throws IOException {
        JSONArray list = new JSONArray();
        for (Object engine : engines.getJSONArray("engines")) list.add(absolute(req, (JSONObject) engine));
        JSONObject meta = new JSONObject();
        meta.put("value", engines.getString("version"));
        AppServer.ok(req, list, meta);
    }

    /** One page of icons by source, by type, or (type=search) by keyword; Chinese sites only for zh. */
    private void iconPage(Req req) throws IOException {
        String source = req.param("source");
        String type = req.param("type");
        String keyword = req.param("keyword").toLowerCase(Locale.ROOT);
        boolean zh = chinese(req);
        List<JSONObject> matches = new ArrayList<>();
        for (Object each : icons) {
            JSONObject icon = (JSONObject) each;
            if (icon.getBooleanValue("isZh") && !zh) continue;
            boolean match = !source.isEmpty() ? source.equals(icon.getString("source"))
                    : type.equals("search") ? !keyword.isEmpty() && (icon.getString("name").toLowerCase(Locale.ROOT).contains(keyword)
                    || icon.getString("keyword").contains(keyword) || icon.getString("url").contains(keyword))
                    : !type.isEmpty() && icon.getJSONArray("type").contains(type);
            if (match) {
                JSONObject item = absolute(req, icon);
                if (type.equals("search")) item.put("searchKeyWord", keyword);
                matches.add(item);
            }
        }
        int page = Math.max(0, parseInt(req.param("page")));
        int totalPages = (matches.size() + ICON_PAGE - 1) / ICON_PAGE;
        JSONObject body = new JSONObject(true);
        body.put("success", true);
        body.put("status", 200);
        body.put("totalPages", totalPages);
        body.put("nextPage", page + 1);
        body.put("count", matches.size());
        body.put("icons", matches.subList(Math.min(page * ICON_PAGE, matches.size()), Math.min((page + 1) * ICON_PAGE, matches.size())));
        AppServer.bare(req, body);
    }

    private List<JSONObject> iconsOfHost(String host) {
        List<JSONObject> found = new ArrayList<>();
        String bare = host.toLowerCase(Locale.ROOT).replaceFirst("^www\\.", "");
        for (Object each : icons) {
            JSONObject icon = (JSONObject) each;
            String iconHost = URI.create(icon.getString("url")).getHost();
            if (iconHost != null && iconHost.replaceFirst("^www\\.", "").equals(bare)) found.add(icon);
        }
        return found;
    }

    private static String host(String url) {
        try {
            String host = URI.create(url.contains("://") ? url : "http://" + url).getHost();
            return host == null ? "" : host;
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** The catalogue's name for the site, else its main domain label capitalised. */
    private void siteTitle(Req req) throws IOException {
        String host = host(ApiError.require(req, "url"));
        if (host.isEmpty()) throw new ApiError(ApiError.BAD_REQUEST, "invalid url");
        List<JSONObject> known = iconsOfHost(host);
        String[] labels = host.split("\\.");
        String label = labels.length > 1 ? labels[labels.length - 2] : labels[0];
        JSONObject data = new JSONObject();
        data.put("title", known.isEmpty() ? Character.toUpperCase(label.charAt(0)) + label.substring(1) : known.get(0).getString("name"));
        AppServer.ok(req, data);
    }

    private void logoList(Req req) throws IOException {
        int limit = req.param("limit").isEmpty() ? 3 : parseInt(req.param("limit"));
        JSONArray list = new JSONArray();
        for (JSONObject icon : iconsOfHost(ApiError.require(req, "host"))) {
            if (list.size() >= limit) break;
            JSONObject logo = new JSONObject(true);
            logo.put("_id", icon.getString("_id"));
            logo.put("src", req.base() + icon.getString("src"));
            logo.put("source", icon.getString("source"));
            logo.put("url", icon.getString("url"));
            list.add(logo);
        }
        AppServer.ok(req, list);
    }

    // ---- wallpapers

    private void wallpaperPage(Req req) throws IOException {
        String tag = ApiError.require(req, "tag");
        List<JSONObject> matches = wallpapers.stream().map(each -> (JSONObject) each)
                .filter(each -> tag.equals(each.getString("tag"))).collect(Collectors.toList());
        if (req.param("order").equals("weight")) {
            matches.sort((a, b) -> b.getIntValue("weight") - a.getIntValue("weight"));
        }
        int page = Math.max(0, parseInt(req.param("page")));
        JSONArray list = new JSONArray();
        for (int i = page * WALLPAPER_PAGE; i < Math.min((page + 1) * WALLPAPER_PAGE, matches.size()); i++) {
            list.add(absolute(req, matches.get(i)));
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        data.put("nextPage", page + 1);
        data.put("totalPages", (matches.size() + WALLPAPER_PAGE - 1) / WALLPAPER_PAGE);
        data.put("count", matches.size());
        AppServer.ok(req, data);
    }

    private JSONObject wallpaper(String id) {
        for (Object each : wallpapers) {
            if (id.equals(((JSONObject) each).getString("_id"))) return (JSONObject) each;
        }
        return null;
    }

    private void wallpapersById(Req req) throws IOException {
        JSONArray list = new JSONArray();
        for (String id : ApiError.require(req, "id").split(",")) {
            JSONObject found = wallpaper(id.trim());
            if (found != null) list.add(absolute(req, found));
        }
        AppServer.ok(req, list);
    }

    private Set<String> collection(Req req) {
        return collections.computeIfAbsent(server.accounts.auth(req).uid,
                uid -> Collections.synchronizedSet(new java.util.LinkedHashSet<>()));
    }

    private void collect(Req req) throws IOException {
        Set<String> collection = collection(req);
        String id = ApiError.require(req, "id");
        if (wallpaper(id) == null) throw new ApiError(ApiError.NOT_FOUND, "no such wallpaper");
        if (req.param("state").equals("1")) collection.add(id);
        else collection.remove(id);
        AppServer.ok(req, null);
    }

    // ---- cities and weather

    private JSONObject cityJson(Map<String, String> city) {
        JSONObject json = new JSONObject(true);
        for (String field : new String[]{"cid", "city", "adminArea", "country", "lat", "lon", "timeZone"}) json.put(field, city.get(field));
        json.put("isTop", false);
        return json;
    }

    private static JSONObject cityAnswer() {
        JSONObject body = new JSONObject(true);
        body.put("status", 200);
        body.put("success", true);
        return body;
    }

    /**
     * With lat and lon the nearest city; else (a local server sees no client location) the
     * capital of the region the language names, e.g. zh-CN → Beijing, en-GB → London.
     */
    private void locate(Req req) throws IOException {
        Map<String, String> found = null;
        if (!req.param("lat").isEmpty() && !req.param("lon").isEmpty()) {
            double lat = Double.parseDouble(req.param("lat"));
            double lon = Double.parseDouble(req.param("lon"));
            double best = Double.MAX_VALUE;
            for (Map<String, String> city : cities) {
                double dLat = lat - Double.parseDouble(city.get("lat"));
                double dLon = (lon - Double.parseDouble(city.get("lon"))) * Math.cos(Math.toRadians(lat));
                if (dLat * dLat + dLon * dLon < best) {
                    best = dLat * dLat + dLon * dLon;
                    found = city;
                }
            }
        } else {
            String lang = req.param("lang").isEmpty() ? String.valueOf(req.header("i-lang")) : req.param("lang");
            Locale locale = Locale.forLanguageTag(lang);
            String region = !locale.getCountry().isEmpty() ? locale.getCountry() : locale.getLanguage().equals("zh") ? "CN" : "US";
            for (Map<String, String> city : cities) {
                if (city.get("countryCode").equals(region) && city.get("capital").equals("1")) found = city;
            }
            if (found == null) found = cities.stream().filter(city -> city.get("countryCode").equals("US")).findFirst().get();
        }
        JSONObject body = cityAnswer();
        body.put("city", cityJson(found));
        AppServer.bare(req, body);
    }

    private void searchCities(Req req) throws IOException {
        String key = ApiError.require(req, "searchkey").toLowerCase(Locale.ROOT);
        JSONArray list = new JSONArray();
        for (Map<String, String> city : cities) {
            if ((city.get("city") + "," + city.get("adminArea") + "," + city.get("country")).toLowerCase(Locale.ROOT).contains(key)) {
                list.add(cityJson(city));
            }
        }
        JSONObject body = cityAnswer();
        body.put("cities", list);
        AppServer.bare(req, body);
    }

    /**
     * Seven days for the city, the same all day: temperatures from latitude and season, the rest
     * from a generator seeded by city and date. A stand-in, not a forecast.
     */
    private void forecast(Req req) throws IOException {
        String cid = ApiError.require(req, "cid");
        Map<String, String> city = cities.stream().filter(each -> each.get("cid").equals(cid)).findFirst().orElse(null);
        if (city == null) {
            JSONObject body = new JSONObject();
            body.put("status", 404);
            body.put("success", false);
            AppServer.bare(req, body);
            return;
        }
        double lat = Double.parseDouble(city.get("lat"));
        ZoneId zone = ZoneId.of(city.get("timeZone"));
        LocalDate today = LocalDate.now(zone);
        String[] codes = {"100", "101", "103", "104", "305", "306", "400"};
        JSONArray items = new JSONArray();
        for (int day = 0; day < 7; day++) {
            LocalDate date = today.plusDays(day);
            Random random = new Random((cid + date).hashCode());
            // warmest in July north of the equator, in January south of it
            double season = Math.cos(Math.toRadians((date.getDayOfYear() - 196) * 360.0 / 365)) * (lat >= 0 ? 1 : -1);
            int mean = (int) Math.round(30 - Math.abs(lat) * 0.35 + season * Math.abs(lat) * 0.18) + random.nextInt(5) - 2;
            JSONObject item = new JSONObject(true);
            item.put("time", date.atStartOfDay(zone).toInstant().toEpochMilli());
            item.put("tmpMin", String.valueOf(mean - 4 - random.nextInt(3)));
            item.put("tmpMax", String.valueOf(mean + 4 + random.nextInt(3)));
            item.put("conditionCode", codes[random.nextInt(codes.length)]);
            item.put("windScale", String.valueOf(1 + random.nextInt(5)));
            item.put("humidity", String.valueOf(40 + random.nextInt(50)));
            item.put("pressure", String.valueOf(1000 + random.nextInt(25)));
            items.add(item);
        }
        JSONObject forecast = new JSONObject(true);
        forecast.put("cid", cid);
        forecast.put("updateTime", System.currentTimeMillis());
        forecast.put("updateIntervalMills", 3 * 3600 * 1000);
        forecast.put("items", items);
        JSONObject body = new JSONObject();
        body.put("forecast", forecast);
        AppServer.bare(req, body);
    }

    // ---- app version and suggestions

    /** Update required when the app's major version is below minMajorVersion. */
    private void appVersion(Req req) throws IOException {
        JSONObject data = new JSONObject(true);
        data.put("latestVersion", version.getString("latestVersion"));
        data.put("forceUpdate", !req.param("majorVersion").isEmpty() && parseInt(req.param("majorVersion")) < version.getIntValue("minMajorVersion"));
        data.put("downloadUrl", req.base() + version.getString("downloadUrl"));
        data.put("desc", version.getJSONArray("desc"));
        AppServer.ok(req, data);
    }

    /**
     * The package the version check offers: a stand-in body, as no build of the app is shipped.
     * A ranged request (the downloader asks "bytes=0-" first) gets 206 and the whole body, as a
     * file host answers.
     */
    private void appPackage(Req req) throws IOException {
        byte[] body = "stand-in package".getBytes(StandardCharsets.UTF_8);
        boolean ranged = req.exchange.getRequestHeaders().getFirst("Range") != null;
        if (ranged) req.exchange.getResponseHeaders().set("Content-Range", "bytes 0-" + (body.length - 1) + "/" + body.length);
        AppServer.send(req.exchange, ranged ? 206 : 200, "application/vnd.android.package-archive", body);
    }

    private List<String> suggest(String query) {
        String key = query.trim().toLowerCase(Locale.ROOT);
        return key.isEmpty() ? List.of() : words.stream().map(String::trim)
                .filter(word -> word.startsWith(key) && !word.equals(key)).limit(8).collect(Collectors.toList());
    }

    /** [query, [suggestions]], as the Google suggestion service answers. */
    private void googleSuggestions(Req req) throws IOException {
        String query = req.param("q");
        AppServer.bare(req, new Object[]{query, suggest(query)});
    }

    /** cb({q, p, s}); as the Baidu suggestion service answers (no callback name: "(...);"). */
    private void baiduSuggestions(Req req) throws IOException {
        String query = req.param("wd");
        JSONObject data = new JSONObject(true);
        data.put("q", query);
        data.put("p", false);
        data.put("s", suggest(query));
        byte[] body = (req.param("cb") + "(" + data.toJSONString() + ");").getBytes(StandardCharsets.UTF_8);
        AppServer.send(req.exchange, 200, "text/javascript; charset=utf-8", body);
    }

    // ---- images

    /**
     * Draws the images the catalogues point at, each one solid shape: /assets/wallpaper/&lt;imgId&gt;.jpg
     * (a full rectangle), /assets/icon/&lt;name&gt;.png (a rounded tile) and
     * /assets/weather/code_&lt;code&gt;.png (a disc). Each image has a colour of its own: the n-th
     * image asked for takes a hue n golden-ratio turns round, which keeps the hues apart.
     */
    private void image(Req req) throws IOException {
        String[] parts = req.rest.split("/", 2);
        if (parts.length < 2) throw new ApiError(ApiError.NOT_FOUND, "no such image");
        String name = parts[1].replaceFirst("\\.(png|jpg)$", "");
        boolean wallpaper = parts[0].equals("wallpaper");
        if (wallpaper ? wallpapers.stream().noneMatch(each -> name.equals(((JSONObject) each).getString("imgId")))
                : !parts[0].equals("icon") && !parts[0].equals("weather")) {
            AppServer.send(req.exchange, 404, "text/plain", "no such image".getBytes());
            return;
        }
        Color colour;
        synchronized (imageNumbers) {
            colour = Color.getHSBColor(imageNumbers.computeIfAbsent(req.rest, rest -> imageNumbers.size()) * 0.618034f % 1, 0.55f, 0.75f);
        }
        int size = parts[0].equals("icon") ? 128 : 64;
        BufferedImage image = wallpaper ? new BufferedImage(540, 960, BufferedImage.TYPE_INT_RGB)
                : new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(colour);
        if (wallpaper) g.fillRect(0, 0, 540, 960);
        else if (parts[0].equals("icon")) g.fillRoundRect(0, 0, size, size, 28, 28);
        else g.fillOval(4, 4, size - 8, size - 8);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean jpg = req.rest.endsWith(".jpg");
        ImageIO.write(image, jpg ? "jpg" : "png", out);
        AppServer.send(req.exchange, 200, jpg ? "image/jpeg" : "image/png", out.toByteArray());
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "not a number: " + value);
        }
    }
}
