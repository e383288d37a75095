package com.dorvotec.dbtask;

/**
 * Called on the UI thread after the loading dialog is dismissed.
 */
public interface TaskCallback {
   /**
    * This method is called after a task completes its operation
    * @param result Result data, set this to the specific class if operation 
    * returns/needs additional variables.
    */
   void onTaskFinished(TaskResult result);
}
