// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.flowlevel.blocks.items;

import com.tenlevels.flowlevel.blocks.BlockItem;

/**
 * The block that starts a flow. It holds the test's description.
 */
public class FlowLevelStart extends BlockItem {
    private String m_testDesc;

    public FlowLevelStart(String testDesc) {
        m_testDesc = testDesc;
    }

    public String getTestDesc() {
        return m_testDesc;
    }
}
