/*
 * Exposes the camera's detached flag to mod code through a Mixin accessor, so it can be set
 * directly.
 */
package net.mcreator.createmobbed.mixin;

import net.minecraft.client.Camera;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Camera.class)
public interface CameraAccessor {

    @Accessor
    void setDetached(boolean detached);
}
