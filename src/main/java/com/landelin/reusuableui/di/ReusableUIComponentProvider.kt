package com.landelin.reusuableui.di

/**
 * Implemented by the Application: hands out the shared UI component. The screens reach it under
 * several names; all of them return [getReusableUiComponent].
 */
interface ReusableUIComponentProvider {
    fun getReusableUiComponent(): ReusableUIComponent

    val reusableUIComponent: ReusableUIComponent
        get() = getReusableUiComponent()

    fun reusableUIComponent(): ReusableUIComponent = getReusableUiComponent()

    fun provideReusableUIComponent(): ReusableUIComponent = getReusableUiComponent()

    fun component(): ReusableUIComponent = getReusableUiComponent()
}
