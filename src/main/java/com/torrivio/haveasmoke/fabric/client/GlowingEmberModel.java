package com.torrivio.haveasmoke.fabric.client;

import com.torrivio.haveasmoke.HaveASmoke;
import com.torrivio.haveasmoke.client.HaveASmokeClient;

import java.util.Set;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.fabricmc.fabric.api.renderer.v1.RendererAccess;
import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.fabricmc.fabric.api.renderer.v1.model.ForwardingBakedModel;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5819;

/**
 * Wraps the lit cigarette and lit cigar inventory models so that their ember
 * quads (tint index 15) render with an emissive, diffuse-free material.
 */
public final class GlowingEmberModel extends ForwardingBakedModel {
    /**
     * Item ids, matched against the model id's path; only the "inventory" variant is wrapped.
     */
    private static final Set<class_2960> LIT = Set.of(
            HaveASmoke.id("lit_cigarette"),
            HaveASmoke.id("lit_cigar"));

    /**
     * Built once on first use and then shared by every wrapped model.
     */
    private static RenderMaterial glowing;

    private GlowingEmberModel(class_1087 wrapped) {
        this.wrapped = wrapped;
    }

    /** Wraps only the two lit inventory models; everything else passes through. */
    public static class_1087 wrapIfLit(class_1087 model, ModelModifier.AfterBake.Context context) {
        class_1091 id = context.topLevelId();
        boolean lit = id != null && id.comp_2876().equals("inventory") && LIT.contains(id.comp_2875());
        // Without a Renderer API implementation no material can be found, so the model is returned
        // unwrapped; this also means glowing() only runs with a renderer present.
        return lit && RendererAccess.INSTANCE.hasRenderer() ? new GlowingEmberModel(model) : model;
    }

    @Override
    public boolean isVanillaAdapter() {
        return false; // quads are transformed on emission
    }

    @Override
    public void emitItemQuads(class_1799 stack, Supplier<class_5819> randomSupplier, RenderContext context) {
        // Applies only to quads the wrapped model emits before the matching popTransform.
        context.pushTransform(quad -> {
            if (quad.colorIndex() == HaveASmokeClient.EMBER_TINT) {
                quad.material(glowing());
                // Tint index 15 only marks the ember quads; clear it so they
                // render untinted.
                quad.colorIndex(-1);
            }
            // Returning false would drop the quad.
            return true; // keep every quad
        });
        super.emitItemQuads(stack, randomSupplier, context);
        // Popped after emission so the transform does not leak into other items.
        context.popTransform();
    }

    private static RenderMaterial glowing() {
        if (glowing == null) {
            // Emissive and without diffuse shading, so the ember renders fully lit.
            glowing = RendererAccess.INSTANCE.getRenderer().materialFinder()
                    .emissive(true)
                    .disableDiffuse(true)
                    .find();
        }
        return glowing;
    }
}
