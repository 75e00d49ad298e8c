package com.peltenia.cam1992.develop;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.e0;
import kotlinx.coroutines.f0;
import kotlinx.coroutines.j1;
import kotlinx.coroutines.q;
import kotlinx.coroutines.t0;
import kotlinx.coroutines.z1;

public abstract class BaseViewModel extends ViewModel {

    /**
     * Field initialisers run before the constructor body, so job already exists when the scope is
     * built from it.
     */
    private final q job = z1.b(null, 1, null);
    private final e0 scope;

    public BaseViewModel() {
        super();
        // The scope's context includes job, so cancelling job in onCleared also ends this scope.
        this.scope = f0.a(t0.b().plus(job));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels every coroutine started in this model's scope
        j1.a.a(job, null, 1, null);
    }

    public final e0 getScope() {
        return scope;
    }
}
