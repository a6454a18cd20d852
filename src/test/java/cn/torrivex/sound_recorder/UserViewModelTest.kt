/*
 * Exercises UserViewModel against the test server and the database the base class provides: SMS
 * and password logins, reading and editing user info, and a token the server refuses. Each
 * request's outcome is observed by awaiting one of the view model's LiveData values. storedUsers()
 * shows what the database kept. UserChangedCounter subscribes to EventBus so the expiry test can
 * count Events.UserChanged posts.
 */
package cn.torrivex.sound_recorder

import cn.torrivex.sound_recorder.data.Events
import cn.torrivex.sound_recorder.data.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserViewModelTest : AppTest() {
    private val json = "application/json".toMediaType()

    @Test
    fun smsLoginStoresTheUserAndAWrongCodeIsRefused() {
        val vm = userViewModel()
        vm.sendLoginSmsCode("13800000002")
        // Awaiting loginSendResult makes sure the send has finished before the wrong-code login is
        // tried.
        await(vm.loginSendResult)
        // The last argument is true with this verification_code body and false with the password
        // bodies below. The code 000000x is expected to fail, so a toast appears and nothing is
        // stored.
        vm.login("13800000002", """{"phone":"13800000002","verification_code":"000000x"}""".toRequestBody(json), true)
        assertTrue(await(vm.toastLiveData).isNotEmpty())
        assertNull(vm.user.value)
        assertTrue(storedUsers().isEmpty())

        // A correct login after the refused one must leave exactly one stored user, whose token
        // and phone match the returned user.
        val user = login(vm, "13800000002")
        assertEquals(listOf(user.token), storedUsers().map { it.token })
        assertEquals("13800000002", storedUsers()[0].phone)
    }

    @Test
    fun passwordLoginAndAWrongPassword() {
        server.register("13800000003", "secret1")
        val vm = userViewModel()
        vm.login("13800000003", """{"phone":"13800000003","password":"wrong1"}""".toRequestBody(json), false)
        await(vm.toastLiveData)
        assertNull(vm.user.value)

        vm.login("13800000003", """{"phone":"13800000003","password":"secret1"}""".toRequestBody(json), false)
        assertEquals("13800000003", await(vm.user).phone)
        assertEquals(1, storedUsers().size)
    }

    @Test
    fun userInfoComesFromTheServerAndItsRoomCopy() {
        val vm = userViewModel()
        val user = login(vm)
        vm.getUser()
        assertEquals(user.token, await(vm.userInfo).token)

        vm.editUserInfo("Ann", "default")
        assertTrue(await(vm.editState))
        vm.getUserInfo()
        assertEquals("Ann", await(vm.userLatestInfo).userName)

        // The resulting map pairs the login flag with the option passed in, here 2.
        vm.isLogin(2)
        val map = await(vm.isLoginValue)
        assertEquals(true, map["isLogin"])
        assertEquals(2, map["option"])
    }

    @Test
    fun anExpiredTokenClearsTheStoredUser() {
        val subscriber = UserChangedCounter()
        EventBus.getDefault().register(subscriber)
        try {
            // Runs on Dispatchers.IO because Room rejects queries on the main thread by default.
            // The stored token is "expired", which the capacity request must trigger clearing for.
            runBlocking(Dispatchers.IO) {
                db.userDao().insertUser(User(7, "13800000009", "x", "default", "expired", false, false, ""))
            }
            val vm = userViewModel()
            vm.getCloudCapacity()
            await(vm.toastLiveData)
            assertTrue(storedUsers().isEmpty())
            assertEquals(1, subscriber.count)
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
    }
}

class UserChangedCounter {
    var count = 0

    @Subscribe
    fun on(event: Events.UserChanged) { count++ }
}
