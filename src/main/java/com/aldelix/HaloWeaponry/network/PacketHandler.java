/*
 * Builds the mod's one network channel, registers its eight message types on it, and offers two
 * send helpers that route messages through it. register must run before either helper, because
 * both read INSTANCE, which stays null until register assigns it. Five message types travel client
 * to server and three server to client. Each is registered with its buffer constructor as decoder,
 * its encode method as encoder and its handle method as consumer.
 */
package com.aldelix.HaloWeaponry.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {
    private static SimpleChannel INSTANCE;

    /**
     * id() hands out 0, 1, 2 and so on in call order, so AmmoSyncC2SPacket gets 0,
     * AmmoRemC2SPacket 1, and PlayShieldRegenSoundS2CPacket 7. Both sides build the ids from this
     * same registration sequence, so reordering or inserting a messageBuilder call renumbers every
     * later message.
     */
    private static int packetId = 0;
    private static int id() {
        return packetId++;
    }

    public static void register(){
        // Both acceptance predicates return true for any version string, so a peer reporting a
        // protocol other than "1.0" is still accepted.
        SimpleChannel net = NetworkRegistry.ChannelBuilder
                .named(new ResourceLocation("haloweaponry", "messages"))
                .networkProtocolVersion(() -> "1.0")
                .clientAcceptedVersions(s -> true)
                .serverAcceptedVersions(s -> true)
                .simpleChannel();

        INSTANCE = net; // Make it not null after creating it!!!

        net.messageBuilder(AmmoSyncC2SPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(AmmoSyncC2SPacket::new)
                .encoder(AmmoSyncC2SPacket::encode)
                .consumerMainThread(AmmoSyncC2SPacket::handle)
                .add();

        net.messageBuilder(AmmoRemC2SPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(AmmoRemC2SPacket::new)
                .encoder(AmmoRemC2SPacket::encode)
                .consumerMainThread(AmmoRemC2SPacket::handle)
                .add();

        net.messageBuilder(ReloadCooldownC2SPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ReloadCooldownC2SPacket::new)
                .encoder(ReloadCooldownC2SPacket::encode)
                .consumerMainThread(ReloadCooldownC2SPacket::handle)
                .add();

        net.messageBuilder(ReloadFuncC2SPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ReloadFuncC2SPacket::new)
                .encoder(ReloadFuncC2SPacket::encode)
                .consumerMainThread(ReloadFuncC2SPacket::handle)
                .add();

        net.messageBuilder(WorkbenchCraftC2SPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(WorkbenchCraftC2SPacket::new)
                .encoder(WorkbenchCraftC2SPacket::encode)
                .consumerMainThread(WorkbenchCraftC2SPacket::handle)
                .add();

        net.messageBuilder(ShieldsDataSyncS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ShieldsDataSyncS2CPacket::new)
                .encoder(ShieldsDataSyncS2CPacket::encode)
                .consumerMainThread(ShieldsDataSyncS2CPacket::handle)
                .add();

        net.messageBuilder(PlayShieldDownSoundS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(PlayShieldDownSoundS2CPacket::new)
                .encoder(PlayShieldDownSoundS2CPacket::encode)
                .consumerMainThread(PlayShieldDownSoundS2CPacket::handle)
                .add();

        net.messageBuilder(PlayShieldRegenSoundS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(PlayShieldRegenSoundS2CPacket::new)
                .encoder(PlayShieldRegenSoundS2CPacket::encode)
                .consumerMainThread(PlayShieldRegenSoundS2CPacket::handle)
                .add();
    }

    /**
     * Client-side send: the channel delivers the message to the server, where the consumer
     * registered for its class handles it.
     */
    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    /**
     * The PLAYER distributor target limits delivery to the given player's connection only.
     */
    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
