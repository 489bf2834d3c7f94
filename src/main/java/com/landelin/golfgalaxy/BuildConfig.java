package com.landelin.golfgalaxy;

public final class BuildConfig {
}
