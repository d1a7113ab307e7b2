// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.flowlevel.gui.logger;

/**
 * A view whose shown results the host can clear.
 */
public interface Clearable {

    void clear();
}
