package FSM.DI.Component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

// creates ViewModels from the injected map of providers
@Singleton
class ViewmodelFactory @Inject constructor(
    private val creators: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<out ViewModel?>? =
            creators[modelClass]
        // The exact key missed, so take the first registered key that is a subclass of modelClass.
        // Map iteration order decides among several matches.
        if (creator == null) { // loop through the allowable keys
// we are here because of subclasses
            for (entry in creators) { // if it's allowable
                if (modelClass.isAssignableFrom(entry.key)) {
                    creator = entry.value
                    break
                }
            }
        }
        if (creator == null) { // still nothing, blow up!
            throw IllegalArgumentException("Unknown model class $modelClass")
        }
        try {
            // This cast is unchecked. A provider returning the wrong type fails only where the
            // caller uses the result.
            return creator.get() as T
        } catch (e: Exception) {
            // Any provider failure is rethrown as an unchecked exception.
            throw RuntimeException(e)
        }
    }

}
