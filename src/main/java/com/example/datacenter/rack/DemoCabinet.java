package com.example.datacenter.rack;

import net.neoforged.neoforge.items.ItemStackHandler;

/** A cabinet that can stand on show: its server bays, and whether it runs as a demo. */
public interface DemoCabinet {
    /**
     * These are the bays by slot index; a Rack has RackBlockEntity.BAYS of them.
     */
    ItemStackHandler getInventory();

    /**
     * The Rack marks itself changed here, so the flag is saved.
     */
    void setDemo(boolean demo);

    boolean isDemo();
}
