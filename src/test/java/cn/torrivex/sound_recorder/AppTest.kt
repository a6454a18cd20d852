package cn.torrivex.sound_recorder

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import java.io.File
import java.time.Duration
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import cn.torrivex.sound_recorder.data.User
import cn.torrivex.sound_recorder.data.db.AppDatabase
import cn.torrivex.sound_recorder.data.repository.CalendarRepository_Factory
import cn.torrivex.sound_recorder.data.repository.SoundRecordRepository_Factory
import cn.torrivex.sound_recorder.data.repository.UserRepository_Factory
import cn.torrivex.sound_recorder.di.DatabaseModule
import cn.torrivex.sound_recorder.di.NetworkModule
import cn.torrivex.sound_recorder.ui.MainActivity
import cn.torrivex.sound_recorder.ui.file.adapter.FolderAdapter
import cn.torrivex.sound_recorder.viewmodel.CalendarViewModel_Factory
import cn.torrivex.sound_recorder.viewmodel.SoundRecordViewModel_Factory
import cn.torrivex.sound_recorder.viewmodel.UserViewModel
import cn.torrivex.sound_recorder.viewmodel.UserViewModel_Factory
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.services.FileDownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import org.greenrobot.eventbus.EventBus
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/**
 * Starts the server stand-in and builds the app's graph from DatabaseModule and NetworkModule
 * through the checked-in factories, as Hilt does. Plays the device's part where Robolectric does
 * less: its MediaStore ([DeviceMediaStore]), its running of started services ([idle]) and the
 * connection of FileDownloader's bound service.
 */
abstract class AppTest {
    /**
     * Set by startServer before every test, so each test talks to its own StandInServer.
     */
    lateinit var server: StandInServer
    private val database = DatabaseModule()
    private val network = NetworkModule()
    lateinit var db: AppDatabase

    @Before
    fun startServer() {
        // Installed before anything the test runs touches MediaStore, so those calls reach this
        // provider and not Robolectric's.
        DeviceMediaStore.install()
        // Registered before any start, so the starts idle() runs reuse the instance whose binder
        // FileDownloader connects to.
        bindToRealService(FileDownloadService.SeparateProcessService::class.java)
        server = StandInServer().start()
        server.useAsAppServers()
        // A new database for each test, closed again in stopServer.
        db = database.provideAppDatabase(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopServer() {
        // FileDownloader keeps its connection in static state, which outlives this test's service.
        FileDownloader.getImpl().unBindService()
        server.stop()
        db.close()
        // Clears AppDatabase's static INSTANCE after the close above, so no static field keeps
        // this test's database into the next one.
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // The screens of this test stay registered on the default bus; the next test gets a new one.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // FileProvider keeps the storage roots it found first in a static map, but each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Lazy: built on first use, after startServer has run, and shared by every view model of one
     * test.
     */
    private val service by lazy { network.provideDuoSoundRecorderService() }

    fun userViewModel() = UserViewModel_Factory.newInstance(
        SavedStateHandle(),
        UserRepository_Factory.newInstance(
            service, network.provideUpdateService(), network.provideDuoSoundRecorderLogService(), database.provideUserDao(db)
        )
    )

    fun soundRecordViewModel() = SoundRecordViewModel_Factory.newInstance(
        SavedStateHandle(),
        SoundRecordRepository_Factory.newInstance(service, database.provideSoundRecordDao(db), database.provideUserDao(db))
    )

    fun calendarViewModel() = CalendarViewModel_Factory.newInstance(
        SavedStateHandle(), CalendarRepository_Factory.newInstance(service, database.provideUserDao(db))
    )

    /**
     * Runs the DAO on the IO dispatcher, off the test's main thread, and blocks until it returns.
     */
    fun storedUsers(): List<User> = runBlocking(Dispatchers.IO) { database.provideUserDao(db).getUser() }

    /**
     * One live instance per service class, keyed by class name, as on a device; a destroyed
     * service is removed so its next start creates it anew.
     */
    private val services = HashMap<String, ServiceController<Service>>()
    /**
     * Grows with every start, so each start command gets a new id.
     */
    private var startId = 0

    /**
     * Runs the main looper and what Android does with started services, which Robolectric only
     * queues: a start runs the service's start command (creating it first), and stopService or
     * stopSelf destroys it. A start that names no service the manifest declares runs nothing.
     */
    fun idle() {
        val context = RuntimeEnvironment.getApplication()
        val app = shadowOf(context)
        while (true) {
            // Both steps repeat until nothing is queued, since looper work can start services and
            // a service's start can post looper work.
            shadowOf(Looper.getMainLooper()).idle()
            val started = app.nextStartedService
            val stopped = app.nextStoppedService
            if (started == null && stopped == null) return
            // A started intent is consumed even when the manifest declares no such service; it
            // just runs nothing.
            started?.takeIf { context.packageManager.resolveService(it, 0) != null }?.let { intent ->
                val name = intent.component!!.className
                @Suppress("UNCHECKED_CAST")
                val service = services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create() }
                service.withIntent(intent).startCommand(0, ++startId)
                // The service called stopSelf during this start, so it is destroyed at once and a
                // later start creates it again.
                if (shadowOf(service.get()).isStoppedBySelf) services.remove(name)!!.destroy()
            }
            // A stop for a service that is not running does nothing.
            stopped?.let { services.remove(it.component!!.className)?.destroy() }
        }
    }

    /** Robolectric connects no bound service: binding to [service] reaches the instance its starts run on. */
    private fun bindToRealService(service: Class<out Service>) {
        val app = RuntimeEnvironment.getApplication()
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildService(service).create() as ServiceController<Service>
        services[service.name] = controller
        // Every bindService to this component gets the binder of the instance kept in services.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, service), controller.get().onBind(Intent(app, service)))
    }

    fun tap(view: View) {
        view.performClick()
        idle()
    }

    fun Activity.click(id: Int) = tap(findViewById(id))

    fun tapInDialog(id: Int) = tap(ShadowDialog.getLatestDialog().findViewById(id))

    /** The folder sheet, once its rows are there. */
    fun sheet() = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.folder_rv).also { rv ->
        waitFor { (rv.adapter as? FolderAdapter)?.data?.isNotEmpty() == true }
    }

    fun RecyclerView.folder(name: String) = row((adapter as FolderAdapter).data.indexOfFirst { it.name == name })

    fun MainActivity.at() = findNavController(R.id.nav_host_container).currentDestination!!.id

    /** Shows the main screen's [tab], as its bottom bar does. */
    fun MainActivity.tab(tab: Int) = also {
        // Setting selectedItemId fires the bar's listener as a tap does.
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = tab
        idle()
    }

    /** Indexes [file] as the device's media scanner would. */
    fun indexAsScanner(file: File, mime: String, durationMs: Int) {
        // Given _data, DeviceMediaStore keeps the path as is, so the file is indexed where it
        // lies.
        RuntimeEnvironment.getApplication().contentResolver.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
            put(MediaStore.MediaColumns.DATA, file.path)
            put(MediaStore.MediaColumns.MIME_TYPE, mime)
            put(MediaStore.MediaColumns.DURATION, durationMs)
            put(MediaStore.MediaColumns.SIZE, file.length())
        })
    }

    /** MainActivity, started with intent by a user who consented to the privacy terms before. */
    fun startMain(intent: Intent? = null): MainActivity {
        // commit writes synchronously, so the flag is stored before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("duoRecorderSp", 0).edit()
            .putBoolean("isAgreePrivacy", true).commit()
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
    }

    /** Runs the main looper, with time passing on it, and the services until [done] holds. */
    fun waitFor(what: () -> Any? = { "" }, done: () -> Boolean) {
        // Twenty seconds of wall time; the failure message carries what(), empty by default.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            // Advances the looper's clock 10 ms so delayed posts come due; the sleep below lets
            // background threads move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("not in time: ${what()}")
    }

    /** Runs the main looper until [live] holds a value that [done] accepts. */
    fun <T> await(live: LiveData<T>, done: (T) -> Boolean = { true }): T {
        // A null value counts as not yet, so done only ever sees values.
        waitFor({ "last value ${live.value}" }) { live.value?.let(done) == true }
        // Not null here: waitFor returned only once the value was set.
        return live.value!!
    }

    /** Logs in by SMS code the way LoginPwdFragment builds its request. */
    fun login(vm: UserViewModel, phone: String = "13800000001"): User {
        // Kept to wait for a new result by identity, not one left from an earlier send.
        val sent = vm.loginSendResult.value
        vm.sendLoginSmsCode(phone)
        await(vm.loginSendResult) { it !== sent }
        // The code the server issued for this phone.
        val body = """{"phone":"$phone","verification_code":"${server.smsCode(phone)}"}"""
        vm.login(phone, body.toRequestBody("application/json".toMediaType()), true)
        return await(vm.user).also { assertNotNull(it.token) }
    }
}
