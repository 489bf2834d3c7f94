package com.landelin.repositories.loyalty.service
