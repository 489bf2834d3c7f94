package com.landelin.shop.pdp.viewmodel

import com.landelin.core.base.BaseViewModel
import javax.inject.Inject

/**
 * The product customizer's view model, registered in the shop component's view-model map. No screen
 * of the tree reads a member of it yet, so it holds nothing beyond the base view model.
 */
class CustomProductViewModel @Inject constructor() : BaseViewModel()
