// Stand-in for Minecraft's GameRules.
package net.minecraft.world.level;

/** A world's game rules; the stand-in has no /gamerule, so every rule keeps its default. */
public final class GameRules {
    public static final Key<BooleanValue> RULE_DAYLIGHT = new Key<>("doDaylightCycle", true);

    public boolean getBoolean(Key<BooleanValue> key) {
        return key.defaultValue;
    }

    /** A boolean rule's value type. */
    public static final class BooleanValue {}

    /** A rule's name and default. */
    public static final class Key<T> {
        private final String name;
        private final boolean defaultValue;

        private Key(String name, boolean defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
