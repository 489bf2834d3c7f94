/*
 * Declares no navigation actions, and its private constructor prevents instances.
 */
package com.landelin.scheduler.fragment

class SchedulerQuestionFragmentDirections private constructor() {
  companion object {
  }
}
