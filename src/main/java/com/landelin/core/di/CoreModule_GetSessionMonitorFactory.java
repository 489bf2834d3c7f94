/*
 * Dagger Factory for SessionMonitor; unlike the location translator factory, it holds no module or
 * provider fields and its constructor takes no arguments.
 */
package com.landelin.core.di;

import com.landelin.core.monitoring.SessionMonitor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoreModule_GetSessionMonitorFactory implements Factory<SessionMonitor> {
  @Override
  public final SessionMonitor get() {
    throw null;
  }
}
