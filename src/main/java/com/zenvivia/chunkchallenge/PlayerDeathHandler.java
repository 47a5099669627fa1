/*
 * Resets the challenge when a player dies. Non-player deaths and deaths while no challenge is
 * active are ignored; otherwise the player gets a message, ChallengeManager resets, and borders
 * are widened and then cleared.
 */
package com.zenvivia.chunkchallenge;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class PlayerDeathHandler {
    public static void register() {
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            onPlayerDeath(entity, damageSource);
        });
    }

    private static void onPlayerDeath(class_1309 entity, class_1282 source) {
        if (entity instanceof class_3222 player) {
            ChallengeManager manager = ChallengeManager.getInstance();
            if (!manager.isChallengeActive()) {
                return;
            }

            player.method_7353(class_2561.method_43470("§cChallenge reset due to death."), false);
            MinecraftServer server = player.method_51469().method_8503();
            manager.resetChallenge(server.method_3738());
            server.method_3760().method_14571()
                .forEach(onlinePlayer -> PlayerBorderManager.getInstance().resetPlayerBorder(onlinePlayer));
            // The order matters: after the clear, resetPlayerBorder would create and store a fresh
            // border for each player.
            PlayerBorderManager.getInstance().clearAllBorders();
        }
    }
}
