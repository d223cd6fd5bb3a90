/*
 * Map key for Dagger multibindings: a provider method tagged with it adds to a map keyed by that
 * ViewModel's Class, the form ViewmodelFactory consumes.
 */
package FSM.DI.Component

import androidx.lifecycle.ViewModel

import dagger.MapKey

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.reflect.KClass

@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
@MapKey
internal annotation class ViewModelKey(
    val value: KClass<out ViewModel>
)
