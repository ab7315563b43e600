/*
 * Intercepts the first class_1087 local stored in class_332's method_51425 and swaps it for
 * whatever ItemIcons.swapFor returns for the drawn stack, keeping the stored model when that
 * returns null.
 */
package com.torrivio.haveasmoke.mixin.client;

import com.torrivio.haveasmoke.client.ItemIcons;

import net.minecraft.class_1087;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_332;
import net.minecraft.class_811;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_332.class)
public abstract class GuiGraphicsMixin {

    // Replaces the model stored for GUI item rendering with a flat icon when one is registered.
    @ModifyVariable(method = "method_51425(Lnet/minecraft/class_1309;Lnet/minecraft/class_1937;Lnet/minecraft/class_1799;IIII)V",
            at = @At(value = "STORE"), ordinal = 0)
    private class_1087 have_a_smoke$flatIcon(class_1087 model, class_1309 entity, class_1937 level, class_1799 stack, int x, int y, int seed, int guiOffset) {
        // The lookup depends only on the stack and the fixed context class_811.field_4317, so the
        // model just stored never influences which icon is chosen.
        class_1087 icon = ItemIcons.swapFor(stack, class_811.field_4317);
        return icon != null ? icon : model;
    }
}
