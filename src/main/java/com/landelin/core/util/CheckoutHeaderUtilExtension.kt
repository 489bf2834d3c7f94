package com.landelin.core.util
