// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.flowlevel.blocks;

/**
 * Carries one block result from the engine to its listeners.
 */
public class BlockEvent {
    private BlockResult m_result;

    public BlockEvent(BlockResult result) {
        m_result = result;
    }

    public BlockResult getResult() {
        return m_result;
    }
}
