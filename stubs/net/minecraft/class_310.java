// Stand-in for Minecraft's MinecraftClient; execute() queues tasks for the render thread.
package net.minecraft;

import java.util.concurrent.*;

public class class_310 {
    private static class_310 instance;
    public final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
    public final class_327 field_1772 = new class_327();
    public class_746 field_1724;
    public class_437 field_1755;
    private final class_634 networkHandler;
    public class_310(class_634 networkHandler) { this.networkHandler = networkHandler; instance = this; }
    public static class_310 method_1551() { return instance; }
    public class_634 method_1562() { return networkHandler; }
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 427, 240);
    }
    /**
     * Always queues; the game runs the task at once when already on the render thread.
     */
    public void execute(Runnable task) { tasks.add(task); }
}
