// Stand-in for the offers server: answers a POST to /admin/json-earn-money.php with {"earnMoneylist":[...]},
// the JSON array of offers held in the file given when it starts. Run: java stubs/offers/OffersServer.java FILE PORT
package offers;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class OffersServer {
    public static HttpServer start(String file, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            byte[] body = new byte[0];
            int status = 404;
            if (exchange.getRequestMethod().equals("POST")
                    && exchange.getRequestURI().getPath().equals("/admin/json-earn-money.php")) {
                String offers = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
                body = ("{\"earnMoneylist\":" + offers + "}").getBytes(StandardCharsets.UTF_8);
                status = 200;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args[0], Integer.parseInt(args[1]));
        System.out.println("offers stand-in on 127.0.0.1:" + args[1] + ", serving " + args[0]);
    }
}
