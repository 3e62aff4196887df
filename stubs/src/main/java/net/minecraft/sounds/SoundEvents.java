// Stand-in for Minecraft's sound events the mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent WOOD_HIT = new SoundEvent("block.wood.hit");
    public static final SoundEvent WOOD_PLACE = new SoundEvent("block.wood.place");
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = new SoundEvent("entity.experience_orb.pickup");
    public static final SoundEvent FURNACE_FIRE_CRACKLE = new SoundEvent("block.furnace.fire_crackle");
    public static final SoundEvent BUCKET_EMPTY = new SoundEvent("item.bucket.empty");
    public static final SoundEvent BUCKET_FILL = new SoundEvent("item.bucket.fill");
    public static final SoundEvent BOTTLE_FILL = new SoundEvent("item.bottle.fill");
    public static final SoundEvent BEEHIVE_SHEAR = new SoundEvent("block.beehive.shear");
    public static final SoundEvent CHEST_OPEN = new SoundEvent("block.chest.open");

    private SoundEvents() {
    }
}
