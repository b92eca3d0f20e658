/*
 * Client entrypoint that opens the head editor screen from a key binding (K by default) or from
 * the client command /lanrevel-editor. It loads LanreVelConfig first, then registers the binding
 * and checks it at the end of every client tick. Both triggers go through openEditor, which does
 * nothing while client.field_1724 is null.
 */
package com.lanrevel.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class LanreVelClient implements ClientModInitializer {

    /**
     * Assigned once in onInitializeClient before the tick handler that reads it is registered.
     */
    private static class_304 openEditorKey;

    @Override
    public void onInitializeClient() {
        LanreVelConfig.load();
        openEditorKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.lanrevel.open_editor",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_K,
                "category.lanrevel"));

        // Checked once per client tick; the loop calls openEditor again for as long as method_1436
        // keeps returning true.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (openEditorKey.method_1436()) openEditor(client);
        });

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommandManager.literal("lanrevel-editor")
                        .executes(ctx -> {
                            // The command context is unused; the screen opens on the client
                            // instance from class_310.method_1551, and the command always returns
                            // 1.
                            openEditor(class_310.method_1551());
                            return 1;
                        })));
    }

    private static void openEditor(class_310 client) {
        // When client.field_1724 is null, no screen opens and no message is shown.
        if (client.field_1724 == null) return;
        client.method_1507(new HeadEditorScreen(class_2561.method_43470("Head Lab — Editor")));
    }
}
