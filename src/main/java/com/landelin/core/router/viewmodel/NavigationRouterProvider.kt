package com.landelin.core.router.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.core.event.EventWrapper
import com.landelin.core.logger.Logger
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.router.RouterUtils
import com.landelin.core.router.repository.NavigationRouterRepository
import com.landelin.core.router.model.ShopNavigationModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Turns site paths and URLs (from deep links, content and redirects) into shop destinations and posts
 * each one, once, on [navigationEvents]. Category paths are checked against the category service;
 * a category it does not know becomes PageNotFound.
 */
class NavigationRouterProvider(
    private val ioDispatcher: CoroutineDispatcher,
    private val repository: NavigationRouterRepository,
    private val resourceProvider: ResourceProvider,
    private val performanceMonitor: ApplicationPerformanceMonitor,
) {
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    private val events = MutableLiveData<EventWrapper<ShopNavigationModel>>()

    fun navigationEvents(): LiveData<EventWrapper<ShopNavigationModel>> = events

    fun routeLiveData(): LiveData<EventWrapper<ShopNavigationModel>> = events

    fun navigate(path: String, args: Map<*, *>?) {
        scope.launch {
            val destination = runCatching { resolve(path, args) }
                .onFailure { Logger.error(TAG, "Unable to route $path: ${it.message}") }
                .getOrElse { ShopNavigationModel.PageNotFound(path) }
            events.postValue(EventWrapper(destination))
        }
    }

    /**
     * Routes [path]; the event also goes to [eventWrapperCallback] when one is given.
     */
    fun navigateTo(path: String, eventWrapperCallback: ((EventWrapper<ShopNavigationModel>) -> Unit)?) {
        if (eventWrapperCallback == null) {
            navigate(path, null)
            return
        }
        scope.launch {
            val destination = runCatching { resolve(path, null) }.getOrElse { ShopNavigationModel.PageNotFound(path) }
            val event = EventWrapper(destination)
            eventWrapperCallback(event)
            events.postValue(event)
        }
    }

    fun navigateTo(destination: String, args: Map<*, *>?, replace: Boolean = false) {
        navigate(destination, args)
    }

    /**
     * Routes a full URL, such as a search redirect.
     */
    fun navigateToUrl(url: String, args: Map<*, *>?) = navigate(url, args)

    private suspend fun resolve(rawPath: String, args: Map<*, *>?): ShopNavigationModel {
        val uri = Uri.parse(rawPath.trim())
        val isFullUrl = uri.scheme == "http" || uri.scheme == "https"
        val path = (if (isFullUrl || uri.scheme != null) uri.path else rawPath.substringBefore('?'))
            .orEmpty().trimEnd('/')
        val segments = path.removePrefix("/").split('/').filter { it.isNotEmpty() }
        val first = segments.firstOrNull()?.lowercase()
        return when {
            segments.isEmpty() -> if (isFullUrl && uri.query != null) ShopNavigationModel.FullUrlStaticPage(rawPath)
                else ShopNavigationModel.LandingPage
            first == "account" -> ShopNavigationModel.AccountPage
            first == "cart" -> ShopNavigationModel.CartPage
            first == "move" -> ShopNavigationModel.MovePage
            first == "discover" -> ShopNavigationModel.DiscoverPage
            first == "search" -> ShopNavigationModel.SearchPage
            first == "scheduler" -> ShopNavigationModel.SchedulerPage
            first == "release-calendar" -> ShopNavigationModel.ReleaseCalendarPage
            first == "scorecard" || first == "myscorecard" -> ShopNavigationModel.MyScoreCardPage
            first == "brand-activation" -> ShopNavigationModel.BrandActivationPage
            first == "nav" && segments.getOrNull(1) == "checkin" -> ShopNavigationModel.CheckInPage(queryOf(rawPath, "orderNumber").orEmpty(), queryOf(rawPath, "storeId").orEmpty())
            first == "p" && segments.size >= 2 ->
                ShopNavigationModel.ProductDetailPage(segments.last(), queryOf(rawPath, "sku"))
            first == "f" && segments.size >= 2 -> ShopNavigationModel.FamilyPage(
                searchTerm = RouterUtils.getSecondPathSegment(path),
                path = path,
                filterFacets = queryOf(rawPath, "filterFacets"),
                selectedSort = queryOf(rawPath, "sort"),
            )
            first == "c" && segments.size >= 2 -> {
                val category = repository.findCategory(segments.last())
                if (category != null) ShopNavigationModel.CategoryPage(path, args)
                else ShopNavigationModel.PageNotFound(path)
            }
            first == "s" && segments.size >= 2 -> ShopNavigationModel.StaticPage(path)
            isFullUrl -> ShopNavigationModel.FullUrlStaticPage(rawPath)
            else -> ShopNavigationModel.PageNotFound(path)
        }
    }

    private fun queryOf(rawPath: String, name: String): String? =
        runCatching { Uri.parse(rawPath).getQueryParameter(name) }.getOrNull()

    private companion object {
        const val TAG = "NavigationRouter"
    }
}
