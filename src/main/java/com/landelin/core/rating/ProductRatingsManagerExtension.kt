package com.landelin.core.rating
