// Stand-in for the ad library's backend (BuildConfig.BASE), the maker's ad server, which is not
// available. It serves on localhost, under /data/, the JSON files kept beside this file:
//   front.php?app_id=N  -> front_N.json: the ad configuration that LaunchSplash reads
//                          (flags, app_id, back_counter, list_counter, list_ad_type, and the slot
//                          lists banner, inter, reward_video, native, native_banner of entries
//                          adv_name/ad_key/view_id/apps)
//   back.php?view_id=N  -> back_N.json: one house ad (view_id, app_id, title, text, package, icon)
//   policy.json         -> policy.json: the "about", "disclaimer" and "privacy_policy" texts
//   icon_N.png          -> icon_N.png: the icon of house ad N, a plain solid-colour placeholder
// Anything else answers 404. Start from the project root after a build:
//   java -cp target/classes backend.BackendServer 8089
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class BackendServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File("stubs/backend"));
    }

    /**
     * Serves the files of dir on the loopback address; port 0 takes a free port.
     */
    public static HttpServer start(int port, final File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/data/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = file(dir, exchange.getRequestURI());
                byte[] body = file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    static File file(File dir, URI uri) {
        String name = uri.getPath().substring("/data/".length());
        String query = uri.getQuery() == null ? "" : uri.getQuery();
        if (name.equals("front.php") && query.matches("app_id=\\d+")) {
            return new File(dir, "front_" + query.substring("app_id=".length()) + ".json");
        } else if (name.equals("back.php") && query.matches("view_id=\\d+")) {
            return new File(dir, "back_" + query.substring("view_id=".length()) + ".json");
        } else if (name.equals("policy.json")) {
            return new File(dir, "policy.json");
        } else if (name.matches("icon_\\d+\\.png")) {
            return new File(dir, name);
        }
        return null;
    }
}
