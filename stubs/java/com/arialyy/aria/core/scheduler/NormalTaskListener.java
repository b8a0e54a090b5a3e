/* Stand-in for the listener base class NormalTaskListener of the Aria download library: the
 * committed $$DownloadListenerProxy extends it, but the served Aria 3.8.16 calls that class
 * AptNormalTaskListener. This name only leads onto it, so Aria (which loads the proxy by name and
 * calls it through NormalTaskListenerInterface) reaches the proxy's callbacks. */
package com.arialyy.aria.core.scheduler;

import com.arialyy.aria.core.task.ITask;

public class NormalTaskListener<TASK extends ITask> extends AptNormalTaskListener<TASK> {
}
