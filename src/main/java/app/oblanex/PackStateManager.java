package app.oblanex;

/** Built by ComponentFactory (any kind but 0); nothing here calls it. */
public final class PackStateManager {
    public PackStateManager(SessionStore store, support.LazyRef<?> lazyStore, PackDownloader downloader, PackVerifier verifier, PackRemover remover, PackExtractor extractor, PackWatcher watcher, PackPromoter promoter, PackCleaner cleaner) {
    }
}
