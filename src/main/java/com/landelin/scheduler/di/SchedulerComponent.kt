/*
 * Declares a singleton-scoped Dagger component whose seven methods perform members injection: each
 * takes one scheduler fragment and fills in its injected fields and methods from the component's
 * graph. The component lists no modules or dependencies, so it can only supply types that have
 * injectable constructors. Instances marked @Singleton are shared for as long as one component
 * instance lives.
 */
package com.landelin.scheduler.di

import com.landelin.scheduler.fragment.SchedulerConfirmationFragment
import com.landelin.scheduler.fragment.SchedulerContactInfoBottomSheetFragment
import com.landelin.scheduler.fragment.SchedulerDetailFragment
import com.landelin.scheduler.fragment.SchedulerQuestionFragment
import com.landelin.scheduler.fragment.SchedulerReviewFragment
import com.landelin.scheduler.fragment.SchedulerStoreServiceFragment
import com.landelin.scheduler.fragment.ServiceSchedulerFragment
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component
interface SchedulerComponent {

    /**
     * Call this before the fragment reads any injected member, or those members stay unset.
     */
    fun injectConfirmationFragment(fragment: SchedulerConfirmationFragment)

    fun injectQuestionFragment(fragment: SchedulerQuestionFragment)

    fun injectReviewFragment(fragment: SchedulerReviewFragment)

    fun injectStoreServiceFragment(fragment: SchedulerStoreServiceFragment)

    fun injectServiceSchedulerFragment(fragment: ServiceSchedulerFragment)

    fun injectContactInfoBottomSheetFragment(fragment: SchedulerContactInfoBottomSheetFragment)

    fun injectDetailFragment(fragment: SchedulerDetailFragment)

}
