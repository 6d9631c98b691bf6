/*
 * Declares the common drawables as extension properties on Res.drawable. Each one is backed by a
 * lazily built DrawableResource that pairs an id with a single resource item whose path sits under
 * MD. The collect function puts all three into a caller's map under their short names, which is
 * how the all-drawables lookup gets filled.
 */
package ai.brarivel.gbnbandung

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

private const val MD: String = "composeResources/ai.brarivel.gbnbandung/"

@OptIn(InternalResourceApi::class)
private val app_iconResource:
    DrawableResource by lazy { DrawableResource("drawable:app_icon",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/app_icon.png", -1, -1),
    )
) }

public val Res.drawable.app_icon: DrawableResource
  get() = app_iconResource

@OptIn(InternalResourceApi::class)
private val compose_multiplatformResource:
    DrawableResource by lazy { DrawableResource("drawable:compose_multiplatform",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/compose-multiplatform.xml", -1, -1),
    )
) }

public val Res.drawable.compose_multiplatform: DrawableResource
  get() = compose_multiplatformResource

@OptIn(InternalResourceApi::class)
private val logo_churchResource: DrawableResource by lazy {
      DrawableResource("drawable:logo_church", setOf(
        ResourceItem(setOf(), "${MD}drawable/logo_church.png", -1, -1),
    ))
    }

public val Res.drawable.logo_church: DrawableResource
  get() = logo_churchResource

/**
 * Each key is the resource id without its drawable: prefix. For example, id "drawable:app_icon" is
 * stored under "app_icon".
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("app_icon", Res.drawable.app_icon)
  map.put("compose_multiplatform", Res.drawable.compose_multiplatform)
  map.put("logo_church", Res.drawable.logo_church)
}
