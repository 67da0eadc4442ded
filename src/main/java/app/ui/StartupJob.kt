/*
 * Runs the shared TrackListFetcher task manager's tasks, passing null.
 */
package app.ui

import app.download.TrackListFetcher

class StartupJob {
   suspend fun execute() {
      TrackListFetcher.taskManager.runTasks(null)
   }
}
