// Stand-in for Discord's webhook endpoint.
package discord;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class DiscordStub {

    public static void main(String[] args) throws Exception
    {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange ->
        {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(body);
            // Any body without content gets 400 here; Discord also accepts embed-only messages.
            exchange.sendResponseHeaders(new JSONObject(body).optString("content").isEmpty() ? 400 : 204, -1);
            exchange.close();
        });
        server.start();
    }
}
