/*
 * Hosts one fragment whose class arrives in the launching intent under KEY_FRAGMENT_CLASS.
 * onCreate applies the theme configured through SosManager, sets the container layout and, on
 * first creation only, builds the fragment and places it in the container. After recreation the
 * fragment manager restores the existing fragment instead. If the fragment cannot be built, the
 * error is logged and the activity finishes.
 */
package com.brivirel.sos.core.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.brivirel.sos.LayoutIds
import com.brivirel.sos.Logger
import com.brivirel.sos.SosIds
import com.brivirel.sos.SosManager

class FragmentContainerActivity : AppCompatActivity() {

    companion object {
        const val KEY_FRAGMENT_CLASS = "fragment class"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate and setContentView so the inflated layout
        // picks it up.
        SosManager.config?.fragmentContainerTheme?.let { themeResId ->
            setTheme(themeResId)
        }
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.layoutFragmentContainer)
        // A non-null bundle means the fragment manager already restores the previous fragment, so
        // adding one here would create a duplicate.
        if (savedInstanceState == null) {
            createFragment()?.let {
                supportFragmentManager
                    .beginTransaction()
                    .c(SosIds.fragmentsContainer, it, it.javaClass.canonicalName)
                    .j()
            }
        }
    }

    fun createFragment(): Fragment? {
        return try {
            val bundle = intent
            // Needs a no-argument constructor, and any failure is caught below as a Throwable,
            // including a missing extra or a class that isn't a Fragment.
            val clazz = (bundle.getSerializableExtra(KEY_FRAGMENT_CLASS) as  Class<Fragment>).newInstance()
            clazz.apply {
                // All intent extras, including the class entry itself, become the fragment's
                // arguments.
                arguments = intent.extras
            }
        } catch (e: Throwable) {
            Logger.exception("Unable to create fragment for FragmentContainerActivity", e)
            finish()
            null
        }
    }
}
