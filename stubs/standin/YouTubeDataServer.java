/*
 * Stand-in for the YouTube Data API v3 server, which these machines can't reach: a small working
 * replacement for the one call the app makes, GET /youtube/v3/playlistItems, answered from
 * playlists.txt beside this file (one video a line: playlist id|video id|title). Every thumbnail
 * is default.jpg, served under /vi/<videoId>/default.jpg. Start it as the README says and point
 * the app at it with -Dyoutube.rootUrl=http://127.0.0.1:PORT/.
 */
package standin;

import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.PlaylistItemSnippet;
import com.google.api.services.youtube.model.ResourceId;
import com.google.api.services.youtube.model.Thumbnail;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YouTubeDataServer {
    public static HttpServer start(int port) throws IOException {
        final List<String[]> videos = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/standin/playlists.txt"))) {
            if (!line.isBlank()) {
                videos.add(line.split("\\|", 3));
            }
        }
        final byte[] thumbnail = Files.readAllBytes(Paths.get("stubs/standin/default.jpg"));
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final String root = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/youtube/v3/playlistItems", exchange -> {
            Map<String, String> query = new HashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String playlistId = query.get("playlistId");
            // This stub checks only that a key parameter is present. The real API also rejects
            // keys it does not recognise.
            if (!query.containsKey("key")) {
                sendError(exchange, 400, "The request is missing a valid API key.");
                return;
            }
            if (videos.stream().noneMatch(v -> v[0].equals(playlistId))) {
                sendError(exchange, 404, "The playlist identified with the request's playlistId parameter cannot be found.");
                return;
            }
            // Unlike the real API, this stub does not hold maxResults to 0–50. Entries past the
            // limit are dropped with no nextPageToken, so later pages cannot be fetched.
            long maxResults = Long.parseLong(query.getOrDefault("maxResults", "5"));
            List<PlaylistItem> items = new ArrayList<>();
            for (String[] v : videos) {
                if (v[0].equals(playlistId) && items.size() < maxResults) {
                    Thumbnail image = new Thumbnail().setUrl(root + "/vi/" + v[1] + "/default.jpg");
                    items.add(new PlaylistItem().setKind("youtube#playlistItem").setSnippet(new PlaylistItemSnippet()
                            .setPlaylistId(playlistId).setPosition((long) items.size()).setTitle(v[2])
                            .setResourceId(new ResourceId().setKind("youtube#video").setVideoId(v[1]))
                            .setThumbnails(new ThumbnailDetails().setDefault(image))));
                }
            }
            // This stub's reply lacks the pageInfo and etag fields the real API sends.
            PlaylistItemListResponse response = new PlaylistItemListResponse()
                    .setKind("youtube#playlistItemListResponse").setItems(items);
            send(exchange, 200, "application/json", JacksonFactory.getDefaultInstance().toString(response)
                    .getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/vi/", exchange -> send(exchange, 200, "image/jpeg", thumbnail));
        server.start();
        return server;
    }

    private static void sendError(HttpExchange exchange, int code, String message) throws IOException {
        String body = "{\"error\":{\"code\":" + code + ",\"message\":\"" + message + "\"}}";
        send(exchange, code, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(Integer.parseInt(args[0])).getAddress().getPort();
        System.out.println("YouTube Data API stand-in on http://127.0.0.1:" + port + "/");
    }
}
