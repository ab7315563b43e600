package com.torrivio.haveasmoke.mixin.client;

import com.torrivio.haveasmoke.smoking.Flicking;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** The attack key with a lit smoke in the main hand flicks it (see Flicking). */
@Mixin(Minecraft.class)
public abstract class MinecraftMixin {
    @Inject(method = "startAttack", at = @At("HEAD"))
    private void have_a_smoke$flick(CallbackInfoReturnable<Boolean> cir) {
        Flicking.attackPressed(Minecraft.getInstance().player);
    }
}
