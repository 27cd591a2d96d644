// Stand-in for the YouTube Data API v3 server, which can't be reached here (see README): a small
// HTTP server on 127.0.0.1 that answers playlistItems and search over catalogue.tsv and serves the
// thumbnails that its answers name. Point the app's youtube.root setting at root().
package youtube;

import com.google.api.client.json.jackson2.JacksonFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class YouTubeServer {
    // Each row: playlist id ("-" for none), video id, title. A playlist's rows stand in its order.
    private final List<String[]> videos = new ArrayList<>();
    private final HttpServer server;

    public YouTubeServer(Path catalogue) throws IOException {
        for (String line : Files.readAllLines(catalogue, StandardCharsets.UTF_8))
            videos.add(line.split("\t"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/youtube/v3/playlistItems", this::playlistItems);
        server.createContext("/youtube/v3/search", this::search);
        server.createContext("/vi/", this::thumbnail);
        server.start();
    }

    public String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    // As on the real server, a deleted video keeps its place in a playlist, with no thumbnails.
    private void playlistItems(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        List<Object> items = new ArrayList<>();
        for (String[] video : videos)
            if (video[0].equals(query.get("playlistId")))
                items.add(map("kind", "youtube#playlistItem", "snippet", map("position", items.size(),
                        "title", video[2], "resourceId", map("kind", "youtube#video", "videoId", video[1]),
                        "thumbnails", video[2].equals("Deleted video") ? null : thumbnails(video[1]))));
        if (items.isEmpty())
            send(exchange, 404, map("error", map("code", 404,
                    "message", "No playlist has the id " + query.get("playlistId"))));
        else
            sendPage(exchange, query, "youtube#playlistItemListResponse", items);
    }

    // A video answers when its title holds every word of q.
    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        List<String> words = Arrays.asList(query.getOrDefault("q", "").toLowerCase().split("\\s+"));
        List<Object> items = new ArrayList<>();
        // Only videos answer in this stub, in catalogue order; the real search with no type given
        // also returns channels and playlists, ranked by relevance.
        for (String[] video : videos)
            if (Arrays.asList(video[2].toLowerCase().split("\\s+")).containsAll(words))
                items.add(map("kind", "youtube#searchResult", "id", map("kind", "youtube#video", "videoId", video[1]),
                        "snippet", map("title", video[2], "thumbnails", thumbnails(video[1]))));
        sendPage(exchange, query, "youtube#searchListResponse", items);
    }

    // A page holds maxResults items (5 unless asked); a page token is the index its page starts at.
    private void sendPage(HttpExchange exchange, Map<String, String> query, String kind, List<Object> items)
            throws IOException {
        // A pageToken that is not a number throws here, where the real server answers 400, and
        // maxResults is not capped at 50 as it is on the real server.
        int start = Integer.parseInt(query.getOrDefault("pageToken", "0"));
        int end = Math.min(items.size(), start + Integer.parseInt(query.getOrDefault("maxResults", "5")));
        Map<String, Object> response = map("kind", kind, "pageInfo", map("totalResults", items.size()),
                "items", items.subList(start, end));
        if (end < items.size())
            response.put("nextPageToken", String.valueOf(end));
        // As on the real server, fields keeps only the top-level names that it asks for.
        if (query.containsKey("fields"))
            response.keySet().retainAll(Arrays.asList(query.get("fields").replaceAll("\\([^)]*\\)", "").split(",")));
        send(exchange, 200, response);
    }

    private Map<String, Object> thumbnails(String videoId) {
        return map("default", map("url", root() + "vi/" + videoId + "/default.jpg", "width", 120, "height", 90));
    }

    // Each video's thumbnail is one solid colour of its own.
    private void thumbnail(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(exchange.getRequestURI().getPath().hashCode()));
        graphics.fillRect(0, 0, 120, 90);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(200, jpeg.size());
        exchange.getResponseBody().write(jpeg.toByteArray());
        exchange.close();
    }

    private static void send(HttpExchange exchange, int status, Map<String, Object> body) throws IOException {
        byte[] json = JacksonFactory.getDefaultInstance().toByteArray(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, json.length);
        exchange.getResponseBody().write(json);
        exchange.close();
    }

    /**
     * Parameters are read only by name, and part and key are never checked, whereas the real API
     * refuses a request that lacks part or credentials.
     */
    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null)
            for (String pair : raw.split("&")) {
                String[] nameAndValue = pair.split("=", 2);
                query.put(nameAndValue[0], URLDecoder.decode(nameAndValue.length > 1 ? nameAndValue[1] : "",
                        StandardCharsets.UTF_8));
            }
        return query;
    }

    private static Map<String, Object> map(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2)
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        return map;
    }
}
