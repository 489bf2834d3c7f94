/*
 * Builds a notification injector from two dependency providers and uses it to fill a
 * MessageService's analytics manager and performance monitor. Callers get a Builder, set both
 * public provider fields directly, then call build, which rejects a missing provider before
 * creating NotificationComponentImpl. inject reads both values from the providers on every call,
 * so nothing is cached between services.
 */
package com.landelin.notifications.di;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.analytics.di.AnalyticsDependencyProvider;
import com.landelin.core.di.CoreDependencyProvider;
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor;
import com.landelin.notifications.MessageService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerNotificationComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public AnalyticsDependencyProvider analyticsProvider;

    public CoreDependencyProvider coreProvider;

    /**
     * checkBuilderRequirement throws IllegalStateException while a provider field is still null,
     * checking analytics before core, so both must be assigned before build.
     */
    public final NotificationComponent build() {
      Preconditions.checkBuilderRequirement(this.analyticsProvider, AnalyticsDependencyProvider.class);
      Preconditions.checkBuilderRequirement(this.coreProvider, CoreDependencyProvider.class);
      return new NotificationComponentImpl(this.analyticsProvider, this.coreProvider);
    }
  }

  public static final class NotificationComponentImpl implements NotificationComponent  {
    public final AnalyticsDependencyProvider analyticsProvider;

    public final CoreDependencyProvider coreProvider;

    public NotificationComponentImpl(AnalyticsDependencyProvider analyticsProvider,
        CoreDependencyProvider coreProvider) {
      this.analyticsProvider = analyticsProvider;
      this.coreProvider = coreProvider;
    }

    @Override
    public void inject(MessageService service) {
      AnalyticsManager analyticsManager = analyticsProvider.getAnalyticsManager();
      // A null from either provider makes injection throw NullPointerException; the analytics
      // manager is set before the monitor is fetched, so a failure on the monitor leaves the
      // analytics field already assigned.
      Preconditions.checkNotNullFromComponent(analyticsManager);
      service.analyticsManager = analyticsManager;
      ApplicationPerformanceMonitor performanceMonitor = coreProvider.getPerformanceMonitor();
      Preconditions.checkNotNullFromComponent(performanceMonitor);
      service.performanceMonitor = performanceMonitor;
    }
  }
}
