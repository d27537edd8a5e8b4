// Stand-in for Forge's net.minecraftforge.entity.IEntityAdditionalSpawnData (not the real library): extra data sent when an entity spawns on clients.
package net.minecraftforge.entity;

import net.minecraft.network.FriendlyByteBuf;

public interface IEntityAdditionalSpawnData {
    void writeSpawnData(FriendlyByteBuf buffer);

    void readSpawnData(FriendlyByteBuf additionalData);
}
