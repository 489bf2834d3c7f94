package com.landelin.repositories.modernloyalty.service
