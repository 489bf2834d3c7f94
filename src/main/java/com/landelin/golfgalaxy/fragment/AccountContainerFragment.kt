package com.landelin.golfgalaxy.fragment

import androidx.fragment.app.Fragment

/**
 * Container fragment for the account tab.
 */
class AccountContainerFragment : Fragment()
