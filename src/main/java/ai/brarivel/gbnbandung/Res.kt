/*
 * Resolves module-relative paths under this module's composeResources folder.
 */
package ai.brarivel.gbnbandung

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
object Res {
  /**
   * The path is relative to this module's resource folder. For example, "font/dmsans_bold.ttf"
   * reads "composeResources/ai.brarivel.gbnbandung/font/dmsans_bold.ttf".
   */
  suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/ai.brarivel.gbnbandung/" + path)

  /**
   * This uses the same prefix as readBytes but returns a URI string without reading the file.
   */
  fun getUri(path: String): String = getResourceUri("composeResources/ai.brarivel.gbnbandung/" + path)

  /**
   * These empty objects are receivers for the resource properties declared elsewhere, such as
   * Res.font.dmsans_bold.
   */
  public object array

  public object drawable

  public object font

  public object plurals

  public object string
}
