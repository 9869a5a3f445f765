package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** The recovered code's hand-written coroutine state machines run on real kotlinx.coroutines. */
class StateMachineCoroutineTest {
    @Test
    fun deleteFileCoroutineRunsToItsEnd() {
        val file = File.createTempFile("whisper", ".m4a")
        assertTrue(file.exists())
        @Suppress("UNCHECKED_CAST")
        val block = DeleteFileCoroutine(file.path, null) as suspend CoroutineScope.() -> Unit
        runBlocking { launch(Dispatchers.IO, block = block).join() }
        assertFalse(file.exists())
    }
}
