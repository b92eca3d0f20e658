/*
 * Server command that gives the calling player skull items built from a pasted Value, a texture
 * URL or a bare hash. onInitialize registers /lanrevel give <input> for one item and /lanrevel
 * givemany <count> <input>, both gated by src.method_9259(2). Both end in give, which parses the
 * input with HeadTextures, builds the stack with HeadStacks, hands it to the player and reports a
 * shortened hash.
 */
package com.lanrevel;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Common entrypoint — command to give skulls built from any input. */
public class LanreVel implements ModInitializer {

    public static final String MOD_ID = "lanrevel";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // input is a greedyString and always the last argument, so it takes the rest of the line
        // including spaces. The argument type limits count to 1–64, so give never receives 0 or
        // more than 64 from givemany.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, env) ->
                dispatcher.register(class_2170.method_9247("lanrevel")
                        .requires(src -> src.method_9259(2))
                        .then(class_2170.method_9247("give")
                                .then(class_2170.method_9244("input", StringArgumentType.greedyString())
                                        .executes(ctx -> give(ctx, StringArgumentType.getString(ctx, "input"), 1))))
                        .then(class_2170.method_9247("givemany")
                                .then(class_2170.method_9244("count", IntegerArgumentType.integer(1, 64))
                                        .then(class_2170.method_9244("input", StringArgumentType.greedyString())
                                                .executes(ctx -> give(ctx,
                                                        StringArgumentType.getString(ctx, "input"),
                                                        IntegerArgumentType.getInteger(ctx, "count"))))))));
        LOGGER.info("Head Lab ready — /lanrevel give <Value|URL|hash>");
    }

    /**
     * Returns 0 on either failure and the item count on success; that value becomes the command's
     * result.
     */
    private static int give(CommandContext<class_2168> ctx, String input, int count) {
        class_2168 source = ctx.getSource();
        class_3222 player = source.method_44023();
        // A null means the source has no player, as the message says, so this case is rejected
        // before any parsing.
        if (player == null) {
            source.method_9213(class_2561.method_43470("This command must be run by a player."));
            return 0;
        }
        String hash = HeadTextures.parseToHash(input);
        // Blank input, non-hex text, URLs without texture/ and undecodable Values all end up here
        // with one shared message.
        if (hash == null) {
            source.method_9213(class_2561.method_43470(
                    "Unrecognized input. Provide a Value (base64), a texture URL "
                  + "(textures.minecraft.net/texture/…) or a bare hash."));
            return 0;
        }
        // The stack is built only after both checks pass, so nothing is given on failure.
        player.method_31548().method_7398(HeadStacks.fromHash(hash, count));

        // Hashes longer than 8 characters are cut to their first 8 plus an ellipsis; a
        // 64-character hash shows as 8 characters and "…". parseToHash only yields hashes of 32 or
        // more characters, so in practice the hash is always cut.
        String shortHash = hash.length() > 8 ? hash.substring(0, 8) + "…" : hash;
        // The hash in parentheses is appended as a separate child text styled with
        // class_124.field_1080; the message is supplied through a lambda.
        source.method_9226(() -> class_2561.method_43470("Gave " + count + "× player head ")
                .method_10852(class_2561.method_43470("(" + shortHash + ")").method_27692(class_124.field_1080)), false);
        return count;
    }
}
