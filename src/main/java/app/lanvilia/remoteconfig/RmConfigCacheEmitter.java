/*
 * Serves the cached config as an RxJava Single, and each subscription reads the cache's
 * preferences afresh.
 */
package app.lanvilia.remoteconfig;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import org.json.JSONObject;

/**
 * Emits the config that the cache holds, or an empty object when it holds none.
 */
class RmConfigCacheEmitter implements SingleOnSubscribe<JSONObject> {
    private final RmConfigCache cache;

    RmConfigCacheEmitter(RmConfigCache cache) {
        this.cache = cache;
    }

    @Override
    public void subscribe(SingleEmitter<JSONObject> emitter) throws Exception {
        // A missing entry yields "{}", an empty object. Stored text that is not valid JSON throws
        // here, and Single.create turns that into onError.
        emitter.onSuccess(new JSONObject(cache.prefs.getString(RmConfigCache.sStringList[1], "{}")));
    }
}
