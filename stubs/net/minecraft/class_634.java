// Stand-in for Minecraft's ClientPlayNetworkHandler.
package net.minecraft;

import java.util.*;
import java.util.function.Consumer;

public class class_634 {
    public final Map<String, class_640> players = new HashMap<>();
    private final Consumer<String> server;
    public class_634(Consumer<String> server) { this.server = server; }
    public class_640 method_2874(String name) { return players.get(name); }
    /**
     * Commands go to the consumer, not the network.
     */
    public void method_45730(String command) { server.accept(command); }
}
