/*
 * Empty module listed in AppComponent; it contributes no bindings.
 */
package FSM.DI.Module

import dagger.Module

@Module
class RepoModule
