// Stand-in for Fabric API's PacketSender: where a handler could reply (unused here).
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
