/*
 * Callback contract reporting either a task's result object or a failure message.
 */
package com.lanvitra.data;

public interface TaskHandler {
    void onTaskDone(Object taskResult);

    void onTaskFailed(String message);
}
