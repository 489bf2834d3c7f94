package com.landelin.account.authenticated.landing.scorecard.points.model

/** A row of the points history screen: the state carries the mapped reward points. */
typealias PointsHistory = RewardPoint
