/*
 * Turns scoping-key input into scope start and stop requests for whichever of the two scoped items
 * the player holds, with a sound on each change. While the key check holds, the SKEWER is tried
 * before the STALKER_RIFLE, and the matching startUsing runs on every event. Otherwise, at most
 * one active scope is asked to stop per event, again SKEWER first. The draw classes apply these
 * requests on their next overlay call.
 */
package com.aldelix.HaloWeaponry.items.scopes;

import com.aldelix.HaloWeaponry.items.ModItems;
import com.aldelix.HaloWeaponry.utils.KeyBinding;
import com.aldelix.HaloWeaponry.utils.ModSoundEvents;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class ScopeEvents {
    /**
     * Registered for client-side events only, because it reads Minecraft client state directly.
     */
    @Mod.EventBusSubscriber(modid = "haloweaponry", value = Dist.CLIENT)
    public static class ClientForgeEvents {
        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            if(KeyBinding.SCOPING_KEY.m_90857_()) {
                if(Minecraft.m_91087_().f_91074_.m_21055_(ModItems.SKEWER.get())) {
                    // The start sound is sent only while the scope is not yet flagged, because
                    // this handler runs again for each later key event while the key check stays
                    // true.
                    if (!DrawSkewerScope.getIsUsing()) {
                        BlockPos pos = new BlockPos(Minecraft.m_91087_().f_91074_.m_146903_(), Minecraft.m_91087_().f_91074_.m_146904_(), Minecraft.m_91087_().f_91074_.m_146907_());
                        Minecraft.m_91087_().f_91074_.f_19853_.m_5594_(Minecraft.m_91087_().f_91074_, pos, ModSoundEvents.START_SKEWER_SCOPE.get(), SoundSource.PLAYERS, 5F, 1F);
                    }
                    DrawSkewerScope.startUsing();
                } else if(Minecraft.m_91087_().f_91074_.m_21055_(ModItems.STALKER_RIFLE.get())) {
                    if (!DrawStalkerRifleScope.getIsUsing()) {
                        BlockPos pos = new BlockPos(Minecraft.m_91087_().f_91074_.m_146903_(), Minecraft.m_91087_().f_91074_.m_146904_(), Minecraft.m_91087_().f_91074_.m_146907_());
                        Minecraft.m_91087_().f_91074_.f_19853_.m_5594_(Minecraft.m_91087_().f_91074_, pos, ModSoundEvents.START_SKEWER_SCOPE.get(), SoundSource.PLAYERS, 5F, 1F);
                    }
                    DrawStalkerRifleScope.startUsing();
                }

            } else {
                // If both scopes are flagged, only the skewer one is stopped here; the stalker one
                // is left for a later key event.
                if(DrawSkewerScope.getIsUsing()) {
                    DrawSkewerScope.stopUsing();
                    BlockPos pos = new BlockPos(Minecraft.m_91087_().f_91074_.m_146903_(), Minecraft.m_91087_().f_91074_.m_146904_(), Minecraft.m_91087_().f_91074_.m_146907_());
                    Minecraft.m_91087_().f_91074_.f_19853_.m_5594_(Minecraft.m_91087_().f_91074_, pos, ModSoundEvents.STOP_SKEWER_SCOPE.get(), SoundSource.PLAYERS, 5F, 1F);
                } else if(DrawStalkerRifleScope.getIsUsing()) {
                    DrawStalkerRifleScope.stopUsing();
                    BlockPos pos = new BlockPos(Minecraft.m_91087_().f_91074_.m_146903_(), Minecraft.m_91087_().f_91074_.m_146904_(), Minecraft.m_91087_().f_91074_.m_146907_());
                    Minecraft.m_91087_().f_91074_.f_19853_.m_5594_(Minecraft.m_91087_().f_91074_, pos, ModSoundEvents.STOP_SKEWER_SCOPE.get(), SoundSource.PLAYERS, 5F, 1F);
                }
            }


        }
    }


}
