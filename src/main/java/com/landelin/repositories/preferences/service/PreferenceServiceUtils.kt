package com.landelin.repositories.preferences.service
