package app.oblanex;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * One class serves three factories. create() with kind 0 builds an AssetPackService, create() with
 * any other kind builds a PackStateManager, and get() builds a JobRunner without reading kind.
 */
public final class ComponentFactory implements support.InstanceFactory, di.ValueFactory {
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
     * The field names fit only the kind 0 wiring. In the default branch and in get(), each field
     * holds a different dependency, picked by its position, so the argument order must match the
     * casts below.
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
        int kind = this.kind;
        Object clockProvider = this.clockProvider;
        Object contextProvider = this.contextProvider;
        Object listenerProvider = this.listenerProvider;
        Object executorProvider = this.executorProvider;
        Object configProvider = this.configProvider;
        Object stateProvider = this.stateProvider;
        Object sessionProvider = this.sessionProvider;
        Object storeProvider = this.storeProvider;
        Object registryProvider = this.registryProvider;
        switch (kind) {
            case 0:
                // In kind 0, contextProvider must be a ContextProvider; the other paths cast the
                // same field to different types.
                Context context = ((ContextProvider) contextProvider).context();
                SessionStore sessionStore = (SessionStore) ((support.InstanceFactory) storeProvider).create();
                PackStateManager packStateManager = (PackStateManager) ((support.InstanceFactory) stateProvider).create();
                // The executor, clock and listener are wrapped lazily, so their factories run on
                // first use rather than here.
                support.LazyRef _lazyExecutor = support.Lazies.lazy((support.InstanceFactory) executorProvider);
                PackRegistry packRegistry = (PackRegistry) ((support.InstanceFactory) registryProvider).create();
                AssetModuleService assetModuleService = (AssetModuleService) ((support.InstanceFactory) sessionProvider).create();
                support.LazyRef _lazyClock = support.Lazies.lazy((support.InstanceFactory) clockProvider);
                support.LazyRef _lazyListener = support.Lazies.lazy((support.InstanceFactory) listenerProvider);
                PackConfig packConfig = (PackConfig) ((support.InstanceFactory) configProvider).create();
                return new AssetPackService(context, sessionStore, packStateManager, _lazyExecutor, packRegistry, assetModuleService, _lazyClock, _lazyListener, packConfig);
            default:
                // In this branch, contextProvider supplies the SessionStore and storeProvider
                // supplies only a lazy reference.
                SessionStore store = (SessionStore) ((support.InstanceFactory) contextProvider).create();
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

    @Override
    public final Object get() {
        // get() casts every field to inject.InstanceProvider, not InstanceFactory. The two
        // TimeSource arguments come from clockProvider and listenerProvider, in that order.
        return new scheduling.JobRunner((Context) ((inject.InstanceProvider) this.contextProvider).get(), (backend.BackendLookup) ((inject.InstanceProvider) this.storeProvider).get(), (persistence.EventRepository) ((inject.InstanceProvider) this.stateProvider).get(), (scheduling.TaskScheduler) ((inject.InstanceProvider) this.executorProvider).get(), (Executor) ((inject.InstanceProvider) this.registryProvider).get(), (sync.SyncGuard) ((inject.InstanceProvider) this.sessionProvider).get(), (time.TimeSource) ((inject.InstanceProvider) this.clockProvider).get(), (time.TimeSource) ((inject.InstanceProvider) this.listenerProvider).get(), (persistence.MetricsRepository) ((inject.InstanceProvider) this.configProvider).get());
    }
}
