/*
 * Tests the network layer against BackendStandIn. It checks that the main screen's config request
 * lands in the MMKV settings. It also checks that a server error code and an unreachable server
 * both reach launchRequest's error callback as AppException. Finally, it checks that
 * DownLoadManager saves a file and reports its progress and size.
 */
package com.evvovia.aicartoon

import com.evvovia.aicartoon.net.AppException
import com.evvovia.aicartoon.net.apiService
import com.evvovia.aicartoon.net.download.DownLoadManager
import com.evvovia.aicartoon.net.download.OnDownLoadListener
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ui.vm.MainVM
import com.evvovia.aicartoon.ui.vm.userInfoFetchCoroutine
import com.evvovia.aicartoon.util.MMKVUtil
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendStandIn

/** The request path (Retrofit client, token header, envelope -> data or AppException) and downloads. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    @Before fun startServer() { BackendStandIn.start(); beforeTest() }
    @After fun stopServer() { BackendStandIn.stop(); afterTest() }

    @Test
    fun mainScreenLoadsTheAppConfigIntoSettings() {
        MMKVUtil.AppConfig.isFirstInstallApp = false
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waits until the stored QQ contact equals the server's value, then checks the phone from
        // the same response.
        waitFor("config") { MMKVUtil.AppConfig.contactQQ == BackendStandIn.settings.qq }
        assertEquals(BackendStandIn.settings.telephone, MMKVUtil.AppConfig.contactPhone)
        assertTrue(BackendStandIn.requests.contains("GET /api/config"))
    }

    @Test
    fun failedRequestsReachTheErrorCallbackAsAppException() {
        val errors = mutableListOf<AppException>()
        // A code other than 2000: no user behind the (empty) token.
        FlowExtensions.launchRequest(MainVM(), { userInfoFetchCoroutine() }, { error("no user expected") }, { errors += it })
        waitFor("server error") { errors.size == 1 }
        // With no logged-in user, the server answers with code 4011.
        assertEquals(4011, errors[0].errCode)
        // No server at all: a network error.
        BackendStandIn.stop()
        FlowExtensions.launchRequest(MainVM(), { userInfoFetchCoroutine() }, { error("no user expected") }, { errors += it })
        waitFor("network error") { errors.size == 2 }
        assertEquals(1001, errors[1].errCode)
    }

    @Test
    fun downLoadManagerWritesTheFileAndReportsSuccess() {
        // The icon URL comes from the server's first support icon, so the download is served by
        // BackendStandIn.
        val icon = runBlocking { apiService.getSupportIcons() }.data.first().image
        // A folder named by nanoTime keeps runs from reusing an earlier file.
        val dir = File(System.getProperty("java.io.tmpdir"), "dl-${System.nanoTime()}")
        var saved: String? = null
        var reported = 0L
        var finished = false
        DownLoadManager.downLoad("icon", icon, dir.path, "icon.png", false, object : OnDownLoadListener {
            override fun onDownLoadPrepare(key: String) {}
            // Only the last update counts: finished is true if it reported done at 100 percent.
            override fun onUpdate(key: String, progress: Int, current: Long, total: Long, done: Boolean) { finished = done && progress == 100 }
            override fun onDownLoadSuccess(key: String, path: String, total: Long) { saved = path; reported = total }
            // Rethrows any download error instead of recording it.
            override fun onDownLoadError(key: String, throwable: Throwable) = throw throwable
            override fun onDownLoadPause(key: String) {}
        })
        waitFor("download") { saved != null }
        val file = File(saved!!)
        assertEquals(File(dir, "icon.png"), file)
        // The size passed to onDownLoadSuccess must match the bytes on disk.
        assertEquals(file.length(), reported)
        assertTrue(finished)
        assertTrue(file.length() > 0)
    }
}
