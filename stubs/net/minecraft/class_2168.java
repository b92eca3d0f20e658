// Stand-in for Minecraft's ServerCommandSource.
package net.minecraft;

import java.util.function.*;

public record class_2168(class_3222 method_44023, int level, Consumer<String> output) {
    public boolean method_9259(int level) { return this.level >= level; }
    public void method_9213(class_2561 message) { output.accept(message.getString()); }
    /**
     * Ignores broadcastToOps; the game also relays feedback to operators when it is true.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { output.accept(feedback.get().getString()); }
}
