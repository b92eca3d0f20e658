// Stand-in for the game (client, integrated server, one op player) and for Mojang's and MineSkin's web services
// on 127.0.0.1:80 and :443; players are a folder's <name>.png files.
package example;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import com.mojang.brigadier.CommandDispatcher;
import com.sun.net.httpserver.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.command.v2.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.*;

public class Host {
    private static final Map<String, byte[]> routes = new HashMap<>();
    public class_3222 player = new class_3222();
    public final class_310 client = new class_310(new class_634(this::serverCommand));
    public int opLevel = 4;
    private final CommandDispatcher<class_2168> server = new CommandDispatcher<>();
    private final CommandDispatcher<Object> clientCommands = new CommandDispatcher<>();
    private final StringBuilder told = new StringBuilder();

    public Host(String name, Path skins) throws Exception {
        web(skins);
        // This pattern matches only the first class in each main or client list, whereas Fabric
        // Loader starts every listed entrypoint.
        Matcher m = Pattern.compile("\"(main|client)\": \\[\"([\\w.]+)").matcher(new String(Host.class.getResourceAsStream("/fabric.mod.json").readAllBytes()));
        while (m.find()) {
            Object entrypoint = Class.forName(m.group(2)).getDeclaredConstructor().newInstance();
            if (entrypoint instanceof ModInitializer main) main.onInitialize();
            if (entrypoint instanceof ClientModInitializer c) c.onInitializeClient();
        }
        GameProfile profile = new GameProfile(uuid(name), name);
        Path skin = skins.resolve(name + ".png");
        if (Files.exists(skin)) profile.getProperties().put("textures", new Property("textures", store(Files.readAllBytes(skin))));
        client.method_1562().players.put(name, new class_640(profile));
        client.field_1724 = new class_746();
        // Listeners get null registry access and environment here; Fabric passes real objects.
        CommandRegistrationCallback.EVENT.listeners.forEach(l -> l.register(server, null, null));
        ClientCommandRegistrationCallback.EVENT.listeners.forEach(l -> l.register(clientCommands, null));
    }

    void serverCommand(String command) {
        try {
            server.execute(command, new class_2168(player, opLevel, s -> told.append(s + "\n")));
        } catch (Exception e) {
            told.append(e.getMessage() + "\n");
        }
    }

    public String run(String line) {
        // Queued client tasks run only when a line arrives, not every frame as in the game.
        for (Runnable task; (task = client.tasks.poll()) != null; ) task.run();
        String[] a = line.split(" ");
        class_437 screen = client.field_1755;
        try {
            switch (a[0]) {
                case "inv" -> player.method_31548().field_7547.forEach(s -> told.append(s + "\n"));
                case "key" -> {
                    int code = Integer.parseInt(a[1]);
                    if (screen != null) screen.method_25404(code, 0, 0);
                    else class_304.method_1420(class_3675.class_307.field_1668.method_1447(code));
                    // Fabric fires END_CLIENT_TICK every tick; here it fires once per key line.
                    ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> l.onEndTick(client));
                }
                case "click" -> screen.method_25402(Integer.parseInt(a[1]), Integer.parseInt(a[2]), 0);
                case "drag" -> screen.method_25403(Integer.parseInt(a[1]), Integer.parseInt(a[2]), 0, 0, 0);
                case "type" -> line.substring(5).chars().forEach(c -> screen.method_25400((char) c, 0));
                case "esc" -> screen.method_25404(256, 0, 0);
                case "shot" -> {
                    BufferedImage image = new BufferedImage(854, 480, BufferedImage.TYPE_INT_ARGB);
                    screen.method_25394(new class_332(image), 0, 0, 0);
                    ImageIO.write(image, "png", new File(a[1]));
                }
                default -> {
                    try {
                        clientCommands.execute(line.substring(1), client);
                    } catch (Exception e) {
                        serverCommand(line.substring(1));
                    }
                }
            }
        } catch (Exception e) {
            told.append(e + "\n");
        }
        if (client.field_1755 != screen) told.append("Screen: " + client.field_1755 + "\n");
        String out = told.toString();
        told.setLength(0);
        return out;
    }

    public static UUID uuid(String name) { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }

    static String store(byte[] png) throws Exception {
        String hash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(png));
        routes.put("/texture/" + hash, png);
        return Base64.getEncoder().encodeToString(("{\"textures\":{\"SKIN\":{\"url\":\"http://textures.minecraft.net/texture/" + hash + "\"}}}").getBytes());
    }

    static synchronized void web(Path skins) throws Exception {
        for (File file : skins.toFile().listFiles((dir, n) -> n.endsWith(".png"))) {
            String name = file.getName().replace(".png", ""), id = uuid(name).toString().replace("-", ""), json = "{\"id\":\"" + id + "\",\"name\":\"" + name + "\"";
            routes.put("/users/profiles/minecraft/" + name, (json + "}").getBytes());
            routes.put("/session/minecraft/profile/" + id, (json + ",\"properties\":[{\"name\":\"textures\",\"value\":\"" + store(Files.readAllBytes(file.toPath())) + "\"}]}").getBytes());
        }
        if (System.getProperty("javax.net.ssl.keyStore") != null) return;
        System.setProperty("javax.net.ssl.keyStore", System.getProperty("javax.net.ssl.trustStore"));
        System.setProperty("javax.net.ssl.keyStorePassword", "stubpass");
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        for (HttpServer s : List.of(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0), https)) {
            s.createContext("/", Host::answer);
            s.start();
        }
    }

    static synchronized void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replace("-", "");
        byte[] body = routes.get(path);
        if (path.equals("/v2/generate")) try {
            String form = new String(exchange.getRequestBody().readAllBytes(), "ISO-8859-1");
            byte[] png = form.substring(form.indexOf("\r\n\r\n") + 4, form.lastIndexOf("\r\n--")).getBytes("ISO-8859-1");
            if (form.contains("name=\"file\"") && ImageIO.read(new ByteArrayInputStream(png)) != null)
                body = ("{\"skin\":{\"texture\":{\"data\":{\"value\":\"" + store(png) + "\"}}}}").getBytes();
        } catch (Exception e) {
        }
        int status = body != null ? 200 : path.equals("/v2/generate") ? 400 : 404;
        if (body == null) body = (status == 400 ? "{\"errors\":[{\"message\":\"Invalid image file\"}]}" : "").getBytes();
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host(args[0], Path.of(args[1]));
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> System.out.print(host.run(line)));
        System.exit(0);
    }
}
