package com.landelin.scheduler;

public final class BuildConfig {
}
