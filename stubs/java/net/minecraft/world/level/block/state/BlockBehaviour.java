// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

/** What every block shares; the stand-in's blocks have no behaviour of their own. */
public abstract class BlockBehaviour {
    /** How a block is built; the stand-in's blocks need no settings. */
    public static class Properties {
        public static Properties of() {
            return new Properties();
        }
    }
}
