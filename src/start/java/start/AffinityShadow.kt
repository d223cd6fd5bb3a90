package start

import android.app.Activity

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowActivity

/**
 * Robolectric takes finishAffinity as a plain finish; this tells AppHost, which then closes the
 * activities below in the task as well, as the system does. Named in robolectric.properties.
 */
@Implements(Activity::class)
class AffinityShadow : ShadowActivity() {

    @RealObject
    private lateinit var self: Activity

    @Implementation
    override fun finishAffinity() {
        super.finishAffinity()
        AppHost.finishedAffinity.add(self)
    }
}
