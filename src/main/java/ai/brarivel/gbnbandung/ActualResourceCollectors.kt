/*
 * Exposes lookup maps of the drawable, string, string-array, plural and font resources as
 * extension properties on Res, each backed by its own Kotlin lazy value that builds the map on
 * first access and returns the same map afterwards. The drawable, string and font maps are filled
 * by passing a new mutable map to a collector function, which puts each resource in under its key.
 * The actual modifier makes these this platform's side of matching expect declarations.
 */
package ai.brarivel.gbnbandung

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@OptIn(InternalResourceApi::class)
private val allDrawableResourcesLazy = lazy {
    mutableMapOf<String, DrawableResource>().apply {
        _collectCommonMainDrawable0Resources(this)
    }
}

public actual val Res.allDrawableResources: Map<String, DrawableResource>
    get() = allDrawableResourcesLazy.value

@OptIn(InternalResourceApi::class)
private val allStringResourcesLazy = lazy {
    mutableMapOf<String, StringResource>().apply {
        _collectCommonMainString0Resources(this)
    }
}

public actual val Res.allStringResources: Map<String, StringResource>
    get() = allStringResourcesLazy.value

/**
 * No collector is called here, so this map and the plural map below stay empty.
 */
private val allStringArrayResourcesLazy = lazy {
    mutableMapOf<String, StringArrayResource>()
}

public actual val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = allStringArrayResourcesLazy.value

private val allPluralStringResourcesLazy = lazy {
    mutableMapOf<String, PluralStringResource>()
}

public actual val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = allPluralStringResourcesLazy.value

@OptIn(InternalResourceApi::class)
private val allFontResourcesLazy = lazy {
    mutableMapOf<String, FontResource>().apply {
        _collectCommonMainFont0Resources(this)
    }
}

public actual val Res.allFontResources: Map<String, FontResource>
    get() = allFontResourcesLazy.value
