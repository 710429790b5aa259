/*
 * Adapts AuthUtils.runOnUiThread to the Executor interface as a singleton, letting future
 * callbacks run on the UI thread.
 */
package com.norsatix.android.auth.pccapi;

import java.util.concurrent.Executor;

import common.authflow.AuthUtils;

enum MainThreadExecutor implements Executor {
  INSTANCE;

  @Override
  public void execute(Runnable command) {
    AuthUtils.runOnUiThread(command);
  }

  @Override
  public String toString() {
    return "MainThreadExecutor";
  }

}
