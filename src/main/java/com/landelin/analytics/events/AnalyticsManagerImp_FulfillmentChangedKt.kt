package com.landelin.analytics.events
