// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.flowlevel.blocks.items;

import com.tenlevels.flowlevel.blocks.BlockItem;

/**
 * A block that marks the start of a segment of the flow. Its message is the segment's name.
 */
public abstract class AbstractSegmentMark extends BlockItem {
    private String m_message;

    public AbstractSegmentMark(String message) {
        m_message = message;
    }

    public String getMessage() {
        return m_message;
    }
}
