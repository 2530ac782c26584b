/*
 * Runs the whole app on the JVM to capture its first screen. main stores the screenshot path in a
 * system property, runs AppRun through JUnitCore, prints any failure traces and exits with 0 or 1.
 * AppRun starts androidx-startup and builds MainActivity. It then idles the main looper so queued
 * work can land, draws the decor view into a PNG, and prints the current destination and every
 * shown, non-blank text.
 */
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a phone would: MainActivity under Robolectric with the real MainApplication.
 * Prints the texts on screen and saves a screenshot (target/screenshot.png, or the first argument).
 */
object AppLauncher {
    @JvmStatic
    fun main(args: Array<String>) {
        // JUnitCore passes no arguments to a test class, so the path reaches AppRun as a system
        // property.
        System.setProperty("app.screenshot", File(args.firstOrNull() ?: "target/screenshot.png").absolutePath)
        val result = JUnitCore.runClasses(AppRun::class.java)
        result.failures.forEach { println(it.trace) }
        // The exit code lets a calling script tell a passing run from a failing one.
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRun {
    @Test
    fun run() {
        // The androidx-startup provider is started by hand under the app's authority, so its
        // initializers run before the activity is created.
        Robolectric.setupContentProvider(
            InitializationProvider::class.java,
            "com.quiz.test.fun.filter.thisorthat.headshake.choices.androidx-startup"
        )
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        try {
            controller.setup()
        } catch (e: Throwable) {
            // The screen stays where the failure left it; show that.
            println("The app stopped moving on: $e")
            // The run tries to reach the resumed, visible state anyway; runCatching stops a second
            // failure from ending the run.
            runCatching { controller.resume().visible() }
        }
        // Images load on background threads: give them a moment to arrive.
        repeat(10) {
            Thread.sleep(50)
            // idle runs whatever is queued on the main thread; a failure is printed and the loop
            // goes on.
            runCatching { shadowOf(Looper.getMainLooper()).idle() }.onFailure { println("The app stopped moving on: $it") }
        }
        val decor = controller.get().window.decorView
        // createBitmap rejects a width or height of 0, which a decor view that was never laid out
        // would give; 1 is used instead.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File(System.getProperty("app.screenshot")!!)
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // This prints the destination's label, or the destination itself when it has no label, or
        // null when there is none.
        println("Screen: ${controller.get().navController.currentDestination?.label ?: controller.get().navController.currentDestination}")
        printTexts(decor)
        println("Screenshot: $file")
    }

    private fun printTexts(view: View) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) {
            // A view with no id is printed as "-".
            val id = if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else "-"
            println("  [$id] ${view.text}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
