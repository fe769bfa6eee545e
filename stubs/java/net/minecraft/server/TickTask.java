// Stand-in for Minecraft 1.21.1's net.minecraft.server.TickTask (Minecraft is not served by Maven Central).
package net.minecraft.server;

/** Work for the server thread, due at a tick. */
public class TickTask implements Runnable {
    private final int tick;
    private final Runnable runnable;

    public TickTask(int tick, Runnable runnable) {
        this.tick = tick;
        this.runnable = runnable;
    }

    public int getTick() {
        return tick;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
