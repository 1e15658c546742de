// Stand-in for the maker's content and promotion server (not reachable here), for the tests and
// the start: a file server over stubs/server/data (relative to the working directory). GET of
// "<path>/X.zip" where the data folder has a folder "<path>/X" answers that folder zipped (entries
// "X/..."); GET of a file answers the file. POST appAdmin/index.php/api/setdownload with
// {"aId": "<package>"} counts a download and answers {"status":"ok","count":N}.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class PhotoAppServer {
    private static final File DATA = new File("stubs/server/data");
    private static final Pattern AID = Pattern.compile("\"aId\"\\s*:\\s*\"([^\"]*)\"");

    private final HttpServer server;
    private final Map<String, Integer> downloads = new ConcurrentHashMap<>();

    private PhotoAppServer(HttpServer server) {
        this.server = server;
    }

    public static PhotoAppServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            PhotoAppServer s = new PhotoAppServer(http);
            http.createContext("/", s::handle);
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public int downloads(String aId) {
        return downloads.getOrDefault(aId, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        if (ex.getRequestMethod().equals("POST") && path.equals("appAdmin/index.php/api/setdownload")) {
            Matcher m = AID.matcher(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) {
                answer(ex, 400, "text/plain", "no aId".getBytes(StandardCharsets.UTF_8));
                return;
            }
            int count = downloads.merge(m.group(1), 1, Integer::sum);
            answer(ex, 200, "application/json", ("{\"status\":\"ok\",\"count\":" + count + "}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        File file = new File(DATA, path);
        File dir = new File(DATA, path.replaceFirst("\\.zip$", ""));
        if (path.endsWith(".zip") && dir.isDirectory()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip(zip, dir, dir.getName() + "/");
            }
            answer(ex, 200, "application/zip", bytes.toByteArray());
        } else if (file.isFile()) {
            answer(ex, 200, type(file.getName()), Files.readAllBytes(file.toPath()));
        } else {
            answer(ex, 404, "text/plain", new byte[0]);
        }
    }

    private static void zip(ZipOutputStream zip, File dir, String prefix) throws IOException {
        zip.putNextEntry(new ZipEntry(prefix));
        zip.closeEntry();
        File[] files = dir.listFiles();
        Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) {
                zip(zip, f, prefix + f.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
    }

    private static String type(String name) {
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "json";
        switch (ext) {
            case "json": return "application/json";
            case "png": return "image/png";
            case "jpg": return "image/jpeg";
            case "txt": return "text/plain";
            default: return "application/octet-stream";
        }
    }

    private static void answer(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
