/*
 * Builds one of three objects from nine stored dependency sources, with the choice fixed by which
 * entry point the caller uses and, for create(), by kind. The nine fields are positional slots:
 * each branch reads them in the same constructor order but casts them to different types. In the
 * kind-0 branch, contextProvider must be a ContextProvider and the rest InstanceFactory objects.
 * In the default branch all nine must be InstanceFactory objects. In get() all nine must be
 * javax.inject.Provider objects.
 */
package app.oblanex;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * One class serves three factories. create() with kind 0 builds an AssetPackService, create() with
 * any other kind builds a PackStateManager, and get() builds an Uploader without reading kind.
 */
public final class ComponentFactory implements support.InstanceFactory, Factory {
    /**
     * Only create() reads kind: 0 selects the AssetPackService branch, and every other value, for
     * example 1 or -3, falls to the PackStateManager branch.
     */
    public final int kind;
    public final Object configProvider;
    public final Object listenerProvider;
    public final Object clockProvider;
    public final Object sessionProvider;
    public final Object registryProvider;
    public final Object executorProvider;
    public final Object stateProvider;
    public final Object storeProvider;
    public final Object contextProvider;

    /**
     * Parameters arrive in slot order (context, store, state, executor, registry, session, clock,
     * listener, config), which differs from the field declaration order. Each branch below depends
     * on that slot order, so swapping two arguments changes which dependency each branch receives.
     */
    public ComponentFactory(Object contextProvider, Object storeProvider, Object stateProvider, Object executorProvider, Object registryProvider, Object sessionProvider, Object clockProvider, Object listenerProvider, Object configProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.stateProvider = stateProvider;
        this.executorProvider = executorProvider;
        this.registryProvider = registryProvider;
        this.sessionProvider = sessionProvider;
        this.clockProvider = clockProvider;
        this.listenerProvider = listenerProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object create() {
        switch (kind) {
            case 0:
                // This slot is read through ContextProvider.context() rather than create(), so for
                // kind 0 it must be a ContextProvider or the cast throws ClassCastException.
                Context context = ((ContextProvider) contextProvider).context();
                SessionStore sessionStore = (SessionStore) ((support.InstanceFactory) storeProvider).create();
                PackStateManager packStateManager = (PackStateManager) ((support.InstanceFactory) stateProvider).create();
                // Executor, clock and listener are wrapped lazily, so their factories are not
                // invoked here; creation is deferred until the service first asks for them.
                support.LazyRef _lazyExecutor = support.Lazies.lazy((support.InstanceFactory) executorProvider);
                PackRegistry packRegistry = (PackRegistry) ((support.InstanceFactory) registryProvider).create();
                AssetModuleService assetModuleService = (AssetModuleService) ((support.InstanceFactory) sessionProvider).create();
                support.LazyRef _lazyClock = support.Lazies.lazy((support.InstanceFactory) clockProvider);
                support.LazyRef _lazyListener = support.Lazies.lazy((support.InstanceFactory) listenerProvider);
                PackConfig packConfig = (PackConfig) ((support.InstanceFactory) configProvider).create();
                return new AssetPackService(context, sessionStore, packStateManager, _lazyExecutor, packRegistry, assetModuleService, _lazyClock, _lazyListener, packConfig);
            default:
                // In this branch the slot named contextProvider supplies the SessionStore, and
                // each later slot supplies the next constructor argument in order, so field names
                // do not describe what they hold here.
                SessionStore store = (SessionStore) ((support.InstanceFactory) contextProvider).create();
                // The store slot is wrapped lazily rather than created, so PackStateManager
                // receives a deferred reference as its second argument.
                support.LazyRef lazyStore = support.Lazies.lazy((support.InstanceFactory) storeProvider);
                PackDownloader downloader = (PackDownloader) ((support.InstanceFactory) stateProvider).create();
                PackVerifier verifier = (PackVerifier) ((support.InstanceFactory) executorProvider).create();
                PackRemover remover = (PackRemover) ((support.InstanceFactory) registryProvider).create();
                PackExtractor extractor = (PackExtractor) ((support.InstanceFactory) sessionProvider).create();
                PackWatcher watcher = (PackWatcher) ((support.InstanceFactory) clockProvider).create();
                PackPromoter promoter = (PackPromoter) ((support.InstanceFactory) listenerProvider).create();
                PackCleaner cleaner = (PackCleaner) ((support.InstanceFactory) configProvider).create();
                return new PackStateManager(store, lazyStore, downloader, verifier, remover, extractor, watcher, promoter, cleaner);
        }
    }

    /**
     * Unlike create(), this ignores kind entirely and resolves every slot eagerly through
     * Provider.get(), in slot order, before the Uploader is constructed.
     */
    @Override
    public final Object get() {
        // get() casts every field to Provider, not InstanceFactory. The two Clock arguments come
        // from clockProvider and listenerProvider, in that order.
        return new Uploader((Context) ((Provider) this.contextProvider).get(), (BackendRegistry) ((Provider) this.storeProvider).get(), (EventStore) ((Provider) this.stateProvider).get(), (WorkScheduler) ((Provider) this.executorProvider).get(), (Executor) ((Provider) this.registryProvider).get(), (SynchronizationGuard) ((Provider) this.sessionProvider).get(), (Clock) ((Provider) this.clockProvider).get(), (Clock) ((Provider) this.listenerProvider).get(), (ClientHealthMetricsStore) ((Provider) this.configProvider).get());
    }
}
