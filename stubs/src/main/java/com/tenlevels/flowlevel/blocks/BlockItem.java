// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.flowlevel.blocks;

/**
 * One block of a flow, the sampler that makes a result.
 */
public class BlockItem {
}
