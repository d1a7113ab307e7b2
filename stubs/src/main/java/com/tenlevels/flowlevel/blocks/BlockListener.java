// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.flowlevel.blocks;

/**
 * Told by the engine when a block starts, when its result occurs and when it stops.
 */
public interface BlockListener {

    void blockOccurred(BlockEvent e);

    void blockStarted(BlockEvent e);

    void blockStopped(BlockEvent e);
}
