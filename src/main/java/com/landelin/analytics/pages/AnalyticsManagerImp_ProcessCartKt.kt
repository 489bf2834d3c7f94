package com.landelin.analytics.pages
