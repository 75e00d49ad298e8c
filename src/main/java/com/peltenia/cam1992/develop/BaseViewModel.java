/*
 * Gives each subclass a coroutine scope on the main dispatcher, backed by a supervisor job that is
 * cancelled when the ViewModel is cleared. Because the job is a supervisor, one failing child
 * coroutine does not cancel its siblings.
 */
package com.peltenia.cam1992.develop;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class BaseViewModel extends ViewModel {

    private final CompletableJob job = SupervisorKt.SupervisorJob(null);
    private final CoroutineScope scope;

    public BaseViewModel() {
        super();
        // The job field's initializer has already run at this point, so the scope is built on a
        // non-null job.
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(job));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels every coroutine started in this model's scope
        job.cancel(null);
    }

    public final CoroutineScope getScope() {
        return scope;
    }
}
