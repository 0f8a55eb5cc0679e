package com.pelvefen.music.start

import java.io.File
import kotlin.system.exitProcess
import org.junit.runner.JUnitCore
import org.junit.runner.Request

/**
 * The start command: `mvn -q test-compile exec:java -Dexec.args="<music folder>"`. Runs StartRun
 * under Robolectric through JUnitCore, in Maven's JVM.
 */
object StartMain {
    const val FOLDER_PROPERTY = "start.folder"
    const val OUT_PROPERTY = "start.out"

    @JvmStatic
    fun main(args: Array<String>) {
        val folder = File(args.firstOrNull() ?: run {
            System.err.println("usage: StartMain <music folder>")
            exitProcess(2)
        })
        if (!folder.isDirectory) {
            System.err.println("not a folder: $folder")
            exitProcess(2)
        }
        System.setProperty(FOLDER_PROPERTY, folder.absolutePath)
        System.setProperty(OUT_PROPERTY, File("target/start").absolutePath)
        val result = JUnitCore().run(Request.aClass(StartRun::class.java))
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
