package ai.brarivel.gbnbandung

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import java.io.File
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command, not a test: starts the stub backend and MainActivity in Robolectric as on a
 * first launch, prints the texts on the screen at each step and saves a PNG screenshot of each in target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun start() {
        launch(onboarded = false).use { scenario ->
            for ((step, text) in listOf("splash" to "Warta Jemaat", "onboarding" to "Selamat Datang")) {
                waitForText(text)
                val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
                    .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
                println("[$step] " + texts.joinToString(" | "))
                scenario.onActivity {
                    val view = it.window.decorView
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(bitmap))
                    File("target/screenshot-$step.png").outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
                }
                println("[$step] screenshot: target/screenshot-$step.png")
            }
        }
    }
}
