/*
 * Collects unrelated helpers on one class. The companion holds argument, state and index checks
 * that build their messages with LenientFormatter, two composition helpers that cache values and
 * rebuild them only when their inputs change, RSA key parsing and signature checking, and a
 * blocking fetch of an OpenID key. Instances hold only an integer type that selects the result of
 * zza, while the other interface methods ignore it. The companion keeps ready-made instances for
 * some types, so callers can pass a shared one as a callback.
 */
package app.util5

import app.binding.NoOpConsumer
import app.scroll.DecayFlingBehavior
import app.scroll.NumberText
import app.ui.UiLocals
import view.tree.ViewCallback
import app.challenge.completion.ViewLifecycleProperty
import app.challenge.completion.DialogViewLifecycleProperty
import app.challenge.completion.FragmentViewLifecycleProperty
import app.habit.migration.SpanUtils
import android.util.Base64
import android.view.View
import androidx.compose.runtime.a_2
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzql
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import java.io.Serializable
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import app.components.InstanceFactory
import app.components.DependencyContainer
import app.gesture.LocalThemeHandle
import app.gesture.ThemeHandle
import app.gesture.ThemeStateHolder
import app.gesture.ThemeStateHolderInit
import app.gesture.SaverDefaults
import motion.LayoutDensity
import app.modules.ModuleBuilder
import app.composition.ThemedContent
import app.composition.ContentLambdas
import app.holder.SaveHolderState
import app.holder.RestoreHolderState
import app.holder.ThemeHandleProvider
import app.holder.ProviderContent
import app.holder.ProviderRestart
import app.holder.CreateThemeHandleProvider
import app.locals.LocalProviders
import app.saving.StateSaver
import app.collection.PooledList
import app.collection.PooledSet
import app.collection.SlotDefaults
import app.fling.DensityDecayCalculator
import app.fling.FlingDefaults
import app.decay.DecaySpec
import app.decay.DecayAnimation
import app.flags.ThemeValues
import app.flags.FlagRegistry
import app.sdk.SdkSettings
import app.text.LenientFormatter

class AppUtils : InstanceFactory, ViewCallback, SuccessContinuation<Void?, Boolean>, ThemeValues {

    /**
     * Fixed at construction; zza branches on 13 and 14 and treats every other value alike.
     */
    val type: Int

    /**
     * The no-arg form sets type 9, which takes zza's default branch.
     */
    constructor() { type = 9; PooledList<Any?>(16); val emptySlots = SlotDefaults.emptySlots; PooledSet<Any?>() }
    constructor(type: Int) { this.type = type }

    companion object {
        var cachedKid: String? = null

        /**
         * Shared instances: 13 and 14 pick their own zza branches, while 5 and 15 fall to the
         * default branch.
         */
        val typeFive = AppUtils(5)
        val typeThirteen = AppUtils(13)
        val typeFourteen = AppUtils(14)
        val typeFifteen = AppUtils(15)

        /**
         * Remembers a saveable theme handle provider and exposes it to [content] through [LocalThemeHandle].
         */
        @JvmStatic
        fun RenderDetails(content: ThemedContent, composer: a_2, changed: Int) {
            // The state holder is read back from the saver and gets the current handle as its
            // parent on every pass, so it always points at the nearest enclosing handle.
            val composer2 = composer.q(674185128)
            if (composer2.A(changed and 1, (changed and 3) != 2)) {
                val keys = arrayOfNulls<Any>(1)
                val themeHandle = composer2.h(LocalThemeHandle) as ThemeHandle
                keys[0] = themeHandle
                composer2.K(-796079677)
                val stateHolder = SpanUtils.remember(arrayOfNulls<Any>(0), ThemeStateHolder.saver, ThemeStateHolderInit.instance, composer2, 3072, 4) as ThemeStateHolder
                stateHolder.parentHandle = composer2.h(LocalThemeHandle) as ThemeHandle
                composer2.T(false)
                val restore = RestoreHolderState(themeHandle, stateHolder)
                val autoSaver = SaverDefaults.autoSaver
                val saver = StateSaver(SaveHolderState.instance, restore)
                // The provider factory is rebuilt when either the handle or the state holder
                // differs from the last pass, or when the stored slot value is a_2.a_3.a;
                // otherwise the earlier factory is reused.
                val inputsChanged = composer2.m(themeHandle) or composer2.m(stateHolder)
                var factory = composer2.f()
                if (inputsChanged || factory === a_2.a_3.a) {
                    factory = CreateThemeHandleProvider(themeHandle, stateHolder)
                    composer2.C(factory)
                }
                // The current handle is the only key, and the result is published under
                // LocalThemeHandle, so content below sees this provider in place of the outer
                // handle.
                val provider = SpanUtils.remember(keys, saver, factory as () -> Any?, composer2, 0, 4) as ThemeHandleProvider
                LocalProviders.provide(LocalThemeHandle.provides(provider), ContentLambdas.remember(1863926504, ProviderContent(content, provider, 0), composer2), composer2, 56)
            } else {
                composer2.v()
            }
            // When a scope is returned, it gets a ProviderRestart holding the same content and
            // changed flags so the call can be repeated later.
            val scope = composer2.V()
            if (scope != null) {
                scope.d = ProviderRestart(content, changed)
            }
        }

        fun badPositionMessage(index: Int, size: Int, desc: String?): String {
            // The index is checked first, so a negative index with a negative size gives the index
            // message. Example: index 7, size 5, desc "index" gives "index (7) must not be greater
            // than size (5)".
            if (index < 0) {
                return LenientFormatter.format("%s (%s) must not be negative", desc, index)
            } else if (size < 0) {
                // A negative size is a caller error in its own right and throws at once instead of
                // returning a message.
                throw IllegalArgumentException(NumberText.withPrefix(size, "negative size: "))
            } else {
                return LenientFormatter.format("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
        }

        fun checkArgumentLong(value: Long, template: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(LenientFormatter.format(template, value))
            }
        }

        fun checkArgumentObject(arg: Any?, template: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(LenientFormatter.format(template, arg))
            }
        }

        fun checkArgumentInt(template: String?, arg: Int, expression: Boolean) {
            if (!expression) {
                val message: String = LenientFormatter.format(template, arg)
                throw IllegalArgumentException(message)
            }
        }

        fun checkArgumentString(message: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(message)
            }
        }

        fun checkArgumentBoolean(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        fun checkArgumentSerializable(expression: Boolean, template: String?, arg1: Serializable?, arg2: Any?) {
            if (!expression) {
                throw IllegalArgumentException(LenientFormatter.format(template, arg1, arg2))
            }
        }

        fun checkElementIndex(index: Int, size: Int) {
            val format: String
            // Valid indexes are 0 until size, so index equal to size fails. Example: index 4, size
            // 4 gives "index (4) must be less than size (4)". A negative size with a non-negative
            // index throws IllegalArgumentException rather than IndexOutOfBoundsException.
            if (index < 0 || index >= size) {
                if (index < 0) {
                    format = LenientFormatter.format("%s (%s) must not be negative", "index", index)
                } else if (size < 0) {
                    throw IllegalArgumentException(NumberText.withPrefix(size, "negative size: "))
                } else {
                    format = LenientFormatter.format("%s (%s) must be less than size (%s)", "index", index, size)
                }
                throw IndexOutOfBoundsException(format)
            }
        }

        fun checkNotNull(reference: Any?, message: String?) {
            if (reference == null) {
                // A null message becomes the text "null" through toString.
                throw NullPointerException(message.toString())
            }
        }

        fun checkPositionIndex(index: Int, size: Int) {
            // Unlike element indexes, a position may equal size, since it names a gap between
            // elements. Example: index 5 with size 5 passes.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionMessage(index, size, "index"))
            }
        }

        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                val badPositionMessage: String
                // Start is examined before end, so only one bound is reported. Example: start 5,
                // end 3, size 10 passes both bound checks and gives "end index (3) must not be
                // less than start index (5)".
                if (start < 0 || start > size) {
                    badPositionMessage = badPositionMessage(start, size, "start index")
                } else if (end < 0 || end > size) {
                    badPositionMessage = badPositionMessage(end, size, "end index")
                } else {
                    badPositionMessage = LenientFormatter.format("end index (%s) must not be less than start index (%s)", end, start)
                }
                throw IndexOutOfBoundsException(badPositionMessage)
            }
        }

        fun checkStateObject(arg: Any?, template: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(LenientFormatter.format(template, arg))
            }
        }

        fun checkStateString(message: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(message.toString())
            }
        }

        /**
         * Remembers a fling behaviour whose decay is derived from the current layout density.
         */
        fun rememberDensityInput(composer: a_2): DecayFlingBehavior {
            val factor = FlingDefaults.factor
            val density = composer.h(UiLocals.density) as LayoutDensity
            // The decay spec is rebuilt only when the density value changes or the slot holds
            // a_2.a_3.a, and the fling behaviour is rebuilt only when that decay object changes,
            // so a density change replaces both in turn.
            val changed: Boolean = composer.g(density.density)
            var decay = composer.f()
            val empty = a_2.a_3.a
            if (changed || decay === empty) {
                val calculator = DensityDecayCalculator(density)
                decay = DecaySpec(calculator)
                composer.C(decay)
            }
            val decayAnimation = decay as DecayAnimation
            val changed2: Boolean = composer.J(decayAnimation)
            var behavior = composer.f()
            if (changed2 || behavior === empty) {
                behavior = DecayFlingBehavior(decayAnimation)
                composer.C(behavior)
            }
            return behavior as DecayFlingBehavior
        }

        @Throws(InvalidKeySpecException::class)
        fun parsePublicKey(pubKeyString: String): PublicKey {
            // Strips line breaks and the PEM header and footer so only the Base64 body is left. It
            // is decoded with default flags and read as an X.509 RSA public key. Malformed Base64
            // makes the decoder throw IllegalArgumentException, and a bad key body throws
            // InvalidKeySpecException.
            val keyString: String = pubKeyString.replace("\n", "")
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
            return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(
                Base64.decode(keyString, 0)))
        }

        @Throws(MalformedURLException::class)
        fun fetchOpenIdKey(kid: String): String? {
            val result = Ref.ObjectRef<String?>()
            val url = URL("https", "www." + SdkSettings.domain, "/.well-known/oauth/openid/keys/")
            val lock = ReentrantLock()
            val condition: Condition = lock.newCondition()
            SdkSettings.executor().execute(OpenIdKeyFetchTask(
                url, result, kid, lock, condition
            ))
            // The caller blocks for at most five seconds while the task runs on the SDK executor.
            // Then it returns whatever the task has put in result, which is still null if nothing
            // was stored in time.
            lock.lock()
            try {
                condition.await(5000, TimeUnit.MILLISECONDS)
            } finally {
                lock.unlock()
            }
            return result.element
        }

        fun buildModule(block: (ModuleBuilder) -> Unit): ModuleBuilder {
            // The same builder passed to the block is returned, so the block's changes are kept in
            // the result.
            val builder = ModuleBuilder(0)
            block.invoke(builder)
            return builder
        }

        fun identityString(instance: Any): String {
            // Anonymous classes have an empty simple name, so their full class name is used
            // instead. The identity hash is printed as hex padded with zeros to at least seven
            // digits. Example: a class Foo with hash 0x1a2b gives "Foo@0001a2b".
            val simpleName = (if (instance.javaClass.isAnonymousClass) instance.javaClass.name else instance.javaClass.simpleName) + "@"
            return StringBuilder(simpleName).append(
                String.format("%07x", System.identityHashCode(instance))).toString()
        }

        fun verifySignature(publicKey: PublicKey, data: String, signature: String): Boolean {
            // The data is hashed as UTF-8 with SHA256withRSA, and the signature is decoded as
            // URL-safe Base64. Any exception, such as a bad key or malformed Base64, returns
            // false, so callers cannot tell a bad input from a signature mismatch.
            return try {
                val instance = Signature.getInstance("SHA256withRSA")
                instance.initVerify(publicKey)
                instance.update(data.toByteArray(Charsets.UTF_8))
                instance.verify(Base64.decode(signature, Base64.URL_SAFE))
            } catch (e: Exception) {
                false
            }
        }

        fun viewLifecycleProperty(fragment: Fragment, view: (View) -> Unit?, onViewDestroyed: NoOpConsumer): ViewLifecycleProperty<Any?> {
            // Dialog fragments get the dialog variant, and every other fragment gets the fragment
            // variant.
            return if (fragment is DialogFragment) {
                DialogViewLifecycleProperty(true, view, onViewDestroyed)
            } else {
                FragmentViewLifecycleProperty(true, view, onViewDestroyed)
            }
        }
    }

    override fun onView(view: View) {}

    override fun onComplete() {}

    override fun create(container: DependencyContainer): Any {
        // Passes the container straight to the analytics connector registrar.
        return AnalyticsConnectorRegistrar.zza(container)
    }

    override fun then(result: Void?): Task<Boolean> {
        // Ignores the previous result and always gives an already completed task holding true.
        return Tasks.forResult(true)
    }

    override fun zza(): Any {
        // Type 14 narrows its value to Int. Any type other than 13 or 14, including the default 9,
        // uses the zzql branch.
        return when (type) {
            13 -> {
                val entries = FlagRegistry.entries
                zzoy.zzM()
            }
            14 -> {
                val entries = FlagRegistry.entries
                zzoy.zzs().toInt()
            }
            else -> {
                val entries = FlagRegistry.entries
                zzql.zzb()
            }
        }
    }
}
