package learn.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's servers, which cannot be reached here: the app config, the video list,
 * the daily-image archive (HPImageArchive.aspx?format=js&idx=I&n=N: n images from index idx) and
 * the news list (.../BBM54PGAwangning/OFFSET-COUNT.html: that slice, as artiList({...})). It
 * answers from its data files (data/ next to this file) on a free loopback port; any other path
 * is served as a file of that folder. "{host}" in a JSON answer becomes this server's address.
 * start() runs it and points the system property learn.server at it.
 */
public class LearnServer implements HttpHandler {

    public static final File DATA = new File("stubs/learn/server/data");
    private static final Pattern NEWS = Pattern.compile("/touch/reconstruct/article/list/BBM54PGAwangning/(\\d+)-(\\d+)\\.html");

    private final File root;
    private final HttpServer server;

    private LearnServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /**
     * Serves the files of root (DATA, or a test's own folder) and sets learn.server to it.
     */
    public static LearnServer start(File root) throws IOException {
        LearnServer server = new LearnServer(root);
        System.setProperty("learn.server", "http://127.0.0.1:" + server.server.getAddress().getPort());
        return server;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        Matcher news = NEWS.matcher(path);
        String json = null;
        if (path.equals("/HPImageArchive.aspx") && "js".equals(parameter(query, "format", null))) {
            json = "{\"images\":" + slice("archive.json", Integer.parseInt(parameter(query, "idx", "0")),
                    Integer.parseInt(parameter(query, "n", "1"))) + "}";
        } else if (news.matches()) {
            json = "artiList({\"BBM54PGAwangning\":" + slice("news.json", Integer.parseInt(news.group(1)),
                    Integer.parseInt(news.group(2))) + "})";
        } else if (path.endsWith(".json")) {
            json = read(file(path));
        }
        byte[] body;
        if (json != null) {
            body = json.replace("{host}", exchange.getRequestHeaders().getFirst("Host")).getBytes(StandardCharsets.UTF_8);
        } else {
            File file = file(path);
            body = file == null ? null : Files.readAllBytes(file.toPath());
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The file at this path inside the data folder, or null.
     */
    private File file(String path) throws IOException {
        File file = new File(root, path).getCanonicalFile();
        return file.isFile() && file.getPath().startsWith(root.getCanonicalPath()) ? file : null;
    }

    private String read(File file) throws IOException {
        return file == null ? null : new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * count entries of the data file's list, from index from.
     */
    private String slice(String name, int from, int count) throws IOException {
        JsonArray all = new JsonParser().parse(read(new File(root, name))).getAsJsonArray();
        JsonArray part = new JsonArray();
        for (int i = from; i < from + count && i < all.size(); i++) {
            part.add(all.get(i));
        }
        return part.toString();
    }

    private static String parameter(String query, String name, String fallback) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return fallback;
    }
}
